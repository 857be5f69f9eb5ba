/*
 * Collects a number and an amount for one service provider, checks them against limits passed in
 * the launching intent and against the stored wallet balance, and sends the charge to the server.
 * onCreate reads the intent extras into string fields, fills the header texts and wires the
 * toolbar. The save view runs the checks and calls calldonechargeApi only if all of them pass.
 * That method posts the request with the session key, and on a body status of 200 packs the
 * server's answer, the entered values and any detail pairs into a bundle for the confirmation
 * screen. A 401 logs the user out and returns to login.
 */
package com.obrodex.dukani.acitivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.ChargebalanceAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.CommonFunctions.DeciamlDigitsAfterDotValue;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Balancedata extends AppCompatActivity
{
    @BindView(R.id.servicechoosed)
    SimpleDraweeView servicechoosed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_save)
    ImageView tlbarSave;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.balance)
    EditText balance;
    @BindView(R.id.tlbar_back)
    ImageView tlbar_back;
    @BindView(R.id.yourwalletbalance)
    TextView walletbalancevalue;
    @BindView(R.id.transactionfeeview)
    TextView transactionfeeview;
    /**
     * Read from the intent extras in onCreate. Each of these falls back to an empty string when
     * the extras or the key are missing.
     */
    String serviceprofiderid;
    String transactionfee;
    /**
     * maxvalue and minvalue are parsed as doubles on every save and used as bounds on the entered
     * amount.
     */
    String maxvalue;
    String minvalue;
    /**
     * Label for the number field. It is used as the field's hint and passed on to confirmation
     * under the key field.
     */
    String fielsname;
    /**
     * Parsed as an int in onCreate to cap how many characters the number field accepts.
     */
    String maxlength;
    /**
     * Parsed on each save to require at least this many characters. For example, 10 rejects a
     * nine-digit entry.
     */
    String minlength;
    /**
     * Write positions into detalis and detalisvalue. They advance together, so both arrays always
     * hold the same number of entries.
     */
    int detailValueIndex = 0;
    int detailIndex = 0;
    /**
     * These arrays hold at most eight detail pairs, and writing a ninth throws
     * ArrayIndexOutOfBoundsException. Each confirmation starts them afresh, so slots past the
     * copied details stay null.
     */
    String[] detalis = new String[8];
    String[] detalisvalue = new String[8];

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balancedata);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        // Address of the provider image, loaded into servicechoosed by Fresco below. It is empty
        // when not supplied.
        String Imagebalance = getIntent().getExtras() != null && getIntent().getExtras().getString("Imagebalance") != null ? getIntent().getExtras().getString("Imagebalance") : "";
        tlbarSave.setVisibility(View.VISIBLE);

        serviceprofiderid = getIntent().getExtras() != null && getIntent().getExtras().getString("serviceprofiderid") != null ? getIntent().getExtras().getString("serviceprofiderid") : "";
        transactionfee = getIntent().getExtras() != null && getIntent().getExtras().getString("transactionfee") != null ? getIntent().getExtras().getString("transactionfee") : "";
        maxvalue = getIntent().getExtras() != null && getIntent().getExtras().getString("maxbalance") != null ? getIntent().getExtras().getString("maxbalance") : "";
        minvalue = getIntent().getExtras() != null && getIntent().getExtras().getString("minbalance") != null ? getIntent().getExtras().getString("minbalance") : "";
        fielsname = getIntent().getExtras() != null && getIntent().getExtras().getString("field") != null ? getIntent().getExtras().getString("field") : "";
        maxlength = getIntent().getExtras() != null && getIntent().getExtras().getString("maxlength") != null ? getIntent().getExtras().getString("maxlength") : "";
        minlength = getIntent().getExtras() != null && getIntent().getExtras().getString("minlength") != null ? getIntent().getExtras().getString("minlength") : "";

        CommonFunctions.getInstance().LoadImageByFresco(servicechoosed, Imagebalance);
        // Shows the wallet balance kept in Constants. The same value is the ceiling for the amount
        // in the save checks.
        walletbalancevalue.setText(Constants.walletbalancevalue + DeciamlDigitsAfterDotValue.getWithCurrencyCode(Constants.walletbalance));
        walletbalancevalue.setTextColor(Color.parseColor("#006400"));
        transactionfeeview.setText(Constants.CommunicationMessagebalancefee+ DeciamlDigitsAfterDotValue.getWithCurrencyCode(transactionfee));
        phonenumber.setHint(fielsname);
        // The length filter only caps how much can be typed. The lower bound is checked when save
        // is tapped.
        phonenumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxlength))});
        balance.setHint(Constants.EnterAnAmount);
        tlbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tlbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: number length, empty amount,
                // above maximum, below minimum, above wallet balance. The comparisons are strict,
                // so an amount equal to a bound passes. For example, with a minimum of 10, a
                // maximum of 500 and a wallet of 300, an amount of 400 passes the maximum check
                // but is refused because it exceeds the wallet.
                if (phonenumber.getText().toString().length() < Integer.parseInt(minlength)){
                    CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, Constants.PleaseEnterTheMobileNumber);
                    CommonFunctions.getInstance().HideSoftKeyboard(Balancedata.this);
                }else if (balance.getText().toString().equals("")){
                    CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, Constants.PleaseEnterTheAmount);
                }else if (Double.parseDouble(balance.getText().toString()) > Double.parseDouble(maxvalue)){
                    CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, Constants.limitthbalance + DeciamlDigitsAfterDotValue.getWithCurrencyCode(maxvalue));
                    CommonFunctions.getInstance().HideSoftKeyboard(Balancedata.this);
                }else if(Double.parseDouble(balance.getText().toString()) < Double.parseDouble(minvalue)) {
                    CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, Constants.MinOrder + DeciamlDigitsAfterDotValue.getWithCurrencyCode(minvalue));
                    CommonFunctions.getInstance().HideSoftKeyboard(Balancedata.this);
                }
                else if(Double.parseDouble(balance.getText().toString()) > Double.parseDouble(Constants.walletbalance)) {
                    CommonFunctions.getInstance().ShowSnackBar(Balancedata.this,Constants.VirtualWalletNotSufficient);
                    CommonFunctions.getInstance().HideSoftKeyboard(Balancedata.this);
                }else {
                    calldonechargeApi();
                }
            }
        });
    }
    private void calldonechargeApi() {
        // The keyboard is hidden and the dialog shown before the request. The dialog is dismissed
        // after any answer but a 401, and after a failure.
        CommonFunctions.getInstance().HideSoftKeyboard(this);
        CustomProgressDialog.getInstance().show(this);
        // Sends the session key, the provider id, and the number and amount exactly as typed. The
        // amount text is not converted first.
        Call<ChargebalanceAPI.ResponseAddress> myCall = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ChargebalanceAPI.class).ConfirmPayment(SessionManager.User.getInstance().getKey(),serviceprofiderid,phonenumber.getText().toString(),balance.getText().toString());
        // On Android, Retrofit delivers these callbacks on the main thread, so they can update
        // views and start activities directly.
        myCall.enqueue(new Callback<ChargebalanceAPI.ResponseAddress>() {
            @Override
            public void onResponse(Call<ChargebalanceAPI.ResponseAddress> call, Response<ChargebalanceAPI.ResponseAddress> response) {
                if (response.isSuccessful()) {
                    // isSuccessful only covers the HTTP code. The body carries its own status, and
                    // only 200 there proceeds; any other shows the body's message.
                    if (response.body().getStatus() == 200) {
                        // The bundle combines server fields (status, date, fee, message, order
                        // number, service) with the values the user typed, so the confirmation
                        // screen can show both.
                        Bundle bundle = new Bundle();
                        bundle.putString("order_status", response.body().getData().getStatus());
                        bundle.putString("order_date", response.body().getData().getTrandate());
                        bundle.putString("order_fee", response.body().getData().getTranfee());
                        bundle.putString("serviceprofiderid",serviceprofiderid);
                        bundle.putString("massege", response.body().getData().getMessage());
                        bundle.putString("order_number",phonenumber.getText().toString());
                        bundle.putString("order_numberserver",response.body().getData().getOrder_number());
                        bundle.putString("amount",balance.getText().toString());
                        bundle.putString("tvOrderservice",response.body().getData().getService());
                        bundle.putString("field",fielsname);
                        // Only this provider id copies details. For others the arrays go without any.
                        detalis = new String[8];
                        detalisvalue = new String[8];
                        if(serviceprofiderid.equals("0010020001")){
                           // start filling the detail arrays from the beginning on every confirmation
                           detailIndex = 0;
                           detailValueIndex = 0;
                           // With three details from the server, slots 0 to 2 of each array are
                           // filled and slots 3 to 7 stay null.
                           for(final ChargebalanceAPI.Detail detail: response.body().getData().getDetails()){
                               detalis[detailIndex]=detail.getNameel();
                               detalisvalue[detailValueIndex]=detail.getValueel();
                               detailIndex++;
                               detailValueIndex++;
                           }
                        }
                        // Both arrays are always put, so the confirmation screen gets eight-slot
                        // arrays even when no details were copied.
                        bundle.putStringArray("detalis",detalis);
                        bundle.putStringArray("detalisvalue",detalisvalue);
                        // Opens the confirmation screen through MyActivity with the bundle. The
                        // server message is then shown in a snackbar on this activity.
                        MyActivity.getInstance().balanceconfirm(Balancedata.this, bundle);
                        CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, response.body().getData().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    } else {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, response.body().getMessage());
                    }
                } else if (response.code() == 401) {
                    // A 401 clears the session, opens login and closes this screen.
                    SessionManager.getInstance().Logout();
                    MyActivity.getInstance().LoadLogin(Balancedata.this);
                    Balancedata.this.finish();
                } else {
                    CustomProgressDialog.getInstance().dismiss();
                    // Shows the HTTP reason phrase with the code appended directly, for example
                    // "Not Found404".
                    CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, response.message() + response.code());
                }
            }

            @Override
            public void onFailure(Call<ChargebalanceAPI.ResponseAddress> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                // Covers network and conversion errors. The throwable's message is shown as it is.
                CommonFunctions.getInstance().ShowSnackBar(Balancedata.this, t.getMessage());
            }
        });

    }

}
