/*
 * Shows the wholesale item list for one fixed parent category, with a toolbar search and a bottom
 * cart bar. onCreateView sets up the host activity's toolbar, starts the item request and attaches
 * a search filter to the toolbar's text field. callCategoryApi flattens every returned category's
 * items into one list of Item objects. setAdapter stores that list as originalData, and the search
 * watcher filters originalData by a case-insensitive name match into filterData before swapping
 * the grid's adapter. ShowCart redraws the cart bar from the shared cart totals and runs on start,
 * on resume and on each EBRefreshCart event.
 */
package com.obrodex.dukani.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.CustomScannerActivity;
import com.obrodex.dukani.acitivity.LoginActivity;
import com.obrodex.dukani.adapter.CategoryWholeSaleAdapter;
import com.obrodex.dukani.api.CategoryAPI;
import com.obrodex.dukani.events.EBLogin;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.model.Category;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wholesale home screen: a grid of items searchable from the host toolbar, plus a bottom cart bar.
 * It stays registered on the default EventBus from onCreateView until onDestroyView, so cart
 * refresh events reach it while its views exist.
 */
public class HomePageWholesale extends Fragment {


    /**
     * Name of the private SharedPreferences file opened in onCreateView.
     */
    public static final String LOGIN_SUCCESS = "login";
    private OnFragmentInteractionListener mListener;
    /**
     * The same bus instance is registered in onCreateView and unregistered in onDestroyView.
     */
    EventBus myEventBus = EventBus.getDefault();
    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind, which nulls the bound views and
     * throws if it is called twice.
     */
    Unbinder unbinder;
    /**
     * The view fields from here to btnOrder, plus tvNoDataFound, are assigned by
     * HomePageWholesale_ViewBinding and set back to null by unbind. They can only be used between
     * onCreateView and onDestroyView.
     */
    GridView gvMainCategory;
    ImageView Whatsapp;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    TextView tvTotalCartPrice;
    ImageView tlbarArrow;
    FrameLayout flArrow;
    LinearLayout llBottomCart;
    Button btnOrder;
    Boolean isSearchVisible = false;
    TextView tvNoDataFound;
    SharedPreferences sharedpreferences;
    ProgressDialog pd;
    /**
     * Rebuilt on each successful response. It holds the items of all returned categories and is
     * the list passed to setAdapter.
     */
    ArrayList<Item> itemList;
    ArrayList<Item> items;
    private String mParam1;
    private String mParam2;
    /**
     * Replaced by a new adapter on each load and on each search keystroke, not updated in place.
     */
    CategoryWholeSaleAdapter mCategoryAdapter;
    private ArrayList<Item> wholesaleItem = new ArrayList<>();
    /**
     * The full, unfiltered list last shown by setAdapter and the source for search filtering. It
     * stays empty until the first non-empty response.
     */
    private ArrayList<Item> originalData = new ArrayList<>();
    /**
     * Search results for the current text, rebuilt from scratch on every non-empty change.
     */
    private ArrayList<Item> filterData = new ArrayList<>();

    /**
     * Sent as the parent category in callCategoryApi. onCreateView sets it to a fixed key before
     * the request starts.
     */
    String parentCategoryKey = "";
    String parentCategoryName = "";

