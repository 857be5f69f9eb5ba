/*
 * Shows the signed-in user's wallet transactions as a list. onCreate binds the views, sets the
 * layout direction and toolbar language, and titles the toolbar. It then sends one asynchronous
 * request keyed by the user's session key. The callback turns each returned record into a
 * Walletlist, puts a header row built from label constants in front, and hands the list to a
 * WalletAdapter; if only the header is present it shows a no-data message instead. A 401 response
 * logs the session out and opens login, and other errors show a snackbar.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.WalletAdapter;
import com.obrodex.dukani.api.WalletApi;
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

public class WalletDetails extends AppCompatActivity {

    @BindView(R.id.lvwalletOrders)
    ListView lvOrders;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.tvnodataFoundwallet)
    TextView tvnodataFoundwallet;
    /**
     * Holds the header row at index 0 followed by one row per returned record; a new list is
     * created on every request.
     */
    ArrayList<Walletlist> mOrdersList;
    ArrayList<Walletlist> orderItems;
    /**
     * Scratch reference that is reassigned for the header and for each record row, so it only ever
     * points at the last row built.
     */
    Walletlist mOrders;
    WalletAdapter mOrderAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        ButterKnife.bind(this);
        // Direction and toolbar language are applied after binding, because they act on the views
        // that ButterKnife has just filled in.
        CommonFunctions.getInstance().ChangeDirection(WalletDetails.this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(WalletDetails.this, toolbar);
        tlbarText.setText(Constants.walletDEtales);


        // The request starts only after binding, because its callback writes to lvOrders and
        // tvnodataFoundwallet.
        callOrderswalletApi();


        tlbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Shows the progress dialog, then enqueues the wallet request so it runs off the UI thread;
     * Retrofit on Android delivers onResponse and onFailure back on the main thread, so the
     * callback can touch views directly.
     */
    private void callOrderswalletApi() {

        // Starting from an empty list keeps rows from an earlier call from being mixed into the
        // new result.
        mOrdersList = new ArrayList<>();

        CustomProgressDialog.getInstance().show(WalletDetails.this);
        // The token-carrying client is used, and the session key of the current user selects whose
        // wallet entries are returned.
        ApiConfiguration.getInstanceWithToken().getApiBuilder()
                .create(WalletApi.class)
                .Get(com.obrodex.dukani.util.SessionManager.User.getInstance().getKey())
                .enqueue(new Callback<WalletApi.ResponseOrders>() {
                    @Override
                    public void onResponse(Call<WalletApi.ResponseOrders> call, Response<WalletApi.ResponseOrders> response) {
                        if (response.isSuccessful()) {
                            // A successful HTTP status is not enough, because the body has its own
                            // status field and only 200 there counts as data; any other value
                            // shows the body's message.
                            if (response.body().getStatus() == 200) {

                                // header row shown above the wallet entries
                                mOrders = new Walletlist();
                                mOrders.setType( Constants.transcation);
                                mOrders.setOrderDateTime(Constants.expirationdate);
                                mOrders.setOrdertotal(Constants.value);
                                mOrders.setCreatedate(Constants.addingdate);



                                // The header is always added first, so the list holds at least one
                                // entry even when the server returns no records.
                                mOrdersList.add(mOrders);

                                for (WalletApi.Data order : response.body().getData()) {
                                    mOrders = new Walletlist();
                                    mOrders.setOrderKey(order.getOrderKey());
                                    mOrders.setOrderNumber(order.getOrderNumber());
                                    mOrders.setOrdertotal(order.getOrdertotal());
                                    mOrders.setCustomerid(order.getCustomerid());
                                    mOrders.setOrderDateTime(order.getOrderDateTime());
                                    mOrders.setCreatedate(order.getCreatedate());
                                    mOrders.setDebit(order.getDebit());
                                    mOrders.setType(order.getType());
                                    mOrders.setCredit(order.getCredit());
                                    // The row takes the current orderItems list before a fresh
                                    // empty list replaces it, so consecutive rows never share the
                                    // same list object.
                                    mOrders.setwalletItems(orderItems);
                                    orderItems=  new ArrayList<>();


                                    mOrdersList.add(mOrders);

                                }

                                // The threshold is 1 because the header is always present. With
                                // zero records the size is 1 and the no-data branch runs; with
                                // three records the size is 4 and the adapter is attached.
                                if (mOrdersList.size() > 1) {

                                    mOrderAdapter = new WalletAdapter(WalletDetails.this, mOrdersList);
                                    lvOrders.setAdapter(mOrderAdapter);
                                    lvOrders.setSmoothScrollbarEnabled(true);
                                } else {
                                    CommonFunctions.getInstance().ShowSnackBar(WalletDetails.this, Constants.nodatafoundinwallet);
                                    tvnodataFoundwallet.setText(Constants.nodatafoundinwallet);
                                }

                                CustomProgressDialog.getInstance().dismiss();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(WalletDetails.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        } else {
                            // 401 means the session is no longer accepted, so stored session data
                            // is cleared, the login screen is opened and this screen is closed.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(WalletDetails.this);
                                finish();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(WalletDetails.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        }
                    }

                    // Reached on network or conversion errors, where there is no HTTP response;
                    // the throwable's message is shown as is.
                    @Override
                    public void onFailure(Call<WalletApi.ResponseOrders> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(WalletDetails.this, t.getMessage());
                    }
                });
    }

}
