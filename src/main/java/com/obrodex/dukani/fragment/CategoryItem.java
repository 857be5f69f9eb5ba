/*
 * Shows one category's items in a list, each with its quantity from the cart, and narrows that
 * list when search or filter events arrive through EventBus. onCreateView takes the category from
 * the "pos" argument, reads its items from the shared ConstantsInternal data and copies them into
 * items with cart quantities set. A filter event keeps the items that fall within a price range
 * and rating and stores them in filterList. A search event matches names within filterList when it
 * is non-empty, otherwise within items, and an empty search restores one of those two lists. Each
 * event puts a new adapter on the list and switches between the list and the empty-state text.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.ItemListingAdapter;
import com.obrodex.dukani.db.Items;
import com.obrodex.dukani.events.EBFilter;
import com.obrodex.dukani.events.EBSearchItem;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryItem extends Fragment {
    private View view;
    ItemListingAdapter mItemListingAdapter;

    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    @BindView(R.id.lvAddress)
    ListView lvItems;

    /**
     * Full list for this category with cart quantities set; the base for filtering and for the
     * fallback search.
     */
    List<Item> items;
    private TextView positionText;
    public static final String POSITION = "position";
    EventBus myEventBus=EventBus.getDefault();
    Unbinder unbinder;
    /**
     * Result of the latest search or filter; also decides whether the list or the empty-state text
     * is shown.
     */
    List<Item>filteredItems=new ArrayList<Item>();
    /**
     * Copy of the last filter result; null until the first filter event. While it is non-empty,
     * searches run inside it instead of the full list.
     */
    ArrayList<Item> filterList;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab, container, false);
        unbinder= ButterKnife.bind(this,view);
        // Registered for each view and unregistered in onDestroyView, so no search or filter
        // event reaches the unbound views.
        myEventBus.register(this);
        Bundle b = getArguments();
        // Requires arguments holding "pos"; the value indexes dataHeader, and that header is the
        // key into listData.
        Integer position=b.getInt("pos");
        tvNoDataFound.setText(Constants.noResultsFound);
        int selectedPos=ConstantsInternal.selectedPosition;
        // data is null when the header has no entry in listData; then items stays empty.
        List<Item>data=ConstantsInternal.listData.get(ConstantsInternal.dataHeader.get(position));
        Realm.getDefaultInstance();
        items=new ArrayList<>();
        if(data!=null) {
            for (Item item : data) {
                // The item objects come from the shared ConstantsInternal lists, so setting the
                // quantity changes those shared objects too; an item not found in the cart gets 0.
                Items cartDB = CartDB.getInstance().GetItem(item.getItemKey());
                int quantity = 0;
                if (cartDB == null)
                    quantity = 0;
                else
                    quantity = cartDB.getQuantity();

                item.setQuantity(quantity);
                items.add(item);
            }
        }
        mItemListingAdapter = new ItemListingAdapter(getActivity(), items);
        lvItems.setAdapter(mItemListingAdapter);
      return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        myEventBus.unregister(this);
    }

    @Subscribe(threadMode=  ThreadMode.MAIN)
    public void onMessageEvent(EBSearchItem data){
        String searchString = data.mSearchString;
        // An empty search string undoes the search: it shows the last filter result if there is
        // one, otherwise the whole category.
        if(searchString.length()==0){
            // A filter that matched nothing leaves filterList empty, so an empty search then shows
            // all items again rather than the empty filter result.
            if(filterList!=null && filterList.size()>0) {
                mItemListingAdapter = new ItemListingAdapter(getActivity(), filterList);
                lvItems.setAdapter(mItemListingAdapter);

                if(filterList.size()>0){
                    tvNoDataFound.setVisibility(View.GONE);
                    lvItems.setVisibility(View.VISIBLE);
                }else {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    lvItems.setVisibility(View.GONE);
                }
            }else {
                mItemListingAdapter = new ItemListingAdapter(getActivity(), items);
                lvItems.setAdapter(mItemListingAdapter);

                if(items.size()>0){
                    tvNoDataFound.setVisibility(View.GONE);
                    lvItems.setVisibility(View.VISIBLE);
                }else {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    lvItems.setVisibility(View.GONE);
                }
            }
        }else {
            if(filterList!=null && filterList.size()>0) {
                filteredItems = new ArrayList<>();
                Item tempFilteterItem;
                for (Item item : filterList) {
                    // Matching is a case-insensitive substring test: "mil" matches both "Milk" and
                    // "Soy milk".
                    if(item.getItemName().toLowerCase().contains(data.mSearchString.toLowerCase())){
                        tempFilteterItem = item;
                        filteredItems.add(tempFilteterItem);
                    }
                }
                mItemListingAdapter = new ItemListingAdapter(getActivity(), filteredItems);
                lvItems.setAdapter(mItemListingAdapter);
            }else {
                filteredItems = new ArrayList<>();
                Item tempFilteterItem;
                for (Item item : items) {
                    if (item.getItemName().toLowerCase().contains(data.mSearchString.toLowerCase())) {
                        tempFilteterItem = item;
                        filteredItems.add(tempFilteterItem);
                    }
                }
                mItemListingAdapter = new ItemListingAdapter(getActivity(), filteredItems);
                lvItems.setAdapter(mItemListingAdapter);
            }
            // Both search branches end here, so visibility follows filteredItems whichever list it
            // came from.
            if(filteredItems.size()>0){
                tvNoDataFound.setVisibility(View.GONE);
                lvItems.setVisibility(View.VISIBLE);
            }else {
                tvNoDataFound.setVisibility(View.VISIBLE);
                lvItems.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode=  ThreadMode.MAIN)
    public void onMessageEvent(EBFilter data){
        int selectedPrice = data.mSelectedPrice;

        // Maps the chosen price bucket to an inclusive range; a value that matches no bucket keeps
        // 0 to 10000, the same as All.
        int minPrice=0,maxPrice=10000;
        if(selectedPrice==ConstantsInternal.FilterPricing.All.getValue()) {
            minPrice = 0;
            maxPrice = 10000;
        } else if (selectedPrice == ConstantsInternal.FilterPricing.UpTo10.getValue()) {
            minPrice = 0;
            maxPrice = 10;
        } else if (selectedPrice == ConstantsInternal.FilterPricing.From10To50.getValue()) {
            minPrice = 11;
            maxPrice = 50;
        } else if (selectedPrice== ConstantsInternal.FilterPricing.From50To100.getValue()) {
            minPrice = 51;
            maxPrice = 100;
        } else if (selectedPrice == ConstantsInternal.FilterPricing.From100To500.getValue()) {
            minPrice = 101;
            maxPrice = 500;
        } else if (selectedPrice == ConstantsInternal.FilterPricing.Above500.getValue()) {
            minPrice = 501;
            maxPrice = 10000;
        }
        filteredItems = new ArrayList<>();
        Item tempFilteterItem;
        // Filtering always starts from the full category list, so any earlier search text is not
        // applied to the result.
        for (Item item : items) {
            // Both bounds are inclusive: with bucket 2 items priced 11 to 50 pass.
            if(item.getItemPrice()>=minPrice && item.getItemPrice()<=maxPrice) {

                // When the rating choice is All, any rating passes; otherwise an item needs a
                // rating of at least mSelectedRating, e.g. with 3 an item rated 4 stays and one
                // rated 2 is dropped.
                if(data.mSelectedRating==ConstantsInternal.FilterRating.All.getValue()){
                    filteredItems.add(item);
                }else if(item.getRating()>=data.mSelectedRating) {
                    tempFilteterItem = item;
                    filteredItems.add(tempFilteterItem);
                }
            }
        }
        mItemListingAdapter = new ItemListingAdapter(getActivity(), filteredItems);
        // Kept as a list of its own so that later searches, which reassign filteredItems, can
        // still run inside this filter result.
        filterList=new ArrayList<>(filteredItems);
        lvItems.setAdapter(mItemListingAdapter);
        if(filteredItems.size()>0){
            tvNoDataFound.setVisibility(View.GONE);
            lvItems.setVisibility(View.VISIBLE);
        }else {
            tvNoDataFound.setVisibility(View.VISIBLE);
            lvItems.setVisibility(View.GONE);
        }
    }

}
