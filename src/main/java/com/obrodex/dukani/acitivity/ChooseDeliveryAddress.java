/*
 * Shows the cart's delivery address and, on proceed, sends the cart to the server for checkout
 * verification before moving on to the next step. onCreate binds the views, applies layout
 * direction, fonts and toolbar language, keeps the launching Intent's extras and sets fixed
 * labels. onResume then reads the current address from the cart session each time the screen
 * returns and picks add or change mode. Clicks go through onViewClicked, which either opens
 * address selection with the saved extras or runs Checkout. Checkout builds a CheckoutDetails from
 * the local cart database and the cart and user sessions, posts it as JSON, and hands the server's
 * data plus the request JSON to MyActivity.ChooseDateTime.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CheckoutAPI;
import com.obrodex.dukani.model.CheckoutDetails;
import com.obrodex.dukani.model.CheckoutItemDetails;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseDeliveryAddress extends AppCompatActivity {

    // Views are bound by ChooseDeliveryAddress_ViewBinding
    TextView tvYourDeliveryLocation;
    TextView tvDeliveryAddress;
    TextView tvAddressType;
    TextView tvAddress;
    Button btnChange;
    Button btnProceed;
    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    Toolbar toolbar;

    /**
     * Extras from the launching Intent; onViewClicked writes a goto entry into this same bundle
     * before passing it on.
     */
    Bundle mBundle;

    /**
     * The initial Change value is replaced in onResume before the user can click, so the button's
     * mode follows the stored address.
     */
    ConstantsInternal.DeliveryAddressStatus deliveryAddressStatus = ConstantsInternal.DeliveryAddressStatus.Change;

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity mChooseDelvieryAddressActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        // Binding must come before the calls below, because ChangeToolbarLanguage reads toolbar
        // and initView writes the other view fields.
        ButterKnife.bind(this);
        mChooseDelvieryAddressActivity =  ChooseDeliveryAddress.this;

        CommonFunctions.getInstance().ChangeDirection(ChooseDeliveryAddress.this);
        CommonFunctions.getInstance().ChangeFontActivity(ChooseDeliveryAddress.this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(ChooseDeliveryAddress.this,toolbar);

        mBundle = getIntent().getExtras();

        initView();

        FontFunctions.getInstance().FontBalooBhaijaan(ChooseDeliveryAddress.this, tlbarText);
    }


    /**
     * Sets only fixed labels. The address text and the final label of btnChange come from
     * onResume, which runs later and overrides the Change text set here.
     */
    void initView()
    {
        tlbarText.setText(Constants.DeliveryAddess);
        tlbarText.setVisibility(View.VISIBLE);

        tvYourDeliveryLocation.setText(Constants.YourDeliveryLocation);
        tvDeliveryAddress.setText(Constants.DeliveryAddess);
        btnChange.setText(Constants.Change);
        btnProceed.setText(Constants.Proceed);
    }

    /**
     * Shared click handler for the change, proceed and back views, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChange:

                // With an address on file, goto is empty; with none, it is add_address. Because
                // mBundle is the same object on every click, the latest value replaces the earlier
                // one.
                if(deliveryAddressStatus == ConstantsInternal.DeliveryAddressStatus.Change) {
                    mBundle.putString("goto","");
                }
                else
                {
                    mBundle.putString("goto","add_address");
                }


                MyActivity.getInstance().ChooseAddress(ChooseDeliveryAddress.this,mBundle);

                break;
            case R.id.btnProceed:

                Checkout();
                break;

            case R.id.tlbar_back:
                finish();
                break;
        }
    }





    /**
     * Checks the cart and the stored coordinates, then posts the order. A failed check shows a
     * snackbar and returns before the progress dialog or the network call starts.
     */
    private void Checkout()
    {
        Gson gson = new GsonBuilder().create();



        ArrayList<CheckoutItemDetails> Items = new ArrayList<>();
        Items = CartDB.getInstance().GetItems();

        // An empty cart stops here, before any session value is read.
        if(Items.size() <= 0)
        {
            CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryAddress.this,Constants.PleaseAddItemsToCartAndCheckout);
            return;
        }

        CheckoutDetails checkoutDetails = new CheckoutDetails();
        checkoutDetails.setOrder_type(SessionManager.Cart.getInstance().getOrderType());
        checkoutDetails.setBranch_key(SessionManager.Cart.getInstance().getBranchKey());
        checkoutDetails.setUser_key(SessionManager.User.getInstance().getKey());
        checkoutDetails.setAddress_key(SessionManager.Cart.getInstance().getAddressKey());
        checkoutDetails.setMobile_number("");
        checkoutDetails.setEmail("");

        // Coordinates are stored as strings, and an empty string or "0.0" in either one counts as
        // no address chosen. For example, latitude "24.71" with longitude "0.0" is rejected.
        if(SessionManager.Cart.getInstance().getLatitude().equals("") || SessionManager.Cart.getInstance().getLatitude().equals("0.0") || SessionManager.Cart.getInstance().getLongitude().equals("") || SessionManager.Cart.getInstance().getLongitude().equals("0.0")) {
            CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryAddress.this, Constants.PleaseSelectAnAddressToContinue);
            return;
        }

        // Parsing happens only after the check above, so an empty string never reaches
        // parseDouble.
        checkoutDetails.setLatitude(Double.parseDouble(SessionManager.Cart.getInstance().getLatitude()));
        checkoutDetails.setLongitude(Double.parseDouble(SessionManager.Cart.getInstance().getLongitude()));
        checkoutDetails.setItems(Items);
        // Payment option, coupon and loyalty use fixed values here. The next screen receives them
        // inside the details JSON.
        checkoutDetails.setPayment_option(1);
        checkoutDetails.setCoupon_code("");
        checkoutDetails.setUse_loyalty_points(false);


        // The JSON text is kept because it serves both as the request body and as the details
        // extra for the next screen.
        JsonElement jsonElement = gson.toJsonTree(checkoutDetails);
        String jsonCheckout = jsonElement.toString();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(JSON, jsonCheckout);

        CustomProgressDialog.getInstance().show(ChooseDeliveryAddress.this);

        ApiConfiguration apiConfiguration = ApiConfiguration.getInstanceWithToken();

        apiConfiguration.getApiBuilder()
                .create(CheckoutAPI.class)
                .Verify(body).enqueue(new Callback<CheckoutAPI.ResponseCheckout>() {
            @Override
            public void onResponse(Call<CheckoutAPI.ResponseCheckout> call, Response<CheckoutAPI.ResponseCheckout> response) {
                // Success needs two things: an HTTP success and a body status of 200. A successful
                // HTTP reply with any other status shows the server's message instead.
                if(response.isSuccessful()){
                    if(response.body().getStatus() == 200){

                        CustomProgressDialog.getInstance().dismiss();

                        String responseString = String.valueOf(response.body().getData());

                        Bundle bundle = new Bundle();

                        bundle.putString("details",jsonCheckout);
                        // The response data goes as a Serializable extra, next to the original
                        // request JSON, so the next step has both the sent order and the server's
                        // answer.
                        bundle.putSerializable("data",response.body().getData());


                        MyActivity.getInstance().ChooseDateTime(ChooseDeliveryAddress.this,bundle);

                    }else {
                        CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryAddress.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }else {

                    // HTTP 401 ends the session: the user is logged out, sent to login, and this
                    // screen is finished.
                    if(response.code() == 401)
                    {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(ChooseDeliveryAddress.this);
                        finish();
                    }
                    else
                    {
                        CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryAddress.this,response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<CheckoutAPI.ResponseCheckout> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(ChooseDeliveryAddress.this,t.getMessage());
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, such as coming back from address selection,
        // so the shown address and the button mode track the cart session.
        tvAddress.setText(SessionManager.Cart.getInstance().getAddress());

        // A whitespace-only address counts as none. The button becomes Add Address and the status
        // becomes Add, so the next change click sends goto=add_address.
        if(SessionManager.Cart.getInstance().getAddress().trim().isEmpty())
        {
            btnChange.setText(Constants.AddAddress);
            deliveryAddressStatus = ConstantsInternal.DeliveryAddressStatus.Add;
        }
        else {
            btnChange.setText(Constants.Change);
            deliveryAddressStatus = ConstantsInternal.DeliveryAddressStatus.Change;
        }
    }
}
