/*
 * Shows the user's wallet balance and a horizontal list of payment services fetched from the
 * server. onCreateView binds the views, applies font and direction, fills fixed labels from
 * Constants, and starts the list-service-balance request keyed by the session user. The
 * asynchronous answer fills in the balance and saves it in Constants.walletbalance. It turns every
 * returned service entry into a balancelistmodel for the BalanceService adapter, or shows an empty
 * message when none come back. A 401 answer logs the user out and opens login, and tapping the
 * transaction row opens transaction details.
 */
package com.obrodex.dukani.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.BalanceService;
import com.obrodex.dukani.api.ListservicebalanceAPI;
import com.obrodex.dukani.model.balancelistmodel;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Host activities may implement OnFragmentInteractionListener to receive onButtonPressed calls,
 * and onAttach picks the listener up only if they do.
 */
public class Addbalancephone extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * These are the bundle keys under which newInstance stores, and onCreate reads back, the two
     * string arguments.
     */
    private static final String ARG_PARAM2 = "param2";
    public static  String serviceprofiderid;

    @BindView(R.id.tvWalletBalanceValue)
    TextView tvWalletBalanceValue;
    @BindView(R.id.tvWalletBalance)
    TextView tvWalletBalance;
    @BindView(R.id.nomany)
    TextView nomany;
    @BindView(R.id.chooserequerdservice)
    TextView chooserequerdservice;
    /**
     * This is a reused holder: each loop pass in the response handler assigns a new object here
     * before adding it to balancelistmodelList.
     */
    balancelistmodel balancelistmodel;
    /**
     * The list is rebuilt empty at the start of every request, filled from the response, then
     * handed to the adapter.
     */
    ArrayList<balancelistmodel> balancelistmodelList;
    @BindView(R.id.balanceservice)
    RecyclerView balanceservice;
    @BindView(R.id.raseeddetalistransaction)
    TextView raseeddetalistransaction;
    @BindView(R.id.raseeddetalistransaction1)
    LinearLayout raseeddetalistransaction1;
    public String servicenae;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;

    public Addbalancephone() {
        // Required empty public constructor
    }

    /**
     * Puts both parameters in the arguments bundle, which the system keeps when it recreates the
     * fragment, so onCreate can read them again.
     */
    public static Addbalancephone newInstance(String param1, String param2) {
        Addbalancephone fragment = new Addbalancephone();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_addbalancephone, container, false);
        // Fills the @BindView fields; every view use below, and in the response handler, depends
        // on this running first.
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        CommonFunctions.getInstance().ChangeDirection(getActivity());

        Constants.initViews(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Sets a horizontal list; the response handler later installs a fresh horizontal manager
        // before setting the adapter.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        balanceservice.setLayoutManager(mLayoutManager);
        balanceservice.setItemAnimator(new DefaultItemAnimator());
        tvWalletBalance.setText(Constants.WalletBalance);
        chooserequerdservice.setText(Constants.chooserequerdservice);
        raseeddetalistransaction.setText(Constants.raseedDEtales);
        // The request starts only after binding, since its callback writes into the bound views.
        callListservicebalanceAPIApi();

        raseeddetalistransaction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // An empty paymentamount is passed to the transaction details screen.
                bundle.putString("paymentamount", "");
                MyActivity.getInstance().TransactionDetalis(getActivity(),bundle);
            }
        });
        return view;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing when the host activity does not implement the listener or the fragment is
        // detached.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach keeps the fragment from calling an activity it no
        // longer belongs to.
        mListener = null;
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * interactions from it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /******
     * Call API
     * listservicebalanceAPI
     ****/
    private void callListservicebalanceAPIApi() {
        // A new list is made per call, so running the request again does not append to the entries
        // of an earlier answer.
        balancelistmodelList = new ArrayList<>();
        // Dismissed on every answer and on failure.
        CustomProgressDialog.getInstance().show(getActivity());
        // Retrofit's enqueue sends the request in the background and later calls onResponse or
        // onFailure on the main thread; the session user's key is the only argument.
        ApiConfiguration.getInstanceWithToken().getApiBuilder()
                .create(ListservicebalanceAPI.class)
                .Get(SessionManager.User.getInstance().getKey())
                .enqueue(new Callback<ListservicebalanceAPI.ResponseOrders>() {
                    @Override
                    public void onResponse(Call<ListservicebalanceAPI.ResponseOrders> call, Response<ListservicebalanceAPI.ResponseOrders> response) {
                        // The user may have left before the answer: there is no screen to show it on.
                        if (getView() == null) {
                            CustomProgressDialog.getInstance().dismiss();
                            return;
                        }
                        // isSuccessful only means an HTTP 2xx; the body carries its own status,
                        // and anything but 200 there is shown as the server's message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                // The wallet value is shown formatted with the currency code, and
                                // stored unformatted in the static Constants.walletbalance, which
                                // stays set after this fragment is gone.
                                tvWalletBalanceValue.setText(CommonFunctions.
                                        DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getWallet_payment()));
                                Constants.walletbalance= response.body().getData().getWallet_payment();
                                // Copies each service entry field by field and keeps server order,
                                // so three entries in the answer give three adapter rows in that
                                // order.
                                for (ListservicebalanceAPI.service_payment details : response.body().getData().getService_payment()) {
                                    balancelistmodel = new balancelistmodel();
                                    balancelistmodel.setId(details.getId());
                                    balancelistmodel.setImage(details.getImage());
                                    balancelistmodel.setProviderid(details.getProviderid());
                                    balancelistmodel.setProvidername(details.getProvidername());
                                    balancelistmodel.setFields(details.getFields());
                                    balancelistmodel.setMax_amount(details.getMax_amount());
                                    balancelistmodel.setMin_amount(details.getMin_amount());
                                    balancelistmodel.setTrans_fee(details.getTrans_fee());
                                    balancelistmodel.setField_val(details.getField_val());
                                    balancelistmodel.setMin_digits(details.getMin_digits());
                                    balancelistmodel.setStatus(details.getStatus());
                                    balancelistmodel.setMesseg(details.getMesseg());
                                    balancelistmodelList.add(balancelistmodel);
                                }

                                // show the service list, or the empty message
                                if (balancelistmodelList.size() > 0) {
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    balanceservice.setLayoutManager(mLayoutManager);
                                    balanceservice.setItemAnimator(new DefaultItemAnimator());
                                    BalanceService serviceAdapter = new BalanceService(getActivity(), balancelistmodelList);
                                    balanceservice.setAdapter(serviceAdapter);

                                    nomany.setVisibility(View.GONE);
                                    balanceservice.setVisibility(View.VISIBLE);
                                } else {
                                    nomany.setVisibility(View.VISIBLE);
                                    balanceservice.setVisibility(View.GONE);
                                    nomany.setText(Constants.VirtualWalletNotSufficient);
                                }
                                CustomProgressDialog.getInstance().dismiss();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else if (response.code() == 401) {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(getActivity());
                            getActivity().finish();
                        } else {
                            // Any other non-2xx code shows Retrofit's response.message(), the HTTP
                            // reason text.
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListservicebalanceAPI.ResponseOrders> call, Throwable t) {
                        // Reached when no HTTP answer arrives or it could not be turned into a
                        // response; the throwable's message is shown as a snackbar.
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
                    }
                });
    }
}