    public HomePageWholesale() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment whose arguments are an empty Bundle.
     */
    public static HomePageWholesale newInstance(String param1, String param2) {
        HomePageWholesale fragment = new HomePageWholesale();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Runs before onCreateView, so the category request made there sends this empty address
        // key unless something sets it in between.
        SessionManager.Cart.getInstance().setAddressKey("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any bound view is touched below (Whatsapp, tlbarArrow, tvNoDataFound).
        // Until it runs, those fields are null.
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber registers
        // twice, so this stays in a callback paired with that one.
        myEventBus.register(this);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        CommonFunctions.getInstance().ChangeDirection(getActivity());
        Constants.initViews(getActivity());
        // The toolbar belongs to the host activity, not to this layout. The activity must contain
        // R.id.toolbar with tlbar_add, tlbar_text and edtSearch, or the calls below throw.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imageAdd = (ImageView) toolbar.findViewById(R.id.tlbar_add);
        TextView tlbar_text = (TextView) toolbar.findViewById(R.id.tlbar_text);
        EditText edtSearch = (EditText) toolbar.findViewById(R.id.edtSearch);
        edtSearch.setHint(Constants.Search);
        // Turns the toolbar's add button into a barcode scanner button; its click listener below
        // opens CustomScannerActivity.
        imageAdd.setImageResource(R.drawable.barcode);
        imageAdd.setVisibility(View.VISIBLE);
        tlbar_text.setVisibility(View.VISIBLE);
        sharedpreferences = getActivity().getSharedPreferences(LOGIN_SUCCESS, Context.MODE_PRIVATE);
        // In RTL layouts the image is replaced with the bitmap returned by
        // LoginActivity.makeImageMirror.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL)
            Whatsapp.setImageBitmap(LoginActivity.makeImageMirror(BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp)));
        // Must be assigned before callCategoryApi runs below, because the request reads it.
        parentCategoryKey="ct0mphzuhvjffh8x";
        // The arrow and cart icons are chosen per layout direction, so they match the reading
        // direction.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {

            tlbarArrow.setImageResource(R.drawable.ic_leftarrow);
            tlbarCart.setImageResource(R.drawable.ic_cart_rtl);
        } else {
            tlbarArrow.setImageResource(R.drawable.ic_nextarrow);
            tlbarCart.setImageResource(R.drawable.ic_cart);
        }


        Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Constants.whattsapplink in whichever app handles ACTION_VIEW for that URI.
                // startActivity throws ActivityNotFoundException if no app does.
                Uri uri = Uri.parse(Constants.whattsapplink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The request is asynchronous. The grid stays empty until the callback runs, and searching
        // before then filters an empty originalData.
        callCategoryApi();
        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomScannerActivity.class);
                startActivity(intent);
            }
        });
        // Draws the cart bar right away; onStart and onResume draw it again when the fragment
        // becomes visible.
        ShowCart();
        tvNoDataFound.setText(Constants.noResultsFound);
        filterData = new ArrayList<>();
        // Filtering runs on the UI thread on every text change and scans all of originalData each
        // time.
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // These lookups overwrite the bound fields with views found in this fragment's own
                // layout.
                gvMainCategory = view.findViewById(R.id.gvMainCategory);
                tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
                if (s.length() != 0) {

                    filterData = new ArrayList<>();
                    for (Item item : originalData) {
                        item.getItemName();
                        // Case-insensitive substring match. For example, typing "ric" keeps an
                        // item named "Brown Rice", because "brown rice" contains "ric".
                        if (item.getItemName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filterData.add(item);
                        }
                    }
                    // If anything matches, the grid gets a new adapter. If nothing matches, the
                    // grid is cleared and the no-results text is shown.
                    if (filterData.size() > 0) {
                        mCategoryAdapter = new CategoryWholeSaleAdapter(getActivity(), filterData);
                        gvMainCategory.setAdapter(mCategoryAdapter);
                        tvNoDataFound.setVisibility(View.GONE);
                    } else {
                        gvMainCategory.setAdapter(null);
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing the text restores the full list. The no-results text shows only
                    // when that full list is itself empty.
                    if (originalData != null) {
                        mCategoryAdapter = new CategoryWholeSaleAdapter(getActivity(), originalData);
                        gvMainCategory.setAdapter(mCategoryAdapter);
                        if (originalData.size() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        gvMainCategory.setAdapter(null);
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }


    /**
     * Shows data in the grid and records it as the search source. originalData then refers to the
     * same list object, so later additions to that list also reach the search. An empty list
     * clears the grid but leaves originalData as it was, so clearing the search text brings back
     * the previous list.
     */
    private void setAdapter(ArrayList<Item> data) {
        if (data.size() > 0) {
            mCategoryAdapter = new CategoryWholeSaleAdapter(getContext(), data);
            originalData = data;
            gvMainCategory.setAdapter(mCategoryAdapter);
            gvMainCategory.setSmoothScrollbarEnabled(true);
        } else {
            gvMainCategory.setAdapter(null);
        }
    }


    /**
     * Receives EBLogin events on the main thread and takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBLogin event) {
    }


    /**
     * Forwards uri only when onAttach found that the host implements
     * OnFragmentInteractionListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener is accepted; mListener then stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Reverses onCreateView. Unbinding nulls the views, and unregistering stops EBRefreshCart
     * events from reaching ShowCart after those views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        myEventBus.unregister(this);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Called through the binding's debounced click listener on llBottomCart. It handles only that
     * id and opens the cart with an empty Bundle.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBottomCart:
                Bundle bundle = new Bundle();
                MyActivity.getInstance().Cart(getActivity(), bundle);
                break;
        }
    }

    /**
     * Delivered on the main thread because ShowCart changes views; EventBus moves posts made on
     * other threads to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBRefreshCart event) {
        ShowCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ShowCart();
    }

    /**
     * onStart and onResume both run when the fragment becomes visible, so ShowCart runs twice on
     * that path.
     */
    @Override
    public void onStart() {
        super.onStart();
        ShowCart();
    }

    /**
     * A count of 0 or less hides the bar. A count of 3, for example, shows "3" and the cart total
     * formatted with the currency code. It uses the bound views, so it must only run between
     * onCreateView and onDestroyView.
     */
    public void ShowCart() {
        // If activity is in RTL then change it's direction
        CommonFunctions.getInstance().ChangeDirection(getActivity());
        int cartCount = CommonFunctions.getInstance().getCartCount();
        if (cartCount > 0) {
            llBottomCart.setVisibility(View.VISIBLE);
            tvCartCount.setText(String.valueOf(cartCount));
            tvTotalCartPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getCartTotalAmount()));
        } else {
            llBottomCart.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared progress dialog, then sends CategoryAPI.Get with cart, user and filter
     * values read from SessionManager; the order type is turned into a string by concatenation.
     * Every error path and the empty-data result end by closing the host activity.
     */
    private void callCategoryApi() {
        CustomProgressDialog.getInstance().show(getActivity());
        ApiConfiguration.getInstanceWithToken()
                .getApiBuilder()
                .create(CategoryAPI.class)
                .Get(SessionManager.Cart.getInstance().getOrderType() + "", SessionManager.Cart.getInstance().getLatitude(),
                        SessionManager.Cart.getInstance().getLongitude(), parentCategoryKey,
                        SessionManager.Cart.getInstance().getAddressKey(),
                        SessionManager.Cart.getInstance().getBranchKey(),
                        SessionManager.User.getInstance().getKey(),
                        SessionManager.Filter.getInstance().getPricing().toString(), SessionManager.Filter.getInstance().getRating().toString())
                .enqueue(new Callback<CategoryAPI.ResponseCategory>() {
                    @Override
                    public void onResponse(Call<CategoryAPI.ResponseCategory> call, Response<CategoryAPI.ResponseCategory> response) {
                        // The user may have left before the answer: there is no screen to show it on.
                        if (getView() == null) {
                            CustomProgressDialog.getInstance().dismiss();
                            return;
                        }
                        // An HTTP success still carries its own status in the body; only a body
                        // status of 200 is treated as data.
                        if (response.isSuccessful() == true) {
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                // An empty data list is treated as a failure: the body's message
                                // is shown and the activity closes after a delay.
                                if (response.body().getData().size() == 0) {
                                    CommonFunctions.getInstance().ShowSnackBar(getContext(), response.body().getMessage());
                                    CommonFunctions.getInstance().FinishActivityWithDelay(getActivity());
                                    return;
                                }
                                Category all = new Category();
                                all.setCategoryKey(Constants.All);
                                all.setCategoryName(Constants.All);
                                all.setCategoryImage("");
                                // A fresh list for each response, so a repeated call does not add
                                // to earlier items.
                                itemList = new ArrayList<>();
                                for (CategoryAPI.Data category : response.body().getData()) {
                                    // Categories with null items are skipped. The items of all
                                    // other categories go into one flat list.
                                    if (category.getItems() != null) {
                                        for (CategoryAPI.Item items : category.getItems()) {
                                            Item item = new Item();
                                            item.setItemKey(items.getItemKey());
                                            item.setItemName(items.getItemName());
                                            // Quantity starts at 0; the server's quantity goes
                                            // into QuantityInInventory.
                                            item.setQuantity(0);
                                            item.setQuantityInInventory(items.getQuantity());
                                            item.setItemSize(items.getItemSize());
                                            item.setIsOffer(items.getIsOffer());
                                            // A missing price becomes 0.0, and a string such as
                                            // "12.50" becomes 12.5. A non-numeric string makes
                                            // parseDouble throw NumberFormatException.
                                            item.setOfferPrice(Double.parseDouble(items.getOffer_price() == null ? "0.0" : items.getOffer_price()));
                                            item.setItemPrice(Double.parseDouble(items.getItem_price() == null ? "0.0" : items.getItem_price()));
                                            // Any positive favourite value marks the item as a
                                            // favourite; 0 or a negative value does not.
                                            if (items.getIsFavourite() > 0) {
                                                item.setFavourite(true);
                                            } else {
                                                item.setFavourite(false);
                                            }
                                            // Only the first image path is kept. Items without
                                            // images leave the image unset.
                                            if (items.getItemImage().size() > 0) {
                                                item.setItemImage(items.getItemImage().get(0).getItemImagePath());
                                            }
                                            itemList.add(item);
                                        }
                                        // Runs after each category's items are added and passes
                                        // the same growing list each time, so the grid holds every
                                        // item once the loop ends.
                                        setAdapter(itemList);
                                    }
                                }
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(getContext(), response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                                CommonFunctions.getInstance().FinishActivityWithDelay(getActivity());
                            }
                        } else if (response.code() == 401) {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(getActivity());
                            getActivity().finish();
                        } else {
                            CommonFunctions.getInstance().ShowSnackBar(getContext(), response.message());
                            CustomProgressDialog.getInstance().dismiss();
                            CommonFunctions.getInstance().FinishActivityWithDelay(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryAPI.ResponseCategory> call, Throwable t) {
                        // The user may have left before the answer: there is no screen to show it on.
                        if (getView() == null) {
                            CustomProgressDialog.getInstance().dismiss();
                            return;
                        }
                        // A network or conversion failure shows the throwable's message and
                        // finishes the activity at once, without a delay.
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(getContext(), t.getMessage());
                        getActivity().finish();
                    }
                });
    }


}
