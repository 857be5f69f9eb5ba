/*
 * Binds a list of user addresses to list rows and lets the user act on each row: mark it as the
 * default, delete it, edit it or, in choose mode, pick it for the cart. The adapter type given at
 * construction picks the row layout and whether the edit and delete icons are hidden. The default
 * and delete actions call the server through Retrofit. Only on a body status of 200 do they change
 * the shared address list in place and redraw through notifyChange. Picking an address writes
 * delivery details into the cart session and finishes the host, so in that mode the context must
 * be an Activity.
 */
package com.obrodex.dukani.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.DefaultAddressAPI;
import com.obrodex.dukani.api.DeleteAddressAPI;
import com.obrodex.dukani.api.UserAddressListAPI;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAdapter extends BaseAdapter
{
	/**
	 * Used for inflating, fonts, dialogs and snackbars, and cast to Activity when an address is
	 * chosen.
	 */
	Context mContext;
	/**
	 * Held by reference from the constructor, so the default-flag changes and removals made here
	 * also change the caller's list.
	 */
	List<UserAddressListAPI.Data> mAddressList;
	private LayoutInflater inflater=null;
	Typeface mTypeface;
    /**
     * Chooses the row layout, which icons are hidden and whether a row tap selects the address.
     */
    ConstantsInternal.AddressAdapterType mAddressAdapterType;
    private int lastPosition = -1;
	
	/**
	 * Stores the list as given, without copying it.
	 */
	public AddressAdapter(Context context, List<UserAddressListAPI.Data> addressList, ConstantsInternal.AddressAdapterType addressAdapterType)
	{
		mContext = context;
		mAddressList = addressList;
        mAddressAdapterType = addressAdapterType;
	}
 
	@Override
	public int getCount() 
	{
		return mAddressList.size();
	}
 
	@Override
	public UserAddressListAPI.Data getItem(int position) 
	{
		return mAddressList.get(position);
	}
 
	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so ids shift after an address is removed.
		return position;
	}
 
	/**
	 * Caches a row's widget lookups and is stored as the row view's tag, so recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder
	{
		TextView tvAddressName;
        TextView tvAddressappility;
        TextView tvAddressType;
		RadioButton rbMarkAsDefault;
        ImageView ivDelete;
        ImageView ivEdit;
	}
 
	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		// Reassigned on every call from the current context.
		inflater = (LayoutInflater)mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Used only for a freshly inflated row; for a recycled row it is replaced by the tag.
		ViewHolder holder = new ViewHolder();
		if (view == null)
		{
            // Choose mode has its own row layout; every other type shares the address list layout.
            if (mAddressAdapterType == ConstantsInternal.AddressAdapterType.ChooseAddress)
            {
                view = inflater.inflate(R.layout.adapter_chooseaddress, null);
            }
            else
            {
                view = inflater.inflate(R.layout.adapter_addresslist, null);
            }
			holder.tvAddressName = (TextView) view.findViewById(R.id.tvAddressName);
            holder.tvAddressappility = (TextView) view.findViewById(R.id.tvAddressappilty);
            holder.tvAddressType=(TextView) view.findViewById(R.id.tvAddressType);
			holder.rbMarkAsDefault = (RadioButton) view.findViewById(R.id.rbMarkAsDefault);
            holder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            holder.ivEdit = (ImageView) view.findViewById(R.id.ivEdit);

            //Font Face
		    FontFunctions.getInstance().FontCalibri(mContext, holder.tvAddressName);
            FontFunctions.getInstance().FontCalibri(mContext, holder.tvAddressappility);
            FontFunctions.getInstance().FontCalibri(mContext, holder.rbMarkAsDefault);
            FontFunctions.getInstance().FontCalibri(mContext, holder.tvAddressType);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

        // Checkout and ChooseAddress both hide edit and delete; any other type leaves them as the
        // layout defines them.
        if (mAddressAdapterType == ConstantsInternal.AddressAdapterType.Checkout)
        {
            holder.ivEdit.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        }
        else if (mAddressAdapterType == ConstantsInternal.AddressAdapterType.ChooseAddress)
        {
            holder.ivEdit.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        }

        //Address is default or not
        if (ConstantsInternal.AddressIsDefault.fromInteger(getItem(position).getIsDefault()) == ConstantsInternal.AddressIsDefault.Yes)
        {
            holder.rbMarkAsDefault.setChecked(true);
        }
        else
        {
            holder.rbMarkAsDefault.setChecked(false);
        }

		// Joins four fields with comma and newline, e.g. "A,\nB,\nC,\nD\n ", ending with a newline
		// and a space.
		holder.tvAddressName.setText(getItem(position).getAddressContactName() + ",\n" + getItem(position).getAddressStreet() + ",\n" + getItem(position).getAddressDistrict() + ",\n" + getItem(position).getAddressCity() + "\n ");

		 // The text turns red unless the trimmed details equal one of the two fixed messages, in
		 // which case it turns green.
		 if(!getItem(position).getAddressDetails().trim().equals("العنوان ضمن نطاق التوصيل") && !getItem(position).getAddressDetails().trim().equals("Address is in delivery domain"))
		 {
			 holder.tvAddressappility.setTextColor(Color.RED);
		 }
		 else
		 {
			 holder.tvAddressappility.setTextColor(Color.GREEN);
		 }

		 holder.tvAddressappility.setText(getItem(position).getAddressDetails() + "\n");
		 holder.tvAddressType.setText(getItem(position).getAddressType());
		 // The row position is stored on the button and read back when it is clicked.
		 holder.rbMarkAsDefault.setTag(position);
		 holder.rbMarkAsDefault.setOnClickListener(new View.OnClickListener() 
		 {
			public void onClick(View v) 
		    {
				int clickedPosition = (Integer)v.getTag();
                String key = mAddressList.get(clickedPosition).getUserAddressKey();

				//Progress dialog
				CustomProgressDialog.getInstance().show(mContext);

				//Call api
				DefaultAddressAPI api = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(DefaultAddressAPI.class);
				// Sends the session user's key together with the clicked address key.
				Call<DefaultAddressAPI.ResponseDefaultAddress> call = api.Update(SessionManager.User.getInstance().getKey(), key);
				call.enqueue(new Callback<DefaultAddressAPI.ResponseDefaultAddress>() 
				{
					@Override
					public void onResponse(Call<DefaultAddressAPI.ResponseDefaultAddress> call, Response<DefaultAddressAPI.ResponseDefaultAddress> response) 
					{
						CustomProgressDialog.getInstance().dismiss();
						// An HTTP error shows the response message; an HTTP success with a body
						// status other than 200 shows the body message.
						if (response.isSuccessful())
						{
							if (response.body().getStatus() == 200)
							{
								CommonFunctions.getInstance().ShowSnackBar(mContext, response.body().getMessage());
								// Every flag is cleared before one is set, so only one address
								// shows as default, e.g. rows 0 and 2 become No and row 1 becomes
								// Yes.
								for (int i = 0; i < mAddressList.size(); i++) 
								{
                                    mAddressList.get(i).setIsDefault(ConstantsInternal.AddressIsDefault.No.getValue());
								}

								// Uses the position captured when the row was bound, which matches
								// the tag read at click time.
								mAddressList.get(position).setIsDefault(ConstantsInternal.AddressIsDefault.Yes.getValue());
								notifyChange(mAddressList);
							}
							else
							{
								CommonFunctions.getInstance().ShowSnackBar(mContext, response.body().getMessage());
							}
                        }
						else
						{
							CommonFunctions.getInstance().ShowSnackBar(mContext, response.message());
						}
					}

					@Override
					public void onFailure(Call<DefaultAddressAPI.ResponseDefaultAddress> call, Throwable t)
					{
						CustomProgressDialog.getInstance().dismiss();
						CommonFunctions.getInstance().ShowSnackBar(mContext, t.getMessage());
					}	
				});//Call end
		    }
		 });//rbMarkAsDefault.setOnClickListener end

         // Edit carries the whole address object in its tag, while delete carries only the
         // position.
         holder.ivEdit.setTag(getItem(position));
        holder.ivDelete.setTag(position);
		holder.ivDelete.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(final View vHolder)
            {
                // A new confirmation dialog is built on each tap. It reuses the
                // dialog_redeemreward layout, with its text replaced by the delete prompt.
                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_redeemreward);
                dialog.setCancelable(true);

                //Widget
                TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                Button btnContinue = (Button) dialog.findViewById(R.id.btnContinue);

                //Font face
                FontFunctions.getInstance().FontBerlin(mContext, tvMessage);
                FontFunctions.getInstance().FontSketchBold(mContext, btnCancel);
                FontFunctions.getInstance().FontSketchBold(mContext, btnContinue);

                //Set text
                tvMessage.setText(Constants.WantToDeleteAddress);
                btnCancel.setText(Constants.No);
                btnContinue.setText(Constants.Yes);

                btnCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                    }
                });//btnCancel.setOnClickListener end

                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                        // Local cart items are cleared before the delete request. If clearing
                        // reports failure, onFailure is empty and no request is sent.
                        CartDB.getInstance().ClearItems(new CartItemCallback.Listener() {
                            @Override
                            public void onSuccess() {
                                //DeleteAddressAPI Call
                                final int mPosition = (int)vHolder.getTag();

                                //Get addresskey
                                String key = mAddressList.get(mPosition).getUserAddressKey();

                                //Progress dialog
                                CustomProgressDialog.getInstance().show(mContext);

                                //Call api
                                DeleteAddressAPI api = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(DeleteAddressAPI.class);
                                Call<DeleteAddressAPI.ResponseDelete> call = api.Delete(SessionManager.User.getInstance().getKey(), key);
                                call.enqueue(new Callback<DeleteAddressAPI.ResponseDelete>() {
                                    @Override
                                    public void onResponse(Call<DeleteAddressAPI.ResponseDelete> call, Response<DeleteAddressAPI.ResponseDelete> response) {
                                        CustomProgressDialog.getInstance().dismiss();
                                        if (response.isSuccessful()) {
                                            if (response.body().getStatus() == 200) {
                                                CommonFunctions.getInstance().ShowSnackBar(mContext, response.body().getMessage());

                                                //Remove item from the list
                                                mAddressList.remove(mPosition);
                                                notifyChange(mAddressList);
                                            } else if (response.body() != null) {
                                                if (response.body().getMessage() != null) {
                                                    CommonFunctions.getInstance().ShowSnackBar(mContext, response.body().getMessage());
                                                }
                                            }
                                        } else {
                                            if (response.body() != null) {
                                                if (response.body().getMessage() != null) {
                                                    CommonFunctions.getInstance().ShowSnackBar(mContext, response.body().getMessage());
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DeleteAddressAPI.ResponseDelete> call, Throwable t) {
                                        CustomProgressDialog.getInstance().dismiss();
                                        CommonFunctions.getInstance().ShowSnackBar(mContext, t.getMessage());
                                    }
                                });//Call end
                            }

                            @Override
                            public void onFailure() {

                            }
                        });

                    }
                });//btnContinue.setOnClickListener end
                dialog.show();
			}
		});

        //Single item clicked
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mAddressAdapterType == ConstantsInternal.AddressAdapterType.ChooseAddress)
                {
                    UserAddressListAPI.Data data = mAddressList.get(position);
                    // Unlike the row text, this adds the building name and landmark, giving six
                    // comma-and-newline parts.
                    String mAddress = getItem(position).getAddressContactName()+ ",\n" + getItem(position).getAddressStreet() + ",\n" + getItem(position).getBuildingName()  + ",\n" + getItem(position).getAddressLandmark()+ ",\n" + getItem(position).getAddressDistrict() + ",\n" + getItem(position).getAddressCity() + "\n ";


                    SessionManager.Cart.getInstance().setAddress(mAddress);
                    // Clears the branch key and sets the order type to Delivery along with the
                    // chosen address key.
                    SessionManager.Cart.getInstance().setBranchKey("");
                    SessionManager.Cart.getInstance().setOrderType(ConstantsInternal.OrderType.Delivery.getValue());
                    SessionManager.Cart.getInstance().setAddressKey(data.getUserAddressKey());
                    // A null latitude or longitude is stored as the string "0.0".
                    SessionManager.Cart.getInstance().setLatitude(data.getLatitude() != null ? data.getLatitude().toString() : "0.0");
                    SessionManager.Cart.getInstance().setLongitude(data.getLongitude() != null ? data.getLongitude().toString() : "0.0");



                    ((Activity)(mContext)).finish();
                }
            }
        });

        //Update address
        holder.ivEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The tag was set in getView, so this is the address bound to the row.
                UserAddressListAPI.Data client = (UserAddressListAPI.Data) view.getTag();
                final Bundle bundle = new Bundle();
                bundle.putString("contact_name", client.getAddressContactName());
                bundle.putInt("from", ConstantsInternal.Address.Update.getValue());
                bundle.putString("address_key", client.getUserAddressKey());
                bundle.putDouble("latitude", client.getLatitude() != null ? client.getLatitude() : 0.0);
                // The key is spelled "logitude" and must match what the receiving screen reads; a
                // null coordinate becomes 0.0.
                bundle.putDouble("logitude", client.getLongitude() != null ? client.getLongitude() : 0.0);
                bundle.putString("address_type", client.getAddressType());
                bundle.putInt("address_type_id", client.getAddressTypeId());


                // Opens the map-based address screen in update mode with the prefilled bundle.
                MyActivity.getInstance().AddAddressMap(mContext, bundle);
            }
        });

		return view;
	}

	/**
	 * Reassigns the same list reference, then redraws all rows from it.
	 */
	private void notifyChange(List<UserAddressListAPI.Data> addressList)
	{
		mAddressList=addressList;
		notifyDataSetChanged();
	}

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }
}
