/*
 * Home screen: a grid of main categories from the server, a toolbar search that filters that grid
 * by name, a barcode button that opens the scanner, WhatsApp and share buttons, and the cart bar.
 * onCreateView binds the views, registers on the event bus, sets up the toolbar and listeners, and
 * starts the category fetch. A successful response keeps the full list in originalData, which the
 * search listener filters into filterData and shows through a new adapter. The cart bar is redrawn
 * on creation, on resume and for each EBRefreshCart event. A host activity that implements
 * OnFragmentInteractionListener is held while the fragment is attached.
 */
package com.obrodex.dukani.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.CustomScannerActivity;
import com.obrodex.dukani.acitivity.LoginActivity;
import com.obrodex.dukani.adapter.CategoryAdapter;
import com.obrodex.dukani.api.CategoryMainAPI;
import com.obrodex.dukani.events.EBLogin;
import com.obrodex.dukani.events.EBRefreshCart;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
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

public class HomePage extends Fragment {

    private static final int REQUEST_CODE_QR_SCAN = 101;
    Boolean isSearchVisible = false;
    /**
     * The matches from the latest search text; replaced by a new list on each change.
     */
    List<CategoryMainAPI.Data> filterData = new ArrayList<>();
    /**
     * The host activity when it implements the listener; null otherwise and after detach.
     */
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    /**
     * The app's bus, on which the cart changes are posted.
     */
    EventBus myEventBus = EventBus.getDefault();
    Unbinder unbinder;

    TextView tvNoDataFound;
    GridView gvMainCategory;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    TextView tvTotalCartPrice;
    ImageView tlbarArrow;
    FrameLayout flArrow;
    LinearLayout llBottomCart;
    Button btnOrder;

    ImageView Whatsapp;
    ImageView invetation;


    CategoryAdapter mCategoryAdapter;
    /**
     * The full category list from the last successful fetch that returned data; null until then,
     * and the search listener does nothing while it is null.
     */
    List<CategoryMainAPI.Data> originalData;

    public HomePage() {
        // Required empty public constructor
    }

    public static HomePage newInstance(String param1, String param2) {
        HomePage fragment = new HomePage();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Each time the fragment is created it clears the address key held for the cart in the
        // session.
        SessionManager.Cart.getInstance().setAddressKey("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Must come before any use of the bound fields below.
        unbinder = ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so registration spans each view, and
        // no cart event reaches the unbound views.
        myEventBus.register(this);
        // Font and layout direction are applied to this view and the activity before the toolbar
        // is set up.
        CommonFunctions.getInstance().ChangeFontFragment(v);
        CommonFunctions.getInstance().ChangeDirection(getActivity());
        Constants.initViews(getActivity());
        // The toolbar is shared with other screens, and FavouriteItem hides tlbar_add, so this one
        // sets its barcode image and visibility again each time.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView tlbar_add = (ImageView) toolbar.findViewById(R.id.tlbar_add);
        TextView tlbar_text = (TextView) toolbar.findViewById(R.id.tlbar_text);
        EditText edtSearch = (EditText) toolbar.findViewById(R.id.edtSearch);
        edtSearch.setHint(Constants.Search);
        tlbar_add.setImageResource(R.drawable.barcode);
        tlbar_add.setVisibility(View.VISIBLE);
        tlbar_text.setVisibility(View.VISIBLE);

        // In right-to-left mode the WhatsApp icon is shown mirrored.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == com.obrodex.dukani.util.ConstantsInternal.AppDirection.RTL) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp);
            Bitmap images = LoginActivity.makeImageMirror(image);
            Whatsapp.setImageBitmap(images);
        }
        // Drawn here as well as in onResume, so the bar is correct as soon as the view exists.
        ShowCart();

        Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the link from Constants with ACTION_VIEW, handled by whichever app the
                // system picks.
                Uri uri = Uri.parse(Constants.whattsapplink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });


        invetation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shares a plain-text message, in English and Arabic, through the system chooser.
                Intent shareAdIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareAdIntent.setType("text/plain");
                String shareAdBody = "enjoy by shopping from your home\n" + " استمتع بالتسوق من منزلك\n" + " https://play.google.com/store/apps/details?id=com.obrodex.dukani ";

                shareAdIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareAdBody);
                startActivity(Intent.createChooser(shareAdIntent, "share the app URL"));
            }

        });


        // Arrow and cart icons follow the layout direction: the left arrow and mirrored cart for
        // right-to-left, otherwise the right arrow and plain cart.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            tlbarArrow.setImageResource(R.drawable.ic_leftarrow);
            tlbarCart.setImageResource(R.drawable.ic_cart_rtl);
        } else {
            tlbarArrow.setImageResource(R.drawable.ic_nextarrow);
            tlbarCart.setImageResource(R.drawable.ic_cart);
        }

        tlbar_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scanner screen with a plain startActivity call, so no result comes
                // back here.
                Intent i = new Intent(getActivity(), CustomScannerActivity.class);
                startActivity(i);
            }
        });


        // The fetch is started before the search listener is attached; text typed before the
        // answer arrives filters nothing, because originalData is still null.
        callCategoryApi();
        tvNoDataFound.setText(Constants.noResultsFound);
        filterData = new ArrayList<>();
        // The toolbar search narrows the category grid by name; an empty query shows them all.
        edtSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips filtering while there is no data yet or after the view is unbound.
                if (originalData == null || gvMainCategory == null) return;
                filterData = new ArrayList<>();
                for (CategoryMainAPI.Data category : originalData) {
                    // Case-insensitive substring match: "fru" matches "Fruits" and "Dried Fruit",
                    // and an empty query matches every category.
                    if (category.getCategoryName().toLowerCase().contains(s.toString().toLowerCase())) {
                        filterData.add(category);
                    }
                }
                // A new adapter over the matches is set on each text change.
                gvMainCategory.setAdapter(new CategoryAdapter(getActivity(), filterData));
                // Zero matches show the no-results text; one or more hide it.
                tvNoDataFound.setVisibility(filterData.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });

        return v;
    }

    private void callCategoryApi() {
        // The same shared progress dialog as other screens; each path that stays on this screen
        // dismisses it.
        CustomProgressDialog.getInstance().show(getActivity());
        Call<CategoryMainAPI.ResponseCategory> _call = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CategoryMainAPI.class).Get();
        _call.enqueue(new Callback<CategoryMainAPI.ResponseCategory>() {
            @Override
            public void onResponse(@NonNull Call<CategoryMainAPI.ResponseCategory> call, @NonNull Response<CategoryMainAPI.ResponseCategory> response) {
                // The user may have left before the answer: there is no screen to show it on.
                if (getView() == null) {
                    CustomProgressDialog.getInstance().dismiss();
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        // Only a non-empty list is stored; an empty one clears the grid and leaves
                        // originalData as it was.
                        if (response.body().getData().size() > 0) {
                            mCategoryAdapter = new CategoryAdapter(getActivity(), response.body().getData());
                            // Kept unfiltered for the search; the adapter shows the same list.
                            originalData = response.body().getData();
                            gvMainCategory.setAdapter(mCategoryAdapter);
                            gvMainCategory.setSmoothScrollbarEnabled(true);

                        } else {
                            gvMainCategory.setAdapter(null);
                        }
                    } else {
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
            public void onFailure(@NonNull Call<CategoryMainAPI.ResponseCategory> call, @NonNull Throwable t) {
                // The request could not be made or its answer could not be read; the error message
                // is shown.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Forwards the uri to the host only while one is attached and implements the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so no call reaches a host the fragment has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        myEventBus.unregister(this);
    }


    /**
     * The binding wires this to the bottom cart bar; a click opens the cart screen with an empty
     * bundle.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBottomCart:
                Bundle b = new Bundle();
                MyActivity.getInstance().Cart(getActivity(), b);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBLogin event) {

    }

    /**
     * Delivered on the UI thread, so the cart views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBRefreshCart event) {
        ShowCart();
    }

    @Override
    public void onResume() {
        // Redraws the cart bar on return from another screen, where the cart may have changed.
        super.onResume();
        ShowCart();
    }

    private void ShowCart() {
        // The direction is applied again on each redraw, before the bar's contents are set.
        CommonFunctions.getInstance().ChangeDirection(getActivity());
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
     * Implemented by host activities that want the uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
