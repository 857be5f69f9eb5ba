/*
 * Lists items for sale, each row showing image, name, size, regular and offer price, the quantity
 * already in the cart and a favourite heart. The cart quantity is read from CartDB on every bind.
 * Increase and decrease taps update CartDB, then set the Item's quantity, redraw the list and post
 * EBRefreshCart. A heart tap calls the remote favourite endpoint through Retrofit and flips the
 * local favourite flag only after the server reports status 200. Tapping a row opens item details
 * with the item key, which is kept as the tag of the title view.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.UserFavouriteApi;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.callback.CommonCallback;
import com.obrodex.dukani.db.Items;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Item list adapter whose rows can change cart quantity and favourite state directly.
 */
public class CategoryWholeSaleAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater inflater = null;
    Typeface mTypeface;
    List<Item> mItemList;
    private int lastPosition = -1;


    public CategoryWholeSaleAdapter(Context mContext, List<Item> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Item getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new holder is filled only for a freshly inflated row; otherwise the one saved in the
        // tag is reused.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_maincategory_wholesale, null);

            holder.ivItemImageWholesale = view.findViewById(R.id.ivItemImageWholesale);
            holder.tvTitleWholesale = view.findViewById(R.id.tvTitleWholesale);
            holder.tvItemOfferPrice = view.findViewById(R.id.tvItemOfferPrice);
            holder.tvItemSize = view.findViewById(R.id.tvItemSize);
            holder.tvItemPrice = view.findViewById(R.id.tvItemPrice);
            holder.tvQty = view.findViewById(R.id.tvQty);
            holder.ivIncrease = view.findViewById(R.id.ivIncrease);
            holder.ivDecrease = view.findViewById(R.id.ivDecrease);
            holder.ivFavourite = view.findViewById(R.id.ivFavourite);

            FontFunctions.getInstance().FontBalooBhaijaan(mContext, holder.tvTitleWholesale);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();


        // Each bind looks the item up in the cart by key, so after notifyDataSetChanged the row
        // reads its quantity from CartDB again rather than from the Item.
        Items checkItemQty = CartDB.getInstance()
                .GetItem(getItem(position).getItemKey());

        // Quantity already in the cart for this item, 0 if absent
        final Integer quantity = checkItemQty != null ? checkItemQty.getQuantity().intValue() : 0;

        holder.ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int finalQty = quantity;

                // Stock is checked before the 100 cap: e.g. 3 in the cart with 3 in inventory
                // gives 4 > 3, so a snackbar names 3 and nothing is added.
                if (quantity + 1 > getItem(position).getQuantityInInventory()) {
                    CommonFunctions.getInstance()
                            .ShowSnackBar(mContext, MessageFormat.format(Constants.YouCantAddMoreThanXQuantity, getItem(position).getQuantityInInventory().toString()));
                } else {
                    // A cart quantity of 100 or more makes the tap do nothing, with no message.
                    if (finalQty < 100) {
                        // The unit price sent to the cart is the offer price when the item is on
                        // offer, otherwise the regular price.
                        Double itemPrice = ConstantsInternal.ItemOffer.fromInteger(getItem(position).getIsOffer()) == ConstantsInternal.ItemOffer.Yes ?
                                getItem(position).getOfferPrice() : getItem(position).getItemPrice();

                        // Unlike the key-only call in the cart screen, this call also passes name,
                        // size, unit price, inventory count and image with the key.
                        CartDB.getInstance().IncreaseItem(getItem(position).getItemKey(),
                                getItem(position).getItemName(),
                                getItem(position).getItemSize(),
                                itemPrice,
                                getItem(position).getQuantityInInventory(),
                                getItem(position).getItemImage(), new CartItemCallback.Listener() {
                                    @Override
                                    public void onSuccess() {
                                        // The new quantity is derived from the value read at bind
                                        // time, e.g. 2 becomes 3.
                                        getItem(position).setQuantity(quantity + 1);
                                        notifyDataSetChanged();
                                        EventBus.getDefault().post(new EBRefreshCart());
                                    }

                                    @Override
                                    public void onFailure() {
                                        CommonFunctions.getInstance().ShowSnackBar(mContext, Constants.ErrorIncrease);
                                    }
                                });
                    }
                }
            }
        });
        // The heart image follows the local favourite flag on each bind.
        if (getItem(position).getFavourite())
            holder.ivFavourite.setImageResource(R.drawable.mywish_red);
        else
            holder.ivFavourite.setImageResource(R.drawable.mywish_gray);

        holder.ivFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped only after the server confirms; the failure branch is empty
                // because callFavouriteApi has already shown the error.
                callFavouriteApi(getItem(position).getItemKey(), new CommonCallback.Listener() {
                    @Override
                    public void onSuccess() {
                        if (getItem(position).getFavourite())
                            getItem(position).setFavourite(false);
                        else
                            getItem(position).setFavourite(true);

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });

        holder.ivDecrease.setTag(position);
        holder.ivIncrease.setTag(position);

        holder.ivDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 0 in the cart the result is -1, so the tap does nothing.
                int finalQty = quantity - 1;
                if (finalQty >= 0) {
                    CartDB.getInstance().DecreaseItem(getItem(position).getItemKey(), new CartItemCallback.Listener() {
                        @Override
                        public void onSuccess() {
                            // Uses the bind-time quantity minus one, e.g. 3 becomes 2, matching
                            // what the cart should now hold.
                            getItem(position).setQuantity(quantity - 1);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EBRefreshCart());
                        }

                        @Override
                        public void onFailure() {
                            CommonFunctions.getInstance().ShowSnackBar(mContext, Constants.ErrorDecrease);
                        }
                    });
                }
            }
        });

        // The key is read from the title view's tag, set further down in this method on every
        // bind, so the tap opens the item the row currently shows; with no tag an empty key is
        // sent.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewHolder holder = (ViewHolder) view.getTag();

                Bundle in = new Bundle();
                in.putString("item_key", holder.tvTitleWholesale.getTag() != null ?
                        holder.tvTitleWholesale.getTag().toString() : "");

                MyActivity.getInstance().ItemDetails(mContext, in);
            }
        });

        // Storing the key on the title view ties a recycled row to its current item for the row
        // click above.
        holder.tvTitleWholesale.setTag(getItem(position).getItemKey());
        holder.tvTitleWholesale.setLines(2);
        holder.tvTitleWholesale.setText(getItem(position).getItemName());
        holder.tvItemSize.setText(getItem(position).getItemSize());
        holder.tvQty.setText(quantity.toString());
        // The offer price text is always filled, and the check below decides whether it is shown.
        holder.tvItemOfferPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(getItem(position).getOfferPrice().toString()));

        if (getItem(position).getIsOffer() == ConstantsInternal.ItemOffer.Yes.getValue())
            holder.tvItemOfferPrice.setVisibility(View.VISIBLE);
        else
            holder.tvItemOfferPrice.setVisibility(View.GONE);

        if (ConstantsInternal.ItemOffer.fromInteger(getItem(position).getIsOffer()) == ConstantsInternal.ItemOffer.Yes) {
            holder.tvItemPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(getItem(position).getItemPrice()));
            // On offer, the regular price is struck through and shown in red next to the visible
            // offer price.
            holder.tvItemPrice.setPaintFlags(holder.tvItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.clr_red));
        } else {
            holder.tvItemPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(getItem(position).getItemPrice()));
            // ANDing with the inverted flag clears only the strike-through bit, which a recycled
            // row may carry from an offer item.
            holder.tvItemPrice.setPaintFlags(holder.tvItemPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.tvItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.textcolor_black));
        }

        CommonFunctions.getInstance().LoadImageByFresco(holder.ivItemImageWholesale, getItem(position).getItemImage());

        return view;
    }

    /**
     * Shows the progress dialog, then sends the item key and the logged-in user's key to the
     * favourite Update call asynchronously. Every outcome dismisses the dialog and ends in exactly
     * one callback.
     */
    private void callFavouriteApi(String item_key, final CommonCallback.Listener callback) {
        CustomProgressDialog.getInstance().show(mContext);

        ApiConfiguration.getInstance()
                .getApiBuilder()
                .create(UserFavouriteApi.class)
                .Update(item_key, SessionManager.User.getInstance().getKey())
                .enqueue(new Callback<UserFavouriteApi.ResponseUserFavourite>() {
                    @Override
                    public void onResponse(@NonNull Call<UserFavouriteApi.ResponseUserFavourite> call, @NonNull Response<UserFavouriteApi.ResponseUserFavourite> response) {
                        if (response.isSuccessful()) {

                            // HTTP success alone is not enough: the body's own status must be 200,
                            // otherwise the server's message is shown and failure is reported.
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                callback.onSuccess();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(mContext, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                                callback.onFailure();
                            }
                        } else {
                            // A non-2xx HTTP reply reports failure with the HTTP status message.
                            callback.onFailure();
                            CommonFunctions.getInstance().ShowSnackBar(mContext, response.message());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserFavouriteApi.ResponseUserFavourite> call, @NonNull Throwable t) {
                        // Network or parsing errors arrive here and show the throwable's message.
                        CustomProgressDialog.getInstance().dismiss();
                        callback.onFailure();
                        CommonFunctions.getInstance().ShowSnackBar(mContext, t.getMessage());
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public class ViewHolder {
        SimpleDraweeView ivItemImageWholesale;
        TextView tvTitleWholesale, tvItemOfferPrice, tvItemPrice, tvItemSize, tvQty;
        ImageView ivIncrease, ivDecrease, ivFavourite;
    }
}
