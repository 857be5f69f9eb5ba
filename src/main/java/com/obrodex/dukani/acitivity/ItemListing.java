/*
 * Shows the items under one parent category as swipeable tabs: an All tab holding every item, then
 * one tab for each subcategory that has items. onCreate reads the parent category from the intent
 * extras and resets the price and rating filters. It then wires the search box to the event bus
 * and starts the category request. The request's callback fills listDataHeader and listDataChild
 * and hands them to LoadTabs, whose TabAdapter creates a CategoryItem fragment per tab. ShowCart
 * refreshes the bottom cart bar on resume and on each EBRefreshCart event; error responses show a
 * message and close the screen.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.ItemListAdapter;
import com.obrodex.dukani.api.CategoryAPI;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.events.EBSearchItem;
import com.obrodex.dukani.fragment.CategoryItem;
import com.obrodex.dukani.model.Category;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.FontFunctions;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;
import com.obrodex.dukani.util.headerlistview.SlidingFragmentPagerAdapter;
import com.obrodex.dukani.util.headerlistview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListing extends AppCompatActivity {

    Toolbar toolbar;
    ImageView tlbarBack;
    TextView tlbarText;
    FrameLayout flFilter;
    ImageView tlbarCategory;
    FrameLayout flCategory;
    SlidingTabLayout tabHost;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    ExpandableListView exItemListing;
    ItemListAdapter listAdapter;
    /**
     * Tab headers in tab order: index 0 is the synthetic All category, then each subcategory with
     * at least one item. callCategoryApi replaces this list with a new one each time it runs.
     */
    ArrayList<Category> listDataHeader;
    /**
     * Items for each tab header: the All header maps to every item of the response, and each
     * subcategory maps to its own items. TabAdapter.getItem publishes this same map to fragments
     * through ConstantsInternal.listData.
     */
    HashMap<Category, List<Item>> listDataChild;

    Boolean isSearchVisible = false;

    SharedPreferences sharedpreferences;
    String parentCategoryKey = "";
    String parentCategoryName = "";

    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    ImageView tlbarArrow;
    FrameLayout flArrow;
    LinearLayout llBottomCart;
    TextView tvTotalCartPrice;
    ImageView tlbarFilter;
    /**
     * Read from the "login" preferences in onCreate, with an empty string as the default.
     */
    String Where;
    LinearLayout linearLayout6;
    int mSelectedPrice = 0;
    int mSelectedRating = 0;
    /**
     * Holds the most recently created instance; onCreate assigns it, and nothing here clears it.
     */
    public static Activity mItemListingActivity;
    /**
     * Index of the last selected tab, updated by the page-change listener set in LoadTabs.
     */
    int mTabLastPoistion = 0;
    /** The category request of this screen, cancelled when it is destroyed. */
    Call<CategoryAPI.ResponseCategory> categoryCall;

    /**
     * The default bus: this screen posts search text on it and receives cart refresh events from
     * it.
     */
    EventBus myEventBus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_listing);
        // Must run right after setContentView, because it fills the view fields and click handlers
        // that the following lines use, such as tlbarText and tlbarArrow.
        ButterKnife.bind(this);
        // Registered before any event can arrive; onDestroy unregisters it.
        myEventBus.register(this);

        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);

        //#region Initialization
        parentCategoryKey = getIntent().getExtras().getString("parent_category_key");
        // parentCategoryKey, read just above, is sent as the parent of the category request. This
        // name becomes the toolbar title. Both extras are read from getExtras(), so the screen
        // cannot start without an extras bundle.
        parentCategoryName = getIntent().getExtras().getString("parent_category_name");
        tlbarText.setText(parentCategoryName);
        sharedpreferences = ItemListing.this.getSharedPreferences("login", Context.MODE_PRIVATE);
        Where = sharedpreferences.getString("Where", "");
        mItemListingActivity = this;
        //#endregion

        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            // Arrow and cart icons are mirrored for right-to-left layouts.
            tlbarArrow.setImageResource(R.drawable.ic_leftarrow);
            tlbarCart.setImageResource(R.drawable.ic_cart_rtl);
        } else {
            tlbarArrow.setImageResource(R.drawable.ic_nextarrow);
            tlbarCart.setImageResource(R.drawable.ic_cart);
        }
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tvTotalCartPrice);

        // Both filters are reset to All before callCategoryApi reads them for the request, so each
        // new screen's first load is unfiltered.
        SessionManager.Filter.getInstance().setPricing(ConstantsInternal.FilterPricing.All);
        SessionManager.Filter.getInstance().setRating(ConstantsInternal.FilterRating.All);

        // The search box's text goes to every tab's item list.
        android.widget.EditText edtSearch = findViewById(R.id.edtSearch);
        edtSearch.setHint(Constants.Search);
        edtSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posts the whole current text on every change, not just the changed part, so
                // clearing the box posts an empty string.
                myEventBus.post(new EBSearchItem(s.toString()));
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });

        // Last step of onCreate, after the views and filters are ready; tabs appear only when the
        // response arrives.
        callCategoryApi();
    }

    /**
     * Builds the ViewPager and its tab strip from the headers prepared in the category callback.
     * The callback passes the same list as both arguments, so TabAdapter's two lists hold
     * identical entries.
     */
    void LoadTabs(ArrayList<Category> mDataHeader, ArrayList<Category> mListDataHeader) {
        // Looks up the same tab_host view that ButterKnife already bound into tabHost and keeps it
        // as tabLayout.
        tabLayout = findViewById(R.id.tab_host);
        viewPager = findViewById(R.id.view_pager);
        TabAdapter fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager(), this, mDataHeader, mListDataHeader);
        viewPager.setAdapter(fragmentPagerAdapter);
tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tabindicator));
        tabLayout.setViewPager(viewPager);

        CommonFunctions.getInstance().changeTabsFont(this, tabLayout);
        tabLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        CommonFunctions.getInstance().changeTabsFont(this, tabLayout);

        // A limit equal to the tab count makes the pager create every page and keep it, instead of
        // tearing pages down as the user swipes. For example, 4 tabs give a limit of 4, which
        // covers the 3 other pages on either side.
        viewPager.setOffscreenPageLimit(mDataHeader.size());

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLastPoistion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Supplies one CategoryItem fragment per header, with the category name as its title; each
     * fragment gets its index as the "pos" argument.
     */
    public class TabAdapter extends SlidingFragmentPagerAdapter {

        ArrayList<Category> mDataHeader;
        ArrayList<Category> mListDataHeader;
        private Context context;

        public TabAdapter(FragmentManager fm, Context context, ArrayList<Category> mDataHeader, ArrayList<Category> mListDataHeader) {
            super(fm);
            this.context = context;
            this.mListDataHeader = mListDataHeader;
            this.mDataHeader = mDataHeader;
        }

        @Override
        public Fragment getItem(int position) {
            // Every getItem call overwrites these statics, so after the pages are built they
            // describe the last page created. selectedPosition is 1-based: position 0 (All) stores
            // 1.
            ConstantsInternal.selectedPosition = position + 1;
            // Stores a reference to the activity's own map, not a copy.
            ConstantsInternal.listData = listDataChild;
            ConstantsInternal.dataHeader = mDataHeader;
            Bundle bundle = new Bundle();
            bundle.putInt("pos", position);

            Fragment newFragment = new CategoryItem();
            newFragment.setArguments(bundle);

            return newFragment;
        }

        @Override
        public int getCount() {
            // Includes the All tab, so a response with two non-empty subcategories gives 3 tabs.
            return mListDataHeader.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListDataHeader.get(position).getCategoryName();
        }

        @Override
        public Drawable getPageDrawable(int position) {
            // Every tab uses the same add icon.
            return context.getResources().getDrawable(R.drawable.ic_add);
        }

        @Override
        public String getToolbarTitle(int position) {
            return mListDataHeader.get(position).getCategoryName();
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter reads POSITION_NONE as "item removed", so after notifyDataSetChanged
            // every page is dropped and requested again from getItem.
            return POSITION_NONE;
        }
    }

    /**
     * Shows the bottom bar with the cart count and its currency-formatted total while the count is
     * above zero. At zero the bar is set to GONE, so it takes no space.
     */
    private void ShowCart() {
        int CartCount = CommonFunctions.getInstance().getCartCount();
        if (CartCount > 0) {
            llBottomCart.setVisibility(View.VISIBLE);
            tvCartCount.setText(String.valueOf(CartCount));
            double TotalPrice = CommonFunctions.getInstance().getCartTotalAmount();
            tvTotalCartPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(TotalPrice));

        } else {
            llBottomCart.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example from the cart screen opened through
        // llBottomCart, so the bar reflects cart changes made there.
        ShowCart();
    }

    /**
     * Requests the subcategories and items of parentCategoryKey for the current order type,
     * location, address, branch, user and filters, then builds the tab data and calls LoadTabs.
     * The header list and the map are replaced first, so a repeated call starts from empty instead
     * of appending.
     */
    private void callCategoryApi() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        CustomProgressDialog.getInstance().show(ItemListing.this);
        // The order type is turned into a String by concatenation, and the pricing and rating
        // filters by toString().
        categoryCall = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(com.obrodex.dukani.api.CategoryAPI.class).
                Get(
                        "" + SessionManager.Cart.getInstance().getOrderType(),
                        SessionManager.Cart.getInstance().getLatitude(),
                        SessionManager.Cart.getInstance().getLongitude(),
                        parentCategoryKey,
                        SessionManager.Cart.getInstance().getAddressKey(),
                        SessionManager.Cart.getInstance().getBranchKey(),
                        SessionManager.User.getInstance().getKey(),
                        SessionManager.Filter.getInstance().getPricing().toString(),
                        SessionManager.Filter.getInstance().getRating().toString());
        // Retrofit runs the request in the background and calls back on the Android main thread,
        // so the callback can change views directly.
        categoryCall.enqueue(new Callback<CategoryAPI.ResponseCategory>() {
            @Override
            public void onResponse(Call<CategoryAPI.ResponseCategory> call, Response<CategoryAPI.ResponseCategory> response) {

                // There are three outcomes. An HTTP success with body status 200 builds the tabs,
                // or closes the screen if there is no data. An HTTP success with any other status
                // shows the body's message and closes. An HTTP error either logs out on 401 or
                // shows the HTTP message and closes.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        // With no subcategories at all, the message is shown and the screen closes
                        // after a delay instead of showing empty tabs.
                        if (response.body().getData().size() == 0) {
                            CommonFunctions.getInstance().ShowSnackBar(ItemListing.this, response.body().getMessage());
                            CommonFunctions.getInstance().FinishActivityWithDelay(ItemListing.this);
                        } else {
                            // Synthetic first tab, keyed and named by Constants.All; its list
                            // gathers the items of every subcategory.
                            Category allTabData = new Category();
                            allTabData.setCategoryKey(Constants.All);
                            allTabData.setCategoryName(Constants.All);
                            allTabData.setCategoryImage("");
                            listDataHeader.add(allTabData);
                            // counter never changes, so each pass below puts the same allItemList
                            // under header 0, the All tab.
                            int counter = 0;
                            List<Item> allItemList = new ArrayList<>();
                            for (CategoryAPI.Data dataItem : response.body().getData()) {
                                if (dataItem.getItems() != null) {
                                    for (CategoryAPI.Item itemRes : dataItem.getItems()) {
                                        com.obrodex.dukani.model.Item item = new com.obrodex.dukani.model.Item();
                                        item.setItemKey(itemRes.getItemKey());
                                        item.setItemName(itemRes.getItemName());
                                        item.setQuantity(0);
                                        item.setQuantityInInventory(itemRes.getQuantity());
                                        item.setItemSize(itemRes.getItemSize());
                                        item.setIsOffer(itemRes.getIsOffer());
                                        item.setRating(itemRes.getRating());
                                        // A missing price becomes 0.0, while a present but
                                        // non-numeric string makes parseDouble throw
                                        // NumberFormatException inside the callback.
                                        item.setOfferPrice(Double.parseDouble(itemRes.getOffer_price() == null ? "0.0" : itemRes.getOffer_price()));
                                        item.setItemPrice(Double.parseDouble(itemRes.getItem_price() == null ? "0.0" : itemRes.getItem_price()));
                                        // Favourite arrives as a number, and any positive value
                                        // counts as a favourite.
                                        if (itemRes.getIsFavourite() > 0) {
                                            item.setFavourite(true);
                                        } else {
                                            item.setFavourite(false);
                                        }
                                        // Only the first image path is kept; with no images the
                                        // item's image stays unset.
                                        if (itemRes.getItemImage().size() > 0) {
                                            item.setItemImage(itemRes.getItemImage().get(0).getItemImagePath());
                                        }
                                        allItemList.add(item);
                                    }
                                }
                                listDataChild.put(listDataHeader.get(counter), allItemList);//Header, Child data
                            }
                            // tabIndex is the position the next added header takes, starting right
                            // after All at 0. For example, subcategories A with 2 items, B with
                            // none and C with 3 give headers [All, A, C], with All mapped to 5
                            // items, A to 2 and C to 3.
                            int tabIndex = 1;
                            // Builds fresh Item objects again, separate instances from those in
                            // the All list, one list per subcategory.
                            for (CategoryAPI.Data dataItem : response.body().getData()) {
                                Category category = new Category();
                                category.setCategoryKey(dataItem.getCategoryKey());
                                category.setCategoryName(dataItem.getCategoryName());
                                category.setCategoryImage(dataItem.getCategoryImage());
                                List<com.obrodex.dukani.model.Item> itemList = new ArrayList<>();
                                if (dataItem.getItems() != null) {
                                    for (CategoryAPI.Item itemRes : dataItem.getItems()) {
                                        com.obrodex.dukani.model.Item item = new com.obrodex.dukani.model.Item();
                                        item.setItemKey(itemRes.getItemKey());
                                        item.setItemName(itemRes.getItemName());
                                        item.setQuantity(0);
                                        item.setQuantityInInventory(itemRes.getQuantity());
                                        item.setItemSize(itemRes.getItemSize());
                                        item.setIsOffer(itemRes.getIsOffer());
                                        item.setRating(itemRes.getRating());
                                        item.setOfferPrice(Double.parseDouble(itemRes.getOffer_price() == null ? "0.0" : itemRes.getOffer_price()));
                                        item.setItemPrice(Double.parseDouble(itemRes.getItem_price() == null ? "0.0" : itemRes.getItem_price()));
                                        if (itemRes.getIsFavourite() > 0) {
                                            item.setFavourite(true);
                                        } else {
                                            item.setFavourite(false);
                                        }
                                        if (itemRes.getItemImage().size() > 0) {
                                            item.setItemImage(itemRes.getItemImage().get(0).getItemImagePath());
                                        }
                                        itemList.add(item);
                                    }
                                }
                                // Empty subcategories get no tab. Skipping before both the add and
                                // tabIndex++ keeps tabIndex equal to the index of the header just
                                // added.
                                if (itemList.size() == 0) { continue; }
                                listDataHeader.add(category);
                                listDataChild.put(listDataHeader.get(tabIndex), itemList);//Header, Child data
                                tabIndex++;
                            }
                            // The same list is passed as both arguments.
                            LoadTabs(listDataHeader, listDataHeader);
                        }
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(ItemListing.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().FinishActivityWithDelay(ItemListing.this);
                    }
                } else {
                    // On 401 the stored session is cleared, the login screen is opened and this
                    // screen closes at once.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(ItemListing.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(ItemListing.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().FinishActivityWithDelay(ItemListing.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryAPI.ResponseCategory> call, Throwable t) {
                // Network or conversion failures close the screen at once, unlike the delayed
                // close used for error responses.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(ItemListing.this, t.getMessage());
                finish();
            }
        });
    }

    //#region Clicks
    public void onViewClicked(View view) {
        // Reached through the click listeners set in ItemListing_ViewBinding; the category button
        // and the back arrow both just close the screen.
        switch (view.getId()) {
            case R.id.flCategory:
                finish();
                break;
            case R.id.flSearch:
                // The filter screen gets an empty bundle, so nothing is passed to it from here.
                Bundle bund = new Bundle();
                MyActivity.getInstance().Filter(this, bund);
                break;

            case R.id.llBottomCart:
                Bundle bundle2 = new Bundle();
                MyActivity.getInstance().Cart(this, bundle2);
                break;

            case R.id.tlbar_back:
                finish();
                break;
        }
    }
    //#endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; the bus keeps a reference to each registered
        // subscriber until it is unregistered.
        myEventBus.unregister(this);
        // A category answer arriving after this would build tabs on a destroyed screen.
        categoryCall.cancel();
    }

    /**
     * ThreadMode.MAIN makes the bus deliver this on the main thread, which ShowCart needs because
     * it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBRefreshCart refreshCart) {
        ShowCart();
    }
}
