/*
 * Shows one item fetched from the item API, by key or by barcode, and lets the user pick a
 * quantity, add it to the local cart and rate the item. onCreate reads the intent extras, seeds
 * the counter from the cart database and starts callIngredientsApi, whose response fills itemData
 * and every item view. AddToCart and callAddRatingsApi both need that itemData and return early
 * while it is null. The counter TextView carries two pieces of shared state: its text is the
 * chosen quantity and its tag is the stock limit. The activity registers on the default EventBus
 * in onCreate and unregisters in onDestroy, and recomputes the shown total when an EBCalculateCart
 * event arrives.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.ItemImagesPageAdapter;
import com.obrodex.dukani.api.AddRatingsAPI;
import com.obrodex.dukani.api.ItemAPI;
import com.obrodex.dukani.api.ItemAPI.ItemImage;
import com.obrodex.dukani.api.ItemAPI.ResponseItem;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.db.Items;
import com.obrodex.dukani.events.EBCalculateCart;
import com.obrodex.dukani.events.EBModifiers;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.ConstantsInternal.ItemOffer;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

public class ItemDetailsWholeSale extends AppCompatActivity {

    //region timer cycle
    Timer timer;
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 6000;// time in milliseconds between successive task executions.
    int currentPage = 0;


    /**
     * Points at the current instance, since onCreate assigns it, so other code can reach this
     * screen statically.
     */
    public static Activity mItemDetailsActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.tlbar_cart)
    ImageView tlbarCart;
    @BindView(R.id.tlbar_save)
    ImageView tlbarSave;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;


    @BindView(R.id.llSubCourseDynamic)
    LinearLayout llSubCourseDynamic;
    @BindView(R.id.ivIncrease)
    ImageView ivIncrease;
    @BindView(R.id.tvQty)
    TextView tvQty;
    @BindView(R.id.ivDecrease)
    ImageView ivDecrease;
    @BindView(R.id.btnAddToCart)
    Button btnAddToCart;
    @BindView(R.id.ivCartButton)
    ImageView ivCartButton;
    /**
     * Bound to the same view id as tvTotalValue, so both fields refer to one TextView.
     */
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValues;
    @BindView(R.id.tvTotalTxt)
    TextView tvTotalTxt;
    @BindView(R.id.btnAddMore)
    Button btnAddMore;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;


    @BindView(R.id.flCart)
    FrameLayout flCart;
    @BindView(R.id.flOffer)
    FrameLayout flOffer;


    @BindView(R.id.ss_slider)
    Slider slider;
    private ItemImagesPageAdapter adapter;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    ViewPager vpSpecialOffer;


    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R.id.tvItemSize)
    TextView tvItemSize;

    @BindView(R.id.rbRatingStar)
    RatingBar rbRatingStar;
    @BindView(R.id.tvReviewCount)
    TextView tvReviewCount;


    @BindView(R.id.tvIncludes)
    TextView tvIncludes;
    @BindView(R.id.llRatings)
    LinearLayout llRatings;
    @BindView(R.id.tvItemEXPdate)
    TextView tvItemEXPdate;

    Button btnModify;


    /**
     * Process-wide default bus; the register call in onCreate must be paired with the unregister
     * call in onDestroy so the bus drops its reference to this activity.
     */
    EventBus myEventBus = EventBus.getDefault();
    //endregion

    private String itemKey = "";
    /**
     * Picks the barcode lookup over the key lookup and, after a successful add, opening Home
     * instead of finishing with a delay.
     */
    private boolean fromScanner = false;


    SharedPreferences sharedpreferences;

    //region global
    ItemAPI.Data itemData;
    /**
     * Image paths copied in list order from the item response and handed to the slider adapter.
     */
    private String[] itemImage;
    /**
     * Copied from the item response and gates the rating dialog; it stays false until that
     * response arrives.
     */
    private Boolean alreadyRated = false;
    /**
     * Written by AddToCart and by the decrease handler; the increase handler uses a local variable
     * of the same name instead.
     */
    int qty = 1;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        CommonFunctions.getInstance().ChangeFontActivity(this);


        mItemDetailsActivity = this;
        myEventBus.register(this);


        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);


        // A missing extras bundle or a missing key both yield "", and that empty key is still sent
        // to the API.
        itemKey = getIntent().getExtras() != null && getIntent().getExtras().getString("item_key") != null
                ? getIntent().getExtras().getString("item_key").toString() : "";




        // Without the extra the flag keeps its default of false, so the plain key lookup is used.
        if (getIntent()!=null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("from_scanner")) {
           fromScanner = getIntent().getExtras().getBoolean("from_scanner", false);
        }



        //region set up Front
        tlbarCart.setVisibility(View.VISIBLE);
        flCart.setVisibility(View.VISIBLE);
        flCart.setVisibility(View.VISIBLE);
        tlbarCart.setVisibility(View.VISIBLE);
        tvCartCount.setVisibility(View.VISIBLE);

        btnAddToCart.setText(Constants.AddToCart);
        //endregion

        Items item = CartDB.getInstance().GetItem(itemKey);
        // If this key is already in the cart, the counter starts at that quantity, otherwise at 1.
        // This local Integer shadows the qty field.
        Integer qty = item != null ? item.getQuantity() : 1;
        tvQty.setText(qty.toString());
        // The tag holds the maximum allowed quantity. Both the increase handler and AddToCart
        // parse it as an integer, so it must stay a whole number. The item response sets the stock.
        tvQty.setTag(0);

        // Mirrored cart icons are chosen for right-to-left layouts so both the button and the
        // toolbar icon face the reading direction.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            ivCartButton.setImageResource(R.drawable.ic_cart_rtl);
            tlbarCart.setImageResource(R.drawable.ic_cart_rtl);
        } else {
            ivCartButton.setImageResource(R.drawable.ic_cart);
            tlbarCart.setImageResource(R.drawable.ic_cart);
        }

        // Zero placeholder price until the item response replaces it.
        tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(ConstantsInternal.CurrencyZero));


        //call Api
        callIngredientsApi();


        //Cart Count
        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "dd-MM-yyyy" by parsing and reformatting, which
     * drops the time part. On a ParseException it prints the stack trace and returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    //region ApiCalls

    private void callIngredientsApi() {
        // Progress is shown before the request; the success, error-status, non-401 HTTP error and
        // network failure paths dismiss it.
        CustomProgressDialog.getInstance().show(this);


        ItemAPI api = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ItemAPI.class);

        // Both calls share the same response type, so one callback handles a barcode lookup and a
        // key lookup alike.
        Call<ResponseItem> call = fromScanner
                ? api.GetItemByBarcode(itemKey)
                : api.Get(itemKey);

        call.enqueue(new Callback<ResponseItem>() {
            @Override
            public void onResponse(Call<ResponseItem> call, Response<ResponseItem> response) {

                // Two checks in sequence: HTTP success first, then the status field inside the
                // body, which must be 200.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        // API SUCCESS
                        //Update Ui


                        itemData = response.body().getData();
                        // The stock sent by the server becomes the counter's limit. The increase
                        // handler checks against it, and AddToCart passes it to the cart as the
                        // maximum quantity.
                        tvQty.setTag(itemData.getQuantity());

                        // Without an expiry date the line is collapsed to zero height instead of
                        // showing an empty label.
                        if (itemData.getExpirydate() == null) {
                            tvItemEXPdate.setHeight(0);
                        } else {
                            tvItemEXPdate.setText(Constants.expiry + "\t" + parseDateToddMMyyyy(itemData.getExpirydate()));
                        }
                        tlbarText.setText(itemData.getItemName());

                        tvItemName.setText(itemData.getItemName());
                        tvDescription.setText(itemData.getItemDescription());
                        tvItemSize.setText(Constants.weight + "\t" + itemData.getSize());
                        tvOfferPrice.setVisibility(View.GONE);
                        // The rating is converted through its string form into the float the
                        // RatingBar needs.
                        rbRatingStar.setRating(Float.parseFloat(itemData.getRating().toString()));
                        tvReviewCount.setText("(" + itemData.getRatingCount().toString() + ")");
                        alreadyRated = itemData.getAlreadyRated();


                        // The regular price is shown as the total first. When the offer flag maps
                        // to Yes, the regular price moves to the struck-through offer label and
                        // the offer price takes the total. For example, with a price of 10 and an
                        // offer of 8, the struck-through label shows 10 and the total shows 8.
                        tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(itemData.getItemPrice()));
                        if (ItemOffer.fromInteger(itemData.getIsOffer()) == ItemOffer.Yes) {
                            tvOfferPrice.setVisibility(View.VISIBLE);
                            tvOfferPrice.setPaintFlags(tvOfferPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvOfferPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(itemData.getItemPrice()));
                            tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(itemData.getOfferPrice()));
                        }

                        // Loaded last, after the text fields, and then the progress dialog is
                        // closed.
                        LoadItemImagesPager(response.body().getData().getItemImage());
                        CustomProgressDialog.getInstance().dismiss();


                    } else {
                        // API FAILURE
                        // Show Reason
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, response.body().getMessage());
                        // A non-200 body status shows the server's message, then closes this
                        // screen after a delay, since there is no item to show.
                        CustomProgressDialog.getInstance().dismiss();

                        //Delayed Finish
                        CommonFunctions.getInstance().FinishActivityWithDelay(ItemDetailsWholeSale.this);

                    }
                } else {

                    // HTTP 401 clears the session, opens login and finishes this screen at once.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(ItemDetailsWholeSale.this);
                        finish();
                    } else {

                        // API FAILURE
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();

                        //Delayed Finish
                        CommonFunctions.getInstance().FinishActivityWithDelay(ItemDetailsWholeSale.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseItem> call, Throwable t) {
                // On a network failure only the message is shown. The screen stays open with
                // placeholder values and a null itemData, so adding and rating do nothing.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, t.getMessage());

            }
        });
    }
    //endregion


    //region LoadImagesOnPager
    private void LoadItemImagesPager(List<ItemImage> images) {

        //Load Product Images
        int i = 0;
        // The array length matches the list, so an empty image list gives an empty slider.
        itemImage = new String[images.size()];
        for (ItemImage itemImage1 : images) {
            itemImage[i] = itemImage1.getItemImagePath();
            i = i + 1;
        }
        adapter = new ItemImagesPageAdapter(this, itemImage);

        // The slider's image-loading service is set before the adapter is attached.
        Slider.init(new PicassoImageLoadingService(this));

        slider.setAdapter(adapter);

    }
    //endregion


    //region CalculateCart
    private void CalculateCart() {


        // The unit price goes through the decimal-formatting helper and back to a Double, so the
        // total shows the rounded regular item price. It is not multiplied by the quantity and
        // does not use the offer price. It needs itemData from the item response.
        Double totalPrice = Double.parseDouble(CommonFunctions.DeciamlDigitsAfterDotValue.get(itemData.getItemPrice()));
        tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(totalPrice));
        // Switches the bottom bar to its total label and the "add more" text, in the bold font.
        tvTotalTxt.setText(Constants.Total + " : ");
        btnAddMore.setText(Constants.AddMore);

        FontFunctions.getInstance().FontBabeNeueBold(this, tvTotalTxt);
        FontFunctions.getInstance().FontBabeNeueBold(this, tvTotalValue);
        FontFunctions.getInstance().FontBabeNeueBold(this, btnAddMore);
        FontFunctions.getInstance().FontBabeNeueBold(this, btnAddToCart);

    }
    //endregion

    //region AddToCart
    private void AddToCart() {
        // Without the item's answer (failed or not yet in) there is nothing to add.
        if (itemData == null) {
            return;
        }
        // The first image becomes the cart thumbnail; an empty image list stores "".
        String imagePath = itemData.getItemImage().size() > 0
                ? itemData.getItemImage().get(0).getItemImagePath() : "";

        // The limit comes from the counter tag, which is either 0 before the response or the stock
        // from the response.
        Integer maxQty = Integer.parseInt(tvQty.getTag().toString());
        // The chosen count is taken from the counter text, which the increase and decrease
        // handlers keep between 1 and the limit.
        qty = Integer.parseInt(tvQty.getText().toString() != null ? tvQty.getText().toString() : "1");


        // The cart stores the offer price when the offer flag maps to Yes, otherwise the regular
        // price. For example, with a price of 10 and an offer of 8, it stores 8.
        Double itemPriceForCart = ItemOffer.fromInteger(itemData.getIsOffer()) == ItemOffer.Yes ? itemData.getOfferPrice() : itemData.getItemPrice();

        // The count refresh after this call runs as soon as Add returns, whichever listener fired;
        // the "added" message only on success.
        CartDB.getInstance().Add(itemData.getItemKey(), itemData.getItemName(), itemData.getSize(), itemPriceForCart, maxQty, imagePath, qty,
                new CartItemCallback.Listener() {
                    @Override
                    public void onSuccess() {
                        // Refreshes the badge and confirms the add. A scanner visit then opens
                        // Home; any other visit closes this screen after a delay.
                        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, Constants.AddedToCart);

                        if (!fromScanner) {
                            CommonFunctions.getInstance().FinishActivityWithDelay(ItemDetailsWholeSale.this);
                        } else {
                            Intent intent = new Intent(ItemDetailsWholeSale.this, Home.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // On failure only the badge is refreshed; no message is shown here.
                        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
                    }
                });


        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
    }
    //endregion

    //region Click
    @OnClick({R.id.ivIncrease, R.id.ivDecrease, R.id.btnAddMore, R.id.btnAddToCart, R.id.llRatings, R.id.tlbar_back, R.id.tlbar_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivIncrease:
                // These locals shadow the qty field, so pressing increase leaves that field
                // unchanged.
                Integer qty = Integer.parseInt(tvQty.getText().toString());
                Integer maxQty = Integer.parseInt(tvQty.getTag().toString());

                // Going past the stock shows a message naming the limit. For example, with a limit
                // of 5 and a counter at 5, the next value 6 is over the limit and the message
                // appears.
                if (qty + 1 > maxQty) {
                    CommonFunctions.getInstance().ShowSnackBar(this, MessageFormat.format(Constants.YouCantAddMoreThanXQuantity, maxQty.toString()));
                } else if (qty + 1 < 99) {
                    qty = qty + 1;

                    tvQty.setText(String.valueOf(qty));
                }
                break;
            case R.id.ivDecrease:
                // Unlike the increase branch, this writes the qty field.
                qty = Integer.parseInt(tvQty.getText().toString());

                // The counter never goes below 1; pressing decrease at 1 does nothing.
                if (qty > 1) {
                    qty = qty - 1;
                    tvQty.setText(String.valueOf(qty));
                }
                break;

            // Both buttons run the same add, which reads the current counter value.
            case R.id.btnAddMore:
                AddToCart();
                break;
            case R.id.btnAddToCart:

                AddToCart();

                break;
            case R.id.tlbar_back:


                // Back goes to the home screen.
                MyActivity.getInstance().Home(this);

                break;
            case R.id.tlbar_cart:

                // The cart screen is opened with an empty bundle, and this screen finishes so it
                // is not left in the back stack.
                Bundle bundle = new Bundle();
                MyActivity.getInstance().Cart(this, bundle);
                finish();
                break;
            case R.id.llRatings:
                // The flag from the item response decides between opening the rating dialog and
                // showing a message.
                if (!alreadyRated) {
                    LoadRatings();
                } else {
                    CommonFunctions.getInstance().ShowSnackBar(this, Constants.YouAlreadyRatedThisItem);
                }
                break;
        }
    }
    //endregion

    //region add Rating
    private void LoadRatings() {

        // A title-less dialog with a transparent window background, so only the layout's own shape
        // is visible.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView ivClose = dialog.findViewById(R.id.close);
        TextView tvDialogHead = dialog.findViewById(R.id.dialogHead);
        Button btnAddReview = dialog.findViewById(R.id.addReview);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        tvDialogHead.setText(Constants.Ratings);
        btnAddReview.setText(Constants.Submit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btnAddReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star value is sent as the string form of the RatingBar's float, for example
                // 4.0 becomes "4.0".
                callAddRatingsApi(dialog, String.valueOf(ratingBar.getRating()));
            }
        });


        dialog.show();
    }
    //endregion

    //region AddRatingsApi
    private void callAddRatingsApi(final Dialog dialog, String rating) {
        // Without the item's answer there is no item to rate.
        if (itemData == null) {
            return;
        }
        // Progress is shown only after the null check, so an early return leaves no spinner open.
        CustomProgressDialog.getInstance().show(this);

        ApiConfiguration.getInstanceWithToken()

                .getApiBuilder().create(AddRatingsAPI.class)
                .Create(itemData.getItemKey(), rating)
                .enqueue(new Callback<AddRatingsAPI.ResponseRatings>() {
                    @Override
                    public void onResponse(Call<AddRatingsAPI.ResponseRatings> call, Response<AddRatingsAPI.ResponseRatings> response) {

                        if (response.isSuccessful()) {
                            // On status 200 the server's message is shown and the dialog is
                            // closed, after checking that it is still showing.
                            if (response.body().getStatus() == 200) {
                                // API SUCCESS
                                //Update Ui
                                CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, response.body().getMessage());

                                CustomProgressDialog.getInstance().dismiss();
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            } else {
                                // API FAILURE
                                // Show Reason
                                CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, response.body().getMessage());
                                // On an error status the dialog stays open, so the user can change
                                // the stars and submit again.
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else {

                            // HTTP 401 clears the session, opens login and finishes this screen,
                            // as the item request does.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(ItemDetailsWholeSale.this);
                                finish();
                            } else {

                                // API FAILURE
                                CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddRatingsAPI.ResponseRatings> call, Throwable t) {
                        // On a network failure the dialog also stays open and only the message is
                        // shown.
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetailsWholeSale.this, t.getMessage());

                    }
                });
    }
    //endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the default bus would keep
        // delivering events to a destroyed activity.
        myEventBus.unregister(this);

    }

    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBCalculateCart eb) {

        // Recomputes the total label and fonts, then refreshes the cart badge count.
        CalculateCart();

        //Cart Count
        CommonFunctions.getInstance().ShowCartCount(tvCartCount);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBModifiers eb) {
    }
    //endregion

    @Override
    protected void onResume() {
        super.onResume();
    }

}
