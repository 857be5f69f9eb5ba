/*
 * Shows the signed-in user's wallet balance and links to the related wallet screens. onCreateView
 * binds the views with ButterKnife, fills the static labels from Constants, shows the toolbar add
 * icon and starts one asynchronous balance request. When the answer has body status 200, the
 * amount is formatted with its currency code, written into the value view and also stored in the
 * shared static Constants.walletbalancevaluechoose. The add icon, the transaction details row and
 * the QR request row each open another screen through MyActivity. The bound views exist only
 * between onCreateView and onDestroyView, which unbinds them.
 */
package com.obrodex.dukani.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.WalletAdapter;
import com.obrodex.dukani.api.WalletBalanceAPI;
import com.obrodex.dukani.model.Walletlist;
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

public class WalletBalance extends Fragment {
    public static int needToRefresh = 0;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    @BindView(R.id.tvWalletBalance)
    TextView tvWalletBalance;
    Walletlist mOrders;
    ArrayList<Walletlist> mOrdersList;
    ArrayList<Walletlist> orderItems;
    WalletAdapter mOrderAdapter;
    @BindView(R.id.walletdetalistransaction)
    LinearLayout walletdetalistransaction;

    @BindView(R.id.qrrequest)
    LinearLayout qrrequest;

    @BindView(R.id.tvWalletBalanceContent)
    TextView tvWalletBalanceContent;
    @BindView(R.id.tvWalletBalanceValue)
    TextView tvWalletBalanceValue;
    @BindView(R.id.walletdetalistransactionsentanse)
    TextView walletdetalistransactionsentanse;

    @BindView(R.id.qrrequesttext)
    TextView qrrequesttext;

    private String mParam1;
    private String mParam2;

    /**
     * Non-null only while attached to a host that implements OnFragmentInteractionListener.
     */
    private OnFragmentInteractionListener mListener;

    public WalletBalance() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WalletBalance.
     */
    public static WalletBalance newInstance(String param1, String param2) {
        // Values go into the arguments Bundle rather than fields, because Android keeps a
        // fragment's arguments when it recreates the fragment.
        WalletBalance fragment = new WalletBalance();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_wallet_balance, container, false);
        // Must run before any bound field is touched, because the label and listener calls below
        // all use those fields.
        unbinder = ButterKnife.bind(this, rootView);
        CommonFunctions.getInstance().ChangeFontFragment(rootView);
        // The host activity must contain R.id.toolbar with a tlbar_add child, because both lookups
        // are dereferenced straight away.
        Toolbar toolbar = ((Toolbar) getActivity().findViewById(R.id.toolbar));
        final ImageView imgToolbarAdd = (ImageView) toolbar.findViewById(R.id.tlbar_add);
        imgToolbarAdd.setVisibility(View.VISIBLE);

        qrrequesttext.setText(Constants.QRganeration);
        tvWalletBalance.setText(Constants.WalletBalance);
        tvWalletBalanceContent.setText(Constants.WalletBalanceConent);
        walletdetalistransactionsentanse.setText(Constants.walletDEtales);
        // Returns at once: the request is queued and its callback fills tvWalletBalanceValue
        // later.
        callWalletBalanceApi();

        imgToolbarAdd.setImageResource(R.drawable.ic_add);
        // The same toolbar icon belongs to the activity, so this listener replaces any listener
        // set by another screen.
        imgToolbarAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                MyActivity.getInstance().AddMoney(getActivity(), mBundle);
            }
        });

        walletdetalistransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The details and QR screens both receive "paymentamount" as an empty string.
                mBundle.putString("paymentamount", "");
                MyActivity.getInstance().WalletDetails(getActivity(), mBundle);
            }
        });

        qrrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("paymentamount", "");
                MyActivity.getInstance().Qrfragmen(getActivity(), mBundle);
            }
        });

        return rootView;
    }


    private void callWalletBalanceApi() {
        // The dialog is dismissed on every callback path; on 401 the session is also cleared and
        // the activity is finished.
        CustomProgressDialog.getInstance().show(getActivity());
        // The request carries the session user's key, and Retrofit on Android runs these callbacks
        // on the main thread, so they may update views directly.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(WalletBalanceAPI.class).Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<WalletBalanceAPI.ResponsemWalletBalance>() {
            @Override
            public void onResponse(Call<WalletBalanceAPI.ResponsemWalletBalance> call, Response<WalletBalanceAPI.ResponsemWalletBalance> response) {
                // The user may have left before the answer: there is no screen to show it on.
                if (getView() == null) {
                    CustomProgressDialog.getInstance().dismiss();
                    return;
                }
                if (response.isSuccessful()) {
                    // An HTTP 200 can still carry a failing status in its body; for example a body
                    // status of 404 fails this check and shows the body message instead.
                    if (response.body().getStatus().compareTo(200) == 0) {
                        tvWalletBalanceValue.setText(CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getWalletAmount()));
                        // Stores the exact text shown in tvWalletBalanceValue in a static field
                        // that any class can read.
                        Constants.walletbalancevaluechoose = CommonFunctions.DeciamlDigitsAfterDotValue.getWithCurrencyCode(response.body().getData().getWalletAmount());
                        CustomProgressDialog.getInstance().dismiss();

                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    // A 401 ends the session: the user is logged out, the login screen opens and
                    // the host activity finishes.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(getActivity());
                        getActivity().finish();
                    } else {
                        // response.message() is the HTTP reason phrase, not a message from the
                        // body.
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }


            }

            @Override
            public void onFailure(Call<WalletBalanceAPI.ResponsemWalletBalance> call, Throwable t) {
                // Runs on network or parse failure, and shows the exception text.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
            }
        });
    }


    /**
     * Does nothing when no listener host is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, so onButtonPressed
        // becomes a no-op.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind a second time throws IllegalStateException, so it must run once for each
        // ButterKnife.bind.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
