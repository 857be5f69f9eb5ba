/*
 * Shows a list of Item rows with image, name, size, price and cart quantity, plus buttons to
 * change the quantity and to toggle the item as a favourite. Rows are reused: a ViewHolder stored
 * as the view's tag keeps the child views, and fonts are applied only when a row is first
 * inflated. Quantity buttons call CartDB. Only in its success callback does the adapter change the
 * Item's quantity, redraw and post EBRefreshCart on the EventBus. The favourite button goes
 * through callFavouriteApi, which makes a Retrofit call behind a progress dialog. A row tap opens
 * item details with the key read back from the name view's tag.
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

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.UserFavouriteApi;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.callback.CommonCallback;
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

public class ItemListingAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * The caller's list is used directly, and the click handlers change quantity and favourite
	 * flags on its Item objects in place.
	 */
	List<Item> mItems;
	Typeface mTypeface;
	ConstantsInternal.AddressAdapterType mAddressAdapterType;

	public ItemListingAdapter(Context context, List<Item> mItems) {
		this.mContext = context;
		this.mItems = mItems;
		this.mAddressAdapterType = mAddressAdapterType;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of an exception.
		if (mItems != null) {
			return mItems.size();
		} else {
			return 0;
		}
	}

	@Override
	public Item getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows are inserted or removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {

		return 1;
	}

	private LayoutInflater inflater = null;
	private int lastPosition = -1;

	public View getView(int position, View convertView, ViewGroup parent) {

		final View view;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = new ViewHolder();
		// Views are looked up and fonts applied only for a newly inflated row; a recycled row
		// already carries both and brings its holder back through the tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.adapter_itemlisting, null);
			holder.tvItemImage = (SimpleDraweeView) view
					.findViewById(R.id.ivItemImage);
			holder.tvItemName = (TextView) view.findViewById(R.id.tvItemName);
			holder.tvItemSize = (TextView) view.findViewById(R.id.tvItemSize);
			holder.tvItemPrice = (TextView) view.findViewById(R.id.tvItemPrice);
			holder.tvItemOfferPrice = (TextView) view
					.findViewById(R.id.tvItemOfferPrice);
			holder.tvQty = (TextView) view.findViewById(R.id.tvQty);
			holder.ivIncrease = (ImageView) view.findViewById(R.id.ivIncrease);
			holder.ivDecrease = (ImageView) view.findViewById(R.id.ivDecrease);
			holder.ivFavourite = (ImageView) view
					.findViewById(R.id.ivFavourite);

			FontFunctions.getInstance().FontCalibri(mContext, holder.tvItemName);
			FontFunctions.getInstance().FontCalibri(mContext, holder.tvItemSize);
			FontFunctions.getInstance()
					.FontCalibri(mContext, holder.tvItemPrice);
			FontFunctions.getInstance().FontCalibri(mContext, holder.tvQty);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Listeners are attached again on every bind so that a recycled view acts on the position
		// it now shows, not the one it was built for.
		holder.ivIncrease.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int getQty = getItem(position).getQuantity();
				// Stock check: with quantity 4 and inventory 5, 5 > 5 is false and the add goes
				// ahead; at quantity 5, 6 > 5 shows the snackbar with the inventory count.
				if ((getItem(position).getQuantity() + 1) > getItem(position)
						.getQuantityInInventory()) {
					CommonFunctions.getInstance().ShowSnackBar(mContext,
							MessageFormat.format(
									Constants.YouCantAddMoreThanXQuantity,
									getItem(position).getQuantityInInventory()
											.toString()));
				} else {
					// A second cap: once the quantity reaches 100, further taps do nothing and
					// show no message.
					if (getQty < 100) {
						// The price stored in the cart is the offer price when isOffer maps to
						// Yes, otherwise the regular price.
						Double getItemPrice = (ConstantsInternal.ItemOffer
								.fromInteger(getItem(position).getIsOffer()) == ConstantsInternal.ItemOffer.Yes) ? getItem(
										position).getOfferPrice()
										: getItem(position).getItemPrice();

								CartDB.getInstance().IncreaseItem(
										getItem(position).getItemKey(),
										getItem(position).getItemName(),
										getItem(position).getItemSize(),
										getItemPrice,
										getItem(position)
										.getQuantityInInventory(),
										getItem(position).getItemImage(),
										new CartItemCallback.Listener() {
											@Override
											public void onSuccess() {
												// The local count changes only after CartDB reports
												// success, so the row and the cart stay in step;
												// notifyDataSetChanged redraws tvQty.
												getItem(position).setQuantity(
														getItem(position)
														.getQuantity() + 1);
												notifyDataSetChanged();
												EventBus.getDefault().post(
														new EBRefreshCart());
											}

											@Override
											public void onFailure() {
												CommonFunctions
												.getInstance()
												.ShowSnackBar(
														mContext,
														Constants.ErrorIncrease);
											}
										});
					}
				}
			}
		});
		// The icon is set on every bind because a recycled view would otherwise keep the previous
		// row's heart.
		if (getItem(position).getFavourite()) {
			holder.ivFavourite.setImageResource(R.drawable.mywish_redf);
		} else {
			holder.ivFavourite.setImageResource(R.drawable.mywish_gray);
		}

		holder.ivFavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callFavouriteApi(getItem(position).getItemKey(),
						new CommonCallback.Listener() {
					@Override
					public void onSuccess() {

						// The request sends only the item key and user key, so on success the
						// local flag is flipped rather than read from the response.
						if (getItem(position).getFavourite()) {
							getItem(position).setFavourite(false);
						} else {
							getItem(position).setFavourite(true);
						}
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
			public void onClick(View v) {
				int getQtyDec = getItem(position).getQuantity() - 1;

				// A decrease is attempted only while the quantity is at least 1; at 0, getQtyDec
				// is -1 and the tap is ignored.
				if (getQtyDec >= 0) {
					CartDB.getInstance().DecreaseItem(
							getItem(position).getItemKey(),
							new CartItemCallback.Listener() {
								@Override
								public void onSuccess() {
									getItem(position).setQuantity(
											getItem(position).getQuantity() - 1);
									notifyDataSetChanged();
									// Notify cart listeners
									EventBus.getDefault().post(
											new EBRefreshCart());
								}

								@Override
								public void onFailure() {
									CommonFunctions.getInstance()
									.ShowSnackBar(mContext,
											Constants.ErrorDecrease);
								}
							});
				}
			}
		});

		// The key comes from the name view's tag, set later in this method, so the handler works
		// on whatever item the recycled row currently holds; with no tag an empty key is sent.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewHolder viewTag = (ViewHolder) view.getTag();
				Bundle mBundle = new Bundle();
				mBundle.putString(
						"item_key",
						(viewTag.tvItemName.getTag() != null) ? viewTag.tvItemName
								.getTag().toString() : "");
				MyActivity.getInstance().ItemDetails(mContext, mBundle);
			}
		});

		holder.tvItemName.setTag(getItem(position).getItemKey());//Tag
		holder.tvItemName.setText(getItem(position).getItemName());

		holder.tvItemSize.setText(getItem(position).getItemSize());

		holder.tvQty.setText(getItem(position).getQuantity().toString());
		// The offer price text is always filled in, but it is shown only when isOffer equals the
		// Yes value.
		holder.tvItemOfferPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue
				.getWithCurrencyCode(getItem(position).getOfferPrice()
						.toString()));
		if (getItem(position).getIsOffer() == ConstantsInternal.ItemOffer.Yes.getValue()) {
			holder.tvItemOfferPrice.setVisibility(View.VISIBLE);
		} else {
			holder.tvItemOfferPrice.setVisibility(View.GONE);
		}
		CommonFunctions.getInstance().ChangeGravitiyForView(
				holder.tvItemName);
		CommonFunctions.getInstance().ChangeGravitiyForView(
				holder.tvItemSize);

		// For an offer, the regular price is struck through in red. Otherwise the strike flag is
		// cleared and the text turned black, which is needed because a recycled row may still
		// carry the previous offer row's strike.
		if (ConstantsInternal.ItemOffer.fromInteger(getItem(position).getIsOffer()) == ConstantsInternal.ItemOffer.Yes) {
			holder.tvItemPrice
			.setText(CommonFunctions.DeciamlDigitsAfterDotValue
					.getWithCurrencyCode(getItem(position)
							.getItemPrice()));
			holder.tvItemPrice.setPaintFlags(holder.tvItemPrice
					.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tvItemPrice.setTextColor(ContextCompat.getColor(mContext,
					R.color.clr_red));
		} else {
			holder.tvItemPrice
			.setText(CommonFunctions.DeciamlDigitsAfterDotValue
					.getWithCurrencyCode(getItem(position)
							.getItemPrice()));
			holder.tvItemPrice.setPaintFlags(holder.tvItemPrice
					.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tvItemPrice.setTextColor(ContextCompat.getColor(mContext,
					R.color.textcolor_black));
		}
		CommonFunctions.getInstance().LoadImageByFresco(holder.tvItemImage,
				getItem(position).getItemImage());
		return view;
	}

	/**
	 * Holds a row's child views so binds can skip findViewById; it is stored as the row view's
	 * tag.
	 */
	public class ViewHolder {
		SimpleDraweeView tvItemImage;
		TextView tvItemName, tvItemSize, tvItemPrice, tvItemOfferPrice, tvQty;
		ImageView ivIncrease, ivDecrease, ivFavourite;
	}

	/**
	 * Shows the progress dialog and sends the favourite update asynchronously. Each outcome
	 * dismisses the dialog. callback.onSuccess runs only for an HTTP success whose body status is
	 * 200; any other outcome shows a snackbar with the server, HTTP or exception message and calls
	 * onFailure.
	 */
	private void callFavouriteApi(String itemKey,
			final CommonCallback.Listener callback) {
		CustomProgressDialog.getInstance().show(mContext);
		ApiConfiguration
		.getInstance()
		.getApiBuilder()
		.create(UserFavouriteApi.class)
		.Update(itemKey, SessionManager.User.getInstance().getKey())
		.enqueue(new Callback<UserFavouriteApi.ResponseUserFavourite>() {
			@Override
			public void onResponse(
					Call<UserFavouriteApi.ResponseUserFavourite> call,
					Response<UserFavouriteApi.ResponseUserFavourite> response) {
				if (response.isSuccessful()) {
					// The body carries its own status code, separate from the HTTP result, so a
					// 2xx reply can still fail here.
					if (response.body().getStatus() == 200) {
						CustomProgressDialog.getInstance().dismiss();
						callback.onSuccess();

					} else {
						CommonFunctions.getInstance().ShowSnackBar(
								mContext, response.body().getMessage());
						CustomProgressDialog.getInstance().dismiss();
						callback.onFailure();
					}
				} else {
					callback.onFailure();
					CommonFunctions.getInstance().ShowSnackBar(mContext,
							response.message());
					CustomProgressDialog.getInstance().dismiss();
				}

			}

			@Override
			public void onFailure(Call<UserFavouriteApi.ResponseUserFavourite> call,
					Throwable t) {
				// Reached when the call fails without any HTTP response, for example a network
				// error; the Throwable's message goes to the snackbar.
				CustomProgressDialog.getInstance().dismiss();
				callback.onFailure();
				CommonFunctions.getInstance().ShowSnackBar(mContext,
						t.getMessage());
			}
		});
	}
}
