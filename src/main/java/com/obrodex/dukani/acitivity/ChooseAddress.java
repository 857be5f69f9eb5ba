/*
 * Lists the user's saved addresses so one can be picked for delivery, and offers pickup instead.
 * onCreate labels the toolbar, wires the add icon and the pickup text, and on a first start with
 * goto=add_address opens the form straight away. onResume reloads the list from the server on
 * every return, so an address just added in the form appears. Row taps are handled by the
 * AddressAdapter in ChooseAddress mode.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.AddressAdapter;
import com.obrodex.dukani.api.UserAddressListAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the cart's delivery address from the user's saved ones (a row tap is handled by
 * AddressAdapter); the toolbar's add opens the address form, as does the extra goto=add_address
 * sent by ChooseDeliveryAddress when the cart has no address yet.
 */
public class ChooseAddress extends AppCompatActivity {

    // Views are bound by ChooseAddress_ViewBinding
    TextView tlbarText;
    ImageView tlbarLogo;
    ImageView tlbarAdd;
    Toolbar toolbar;
    ListView lvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseaddress);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);
        tlbarText.setText(Constants.SelectAddress);
        tlbarText.setVisibility(View.VISIBLE);
        tlbarAdd.setImageResource(R.drawable.ic_addaddress);
        tlbarAdd.setOnClickListener(v -> AddAddress());
        // or no address at all: the order is picked up at a branch
        TextView tvPickup = findViewById(R.id.tvPickup);
        tvPickup.setText(Constants.PickUp);
        // Pickup replaces this screen: finish removes it, so going back from the pickup list does
        // not return here.
        tvPickup.setOnClickListener(v -> {
            startActivity(new Intent(this, PickupLocations.class));
            finish();
        });
        // The savedInstanceState test stops a recreated screen from opening the form a second
        // time; extras with no goto, or with another value, do nothing.
        if (savedInstanceState == null && getIntent().getExtras() != null
                && "add_address".equals(getIntent().getExtras().getString("goto"))) {
            AddAddress();
        }
    }

    /**
     * Sends only "from" set to Add, so the form starts empty and asks for a map point.
     */
    private void AddAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", ConstantsInternal.Address.Add.getValue());
        MyActivity.getInstance().AddAddressMap(this, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and every return from the
        // form, so the list is rebuilt each time with a new adapter.
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(UserAddressListAPI.class)
                .Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<UserAddressListAPI.ResponseAddressList>() {
            @Override
            public void onResponse(Call<UserAddressListAPI.ResponseAddressList> call, Response<UserAddressListAPI.ResponseAddressList> response) {
                CustomProgressDialog.getInstance().dismiss();
                // Success needs HTTP 2xx and a body status of 200. A 2xx with any other status
                // shows the body's message and leaves the previous list in place.
                if (response.isSuccessful() && response.body().getStatus() == 200) {
                    lvAddress.setAdapter(new AddressAdapter(ChooseAddress.this, response.body().getData(), ConstantsInternal.AddressAdapterType.ChooseAddress));
                } else if (response.code() == 401) {
                    SessionManager.getInstance().Logout();
                    MyActivity.getInstance().LoadLogin(ChooseAddress.this);
                    finish();
                } else {
                    CommonFunctions.getInstance().ShowSnackBar(ChooseAddress.this, response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<UserAddressListAPI.ResponseAddressList> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                // On a network or parsing failure the exception message is shown and the list
                // stays as it was.
                CommonFunctions.getInstance().ShowSnackBar(ChooseAddress.this, t.getMessage());
            }
        });
    }
}
