/*
 * Shows the signed-in user's favourite items in a list, with a cart bar along the bottom. On each
 * resume it shows a progress dialog and fetches the favourites with Retrofit, using the user key
 * from the session. Each entry becomes an Item whose cart quantity comes from the local cart
 * database, and the list goes to an ItemListingAdapter; an empty result shows the no-data text
 * instead. The cart bar is redrawn on resume and for each EBRefreshCart event posted on the
 * default bus. ButterKnife fills the view fields in onCreateView and clears them in onDestroyView,
 * so they can be used only between those two calls.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.ItemListingAdapter;
import com.obrodex.dukani.api.UserFavouriteListApi;
import com.obrodex.dukani.db.Items;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.model.Item;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteItem extends Fragment {

    /**
     * The app-wide default bus; this fragment listens on it for EBRefreshCart so the cart bar
     * follows cart changes made elsewhere.
     */
    EventBus myEventBus = EventBus.getDefault();
    public static final String POSITION = "position";
    private View view;
    /**
     * Rebuilt from scratch by each successful response; null until the first one arrives.
     */
    List<Item> items;
    private TextView positionText;

    /**
     * The view fields below are set by FavouriteItem_ViewBinding and are null before bind and
     * after unbind.
     */
    ListView lvItems;
    TextView tvnodataFound;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    TextView tvTotalCartPrice;
    ImageView tlbarArrow;
    FrameLayout flArrow;
    LinearLayout llBottomCart;

    Unbinder unbinder;
    ItemListingAdapter mItemListingAdapter;
    List<Item> filteredItems = new ArrayList<>();
    ArrayList<Item> filterList;

    public FavouriteItem() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favourite, container, false);
        // The toolbar belongs to the host activity and is shared with HomePage, which shows the
        // barcode button; this screen hides it again.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView tlbar_add = (ImageView) toolbar.findViewById(R.id.tlbar_add);
        tlbar_add.setVisibility(View.INVISIBLE);
        // Must run before the next steps, because tvnodataFound and the cart views are null until
        // the binding fills them.
        unbinder = ButterKnife.bind(this, view);
        // Registered after binding, so an event handled by ShowCart always finds the cart views
        // set.
        myEventBus.register(this);
        tvnodataFound.setText(Constants.NoFavouriteItemsFound);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen picks up changed favourites and
        // cart quantities.
        callUserFavApi();
        ShowCart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Paired with the register in onCreateView: a view made again registers once, and no
        // event reaches the unbound views.
        myEventBus.unregister(this);
    }

    private void callUserFavApi() {
        // The dialog is a shared instance; every callback path that keeps the user on this screen
        // dismisses it.
        CustomProgressDialog.getInstance().show(getActivity());
        // Asks the server for the favourites that belong to the key of the user stored in the
        // session.
        Call<UserFavouriteListApi.ResponseUserFavourite> _call = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(UserFavouriteListApi.class).Get(SessionManager.User.getInstance().getKey());
        _call.enqueue(new Callback<UserFavouriteListApi.ResponseUserFavourite>() {
            @Override
            public void onResponse(@NonNull Call<UserFavouriteListApi.ResponseUserFavourite> call, @NonNull Response<UserFavouriteListApi.ResponseUserFavourite> response) {
                // The user may have left before the answer: there is no screen to show it on.
                if (getView() == null) {
                    CustomProgressDialog.getInstance().dismiss();
                    return;
                }
                // isSuccessful covers HTTP 2xx only; the body then carries its own status, and
                // only 200 fills the list.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        // A fresh list each time, so entries from an earlier response never carry
                        // over.
                        items = new ArrayList<>();
                        // Null or empty data clears the adapter and leaves items empty, which
                        // makes the no-data text show below.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {

                            if (response.body().getData() != null) {
                                for (UserFavouriteListApi.Datum d : response.body().getData()) {
                                    Item _item = new Item();
                                    _item.setItemKey(d.getItemKey());
                                    _item.setItemName(d.getItemName());
                                    _item.setQuantity(0);
                                    // The server's quantity is the stock on hand, kept apart from
                                    // the cart quantity set below.
                                    _item.setQuantityInInventory(d.getQuantity());
                                    _item.setItemSize(d.getSize());
                                    _item.setIsOffer(d.getIsOffer());
                                    // Null prices become 0.0 so that each Item always holds a
                                    // number.
                                    _item.setOfferPrice(d.getOfferPrice() == null ? 0.0 : d.getOfferPrice());
                                    _item.setItemPrice(d.getItemPrice() == null ? 0.0 : d.getItemPrice());
                                    // The server sends a count, not a flag: 1 gives true and 0
                                    // gives false.
                                    if (d.getIsFavourite() > 0) {
                                        _item.setFavourite(true);
                                    } else {
                                        _item.setFavourite(false);
                                    }
                                    // Only the first image path is kept; an item with no images
                                    // keeps no image path.
                                    if (d.getItemImage().size() > 0) {
                                        _item.setItemImage(d.getItemImage().get(0).getItemImagePath());
                                    }

                                    // Looks up the cart by item key: an item already in the cart
                                    // with quantity 3 shows 3, and one not in the cart shows 0.
                                    Items CartItem = CartDB.getInstance().GetItem(_item.getItemKey());
                                    if (CartItem != null) {
                                        _item.setQuantity(CartItem.getQuantity());
                                    } else {
                                        _item.setQuantity(0);
                                    }
                                    items.add(_item);
                                }
                            }

                            // A new adapter for each response, built over the freshly made list.
                            mItemListingAdapter = new ItemListingAdapter(getActivity(), items);
                            lvItems.setAdapter(mItemListingAdapter);
                        } else {
                            lvItems.setAdapter(null);
                        }
                        lvItems.setSmoothScrollbarEnabled(true);

                        // Chooses what is visible: 0 items show only the no-data text, and any
                        // items show only the list.
                        if (items.size() > 0) {
                            tvnodataFound.setVisibility(View.GONE);
                            lvItems.setVisibility(View.VISIBLE);
                        } else {
                            tvnodataFound.setVisibility(View.VISIBLE);
                            lvItems.setVisibility(View.GONE);
                        }
                    } else {
                        // The server answered but reported a failure: its message is shown and the
                        // list is left as it was.
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    // 401 ends the session, opens the login screen and closes the host activity.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(getActivity());
                        getActivity().finish();
                    } else {
                        // Other HTTP errors show the response's reason phrase.
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserFavouriteListApi.ResponseUserFavourite> call, @NonNull Throwable t) {
                // Retrofit calls this when the request could not be made or its answer could not
                // be read; the throwable's message is shown.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * The binding class wires this to clicks on llBottomCart; it opens the cart screen with an
     * empty bundle.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBottomCart:
                Bundle b = new Bundle();
                MyActivity.getInstance().Cart(getActivity(), b);
                break;
        }
    }

    // Show the cart bottom bar inorder to checkout

    private void ShowCart() {
        // A count of 2 shows the bar with "2" and the cart total formatted with the currency code;
        // a count of 0 hides the bar.
        int CartCount = CommonFunctions.getInstance().getCartCount();
        if (CartCount > 0) {
            llBottomCart.setVisibility(View.VISIBLE);
            tvCartCount.setText(String.valueOf(CartCount));
            tvTotalCartPrice.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(CommonFunctions.getInstance().getCartTotalAmount()));
        } else {
            llBottomCart.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, so the view updates are allowed even when the
     * event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBRefreshCart event) {
        ShowCart();
    }
}
