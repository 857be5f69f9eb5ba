/*
 * Runs the checkout screen. It shows the order's cost rows, lets the user pick a payment method, a
 * voucher or their wallet balance, and then places the order. onCreate reads two priced snapshots,
 * `data` and `data2`, plus the request JSON from the intent, and starts three independent
 * requests: payment methods, card-gateway credentials and wallet balance. Their replies can arrive
 * in any order. A voucher and the wallet switch both write the shared
 * `Constants.walletbalancevaluechoose`. `applywallet` sends that value as coupon_code to the
 * verify API and redraws the rows from the new totals. Confirming either opens the card payment
 * screen first (payment code 11) and confirms after it succeeds, or posts the order straight away;
 * a successful order clears the cart and opens the confirmation screen.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TableRow;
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
import com.google.gson.reflect.TypeToken;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CheckoutAPI;
import com.obrodex.dukani.api.CheckoutConfirmAPI;
import com.obrodex.dukani.api.CouponsAPI;
import com.obrodex.dukani.api.GetwayPaymentAPI;
import com.obrodex.dukani.api.OrderPaymentStatusApi;
import com.obrodex.dukani.api.PaymentMethod;
import com.obrodex.dukani.api.WalletBalanceAPI;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.model.CheckoutDetails;
import com.obrodex.dukani.model.CheckoutItemDetails;
import com.obrodex.dukani.model.VoucherList;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.galnevex.paymentsdk.GalnevexPaymentAPI;
import net.galnevex.paymentsdk.flow.GalnevexResult;
import net.galnevex.paymentsdk.flow.pay.PaymentContract;
import net.galnevex.paymentsdk.flow.pay.PaymentIntent;
import net.galnevex.paymentsdk.model.Address;
import net.galnevex.paymentsdk.model.Order;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pricing state lives in `data` and `data2`, and the chosen method lives in `paymentOption`. Both
 * the network callbacks and the UI listeners read and write these, always on the main thread.
 */
