/*
 * Lists the signed-in user's past orders. When the view is built it asks the order-list endpoint,
 * using the token-carrying client, and waits behind a progress dialog. It turns each returned
 * order into an OrdersList row of display text and hands the rows to OrdersAdapter on lvOrders.
 * The no-orders label shows only when no rows came back. A 401 reply ends the session and goes to
 * the login screen, and any other failure shows its message in a snackbar.
 */
package com.obrodex.dukani.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.OrdersAdapter;
import com.obrodex.dukani.api.OrderListAPI;
import com.obrodex.dukani.model.OrdersList;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order history: the signed-in user's orders, each row opening its details.
 */
public class Orders extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onCreateView; the API callback uses them, so the request is made only after they are
     * found.
     */
    ListView lvOrders;
    TextView tvNoDataFound;

    /**
     * Filled by the API callback; callOrderListApi replaces it with a new list before each
     * request.
     */
    List<OrdersList> mOrdersList = new ArrayList<>();
    OrdersAdapter mOrdersAdapter;

    private OnFragmentInteractionListener mListener;

    public Orders() {
        // Required empty public constructor
    }

    /**
     * Puts the values in the arguments Bundle rather than in fields, so they are still there when
     * the system re-creates the fragment and calls onCreate again.
     */
    public static Orders newInstance(String param1, String param2) {
        Orders fragment = new Orders();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        lvOrders = (ListView) view.findViewById(R.id.lvList);
        tvNoDataFound = (TextView) view.findViewById(R.id.tvNoDataFound);
        tvNoDataFound.setText(Constants.noOrdersFound);
        CommonFunctions.getInstance().ChangeFontFragment(view);

        // The request starts on every view creation, so coming back to this screen loads the list
        // again.
        callOrderListApi();
        return view;
    }

    private void callOrderListApi() {
        // A fresh list on every call keeps a repeated load from adding the same orders twice.
        mOrdersList = new ArrayList<>();
        CustomProgressDialog.getInstance().show(getActivity());
        // Callbacks arrive on the main thread through ApiConfiguration's callback executor, so
        // they may touch views directly.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(OrderListAPI.class).Get()
                .enqueue(new Callback<OrderListAPI.ResponseOrderList>() {
                    @Override
                    public void onResponse(Call<OrderListAPI.ResponseOrderList> call, Response<OrderListAPI.ResponseOrderList> response) {
                        // The user may have left before the answer: there is no screen to show it on.
                        if (getView() == null) {
                            CustomProgressDialog.getInstance().dismiss();
                            return;
                        }
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry a status other than 200 in the body;
                            // that case shows the body's message instead of the list.
                            if (response.body().getStatus() == 200) {
                                // A null data list is handled like an empty one: the adapter gets
                                // no rows and the no-orders label appears.
                                if (response.body().getData() != null) {
                                    // The status comes as an OrderStatus value and is shown as its
                                    // text, as on the order details screen.
                                    for (OrderListAPI.Data data : response.body().getData()) {
                                        OrdersList order = new OrdersList();
                                        order.setOrderKey(data.getOrderKey());
                                        order.setOrderNumber(data.getOrderNumber());
                                        order.setSource(data.getSource());
                                        order.setStatus(ConstantsInternal.OrderStatus.fromInteger(data.getOrderStatus()).toString());
                                        order.setPaymentstatus(data.getPaymentstatus());
                                        // The total becomes a string and then display text with
                                        // the currency code, so the row shows the amount as it is.
                                        order.setOrderAmount(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(data.getOrderTotal().toString()));
                                        order.setOrderDate(data.getOrderDateTime());
                                        mOrdersList.add(order);
                                    }
                                }
                                mOrdersAdapter = new OrdersAdapter(getActivity(), mOrdersList);
                                lvOrders.setAdapter(mOrdersAdapter);
                                // The label is shown exactly when the list is empty, whether the
                                // server sent no data or an empty array.
                                tvNoDataFound.setVisibility(mOrdersList.isEmpty() ? View.VISIBLE : View.GONE);
                                CustomProgressDialog.getInstance().dismiss();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else if (response.code() == 401) {
                            // A 401 means the token was refused: the session is cleared, the login
                            // screen opens and the host activity closes.
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(getActivity());
                            getActivity().finish();
                        } else {
                            // Other HTTP errors show the HTTP reason phrase, since there is no
                            // parsed body to read.
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderListAPI.ResponseOrderList> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // Network errors and unreadable replies land here with the throwable's
                        // message.
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
                    }
                });
    }

    /**
     * Passes the Uri to the host activity only when onAttach found the host implements the
     * listener.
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
