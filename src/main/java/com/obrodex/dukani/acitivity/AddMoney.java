/*
 * Lets the signed-in user top up a wallet balance. onCreate starts two requests at once: a
 * background download of payment methods that becomes a group of radio buttons, and an API call
 * that stores the gateway key and password. Tapping a method sets paymentOption to its code;
 * Proceed validates the amount and, by that code, opens the payment SDK screen, opens the bank
 * card screen, or posts the top-up through CheckoutConfirm. An SDK success returns through
 * paymentLauncher and also ends in CheckoutConfirm, whose successful reply opens the order
 * confirmation and closes this screen.
 */
package com.obrodex.dukani.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.GetwayPaymentAPI;
import com.obrodex.dukani.api.PaymentMethod;
import com.obrodex.dukani.api.addblance;
import com.obrodex.dukani.model.CheckoutDetails;
import com.obrodex.dukani.model.CheckoutItemDetails;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import net.galnevex.paymentsdk.GalnevexPaymentAPI;
import net.galnevex.paymentsdk.flow.GalnevexResult;
import net.galnevex.paymentsdk.flow.pay.PaymentContract;
import net.galnevex.paymentsdk.flow.pay.PaymentIntent;
import net.galnevex.paymentsdk.model.Address;
import net.galnevex.paymentsdk.model.Order;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoney extends AppCompatActivity {
    /**
     * Name of the preferences file that the back button writes its "Where" marker to.
     */
    public static final String LOGIN_SUCCESS = "login";
    SharedPreferences sharedpreferences;
    public String publickeyfromserver;
    /**
     * Filled by callgetwaydefualtApi on a 200 reply and handed to the payment SDK in
     * Gotopaymentgetwaygedia, but only when the SDK holds no credentials yet.
     */
    private String gateway_pk;
    private String gateway_passwd;
    ProgressDialog pd;

    EditText edAmount;
    // 99 marks that no payment method is chosen, also while the methods have not arrived
    int paymentOption = 99;
    Button btnCurrency, btnProceed;

    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    TextView walletbalancevalue, tvChoosePaymentMethode, tvEnterAnAmount;

    /**
     * Registered in onCreate, as AndroidX requires before the activity starts; each launch opens
     * the SDK payment screen, and its outcome arrives in handleOrderResult.
     */
    ActivityResultLauncher<PaymentIntent> paymentLauncher;
    /**
     * Container that receives the single RadioGroup built from the downloaded payment methods.
     */
    LinearLayout layoutradio;
    private int previousSelectedPosition = -1;
    /**
     * Filled from the payment method download and cleared before each parse, so entries never pile
     * up.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();




    /**
     * Taken from a successful top-up reply; CheckoutConfirm resets all three to empty before each
     * request.
     */
    private String orderKey = "";
    private String orderNumber = "";
    private String loyaltyPoints = "";
    CheckoutDetails checkoutDetails = new CheckoutDetails();
    /**
     * The single line item of every top-up request; AddMoney overwrites its key, price and
     * quantity on each valid Proceed, so it always carries the latest amount.
     */
    CheckoutItemDetails walletitems = new CheckoutItemDetails();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and the toolbar must be bound before it is passed on for language changes.
        setContentView(R.layout.activity_addmoney);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);

        paymentLauncher = registerForActivityResult(
                new PaymentContract(),
                result -> handleOrderResult(result)
        );

        // Both requests run at once and finish in no fixed order: the method list fills the radio
        // buttons, and the gateway call stores the credentials that the SDK route needs later.
        new JsonTask().execute(ApiConfiguration.url("https://api.shop.example/api/v1/wallet-payment-method/v2"));
        callgetwaydefualtApi();
        initString();
    }
    /**
     * Fills the screen's labels from Constants; the added newlines only pad the text with an empty
     * line.
     */
    private void initString() {
        walletbalancevalue.setText(Constants.walletbalancevalue + Constants.walletbalancevaluechoose+"\n");
        walletbalancevalue.setTextColor(Color.parseColor("#006400"));
        tlbarText.setText(Constants.AddMoney+"\n");
        tlbarText.setVisibility(View.VISIBLE);
        tvEnterAnAmount.setText(Constants.EnterAnAmount+"\n");
        btnCurrency.setText(Constants.Currency);
        btnProceed.setText(Constants.Proceed);
        tvChoosePaymentMethode.setText("\n"+Constants.PaymentMethods);

    }
    @OnClick({R.id.tlbar_back,R.id.btnProceed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                // Back stores "Where" as "SELECTEDVALUE" with commit, which writes synchronously,
                // so the marker is saved before the home screen is opened.
                sharedpreferences = getSharedPreferences(LOGIN_SUCCESS,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("Where", "SELECTEDVALUE");
                editor.commit();
                MyActivity.getInstance().Home(this);
                break;

            case R.id.btnProceed:
                AddMoney();
                break;
        }
    }

    private void AddMoney() {

        // An empty field or a single space is refused at once; other blank text, such as two
        // spaces, reaches the parse below, which fails, so it is refused as an incorrect amount.
        if (!edAmount.getText().toString().isEmpty()&&!edAmount.getText().toString().equals(" ")) {
            CommonFunctions.getInstance().HideSoftKeyboard(this);
            double amount;
            try {
                amount = Double.parseDouble(edAmount.getText().toString());
            } catch (NumberFormatException e) {
                amount = 0; // not a number, e.g. a lone "." or ",": refused as an incorrect amount
            }
            // Accepted range is above 0 up to 50000 inclusive: "0" or "-5" gets the
            // incorrect-amount message, "50000" passes, and "50000.5" gets the limit message.
            if (amount <= 0) {
                CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseEnterTheAmountcorrect);
            }else if (amount > 50000) {
                CommonFunctions.getInstance().ShowSnackBar(this, Constants.limitthewalletbalance);
            }
            else {
                // The item key, the parsed price and quantity 1 make up the only item of the
                // request that CheckoutConfirm builds.
                walletitems.setItem_key("ioio");
                walletitems.setItem_price(amount);
                walletitems.setQuantity(1);
                // Code 11 goes through the payment SDK and posts the top-up only after it reports
                // success; code 10 passes the raw text to the bank card screen both in the bundle
                // and in Constants.walletamountbankcard; every other code, 99 included, goes
                // straight to CheckoutConfirm, which refuses 99.
                if (paymentOption==11)
                {
                    Gotopaymentgetwaygedia(edAmount.getText().toString());
                }else if (paymentOption==10)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("paymentamount", edAmount.getText().toString());
                    Constants.walletamountbankcard = edAmount.getText().toString();
                    MyActivity.getInstance().Bankcardpayment(this,bundle);
                }

                else {
                    CheckoutConfirm();
                }

            }
        } else {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseEnterTheAmount);
        }
    }

    /**
     * Builds one vertical RadioGroup with a button per downloaded method, in list order, and
     * appends it to layoutradio; the group makes the buttons mutually exclusive.
     */
    private void createRadioButton(ArrayList<PaymentMethod> paymentMethods){
        RadioButton[] rb = new RadioButton[paymentMethods.size()];

        final RadioGroup rg = new RadioGroup(AddMoney.this); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for(int i=0; i<paymentMethods.size(); i++){
            rb[i]  = new RadioButton(AddMoney.this);
            rb[i].setText(" "+paymentMethods.get(i).getPayment_name());
            // Methods with status 2 are shown but disabled, so they can never set paymentOption.
            if(paymentMethods.get(i).getPayment_status()==2){
                rb[i].setEnabled(false);
            }

            int finalI = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option is the method's payment code, not its list index; for example, a
                    // method with code 11 sends AddMoney down the gateway route.
                    paymentOption= paymentMethods.get(finalI).getPayment_code();
                    // With an amount already typed, the keyboard is hidden; with none,
                    // Constants.tryint is reset to 0.
                    if (!edAmount.getText().toString().isEmpty() && !edAmount.getText().toString().equals(" ")) {
                        CommonFunctions.getInstance().HideSoftKeyboard(AddMoney.this);
                    }
                    else {
                        Constants.tryint=0;
                    }
                }
            });
            rg.addView(rb[i]);
            // No button is checked while the group is being built, so paymentOption is 99 once the
            // list appears and the user must tap a method before proceeding.
            if(rg.getCheckedRadioButtonId() == -1){
                paymentOption = 99;
            }
        }
        layoutradio.addView(rg);


    }

    /**
     * Downloads the payment method list off the main thread; onPreExecute and onPostExecute run on
     * the main thread, so the dialog and the radio buttons are touched only there.
     */
    private class JsonTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it, whether or not the download worked.
            pd = new ProgressDialog(AddMoney.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        protected String doInBackground(String... params) {

            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                // The app's language code is sent as Accept-Language with the request.
                connection.addRequestProperty("Accept-Language", SessionManager.AppProperties.getInstance().getLanguageCode());
                connection.connect();

                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";
                // Each line is re-joined with a newline; parsing the JSON does not depend on these
                // line breaks.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                    Log.d("Response: ", "> " + line);
                }
                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after the return above, so the connection and the
                // reader are released on success and on failure.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A bad URL or any I/O error ends here with null, which onPostExecute treats as having
            // no methods.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            // A null result builds no radio buttons, so paymentOption stays 99 and direct top-ups
            // are refused with the select-method message.
            if (result == null) {
                return;
            }
            JSONObject jo = null;
            try {
                jo = new JSONObject(result);
                JSONArray ja = jo.getJSONArray("data");
                // Every entry needs all four keys: a missing or mistyped one throws, skips
                // createRadioButton, and leaves only the entries parsed so far in the list.
                paymentMethods.clear();
                for (int i = 0; i < ja.length(); i++) {
                    PaymentMethod payment_methods= new PaymentMethod();
                    JSONObject jsonObject = ja.getJSONObject(i);
                    payment_methods.setPayment_method_id(jsonObject.getInt("payment_method_id"));
                    payment_methods.setPayment_code(jsonObject.getInt("payment_code"));
                    payment_methods.setPayment_status(jsonObject.getInt("payment_status"));
                     payment_methods.setPayment_name(jsonObject.getString("payment_name"));
                    paymentMethods.add(payment_methods);

                }
                createRadioButton(paymentMethods);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Posts the top-up as a checkout of the single walletitems line, with the chosen payment
     * option and the user's key, and on a 200 status opens the order confirmation.
     */
    private void CheckoutConfirm() {
        orderKey = "";
        orderNumber = "";
        loyaltyPoints = "";

        Gson gson = new GsonBuilder().create();
        ArrayList<CheckoutItemDetails>  checkoutItemDetails = new ArrayList<>();
        checkoutItemDetails.clear();
        checkoutItemDetails.add(walletitems);
        if (checkoutItemDetails.size() <= 0) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseAddItemsToCartAndCheckout);
            return;
        }
        // 99 means no method was tapped, so nothing is sent.
        if (paymentOption == 99) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseSelectThePaymentMethod);
            return;
        }

        CheckoutDetails checkoutDetails1 = new CheckoutDetails();
        checkoutDetails1.setUser_key(SessionManager.User.getInstance().getKey());
        // The contact fields are copied from the checkoutDetails field as they stand.
        if (checkoutDetails != null) {
            checkoutDetails1.setMobile_number(checkoutDetails.getMobile_number());
            checkoutDetails1.setEmail(checkoutDetails.getEmail());
        }
        checkoutDetails1.setPayment_option(paymentOption);
        checkoutDetails1.setItems(checkoutItemDetails);
        // Gson turns the details into JSON, which is sent as the UTF-8 body of the AddBalance
        // call.
        String requestBody = gson.toJsonTree(checkoutDetails1).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(addblance.class).AddBalance(body).enqueue(new Callback<addblance.ResponseCheckoutConfirm>() {
            @Override
            public void onResponse(Call<addblance.ResponseCheckoutConfirm> call, Response<addblance.ResponseCheckoutConfirm> response) {
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a non-200 status in the body; only 200
                    // counts, and any other status shows the message from the body.
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        orderKey = response.body().getData().getOrderKey();
                        orderNumber = response.body().getData().getOrderNumber();
                        loyaltyPoints = response.body().getData().getLoyaltyPoints();

                        // The order number and loyalty points reach the confirmation screen in the
                        // bundle, and the details text through Constants.CommunicationMessage;
                        // this activity then finishes, which removes the form from the back stack.
                        Bundle bundle = new Bundle();
                        bundle.putString("order_number", response.body().getData().getOrderNumber());
                        bundle.putString("loyalty_points", response.body().getData().getLoyaltyPoints());
                        Constants.CommunicationMessage = response.body().getData().getDetails();
                        MyActivity.getInstance().OrderConfirmation(AddMoney.this, bundle);
                        finish();
                        CommonFunctions.getInstance().ShowSnackBar(AddMoney.this,Constants.AddWalletBalance);
                    } else {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(AddMoney.this, response.body().getMessage());
                    }

                } else {
                    // HTTP 401 logs the session out and opens the login screen; for option 3, any
                    // other HTTP error is reported as an insufficient virtual wallet, and for the
                    // other options a generic toast is shown.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(AddMoney.this);
                        finish();
                    }
                    else if (paymentOption == 3) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(AddMoney.this,Constants.VirtualWalletNotSufficient);
                    }
                    else {
                        CustomProgressDialog.getInstance().dismiss();
                        Toast.makeText(AddMoney.this, "No Data Found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<addblance.ResponseCheckoutConfirm> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(AddMoney.this, t.getMessage());
            }
        });
    }


    /**
     * Converts the typed amount by Constants.currencyRate, rounds it to two decimals and opens the
     * SDK screen. For example, "100" at a rate of 4 gives 25, and "10" at a rate of 3 gives
     * 3.333..., which formats as "3.33" and parses back as 3.33.
     */
    private void Gotopaymentgetwaygedia(String Amounwallet) {
        // US symbols force a dot as the decimal separator, so the formatted text always parses
        // with Double.parseDouble, whatever the device locale.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("##.##", decimalFormatSymbols);
        Double currencyRate = Double.valueOf(Constants.currencyRate);
        Double valueCurrency = Double.parseDouble(Amounwallet)/currencyRate;
        String formatter = decimalFormat.format(valueCurrency);
        Double money=Double.parseDouble(formatter);
        // Credentials are set only if the SDK has none yet, using the pair stored by
        // callgetwaydefualtApi.
        if (!GalnevexPaymentAPI.hasCredentials()) {
            GalnevexPaymentAPI.setCredentials(gateway_pk, gateway_passwd);
        }
        GalnevexPaymentAPI.getMerchantConfiguration((response) -> {

        });
        final PaymentIntent paymentIntent = new PaymentIntent
                .Builder()
                .setAmount_2((BigDecimal.valueOf(money)))
                .setCurrency_2(Constants.currencyPayTabs)
                .setCallbackUrl_2("https://website.hook/")
                .setMerchantReferenceId_2("1234")
                .setCustomerEmail_2("email@test.com")
                .setBillingAddress_2(new Address("SAU", "Riyadh", "Street 1", "1000"))
                .setShippingAddress_2(new Address("SAU", "Riyadh", "Street 1", "1000"))
                .build();
        // The result arrives later, in handleOrderResult, through the launcher registered in
        // onCreate.
        paymentLauncher.launch(paymentIntent);
    }

    /**
     * Only a success leads to CheckoutConfirm, which then records the top-up with the gateway's
     * payment option; errors and cancels only show a toast and leave the form as it is.
     */
    private final void handleOrderResult(GalnevexResult result) {
        if (result instanceof GalnevexResult.Success) {
            Order order = (Order)((GalnevexResult.Success)result).getData();
            Toast.makeText(this, order.toJson(true), Toast.LENGTH_LONG).show();
            CheckoutConfirm();
        } else {
            if (result instanceof GalnevexResult.Error) {
                Toast.makeText(this, result.toString(), Toast.LENGTH_SHORT).show();

                Toast.makeText(this, ((GalnevexResult.Error)result).toJson(true).toString(), Toast.LENGTH_LONG).show();
            } else if (result instanceof GalnevexResult.Cancelled) {
                Toast.makeText(this, Constants.Cancel, Toast.LENGTH_SHORT).show();
            }

        }

    }
    /**
     * Fetches the gateway key and password for the signed-in user; the progress dialog is
     * dismissed in every branch, and failures only show a message, leaving both credentials unset.
     */
    private void callgetwaydefualtApi() {
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(GetwayPaymentAPI.class).Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<GetwayPaymentAPI.Servicepaymentgetway>() {
            @Override
            public void onResponse(Call<GetwayPaymentAPI.Servicepaymentgetway> call, Response<GetwayPaymentAPI.Servicepaymentgetway> response) {
                if (response.isSuccessful() ) {
                    if (response.body().getStatus() == 200) {

                        gateway_passwd=response.body().getData().getGatewayPasswd();
                        gateway_pk=response.body().getData().getGatewayPk();
                        CustomProgressDialog.getInstance().dismiss();

                    } else {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(AddMoney.this, response.body().getMessage());
                    }

                } else {
                    CustomProgressDialog.getInstance().dismiss();
                    CommonFunctions.getInstance().ShowSnackBar(AddMoney.this, response.message());
                }

            }

            @Override
            public void onFailure(Call<GetwayPaymentAPI.Servicepaymentgetway> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(AddMoney.this, t.getMessage());
            }
        });
    }
}
