/*
 * Shows the cart as a list with one row per CartItem: name, size, quantity, total price and image,
 * plus increase and decrease buttons. Button taps change the stored cart through CartDB using the
 * item key, and on success post an EBRefreshCart event on the default EventBus. Taps never edit
 * the adapter's own list. New data appears only when notifyDataSet is handed a replacement list.
 * Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.model.CartItem;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.FontFunctions;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * List adapter over cart items, whose rows hide the increase button for items with user coupon
 * scope.
 */
public class CartAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater inflater = null;
    Typeface mTypeface;
    /**
     * Held by reference as passed in, and replaced wholesale by notifyDataSet.
     */
    List<CartItem> mCartItemList;
    private int lastPosition = -1;

    public CartAdapter(Context mContext, List<CartItem> mCartItemList) {
        this.mContext = mContext;
        this.mCartItemList = mCartItemList;
    }

    @Override
    public int getCount() {
        return mCartItemList.size();
    }

    @Override
    public CartItem getItem(int i) {
        return mCartItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so after the list is replaced the same id can point to a
        // different cart item.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        // Findings and fonts are done only for a freshly inflated row; a recycled row brings its
        // holder back from the tag and keeps the fonts already applied.
        if (view == null) {
            // Passing the parent with attachToRoot false lets the root's layout attributes be
            // resolved against the list without adding the row to it.
            view = inflater.inflate(R.layout.adapter_cart, viewGroup, false);

            holder.tvItemName = view.findViewById(R.id.tvItemName);
            holder.tvQty = view.findViewById(R.id.tvQty);
            holder.ivIncrease = view.findViewById(R.id.ivIncrease);
            holder.ivDecrease = view.findViewById(R.id.ivDecrease);
            holder.tvItemPrice = view.findViewById(R.id.tvItemPrice);
            holder.tvItemSize = view.findViewById(R.id.tvItemSize);
            holder.tvItemImage = view.findViewById(R.id.ivItemImage);

            FontFunctions.getInstance()
                    .FontBalooBhaijaan(mContext, holder.tvItemName);
            FontFunctions.getInstance()
                    .FontLatoFont(mContext, holder.tvQty);
            FontFunctions.getInstance()
                    .FontLatoFont(mContext, holder.tvItemPrice);
            FontFunctions.getInstance()
                    .FontLatoFont(mContext, holder.tvItemSize);

            view.setTag(holder);

        } else
            holder = (ViewHolder) view.getTag();

        holder.tvItemName.setText(getItem(position).getItemName());
        CommonFunctions.getInstance().ChangeGravitiyForView(holder.tvItemName);
        CommonFunctions.getInstance().ChangeGravitiyForView(holder.tvItemSize);

        holder.tvQty.setText(String.valueOf(getItem(position).getQuantity()));
        holder.tvItemSize.setText(String.valueOf(getItem(position).getItemSize()));
        // Shows the row's total price, not a unit price, formatted with the currency code.
        holder.tvItemPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(getItem(position).getTotalPrice()));

        CommonFunctions.getInstance().LoadImageByFresco(holder.tvItemImage, getItem(position).getItemImage());

        // Listeners are set again on every bind so a recycled row acts on the position it now
        // shows.
        holder.ivDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the item key is sent; the visible quantity is not touched here and changes
                // once the refresh event leads to new data.
                CartDB.getInstance().DecreaseItem(mCartItemList.get(position).getItemKey(), new CartItemCallback.Listener() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new EBRefreshCart());
                    }

                    @Override
                    public void onFailure() {
                        CommonFunctions.getInstance().ShowSnackBar(mContext, Constants.ErrorDecrease);
                    }
                });
            }
        });

        holder.ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At a quantity of 100 or more the tap is ignored with no message.
                if (mCartItemList.get(position).getQuantity() < 100) {
                    CartDB.getInstance().IncreaseItem(mCartItemList.get(position).getItemKey(), new CartItemCallback.Listener() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new EBRefreshCart());
                        }

                        @Override
                        public void onFailure() {
                            // The message is filled with the quantity the user tried to reach,
                            // e.g. 5 in the cart gives "6".
                            CommonFunctions.getInstance()
                                    .ShowSnackBar(mContext, MessageFormat.format(Constants.YouCantAddMoreThanXQuantity, String.valueOf(mCartItemList.get(position).getQuantity() + 1)));
                        }
                    });
                }
            }
        });

        // Both buttons are reset to visible first because a recycled row may still have the
        // increase button hidden from a user-scoped item it showed before.
        holder.ivIncrease.setVisibility(View.VISIBLE);
        holder.ivDecrease.setVisibility(View.VISIBLE);

        // Items with User coupon scope can only be decreased, never increased, from the cart.
        if (getItem(position).getUserScope() == ConstantsInternal.CouponScope.User.getValue()) {
            holder.ivIncrease.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    /**
     * Swaps in the new list and redraws; this is the only way updated cart contents reach this
     * adapter.
     */
    public void notifyDataSet(List<CartItem> mCartItemList) {
        this.mCartItemList = mCartItemList;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvItemName, tvQty, tvItemPrice, tvItemSize;
        ImageView ivIncrease, ivDecrease;
        SimpleDraweeView tvItemImage;
    }
}