public class CheckOut extends AppCompatActivity {
    @BindView(R.id.tvOrderSummary)
    TextView tvOrderSummary;
    @BindView(R.id.llCostingDynamic)
    LinearLayout llCostingDynamic;
    @BindView(R.id.tvChoosePaymentMethode)
    TextView tvChoosePaymentMethode;
    @BindView(R.id.rgPaymentOption)
    RadioGroup rgPaymentOption;
    @BindView(R.id.tvApplyVoucher)
    TextView tvApplyVoucher;
    @BindView(R.id.tvCouponValue)
    TextView tvCouponValue;
    @BindView(R.id.tvCouponEdit)
    TextView tvCouponEdit;
    @BindView(R.id.llCouponCodeDetails)
    LinearLayout llCouponCodeDetails;
    @BindView(R.id.tvLoyalityPoints)
    TextView tvLoyalityPoints;
    @BindView(R.id.llLoyalityPoints)
    LinearLayout llLoyalityPoints;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbarText)
    TextView tlbarText;
    @BindView(R.id.flCart)
    FrameLayout flCart;
    @BindView(R.id.tlbarCart)
    ImageView tlbarCart;
    @BindView(R.id.tlbarSave)
    ImageView tlbarSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    @BindView(R.id.tvConfirmOrder)
    TextView tvConfirmOrder;
    @BindView(R.id.llConfirmOrder)
    LinearLayout llConfirmOrder;
    @BindView(R.id.llTotalFooter)
    LinearLayout llTotalFooter;
    /**
     * Registered in onCreate and launched by Gotopaymentgetwaygedia. Every result from the payment
     * screen goes to handleOrderResult.
     */
    ActivityResultLauncher<PaymentIntent> paymentLauncher;
    /**
     * Points at the running instance. It is set in onCreate and not cleared anywhere in this
     * class.
     */
    public static Activity mCheckoutActivity;
    /**
     * Current totals. They start from the "data" extra and are replaced by every successful verify
     * reply. The costing rows, the time-slot check and the card amount all read them.
     */
    CheckoutAPI.Data data = new CheckoutAPI.Data();
    /**
     * Totals from the "data2" extra. Only createCostingViewnotwallet reads them, and no reply ever
     * replaces them, so switching the wallet off always shows these caller-supplied rows.
     */
    CheckoutAPI.Data data2 = new CheckoutAPI.Data();
    /**
     * Parsed from the "details" extra and reused as the verify request body. applywallet changes
     * its coupon_code each time, and CheckoutConfirm copies only its mobile number and email.
     */
    CheckoutDetails checkoutDetails = new CheckoutDetails();
     TextView txtjson;
    ProgressDialog pd;
    private String details;
    /**
     * Copied into both the verify request and the confirm request. It is empty when the extra is
     * missing.
     */
    private String deliveryTime;
    /**
     * Filled by JsonTask. The radio button listeners read payment codes from it by index.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * These three are reset at the start of every confirm attempt and filled from a successful
     * reply.
     */
    private String orderKey = "";
    private String orderNumber = "";
    private String loyaltyPoints = "";
    // 99 marks that no payment method is chosen, also while the methods have not arrived
    int paymentOption = 99;
    private String walletAmount = "0";
    /**
     * Stay null until callgetwaydefualtApi succeeds. They are passed to the payment SDK only when
     * it has no credentials yet.
     */
    private String gateway_pk;
    private String gateway_passwd;
    String pt_response_code;
    String pt_transaction_id;
    /**
     * Created only when the wallet balance is above zero, so it stays null for users with an empty
     * wallet.
     */
    Switch yesnoWALLet;
    @BindView(R.id.tvwalletsatup)
    LinearLayout tvwalletsatup;
    @BindView(R.id.tvwalletsatupquetion)
    LinearLayout tvwalletsatupquetion;
    /**
     * Holds the RadioGroup that createRadioButton builds. It is hidden while the wallet covers the
     * whole total.
     */
    @BindView(R.id.layoutradio)
    LinearLayout layoutradio;

    /**
     * Binding must come first because every later step touches bound views. The three requests
     * started at the end run in parallel and do not depend on each other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this,toolbar);
        // The Activity Result API requires registration before the activity starts, so this cannot
        // move into a click handler.
        paymentLauncher = registerForActivityResult(new PaymentContract(), result -> {
            handleOrderResult(result);
        });
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            if (Build.VERSION.SDK_INT >= 17) {
            }
        }
        Gson gson = new GsonBuilder().create();
        mCheckoutActivity = this;
        // coupon_code starts with no wallet amount or voucher: other screens leave other text here
        Constants.walletbalancevaluechoose = "0";

        tlbarText.setText(Constants.Checkout);

        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);
        // Each missing extra falls back to an empty object or an empty string, so later code reads
        // defaults instead of null fields.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("data") != null)
            data = (CheckoutAPI.Data) getIntent().getExtras().getSerializable("data");
        else
            data = new CheckoutAPI.Data();
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("data2") != null)
            data2 = (CheckoutAPI.Data) getIntent().getExtras().getSerializable("data2");
        else
            data2 = new CheckoutAPI.Data();
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("details") != null)
            details = getIntent().getExtras().getString("details");
        else
            details = "";
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("delivery_time") != null)
            deliveryTime = getIntent().getExtras().getString("delivery_time");
        else
            deliveryTime = "";
        // Blank details leave the empty CheckoutDetails from the field initializer in place, so a
        // later verify posts default fields.
        if (!details.trim().isEmpty()) {
            checkoutDetails = gson.fromJson(details, new TypeToken<CheckoutDetails>() {
            }.getType());
        }
        // The payment-method list comes over a raw HttpURLConnection in an AsyncTask, not through
        // the Retrofit builder the other calls use.
        new JsonTask().execute(ApiConfiguration.url("https://shop.example/api/v1/payment-method/v2"));
        callgetwaydefualtApi();
        // initView also issues the wallet-balance request, so the switch appears only when that
        // reply arrives.
        initView();
        // The first rows drawn come from data2, which is the wallet-free view of the order.
        createCostingViewnotwallet();


    }


    /**
     * Rebuilds the costing rows from `data`, skipping any row whose value formats to "0". It also
     * writes each shown row's value into `Constants.walletbalancerequer`, so that field ends up
     * holding the last nonzero row's value. For example, rows 50, 5 and 55 leave 55. The wallet
     * switch compares the balance against that field right after calling this method.
     */
    private void createCostingView() {
        llCostingDynamic.removeAllViews();
        float scale = getResources().getDisplayMetrics().density;

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        for (CheckoutAPI.PaymentDetail paymentDetail : data.getPaymentDetails()) {
            // getIntORFloat returns text, so a zero discount such as 0.0 compares equal to "0" and
            // gets no row.
            if (!CommonFunctions.getInstance().getIntORFloat(paymentDetail.getValue()).equals("0")) {
                LinearLayout parentLl = new LinearLayout(this);
                parentLl.setLayoutParams(flp);
                parentLl.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout llHead = new LinearLayout(this);
                llHead.setLayoutParams(flp);
                llHead.setOrientation(LinearLayout.HORIZONTAL);

                // A zero width with weight 0.6 on all three children splits the row into three
                // equal columns. The middle one is an invisible spacer.
                LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams((int) (0 * scale), LinearLayout.LayoutParams.WRAP_CONTENT);

                tvparams.weight = (float) 0.6;
                TextView tv = new TextView(this);
                tv.setLayoutParams(tvparams);
                tv.setText("");
                tv.setVisibility(View.INVISIBLE);

                TextView tvHead = (TextView) li.inflate(R.layout.dynamictextview1, null);
                tvHead.setLayoutParams(tvparams);
                tvHead.setText(paymentDetail.getName());
                tvHead.setVisibility(View.VISIBLE);
                if (paymentDetail.getColor())
                    tvHead.setTextColor(getResources().getColor(android.R.color.black));
                else
                    tvHead.setTextColor(getResources().getColor(android.R.color.black));

                TextView tvValue = (TextView) li.inflate(R.layout.dynamictextview1, null);
                tvValue.setLayoutParams(tvparams);
                tvValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getIntORFloat(paymentDetail.getValue())));
                // Overwritten on every shown row. Only the last nonzero row's value survives the
                // loop.
                Constants.walletbalancerequer=paymentDetail.getValue();
                tvValue.setTextColor(getResources().getColor(android.R.color.white));
                tvValue.setVisibility(View.VISIBLE);
                // The detail's colour flag picks red for the value. Otherwise the value is black,
                // which replaces the white set just above.
                if (paymentDetail.getColor())
                     tvValue.setTextColor(Color.RED);
                else
                     tvValue.setTextColor(getResources().getColor(android.R.color.black));

                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tv);
                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tvHead);
                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tvValue);

                llHead.addView(tvHead);
                llHead.addView(tv);
                llHead.addView(tvValue);



                String head = tvHead.getText().toString();
                String val = tv.getText().toString();
                String tott = tvValue.getText().toString();

                llCostingDynamic.addView(llHead);
            }

        }

    }

    /**
     * Sets the localized labels and the voucher click handler. Each call also starts a fresh
     * wallet-balance request through setWalletAmountcheck.
     */
    private void initView() {
        tvOrderSummary.setText(Constants.OrderSummary);
        tvChoosePaymentMethode.setText(Constants.PaymentMethods);
        setWalletAmountcheck();
        tvApplyVoucher.setText(Constants.ApplyVoucher);
        // The tap builds the voucher dialog, which is shown only after coupons arrive and the list
        // is not empty.
        tvApplyVoucher.setOnClickListener(v -> showAvailableVoucher());
        tvCouponEdit.setText(Constants.Edit);
        FontFunctions.getInstance().FontBerlin(this, tvCouponValue);
        FontFunctions.getInstance().FontBerlin(this, tvCouponEdit);
        FontFunctions.getInstance().FontBerlin(this, tvCouponValue);
        FontFunctions.getInstance().FontSegoeSemiBold(this, tvLoyalityPoints);
        tvConfirmOrder.setText(Constants.ConfirmOrder);
        FontFunctions.getInstance().FontBabeNeueBold(this, tvConfirmOrder);
    }

    /**
     * Posts the current checkoutDetails to the verify API. On a 200 status it takes the returned
     * totals as `data`, reruns initView and redraws the rows with createCostingView.
     */
    private void applyOfferAndLoyalty() {
        Gson gson = new GsonBuilder().create();
        String jsonText = gson.toJsonTree(checkoutDetails).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        CustomProgressDialog.getInstance().show(this);
        // The reply handling matches the other calls in this class: a 200 status applies the
        // reply, an HTTP 401 logs out and opens login, and anything else shows the message in a
        // snackbar.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CheckoutAPI.class).Verify(body).enqueue(new Callback<CheckoutAPI.ResponseCheckout>() {
            @Override
            public void onResponse(Call<CheckoutAPI.ResponseCheckout> call, Response<CheckoutAPI.ResponseCheckout> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        data = response.body().getData();
                        initView();
                        createCostingView();
                        CustomProgressDialog.getInstance().dismiss();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(CheckOut.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckoutAPI.ResponseCheckout> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });
    }

    /**
     * Builds a fresh order request from the session cart, the stored cart items, the chosen
     * payment code and the shared coupon value, then posts it to the confirm API. It stops before
     * any request when the cart is empty or no method is chosen (99). The session latitude and
     * longitude must be numeric text, or parseDouble throws before the request is built.
     */
    private void CheckoutConfirm() {
        // Cleared first so a failed attempt cannot leave the previous order's numbers behind.
        orderKey = "";
        orderNumber = "";
        loyaltyPoints = "";
        Gson gson = new GsonBuilder().create();
        ArrayList<CheckoutItemDetails> items = CartDB.getInstance().GetItems();
        if (items.size() <= 0) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseAddItemsToCartAndCheckout);
            return;
        }
        if (paymentOption == 99) {
            CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseSelectThePaymentMethod);
            return;
        }
        // This local shadows the field. The field contributes only the mobile number and email
        // below.
        CheckoutDetails checkoutDetails = new CheckoutDetails();
        checkoutDetails.setOrder_type(SessionManager.Cart.getInstance().getOrderType());
        checkoutDetails.setBranch_key(SessionManager.Cart.getInstance().getBranchKey());
        checkoutDetails.setUser_key(SessionManager.User.getInstance().getKey());
        checkoutDetails.setAddress_key(SessionManager.Cart.getInstance().getAddressKey());
        if (this.checkoutDetails != null) {
            checkoutDetails.setMobile_number(this.checkoutDetails.getMobile_number());
            checkoutDetails.setEmail(this.checkoutDetails.getEmail());
        }
        checkoutDetails.setLatitude(Double.parseDouble(SessionManager.Cart.getInstance().getLatitude()));
        checkoutDetails.setLongitude(Double.parseDouble(SessionManager.Cart.getInstance().getLongitude()));
        checkoutDetails.setItems(items);
        // Carries whichever was set last, a voucher code or the wallet amount, because both write
        // this one shared value.
        checkoutDetails.setCoupon_code(Constants.walletbalancevaluechoose.trim());
        checkoutDetails.setUse_loyalty_points(false);
        checkoutDetails.setPayment_option(paymentOption);
        // The delivery option is always Later, with the time taken from the "delivery_time" extra.
        checkoutDetails.setDelivery_option(ConstantsInternal.DeliveryOption.Later.getValue());
        checkoutDetails.setDelivery_time(deliveryTime);
        String jsonText = gson.toJsonTree(checkoutDetails).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CheckoutConfirmAPI.class).Confirm(body).enqueue(new Callback<CheckoutConfirmAPI.ResponseCheckoutConfirm>() {
            @Override
            public void onResponse(Call<CheckoutConfirmAPI.ResponseCheckoutConfirm> call, Response<CheckoutConfirmAPI.ResponseCheckoutConfirm> response) {
                if (response.isSuccessful()) {
                    // The order number and loyalty points travel to the confirmation screen in the
                    // bundle.
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        orderKey = response.body().getData().getOrderKey();
                        orderNumber = response.body().getData().getOrderNumber();
                        loyaltyPoints = response.body().getData().getLoyaltyPoints();
                        Bundle b = new Bundle();
                        b.putString("order_number", response.body().getData().getOrderNumber());
                        b.putString("loyalty_points", response.body().getData().getLoyaltyPoints());
                        // The server's details text is kept in the shared Constants.
                        Constants.CommunicationMessage=response.body().getData().getDetails();
                        // the order holds the cart's items now
                        CartDB.getInstance().ClearItems(new CartItemCallback.Listener() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new EBRefreshCart());
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        // The activity finishes without waiting for ClearItems to report back, and
                        // the cart refresh event is posted only if clearing succeeds.
                        MyActivity.getInstance().OrderConfirmation(CheckOut.this, b);
                        finish();
                    } else {
                        CustomProgressDialog.getInstance().dismiss();
                        // A non-200 status in a successful HTTP reply shows the server's own
                        // message.
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.body().getMessage());
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(CheckOut.this);
                        finish();
                    }  else if (paymentOption == 3) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, Constants.VirtualWalletNotSufficient);
                    }else {
                        CustomProgressDialog.getInstance().dismiss();
                        Toast.makeText(CheckOut.this, "No Data Found", Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<CheckoutConfirmAPI.ResponseCheckoutConfirm> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });
    }

    /**
     * ButterKnife routes the confirm row and the toolbar back arrow here.
     */
    @OnClick({R.id.llConfirmOrder, R.id.tlbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.llConfirmOrder:
                // Only a non-null but empty slot list blocks the order. A missing list lets it
                // through.
                if (data.getTimeSlot() != null && data.getTimeSlot().size() <= 0) {
                    CommonFunctions.getInstance().ShowSnackBar(this, Constants.YouCantOrderToday);
                    return;
                }
                // Code 11 charges the card first, and CheckoutConfirm runs only after
                // handleOrderResult sees success. Every other code confirms at once.
                if (paymentOption == 11) {
                    Gotopaymentgetwaygedia();
                } else CheckoutConfirm();

                break;
            case R.id.tlbar_back:
                finish();
                break;
        }
    }

    /**
     * Builds a cancelable, untitled dialog with a transparent background from the redeem layout.
     * Its buttons get Yes and No labels and fonts, and the dialog is shown.
     */
    private void ShowUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_redeemreward);
        dialog.setCancelable(true);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnContinue = (Button) dialog.findViewById(R.id.btnContinue);

        FontFunctions.getInstance().FontBerlin(CheckOut.this, tvMessage);
        FontFunctions.getInstance().FontSketchBold(CheckOut.this, btnCancel);
        FontFunctions.getInstance().FontSketchBold(CheckOut.this, btnContinue);

        btnCancel.setText(Constants.No);
        btnContinue.setText(Constants.Yes);
        dialog.show();
    }

    /**
     * Prepares the voucher dialog with its title and close icon but does not show it.
     * callCouponsAPI shows it once there is at least one coupon.
     */
    private void showAvailableVoucher() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_voucher);
        dialog.setCancelable(true);
        TextView dialogHead = (TextView) dialog.findViewById(R.id.dialogHead);
        ListView lvList = (ListView) dialog.findViewById(R.id.lvList);
        dialogHead.setText(Constants.AvailableVouchers);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        callCouponsAPI(dialog, lvList);
    }

    /**
     * Fetches the user's coupons and maps each one's code, end date and description into a
     * VoucherList row. An empty list shows the server message and never opens the dialog.
     */
    private void callCouponsAPI(Dialog dialog, ListView lvList) {
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CouponsAPI.class).Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<CouponsAPI.ResponseCoupons>() {
            @Override
            public void onResponse(Call<CouponsAPI.ResponseCoupons> call, Response<CouponsAPI.ResponseCoupons> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        if (response.body().getData().size() == 0) {
                            CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.body().getMessage());
                            return;
                        }
                        // Shown before the adapter is set. The list fills as soon as the adapter
                        // is attached just below.
                        dialog.show();
                        List<VoucherList> mListVoucher = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            VoucherList voucherList2 = new VoucherList();
                            voucherList2.setVoucherCode(response.body().getData().get(i).getCouponCode());
                            voucherList2.setExpiryDate(response.body().getData().get(i).getCouponEndsAt());
                            voucherList2.setOfferMessage(response.body().getData().get(i).getCouponDescription());
                            mListVoucher.add(voucherList2);
                        }
                        VoucherAdapter adapter = new VoucherAdapter(CheckOut.this, mListVoucher, dialog);
                        lvList.setAdapter(adapter);
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(CheckOut.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponsAPI.ResponseCoupons> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });
    }

    /**
     * Reports a transaction id and status to the payment-status API. On a 200 status it opens the
     * confirmation screen with the order number and points passed in by the caller.
     */
    private void callPaymentStatusAPI(String transactionId, String paymentStatus, String orderNumber, String loyaltyPoints) {
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(OrderPaymentStatusApi.class).Update(transactionId, paymentStatus).enqueue(new Callback<OrderPaymentStatusApi.ResponseOrderPaymentStatus>() {
            @Override
            public void onResponse(Call<OrderPaymentStatusApi.ResponseOrderPaymentStatus> call, Response<OrderPaymentStatusApi.ResponseOrderPaymentStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        Bundle b = new Bundle();
                        b.putString("order_number", orderNumber);
                        b.putString("loyalty_points", loyaltyPoints);
                        MyActivity.getInstance().OrderConfirmation(CheckOut.this, b);
                        // finish runs before the progress dialog is dismissed. The activity ends
                        // only after this callback returns, so the dismiss still executes.
                        finish();
                        CustomProgressDialog.getInstance().dismiss();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(CheckOut.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderPaymentStatusApi.ResponseOrderPaymentStatus> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });
    }


    /**
     * Backs the voucher list in the dialog. Each Apply button carries its voucher code in its tag,
     * and the dialog is kept so a tap can close it.
     */
    class VoucherAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        Context mContext;
        List<VoucherList> mVoucherList;
        Dialog dialog;

        public VoucherAdapter(Context mContext, List<VoucherList> mVoucherList, Dialog dialog) {
            this.mContext = mContext;
            this.mVoucherList = mVoucherList;
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return mVoucherList.size();
        }

        @Override
        public VoucherList getItem(int position) {
            return mVoucherList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // The inflater is fetched again on every call. The field only caches the latest one.
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder vh = new ViewHolder();

            // The holder is built only for a newly inflated row. A recycled row brings its holder
            // back from the tag, and the texts below are reset either way.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.adapter_voucher, null);

                vh.tvVoucherCode = (TextView) convertView.findViewById(R.id.tvVoucherCode);
                vh.tvExpiryDate = (TextView) convertView.findViewById(R.id.tvExpiryDate);
                vh.tvOfferMessage = (TextView) convertView.findViewById(R.id.tvOfferMessage);
                vh.btnApply = (Button) convertView.findViewById(R.id.btnApply);

                CommonFunctions.getInstance().ChangeFontFragment(convertView);

                convertView.setTag(vh);

            } else {

                vh = (ViewHolder) convertView.getTag();
            }

            vh.tvVoucherCode.setText(Constants.VoucherCode + ": " + mVoucherList.get(position).getVoucherCode());
            // The tag lets the click listener read the code without looking up the position again.
            vh.btnApply.setTag(mVoucherList.get(position).getVoucherCode());
            vh.tvExpiryDate.setText(Constants.ExpiryDate + ": " + mVoucherList.get(position).getExpiryDate());
            vh.tvOfferMessage.setText(mVoucherList.get(position).getOfferMessage());
            vh.btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the voucher travels in coupon_code, as the wallet amount does
                    Constants.walletbalancevaluechoose = v.getTag().toString();
                    // applywallet posts the code, and because the shared value is now non-empty it
                    // redraws with createCostingView. Any wallet amount set before is replaced.
                    tvCouponValue.setText(v.getTag().toString());
                    applywallet();
                    dialog.dismiss();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView tvVoucherCode, tvExpiryDate, tvOfferMessage;
            Button btnApply;
        }
    }

    /**
     * Downloads the payment-method JSON on a background thread and builds the radio buttons from
     * its "data" array on the main thread.
     */
    private class JsonTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen is blocked until the download finishes
            // or fails.
            pd = new ProgressDialog(CheckOut.this);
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
                // Sends the app's current language code as Accept-Language.
                connection.addRequestProperty("Accept-Language", SessionManager.AppProperties.getInstance().getLanguageCode());
                connection.connect();
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // readLine drops line endings, so a newline is appended after each line. This
                // keeps the body's line structure for the JSON parser.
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
            // Reached after any IOException. onPostExecute then returns quietly, no methods
            // appear, and paymentOption stays 99, so confirming shows the select-method message.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            if (result == null) {
                return;
            }
            try {
                // A missing "data" array or a missing field throws JSONException and no buttons
                // are built. When a later item fails, the list is left half-filled but is never
                // shown.
                JSONObject jo = new JSONObject(result);
                JSONArray jsonArray = jo.getJSONArray("data");
                paymentMethods.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    PaymentMethod pm = new PaymentMethod();
                    JSONObject c = jsonArray.getJSONObject(i);
                    pm.setPayment_method_id(c.getInt("payment_method_id"));
                    pm.setPayment_code(c.getInt("payment_code"));
                    pm.setPayment_status(c.getInt("payment_status"));
                    pm.setPayment_name(c.getString("payment_name"));
                    paymentMethods.add(pm);
                }
                createRadioButton(paymentMethods);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one vertical RadioGroup to layoutradio, with a button for each method labelled by its
     * name. A method with status 2 is shown but disabled, and tapping a button stores that
     * method's payment code.
     */
    private void createRadioButton(ArrayList<PaymentMethod>paymentMethods) {

        RadioButton[] rb = new RadioButton[paymentMethods.size()];
        RadioGroup rg = new RadioGroup(CheckOut.this); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < paymentMethods.size(); i++) {
            rb[i] = new RadioButton(this);
            rb[i].setText(" " + paymentMethods.get(i).getPayment_name());

            if (paymentMethods.get(i).getPayment_status() == 2){
                rb[i].setEnabled(false);
            }

            final int finalI = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // finalI pins the loop index so each listener reads its own method's code.
                    paymentOption = paymentMethods.get(finalI).getPayment_code();
                }
            });
            // The method at index 1 gets a button but is never added to the group, so it cannot be
            // chosen.
            if (i!=1) {
                rg.addView(rb[i]); //add the button to the RadioGroup
            }

            // 99 marks that no payment method is selected yet
            if (rg.getCheckedRadioButtonId() == -1){
                paymentOption =99;

            }
        }

        // Each call adds another group. JsonTask runs once per onCreate, so normally there is one
        // group.
        layoutradio.addView(rg);//add the RadioGroup to the layout
    }
    /**
     * Fetches the wallet balance. A positive balance adds the balance line, a "use wallet" prompt
     * and a switch. Switching on sends the balance as coupon_code and, when the balance reaches
     * `walletbalancerequer`, picks code 3 and hides the methods. Switching off clears the shared
     * value and shows the methods again. For example, a balance of 100 against 55 hides the
     * methods, while 30 against 55 keeps them so another method can be picked.
     */
    public void setWalletAmountcheck() {
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(WalletBalanceAPI.class).Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<WalletBalanceAPI.ResponsemWalletBalance>() {
            @Override
            public void onResponse(Call<WalletBalanceAPI.ResponsemWalletBalance> call, final Response<WalletBalanceAPI.ResponsemWalletBalance> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        // The balance arrives as text. A literal "null" means no wallet, and any
                        // other non-numeric text makes parseDouble throw.
                        if (!response.body().getData().getWalletAmount().equals("null")) {

                            if (Double.parseDouble(response.body().getData().getWalletAmount()) > 0) {

                                final TextView tv = new TextView(CheckOut.this);
                                TextView yesa = new TextView(CheckOut.this);
                                yesa.setText(Constants.Yes);
                                yesa.setTextSize(12);
                                TextView noa = new TextView(CheckOut.this);
                                noa.setText(Constants.No);


                                tv.setText(Constants.walletbalancevalue + CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getWalletAmount()));
                                tv.setTextColor(Color.parseColor("#006400"));
                                tvwalletsatup.addView(tv);

                                TextView secquetion = new TextView(CheckOut.this);
                                // The prompt already ends with the No label and the Yes label
                                // follows the switch, so the line reads "No [switch] Yes".
                                secquetion.setText(Constants.UseWalletBalance+"   "+Constants.No);
                                secquetion.setTextColor(Color.BLACK);
                                secquetion.setTextSize(13);
                                tvwalletsatupquetion.addView(secquetion);
                                yesnoWALLet = new Switch(CheckOut.this);
                                TableRow.LayoutParams params = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                );
                                params.setMargins(10, 0, 10, 0);
                                yesnoWALLet.setLayoutParams(params);
                                tvwalletsatupquetion.addView(yesnoWALLet);
                                tvwalletsatupquetion.addView(yesa);

                                yesnoWALLet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // The wallet overwrites the shared coupon value, so a
                                        // voucher code shown earlier no longer applies.
                                        tvCouponValue.setText("");
                                        if (isChecked) {
                                            // Redrawing first refreshes walletbalancerequer from
                                            // the current `data`, which the comparison below then
                                            // reads. It does not wait for applywallet's reply.
                                            createCostingView();
                                            Constants.walletbalancevaluechoose = response.body().getData().getWalletAmount();
                                            applywallet();
                                            // A balance equal to the requirement also counts as
                                            // enough, for example 55 against 55.
                                            if (Double.parseDouble(response.body().getData().getWalletAmount()) >= Constants.walletbalancerequer){



                                                paymentOption = 3;



                                                tvChoosePaymentMethode.setVisibility(View.INVISIBLE);
                                                layoutradio.setVisibility(View.INVISIBLE);


                                            }else  {
                                                tvChoosePaymentMethode.setVisibility(View.VISIBLE);
                                                layoutradio.setVisibility(View.VISIBLE);

                                            }

                                        } else {
                                            tvChoosePaymentMethode.setVisibility(View.VISIBLE);
                                            layoutradio.setVisibility(View.VISIBLE);
                                            // the wallet no longer pays the order: a method is chosen again
                                            if (paymentOption == 3) {
                                                paymentOption = 99;
                                            }

                                            // An empty string sends applywallet down the
                                            // wallet-free path, which redraws from data2.
                                            Constants.walletbalancevaluechoose = "";
                                            applywallet();
                                        }
                                    }
                                });
                            }
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(CheckOut.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletBalanceAPI.ResponsemWalletBalance> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });

    }

    /**
     * Rebuilds the costing rows from data2, skipping zero-value rows and the two wallet labels.
     * Unlike createCostingView it leaves walletbalancerequer untouched.
     */
    private void createCostingViewnotwallet() {
        llCostingDynamic.removeAllViews();
        float scale = getResources().getDisplayMetrics().density;

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);




        // Each shown row is three equal columns: the name, an invisible spacer and the formatted
        // value.
        for (CheckoutAPI.PaymentDetail paymentDetail : data2.getPaymentDetails()) {
            if (!CommonFunctions.getInstance().getIntORFloat(paymentDetail.getValue()).equals("0")) {
                LinearLayout parentLl = new LinearLayout(this);
                parentLl.setLayoutParams(flp);
                parentLl.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout llHead = new LinearLayout(this);
                llHead.setLayoutParams(flp);
                llHead.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams((int) (0 * scale), LinearLayout.LayoutParams.WRAP_CONTENT);
                tvparams.weight = (float) 0.6;
                TextView tv = new TextView(this);
                tv.setLayoutParams(tvparams);
                tv.setText("");
                tv.setVisibility(View.INVISIBLE);

                TextView tvHead = (TextView) li.inflate(R.layout.dynamictextview1, null);
                tvHead.setLayoutParams(tvparams);

                // wallet rows are left out when the wallet is not used
                if (paymentDetail.getName().equals("\u0645\u0646 \u0627\u0644\u0645\u062d\u0641\u0638\u0629")||( paymentDetail.getName().equals("From Wallet"))){

                }
                else {

                    tvHead.setText(paymentDetail.getName());


                tvHead.setVisibility(View.VISIBLE);
                if (paymentDetail.getColor())
                    tvHead.setTextColor(getResources().getColor(android.R.color.black));
                else
                    tvHead.setTextColor(getResources().getColor(android.R.color.black));

                TextView tvValue = (TextView) li.inflate(R.layout.dynamictextview1, null);
                tvValue.setLayoutParams(tvparams);
                tvHead.setText(paymentDetail.getName());
                tvValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getIntORFloat(paymentDetail.getValue())));
                    tvValue.setTextColor(getResources().getColor(android.R.color.white));


                    tvValue.setVisibility(View.VISIBLE);

                if (paymentDetail.getColor())
                    tvValue.setTextColor(Color.RED);
                else
                    tvValue.setTextColor(getResources().getColor(android.R.color.black));

                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tv);
                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tvHead);
                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tvValue);

                llHead.addView(tvHead);
                llHead.addView(tv);
                llHead.addView(tvValue);



                String head = tvHead.getText().toString();
                String val = tv.getText().toString();
                String tott = tvValue.getText().toString();

                llCostingDynamic.addView(llHead);
            }


            }
        }

    }

    /**
     * Draws the same rows as createCostingView from `data`. For a wallet row it also stores the
     * negated value in `Constants.walletbalancemore`, so a wallet row of -40 stores 40.
     */
    private void createCostingViewalletallbalancemore() {
        llCostingDynamic.removeAllViews();
        float scale = getResources().getDisplayMetrics().density;

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        for (CheckoutAPI.PaymentDetail paymentDetail : data.getPaymentDetails()) {
            if (!CommonFunctions.getInstance().getIntORFloat(paymentDetail.getValue()).equals("0")) {
                LinearLayout parentLl = new LinearLayout(this);
                parentLl.setLayoutParams(flp);
                parentLl.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout llHead = new LinearLayout(this);
                llHead.setLayoutParams(flp);
                llHead.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams((int) (0 * scale), LinearLayout.LayoutParams.WRAP_CONTENT);
                tvparams.weight = (float) 0.6;
                TextView tv = new TextView(this);
                tv.setLayoutParams(tvparams);
                tv.setText("");
                tv.setVisibility(View.INVISIBLE);

                TextView tvHead = (TextView) li.inflate(R.layout.dynamictextview1, null);
                tvHead.setLayoutParams(tvparams);
                tvHead.setText(paymentDetail.getName());
                tvHead.setVisibility(View.VISIBLE);
                if (paymentDetail.getColor())
                    tvHead.setTextColor(getResources().getColor(android.R.color.black));
                else
                    tvHead.setTextColor(getResources().getColor(android.R.color.black));

                TextView tvValue = (TextView) li.inflate(R.layout.dynamictextview1, null);
                tvValue.setLayoutParams(tvparams);
                tvHead.setText(paymentDetail.getName());
                tvValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getIntORFloat(paymentDetail.getValue())));

                if (paymentDetail.getName().equals("\u0645\u0646 \u0627\u0644\u0645\u062d\u0641\u0638\u0629")||( paymentDetail.getName().equals("From Wallet"))){
                    Constants.walletbalancemore = - paymentDetail.getValue();

                }

                Toast.makeText(CheckOut.this, Constants.walletbalancemore + "lol", Toast.LENGTH_LONG).show();

                tvValue.setTextColor(getResources().getColor(android.R.color.white));
                tvValue.setVisibility(View.VISIBLE);
                if (paymentDetail.getColor())
                    tvValue.setTextColor(Color.RED);
                else
                    tvValue.setTextColor(getResources().getColor(android.R.color.black));

                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tv);
                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tvHead);
                FontFunctions.getInstance().FontBabeNeueBold(CheckOut.this, tvValue);

                llHead.addView(tvHead);
                llHead.addView(tv);
                llHead.addView(tvValue);


                String head = tvHead.getText().toString();
                String val = tv.getText().toString();
                String tott = tvValue.getText().toString();

                llCostingDynamic.addView(llHead);
            }

        }

    }

    /**
     * Writes the shared coupon value into checkoutDetails and asks the verify API to recompute
     * totals. A 200 status replaces `data` and redraws the rows: an empty value uses data2 (wallet
     * off), anything else uses the fresh `data`.
     */
    private void applywallet() {
        Gson gson = new GsonBuilder().create();
        checkoutDetails.setUse_loyalty_points(false);
        // This mutates the field, so every later verify posts the latest value until it is changed
        // again.
        checkoutDetails.setCoupon_code(Constants.walletbalancevaluechoose);
        checkoutDetails.setDelivery_time(deliveryTime);
        String jsonText = gson.toJsonTree(checkoutDetails).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CheckoutAPI.class).Verify(body).enqueue(new Callback<CheckoutAPI.ResponseCheckout>() {
            @Override
            public void onResponse(Call<CheckoutAPI.ResponseCheckout> call, Response<CheckoutAPI.ResponseCheckout> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        data = response.body().getData();
                        // Only the switch-off path writes an empty string. The "0" written in
                        // onCreate and any voucher code take the fresh `data` path.
                        if (Constants.walletbalancevaluechoose.equals("")) {
                            createCostingViewnotwallet();
                        } else {
                            createCostingView();
                        }

                        CustomProgressDialog.getInstance().dismiss();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(CheckOut.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckoutAPI.ResponseCheckout> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });
    }

    /**
     * Converts the total into the payment currency by dividing by the currency rate. It rounds to
     * at most two decimals, for example 110 / 3.75 = 29.333 gives "29.33", then opens the card
     * payment screen for that amount. US symbols keep the decimal separator a dot, so parseDouble
     * reads the text back in any device locale. A rate of zero yields infinity, whose formatted
     * text parseDouble rejects.
     */
    private void Gotopaymentgetwaygedia() {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);

        DecimalFormat df = new DecimalFormat("##.##",otherSymbols);
        Double valuestotl =Double.valueOf(Constants.currencyRate);
        Double amountaccept = data.getTotalValue()/valuestotl;
        String result = df.format(amountaccept);

        long num = Math.round(amountaccept*100);

        String strDate=new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());

        Double money = Double.parseDouble(result);

        // Credentials are set only once per process. If the credentials call has not returned, the
        // values passed are still null.
        if (!(GalnevexPaymentAPI.hasCredentials())) {
            GalnevexPaymentAPI.setCredentials(gateway_pk, gateway_passwd);
        }
        GalnevexPaymentAPI.getMerchantConfiguration(result1 -> {
        });

        // Display Card Payment Screen
        final PaymentIntent intent = new PaymentIntent.Builder()
                .setAmount_2(BigDecimal.valueOf(money))
                .setCurrency_2(Constants.currencyPayTabs)
                .setCallbackUrl_2("https://website.hook/")
                .setMerchantReferenceId_2("1234")
                .setCustomerEmail_2("email@test.com")
                .setBillingAddress_2(new Address(
                        "SAU", "Riyadh", "Street 1", "1000"
                ))
                .setShippingAddress_2(new Address(
                        "SAU", "Riyadh", "Street 1", "1000"
                ))
                .build();
        // The result comes back through paymentLauncher to handleOrderResult.
        paymentLauncher.launch(intent);


    }

    /**
     * The order is placed only after a successful card payment, by calling CheckoutConfirm with
     * payment code 11 still selected. An error or a cancellation only shows a toast and places no
     * order. Even after a payment succeeds, CheckoutConfirm still stops if the cart is empty.
     */
    private void handleOrderResult(GalnevexResult result) {
        if (result instanceof GalnevexResult.Success) {
            GalnevexResult.Success success = (GalnevexResult.Success) result;

            Toast.makeText(CheckOut.this, ((Order) success.getData()).toJson(true), Toast.LENGTH_LONG).show();
            CheckoutConfirm();

        } else if (result instanceof GalnevexResult.Error) {

            Toast.makeText(CheckOut.this, ((GalnevexResult.Error) result).toJson(true), Toast.LENGTH_LONG).show();

        } else if (result instanceof GalnevexResult.Cancelled) {
            Toast.makeText(CheckOut.this, Constants.Cancel, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the card gateway's credentials for the signed-in user. Any failure leaves both
     * fields null and shows a snackbar.
     */
    private void callgetwaydefualtApi() {

        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(GetwayPaymentAPI.class).Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<GetwayPaymentAPI.Servicepaymentgetway>() {
            @Override
            public void onResponse(Call<GetwayPaymentAPI.Servicepaymentgetway> call, Response<GetwayPaymentAPI.Servicepaymentgetway> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {

                            gateway_passwd = response.body().getData().getGatewayPasswd( );
                            gateway_pk = response.body().getData().getGatewayPk();
                            CustomProgressDialog.getInstance().dismiss();


                    } else {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.body().getMessage());
                    }
                } else {
                    CustomProgressDialog.getInstance().dismiss();
                    CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<GetwayPaymentAPI.Servicepaymentgetway> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(CheckOut.this, t.getMessage());
            }
        });

    }
}
