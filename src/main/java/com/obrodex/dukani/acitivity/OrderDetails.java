/*
 * Shows one past order: it reads an order key from the launching intent, fetches that order
 * through a Retrofit call built from ApiConfiguration.getInstanceWithToken(), and fills header
 * labels, a list of order lines and a cost breakdown built at runtime. onCreate binds views,
 * applies layout direction, toolbar language and fonts, and runs initView before it starts the
 * request, so every view the response callback writes to is already assigned. Products, offers and
 * online-item coupons from the response are merged into one list of Item rows for OrderDetAdapter,
 * and payment details become rows in llCostingDynamic. A second request path instead copies the
 * order's products into the local cart and opens the cart screen. An HTTP 401 logs the user out
 * and opens login.
 */
package com.obrodex.dukani.acitivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.OrderDetAdapter;
import com.obrodex.dukani.adapter.OrdersDetailsAdapter;
import com.obrodex.dukani.api.OrderDetailsAPI;
import com.obrodex.dukani.callback.CartItemCallback;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetails extends AppCompatActivity {

    /**
     * Assigned by the view binding, not by initView; the layout manager and adapter are attached
     * only after a successful response arrives.
     */
    RecyclerView orderItems;
     Button btnTrackOrder,btnReOrder;
     /**
      * tvNameHeader, tvQtyHeader and tvPriceHeader are assigned by the view binding; the other
      * text views are looked up in initView.
      */
     TextView
            tvNameHeader,
            tvQtyHeader,
            tvPriceHeader,
             tvItems,tvOrderIdTxt,tvDateTxt,
            tvAmountTxt,tvOrderIdValue,tvDateValue,tvAmountValue,tvStatus,
            tvStatusValue,tvStatuspay,tvStatusValuepay;


    /*Top Bar*/
     Toolbar toolbar;

     ImageView  tlbarBack,tlbarSave,tlbarCart;

     TextView tlbarText,tvCartCount;

     /**
      * Container that createCostingView clears and refills with one row per payment detail.
      */
     LinearLayout llCostingDynamic;

     FrameLayout flCart;

    OrdersDetailsAdapter mOrdersDetailsAdapter;
    /**
     * Replaced with a fresh list at the start of each request, so rows from an earlier response
     * are not mixed into the new one.
     */
    List<Item> mItemList = new ArrayList<>();



    /**
     * Key of the order to fetch; it stays empty when the intent carries none.
     */
    String orderKey = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__details);

        // Must run before ChangeToolbarLanguage and initView, which use the toolbar and header
        // fields that the binding assigns.
        ButterKnife.bind(this);


        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this,toolbar);
        CommonFunctions.getInstance().ChangeFontActivity(this);

        initView();
        // Falls back to an empty string when the intent has no extras or no "order_key" string,
        // and the request is then sent with that empty key.
        orderKey = (getIntent().getExtras()!=null && getIntent().getExtras().getString("order_key")!= null) ? getIntent().getExtras().getString("order_key") : "";

        // Must follow initView and the key read, because the callback writes to the views that
        // initView found and the request uses orderKey.
        callOrderDetailsApi();

    }

    /**
     * Looks up the remaining text views by id, sets their captions from Constants and applies
     * fonts; tvStatuspay and tvStatusValuepay are not given the bold font here.
     */
    private void initView(){


        llCostingDynamic = (LinearLayout) findViewById(R.id.llCostingDynamic);
         tvItems = (TextView) findViewById(R.id.tvItems);
        tvOrderIdTxt = (TextView) findViewById(R.id.tvOrders);
        tvDateTxt = (TextView) findViewById(R.id.tvOrderDate);
        tvAmountTxt=(TextView)findViewById(R.id.tvAmount);
        tvOrderIdValue=(TextView) findViewById(R.id.tvOrderId);
        tvDateValue=(TextView)findViewById(R.id.tvOrderDateValue);
        tvAmountValue=(TextView) findViewById(R.id.tvAmountValue);
       tvStatus=(TextView) findViewById(R.id.tvStatus);
       tvStatusValue=(TextView)findViewById(R.id.tvStatusValue);
        tvStatuspay=(TextView) findViewById(R.id.tvStatuspay);
        tvStatusValuepay=(TextView)findViewById(R.id.tvStatusValuepay);

        tvItems.setText(Constants.Items);
        // Each caption gets a trailing ": " so that it reads as a label before the value view
        // beside it; the date caption is also lowercased.
        tvOrderIdTxt.setText(Constants.OrderId+": ");
        tvDateTxt.setText(Constants.Date.toLowerCase()+": ");
        tvAmountTxt.setText(Constants.Amount+": ");
         tvStatus.setText(Constants.orderstatus+": ");
        tvStatuspay.setText(Constants.orderstatuspay+": ");

        tvNameHeader.setText(Constants.Product);
        tvQtyHeader.setText(Constants.Qty);
        tvPriceHeader.setText(Constants.Price);


        FontFunctions.getInstance().FontBabeNeueBold(this,tvItems);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvOrderIdTxt);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvDateTxt);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvAmountTxt);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvOrderIdValue);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvDateValue);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvAmountValue);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvStatus);
        FontFunctions.getInstance().FontBabeNeueBold(this,tvStatusValue);

        /*Toolbar*/
      FontFunctions.getInstance().FontBalooBhaijaan(this,tlbarText);

    }

    private void callOrderDetailsApi(){
        mItemList = new ArrayList<>();
        // The progress dialog stays up until one of the callback's branches dismisses it.
        CustomProgressDialog.getInstance().show(this);
        // Each call builds a new API proxy from the shared builder; enqueue runs the request
        // asynchronously, and Retrofit delivers the callback on the Android main thread.
        final OrderDetailsAPI orderDetailsrequestAPI = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(OrderDetailsAPI.class);
        Call<OrderDetailsAPI.ResponseOrderDetails> call3 = orderDetailsrequestAPI.Get(orderKey);

        call3.enqueue(new Callback<OrderDetailsAPI.ResponseOrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetailsAPI.ResponseOrderDetails> call3, Response<OrderDetailsAPI.ResponseOrderDetails> response) {
                // There are three outcomes: an HTTP success is used only if the body status is
                // 200, a 401 ends the session, and any other HTTP error shows the transport
                // message.
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 200){
                        // When data or orderDetails is null, the views keep their captions without
                        // values, but the dialog is still dismissed below.
                        if (response.body().getData() != null){
                            if (response.body().getData().getOrderDetails() != null){
                                List<OrderDetailsAPI.Item> mItemListAPI = response.body().getData().getOrderDetails().getItems();
                                if (mItemListAPI !=null){
                                    // Each ordered product becomes one Item row carrying its name,
                                    // unit and total price, key, quantity, image and ingredients.
                                    for (OrderDetailsAPI.Item item : mItemListAPI){
                                        Item mcartlist1 = new Item();
                                        mcartlist1.setItemName(item.getItemName());
                                        mcartlist1.setItemPrice(item.getItemPrice());
                                        mcartlist1.setTotalPrice(item.getTotalPrice());
                                        mcartlist1.setItemKey(item.getItemKey());
                                        mcartlist1.setQuantity(item.getQuantity());
                                        mcartlist1.setItemImage(item.getItemImage());
                                        mcartlist1.setIngredientsName(item.getIngredientsName());
                                        OrderDetails.this.mItemList.add(mcartlist1);
                                    }
                                }
                                List<OrderDetailsAPI.Offer> mOfferListAPI = response.body().getData().getOrderDetails().getOffers();
                                if (mOfferListAPI !=null){
                                    // Offers are appended after the products as rows with an empty
                                    // key and no quantity set; the offer price fills both the unit
                                    // and total price, and the description fills the ingredients
                                    // slot.
                                    for (OrderDetailsAPI.Offer item : mOfferListAPI){
                                        Item mcartlist1 = new Item();
                                        mcartlist1.setItemName(item.getOfferTitle());
                                        mcartlist1.setItemPrice(item.getOfferPrice());
                                        mcartlist1.setTotalPrice(item.getOfferPrice());
                                        mcartlist1.setItemKey("");
                                        mcartlist1.setItemImage(item.getOfferImage());
                                        mcartlist1.setIngredientsName(item.getOfferDescription());
                                        OrderDetails.this.mItemList.add(mcartlist1);
                                    }
                                }

                                List<OrderDetailsAPI.Coupon> mCouponListAPI = response.body().getData().getOrderDetails().getCoupons();
                                if (mCouponListAPI !=null){
                                    for (OrderDetailsAPI.Coupon item : mCouponListAPI){
                                        // Only coupons whose type maps to OnlineItem become rows,
                                        // so a response with two coupons, one of them OnlineItem,
                                        // adds one row.
                                        if(ConstantsInternal.CouponType.fromInteger( item.getCouponType())== ConstantsInternal.CouponType.OnlineItem){
                                            Item mcartlist1 = new Item();
                                            mcartlist1.setItemName(item.getCouponName());
                                            mcartlist1.setItemPrice(item.getCouponValue());
                                            mcartlist1.setTotalPrice(item.getCouponValue());
                                            mcartlist1.setItemKey("");
                                            mcartlist1.setItemImage(item.getCouponImage());
                                            mcartlist1.setIngredientsName(item.getCouponDescription());
                                            OrderDetails.this.mItemList.add(mcartlist1);
                                        }

                                    }
                                }


                                tvOrderIdValue.setText(response.body().getData().getOrderDetails().getOrderNumber());
                                // The toolbar title repeats the order number after the OrderId
                                // caption.
                                tlbarText.setText(Constants.OrderId+": "+response.body().getData().getOrderDetails().getOrderNumber());

                                tvDateValue.setText(response.body().getData().getOrderDetails().getOrderDateTime());

                                // The order total is converted to a string and formatted by
                                // getWithCurrencyCode before it is displayed.
                                tvAmountValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getOrderDetails().getOrderTotal().toString()));

                                // The numeric status is mapped through
                                // ConstantsInternal.OrderStatus and shown by its toString, while
                                // the payment status string is shown as received.
                                tvStatusValue.setText(ConstantsInternal.OrderStatus.fromInteger( response.body().getData().getOrderDetails().getOrderStatus()).toString());
                                tvStatusValuepay.setText(response.body().getData().getOrderDetails().getPaymentstatus());

                                // The list is set up only here, once mItemList holds all rows in
                                // the order products, offers, coupons.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDetails.this);
                                orderItems.setLayoutManager(linearLayoutManager);
                                orderItems.setItemAnimator(new DefaultItemAnimator());
                                OrderDetAdapter orderDetAdapter = new OrderDetAdapter(OrderDetails.this,mItemList);

                                orderItems.setAdapter(orderDetAdapter);
                                // The cost breakdown comes from paymentDetails on the data object,
                                // not from orderDetails.
                                createCostingView(response.body().getData().getPaymentDetails());

                            }
                        }
                        CustomProgressDialog.getInstance().dismiss();
                    }
                    else{
                        // For an HTTP success whose body status is not 200, the server's message
                        // is shown.
                        CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
                else if (response.code() == 401){
                    // On 401 the session is cleared and the login screen is opened before this
                    // activity finishes.
                    SessionManager.getInstance().Logout();
                    MyActivity.getInstance().LoadLogin(OrderDetails.this);
                    OrderDetails.this.finish();
                }else {
                    CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,response.message());
                    CustomProgressDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsAPI.ResponseOrderDetails> call3, Throwable t) {
                // Network and conversion failures arrive here; the dialog is dismissed and the
                // exception message is shown.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,t.getMessage());
            }
        });
    }

    /**
     * Fetches the same order, but instead of showing it, copies its products into the local cart
     * and opens the cart screen; offers and coupons in the response are not used here.
     */
    private void callOrderDetailsApiForReorder(){
        mItemList = new ArrayList<>();
        CustomProgressDialog.getInstance().show(this);
        final OrderDetailsAPI orderDetailsrequestAPI = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(OrderDetailsAPI.class);
        Call<OrderDetailsAPI.ResponseOrderDetails> call3 = orderDetailsrequestAPI.Get(orderKey);

        call3.enqueue(new Callback<OrderDetailsAPI.ResponseOrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetailsAPI.ResponseOrderDetails> call3, Response<OrderDetailsAPI.ResponseOrderDetails> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 200){
                        if (response.body().getData() != null){
                            if (response.body().getData().getOrderDetails() != null){
                                List<OrderDetailsAPI.Item> mItemListAPI = response.body().getData().getOrderDetails().getItems();
                                if (mItemListAPI !=null){

                                    for (OrderDetailsAPI.Item item : mItemListAPI){
                                        // The first entry of itemImages supplies the cart image,
                                        // and an item with no images gets an empty path.
                                        String itemImg = item.getItemImages().size() > 0 ? item.getItemImages().get(0).getItemImagePath() : "";
                                        // Add is called once per unit, with i running from 1 to
                                        // the quantity, so a line with quantity 3 makes three
                                        // calls and quantity 0 makes none; the listener takes no
                                        // action on either outcome.
                                        for(int i=1;i<=item.getQuantity();i++) {
                                            CartDB.getInstance().Add(item.getItemKey(),
                                                    item.getItemName(),
                                                    item.getItemSize(),
                                                    item.getItemPrice(),
                                                    item.getQuantity(),
                                                    itemImg,
                                                    1,
                                                    new CartItemCallback.Listener() {
                                                        @Override public void onSuccess() {
                                                        }

                                                        @Override public void onFailure() {

                                                        }
                                                    }
                                            );
                                        }
                                    }
                                }
                                Bundle bundle =new Bundle();
                                // Opens the cart and calls FinishActivityWithDelay on this screen;
                                // the cart session's branch key is then cleared, its order type is
                                // set to Delivery, and a confirmation snackbar is shown.
                                MyActivity.getInstance().Cart(OrderDetails.this,bundle);
                                CommonFunctions.getInstance().FinishActivityWithDelay(OrderDetails.this);

                                SessionManager.Cart.getInstance().setBranchKey("");
                                SessionManager.Cart.getInstance().setOrderType(ConstantsInternal.OrderType.Delivery.getValue());

                                CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,Constants.AddedToCart);
                            }
                        }
                        CustomProgressDialog.getInstance().dismiss();
                    }
                    else{
                        CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
                else if (response.code() == 401){
                    SessionManager.getInstance().Logout();
                    MyActivity.getInstance().LoadLogin(OrderDetails.this);
                    OrderDetails.this.finish();
                }else {
                    CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,response.message());
                    CustomProgressDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsAPI.ResponseOrderDetails> call3, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(OrderDetails.this,t.getMessage());
            }
        });
    }

    /**
     * Rebuilds llCostingDynamic with one horizontal row per payment detail, each split into three
     * equal columns: an invisible spacer, the detail's name and its formatted value.
     */
    private void createCostingView(List<OrderDetailsAPI.PaymentDetail> mPaymentDetailList){

        // Clearing first means repeated calls replace the rows rather than add to them; a null
        // list therefore leaves the section empty.
        llCostingDynamic.removeAllViews();
        float den = getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (mPaymentDetailList == null)
        {
            return;
        }

        for ( OrderDetailsAPI.PaymentDetail item : mPaymentDetailList ) {

            LinearLayout row= new LinearLayout(OrderDetails.this);
            row.setLayoutParams(lparams);
            row.setOrientation(LinearLayout.HORIZONTAL);


            LinearLayout row1= new LinearLayout(OrderDetails.this);
            row1.setLayoutParams(lparams);
            row1.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A width of 0 with weight 1 gives every column the same share, so on a row 300 px
            // wide each of the three views gets 100 px.
            tv1Params.width = (int)(0 * den);
            tv1Params.weight = 1.0f;

            TextView tv1 = new TextView(OrderDetails.this);
            tv1.setLayoutParams(tv1Params);
            tv1.setText("");
            // INVISIBLE, unlike GONE, still takes up its third of the width, so the name starts in
            // the middle column.
            tv1.setVisibility(View.INVISIBLE);

            // Inflating with a null parent drops the layout params from the XML root, which is why
            // tv1Params is set explicitly afterwards.
            TextView tv2 = (TextView) inflater.inflate(R.layout.dynamictextview1, null);
            tv2.setLayoutParams(tv1Params);
            tv2.setText(item.getName());

            tv2.setVisibility(View.VISIBLE);

            tv2.setTextColor(Color.BLACK);
            TextView tv3 = (TextView) inflater.inflate(R.layout.dynamictextview1, null);
            tv3.setLayoutParams(tv1Params);
            // The value is converted to a string and formatted by getWithCurrencyCode, the same
            // way as the order total.
            tv3.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(item.getValue().toString()));
            tv3.setTextColor(Color.BLACK);
            tv3.setVisibility(View.VISIBLE);

            // Highlighted entries show their name in red
            if (item.getColor())
            {
                tv2.setTextColor(Color.RED);

            }

            FontFunctions.getInstance().FontBabeNeueBold(this, tv1);
            FontFunctions.getInstance().FontBabeNeueBold(this, tv2);
            FontFunctions.getInstance().FontBabeNeueBold(this, tv3);

            row1.addView(tv1);
            row1.addView(tv2);
            row1.addView(tv3);


            // Each payment detail adds exactly one row, so three details produce three rows in
            // list order.
            llCostingDynamic.addView(row1);

        }
    }



    /**
     * Receives clicks from the binding's debounced back-button listener; the back button finishes
     * the activity, and other ids fall through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;


        }
    }
}
