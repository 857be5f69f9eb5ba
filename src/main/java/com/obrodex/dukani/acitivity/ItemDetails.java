/*
 * Shows one catalog item fetched from the server, lets the user choose a quantity, add the item to
 * the local cart and submit a star rating. onCreate binds the views and reads the item key and
 * scanner flag from the intent. It seeds the quantity from any existing cart row and starts the
 * fetch. The fetch callback fills the screen, stores itemData and replaces itemKey with the
 * server's key. Taps then go through onViewClicked: the quantity buttons check the stock limit
 * kept in tvQty's tag, AddToCart writes to CartDB, and the ratings row opens a dialog that posts
 * through callAddRatingsApi. The screen is registered on the default EventBus between onCreate and
 * onDestroy, and an EBCalculateCart event redraws the total.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.db.Items;
import com.obrodex.dukani.events.EBCalculateCart;
import com.obrodex.dukani.events.EBModifiers;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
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

public class ItemDetails extends AppCompatActivity {
    /**
     * Static reference to the running screen, set in onCreate; each new instance overwrites it.
     */
    public static Activity mItemDetailsActivity;
    @BindView(R.id.btnAddToCart)
    Button btnAddToCart;
    Button btnModify;
    @BindView(R.id.btnAddMore)
    Button btnAddMore;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvQty)
    TextView tvQty;
    @BindView(R.id.ivDecrease)
    ImageView ivDecrease;
    @BindView(R.id.ivIncrease)
    ImageView ivIncrease;
    @BindView(R.id.llSubCourseDynamic)
    LinearLayout llSubCourseDynamic;
    @BindView(R.id.tvTotalTxt)
    TextView tvTotalTxt;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R.id.tvTotalValues)
    TextView tvTotalValues;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Item returned by the last fetch answered with status 200; it stays null until then, which is
     * why AddToCart checks it first.
     */
    ItemAPI.Data itemData;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbarText)
    TextView tlbarText;
    @BindView(R.id.tlbar_save)
    ImageView tlbarSave;
    @BindView(R.id.tlbar_cart)
    ImageView tlbarCart;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llRatings)
    LinearLayout llRatings;
    @BindView(R.id.tvReviewCount)
    TextView tvReviewCount;
    @BindView(R.id.rbRatingStar)
    RatingBar rbRatingStar;
    @BindView(R.id.tvItemEXPdate)
    TextView tvItemEXPdate;
    @BindView(R.id.vpSpecialOffer)
    ViewPager vpSpecialOffer;
    @BindView(R.id.ivCartButton)
    ImageView ivCartButton;
    @BindView(R.id.tvItemcountryofbrith)
    TextView tvItemcountryofbrith;
    @BindView(R.id.tvIncludes)
    TextView tvIncludes;
    @BindView(R.id.flOffer)
    FrameLayout flOffer;
    @BindView(R.id.slider)
    Slider slider;
    @BindView(R.id.flCart)
    FrameLayout flCart;
    @BindView(R.id.tvItemSize)
    TextView tvItemSize;
    EventBus myEventBus = EventBus.getDefault();
    /**
     * Comes from the server's item data and decides in onViewClicked whether the rating dialog
     * opens or a message is shown.
     */
    private Boolean alreadyRated = false;

    private ItemImagesPageAdapter adapter;

    /**
     * Starts as the intent's "item_key" extra, or empty, and holds a barcode when fromScanner is
     * set. After a successful fetch it is replaced by the item's own key, so ratings are posted
     * under that key rather than the barcode.
     */
    private String itemKey = "";

    /**
     * Selects the barcode lookup over the key lookup, and after a successful add decides between
     * opening Home and finishing with a delay.
     */
    private boolean fromScanner = false;
    /**
     * Image paths handed to the slider adapter, in the order the server listed them.
     */
    private String[] itemImage;
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 1000;
    final long PERIOD_MS = 6000;
    /**
     * Quantity parsed from tvQty by the last AddToCart call.
     */
    int qty = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        mItemDetailsActivity = this;
        // Registering lets the @Subscribe handlers below receive events; onDestroy unregisters to
        // balance this.
        myEventBus.register(this);

        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);
        // A missing extras bundle or missing key leaves the key empty, and the empty key is still
        // sent to the API.
        itemKey = getIntent().getExtras() != null && getIntent().getExtras().getString("item_key") != null ?
                getIntent().getExtras().getString("item_key").toString() : "";
        // The flag stays false unless the extra is present.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("from_scanner")) {
            fromScanner = getIntent().getExtras().getBoolean("from_scanner", false);

        }
        tlbarCart.setVisibility(View.VISIBLE);
        flCart.setVisibility(View.VISIBLE);
        flCart.setVisibility(View.VISIBLE);
        tlbarCart.setVisibility(View.VISIBLE);
        tvCartCount.setVisibility(View.VISIBLE);
        btnAddToCart.setText(Constants.AddToCart);

        // An item already in the cart starts the selector at its cart quantity; otherwise it
        // starts at 1.
        Items itemdb = CartDB.getInstance().GetItem(itemKey);
        Integer cartQty = itemdb != null ? itemdb.getQuantity() : 1;
        tvQty.setText(cartQty.toString());
        // The tag holds the stock limit used by ivIncrease and passed to CartDB. It is 0 until the
        // fetch answers, so an early increase from 1 sees 2 > 0 and only shows the limit message.
        tvQty.setTag(0);


        // Right-to-left layouts get the mirrored cart icon on both the page button and the
        // toolbar.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            ivCartButton.setImageResource(R.drawable.ic_cart_rtl);
            tlbarCart.setImageResource(R.drawable.ic_cart_rtl);

        } else {
            ivCartButton.setImageResource(R.drawable.ic_cart);
            tlbarCart.setImageResource(R.drawable.ic_cart);

        }
        // Shows a zero amount until the response supplies the real price.
        tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(ConstantsInternal.CurrencyZero));


        callIngredientsApi();

        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
    }

    /**
     * Reparses a "yyyy-MM-dd HH:mm:ss" server string into day-month-year order and drops the time.
     * Both formats use the default locale. An unparseable string is caught and the method returns
     * null.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "dd-MM-yyyy";
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Shows the progress dialog and queues the item request. Retrofit runs the callback on the
     * main thread on Android, so the callback can update views directly.
     */
    private void callIngredientsApi() {
        CustomProgressDialog.getInstance().show(this);


        ItemAPI mAPIService = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ItemAPI.class);


        // Scanner launches look the item up by barcode; other launches look it up by item key.
        Call<ItemAPI.ResponseItem> call = fromScanner ? mAPIService.GetItemByBarcode(itemKey) : mAPIService.Get(itemKey);

        call.enqueue(new Callback<ItemAPI.ResponseItem>() {
            @Override
            public void onResponse(Call<ItemAPI.ResponseItem> call, Response<ItemAPI.ResponseItem> response) {
                // isSuccessful covers HTTP 2xx only; the body's own status must also be 200 before
                // the data is used.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {


                        itemData = response.body().getData();
                        // From here on itemKey is the server's key even if the screen was opened
                        // with a barcode.
                        itemKey = itemData.getItemKey();
                        // The item's stock quantity becomes the ceiling for the quantity selector.
                        tvQty.setTag(itemData.getQuantity());
                        if (response.body().getData().getExpirydate() == null) {
                            // Setting the height to 0 collapses the expiry line when the item has
                            // no expiry date.
                            tvItemEXPdate.setHeight(0);
                        } else {
                            tvItemEXPdate.setText(Constants.expiry + "\t" + parseDateToddMMyyyy(response.body().getData().getExpirydate()));
                        }
                        /*
                         *  If product quantity > 0  "in stock" have this effect
                         */
                        if (itemData.getQuantity() > 0) {
                            tlbarText.setText(response.body().getData().getItemName());
                            tvItemName.setText(response.body().getData().getItemName());
                            tvItemcountryofbrith.setText(response.body().getData().getCountry_origin());
                            tvDescription.setText(response.body().getData().getItemDescription());
                            tvItemSize.setText(Constants.weight + "\t" + response.body().getData().getSize());
                            // The struck-through old price stays hidden unless the item is on
                            // offer.
                            tvOfferPrice.setVisibility(View.GONE);
                            rbRatingStar.setRating(Float.parseFloat(response.body().getData().getRating().toString()));
                            tvReviewCount.setText("(" + response.body().getData().getRatingCount().toString() + ")");
                            alreadyRated = response.body().getData().getAlreadyRated();
                            // The regular price is shown first and is overwritten below when an
                            // offer applies.
                            tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getItemPrice()));
                            // For an offer with item price 10 and offer price 8, tvOfferPrice
                            // shows 10 struck through and tvTotalValue shows 8.
                            if (ConstantsInternal.ItemOffer.fromInteger(response.body().getData().getIsOffer()) == ConstantsInternal.ItemOffer.Yes) {
                                tvOfferPrice.setVisibility(View.VISIBLE);
                                tvOfferPrice.setPaintFlags(tvOfferPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvOfferPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getItemPrice()));
                                tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getOfferPrice()));
                            }
                            // Image loading happens only after the text fields are set. The
                            // progress dialog closes once the slider has its adapter.
                            LoadItemImagesPager(response.body().getData().getItemImage());

                            CustomProgressDialog.getInstance().dismiss();
                        } else {
                            /*
                             *  If product quantity =< 0  "out of stock" have this effect
                             */
                            if (itemData.getQuantity() <= 0) {
                                tlbarText.setText(response.body().getData().getItemName());
                                tvItemName.setText(response.body().getData().getItemName());
                                tvItemcountryofbrith.setText(response.body().getData().getCountry_origin());
                                tvDescription.setText(response.body().getData().getItemDescription());
                                tvItemSize.setText(Constants.weight + "\t" + response.body().getData().getSize());
                                tvOfferPrice.setVisibility(View.GONE);
                                rbRatingStar.setRating(Float.parseFloat(response.body().getData().getRating().toString()));
                                tvReviewCount.setText("(" + response.body().getData().getRatingCount().toString() + ")");
                                alreadyRated = response.body().getData().getAlreadyRated();
                                // Out-of-stock items show the same details, but the expiry is
                                // hidden, the add button is disabled with an out-of-stock label,
                                // and the quantity controls are hidden.
                                tvItemEXPdate.setVisibility(View.INVISIBLE);
                                btnAddToCart.setText(Constants.OutOfStock);
                                btnAddToCart.setEnabled(false);
                                tvQty.setVisibility(View.INVISIBLE);
                                ivDecrease.setVisibility(View.INVISIBLE);
                                ivIncrease.setVisibility(View.INVISIBLE);
                                tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getItemPrice()));
                                if (ConstantsInternal.ItemOffer.fromInteger(response.body().getData().getIsOffer()) == ConstantsInternal.ItemOffer.Yes) {
                                    tvOfferPrice.setVisibility(View.VISIBLE);
                                    tvOfferPrice.setPaintFlags(tvOfferPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvOfferPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getItemPrice()));
                                    tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getOfferPrice()));
                                }
                                LoadItemImagesPager(response.body().getData().getItemImage());

                                CustomProgressDialog.getInstance().dismiss();
                            } else {
                                /*
                                 * Item not available: go back to home
                                 */
                                Toast.makeText(ItemDetails.this, Constants.unavailable, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(ItemDetails.this, Home.class));

                            }
                        }

                    } else {
                        // A body status other than 200 shows the server's message and closes this
                        // screen after a delay.
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().FinishActivityWithDelay(ItemDetails.this);
                    }


                } else {
                    /*
                      Item not available: go back to home
                     */
                    CustomProgressDialog.getInstance().dismiss();
                    // A non-2xx HTTP answer shows a toast and opens Home.
                    Toast.makeText(ItemDetails.this, Constants.unavailable, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ItemDetails.this, Home.class));
                }
            }

            @Override
            public void onFailure(Call<ItemAPI.ResponseItem> call, Throwable t) {
                // On a network failure only the error message is shown, and the screen keeps its
                // placeholder values.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, t.getMessage());
            }
        });


    }

    /**
     * Copies each image path into a new array in list order, so an empty list gives an empty
     * slider. Slider.init sets the Picasso-based loader before the adapter is attached, and this
     * runs on every load.
     */
    private void LoadItemImagesPager(List<ItemAPI.ItemImage> itemImages) {

        this.itemImage = new String[itemImages.size()];
        int counter = 0;
        for (ItemAPI.ItemImage Image : itemImages) {
            itemImage[counter] = Image.getItemImagePath();
            counter++;
        }
        adapter = new ItemImagesPageAdapter(ItemDetails.this, itemImage);
        Slider.init(new PicassoImageLoadingService(this));
        slider.setAdapter(adapter);
    }

    /**
     * Shows the item's regular price, rounded by DeciamlDigitsAfterDotValue.get and parsed back to
     * a double, and restyles the total and button labels. It reads itemData, so it relies on the
     * fetch having succeeded before an EBCalculateCart event arrives.
     */
    private void CalculateCart() {
        Double totalcost = Double.parseDouble(CommonFunctions.DeciamlDigitsAfterDotValue.get(itemData.getItemPrice()));
        tvTotalValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(totalcost));
        tvTotalTxt.setText(Constants.Total + " : ");
        btnAddMore.setText(Constants.AddMore);
        FontFunctions.getInstance().FontBabeNeueBold(this, tvTotalTxt);
        FontFunctions.getInstance().FontBabeNeueBold(this, tvTotalValue);
        FontFunctions.getInstance().FontBabeNeueBold(this, btnAddMore);
        FontFunctions.getInstance().FontBabeNeueBold(this, btnAddToCart);


    }


    private void AddToCart() {
        // Without the item's answer (the request failed) there is nothing to add.
        if (itemData == null) {
            return;
        }
        // The cart row stores the first image path, or an empty string when the item has no
        // images.
        String itemImage = itemData.getItemImage().size() > 0 ? itemData.getItemImage().get(0).getItemImagePath() : "";
        // The stock limit set from the response travels with the row so CartDB can compare against
        // it.
        Integer itemCurrentQuantity = Integer.parseInt(tvQty.getTag().toString());
        qty = Integer.parseInt(tvQty.getText().toString() != null ? tvQty.getText().toString() : "1");

        // Offer items are added at their offer price; other items are added at the regular price.
        Double price = ConstantsInternal.ItemOffer.fromInteger(itemData.getIsOffer()) == ConstantsInternal.ItemOffer.Yes ? itemData.getOfferPrice() :
                itemData.getItemPrice();

        CartDB.getInstance().Add(itemData.getItemKey(), itemData.getItemName(), itemData.getSize(), price, itemCurrentQuantity, itemImage, qty,
                new CartItemCallback.Listener() {
                    @Override
                    public void onSuccess() {
                        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, Constants.AddedToCart);
                        // Normal launches return to the previous screen after a delay; scanner
                        // launches open Home instead.
                        if (!fromScanner) {
                            CommonFunctions.getInstance().FinishActivityWithDelay(ItemDetails.this);
                        } else {
                            startActivity(new Intent(ItemDetails.this, Home.class));
                        }
                    }

                    @Override
                    public void onFailure() {
                        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
                    }
                });
        // The count refresh runs right after the Add call, whichever callback ran; the "added"
        // message only on success.
        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
    }

    @OnClick({R.id.ivIncrease, R.id.ivDecrease, R.id.btnAddToCart, R.id.btnAddMore, R.id.llRatings, R.id.tlbar_back, R.id.tlbar_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivIncrease:
                // Increase is refused when the next value would pass the stock limit, and the
                // message names that limit. With a limit of 5 and 5 shown, 6 > 5 triggers the
                // message; with 3 shown the display becomes 4.
                Integer currentquentity = Integer.parseInt(tvQty.getText().toString());
                Integer maxQty = Integer.parseInt(tvQty.getTag().toString());
                if (currentquentity + 1 > maxQty) {

                    CommonFunctions.getInstance().ShowSnackBar(this
                            , MessageFormat.format(Constants.YouCantAddMoreThanXQuantity, (maxQty.toString())));

                } else {
                    // A second bound keeps the display below 99: at 98 the step is skipped, so 98
                    // is the highest value reached.
                    if (currentquentity + 1 < 99) {
                        tvQty.setText(String.valueOf(currentquentity + 1));
                    }
                }
                break;

            case R.id.ivDecrease:
                currentquentity = Integer.parseInt(tvQty.getText().toString());
                // Decrease stops at 1, so the quantity never reaches 0.
                if (currentquentity > 1) {
                    tvQty.setText(String.valueOf(currentquentity - 1));
                }
                break;
            case R.id.btnAddToCart:
                AddToCart();
                break;
            case R.id.btnAddMore:
                // Add More goes through the same cart write as Add to Cart.
                AddToCart();
                break;
            case R.id.llRatings:
                // The dialog opens only for items the server reports as not yet rated by this
                // user.
                if (!alreadyRated) {
                    LoadRatings();

                } else {
                    CommonFunctions.getInstance().ShowSnackBar(this, Constants.YouAlreadyRatedThisItem);
                }
                break;
            case R.id.tlbar_back:
                ItemDetails.this.finish();
                break;
            case R.id.tlbar_cart:
                Bundle bundle = new Bundle();
                // Opens the cart with an empty bundle and closes this screen, so going back does
                // not return here.
                MyActivity.getInstance().Cart(ItemDetails.this, bundle);
                finish();
                break;
        }
    }

    /**
     * Builds the rating dialog without a title, with a transparent window so only the layout's own
     * background shows. Submit sends the bar's float rating as text, for example 4 stars as "4.0"
     * and three and a half as "3.5". Close only dismisses the dialog.
     */
    private void LoadRatings() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        TextView dialogHead = (TextView) dialog.findViewById(R.id.dialogHead);
        Button addReview = (Button) dialog.findViewById(R.id.addReview);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);

        dialogHead.setText(Constants.Ratings);
        addReview.setText(Constants.Submit);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        addReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAddRatingsApi(dialog, String.valueOf(ratingBar.getRating()));
            }
        });

        dialog.show();
    }

    /**
     * Posts the rating for the current itemKey while the progress dialog shows.
     */
    private void callAddRatingsApi(Dialog dialog, String rating) {
        CustomProgressDialog.getInstance().show(this);

        AddRatingsAPI mAPIService = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(AddRatingsAPI.class);

        Call<AddRatingsAPI.ResponseRatings> call = mAPIService.Create(itemKey, rating);

        call.enqueue(new Callback<AddRatingsAPI.ResponseRatings>() {
            @Override
            public void onResponse(@NonNull Call<AddRatingsAPI.ResponseRatings> call, @NonNull Response<AddRatingsAPI.ResponseRatings> response) {
                if (response.isSuccessful()) {
                    // Only a body status of 200 closes the rating dialog; other statuses leave it
                    // open with the server's message so the user can try again.
                    if (response.body().getStatus() == 200) {

                        CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    // HTTP 401 logs the session out, opens the login screen and finishes this one.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(ItemDetails.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }


            }

            @Override
            public void onFailure(@NonNull Call<AddRatingsAPI.ResponseRatings> call, @NonNull Throwable t) {
                // On a network failure the rating dialog stays open and the error message is
                // shown.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(ItemDetails.this, t.getMessage());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering to this destroyed
        // screen.
        myEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBModifiers ebModifiers) {

    }


    /**
     * Runs on the main thread because it updates views; it redraws the total and the toolbar cart
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBCalculateCart ebCalculateCart) {

        CalculateCart();
        CommonFunctions.getInstance().ShowCartCount(tvCartCount);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
