/*
 * Shows the signed-in user's saved bank cards in a list. onCreate sets the layout, binds views
 * with ButterKnife, applies direction, font and toolbar language, and then requests the card list
 * with the session user's key. The response callback turns each returned entry into a
 * bankcardmodel and hands the list to a showlistcard adapter. The list view is hidden when no
 * cards arrive. A progress dialog is shown before the request, and on a 401 reply the session is
 * logged out. The back icon opens the bank-card payment screen.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.showlistcard;
import com.obrodex.dukani.api.CardList;
import com.obrodex.dukani.model.bankcardmodel;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class choosebankcard extends AppCompatActivity {

    /**
     * Assigned in the response callback each time at least one card arrives.
     */
    showlistcard mcardAdapter;


    Unbinder unbinder;


    @BindView(R.id.listcard)
    ListView lvABankcard;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;


    bankcardmodel mcardss;
    /**
     * mcardList is rebuilt on every request, and orderItems is replaced with a fresh empty list
     * for each card.
     */
    ArrayList<bankcardmodel> mcardList, orderItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosebankcard);
        // Must follow setContentView, because binding looks up views in the layout just set; the
        // annotated fields are null until then.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        // The request is asynchronous, so the list fills later in the callback, while the back
        // listener below is attached at once.
        callcardlistApi();

        tlbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen receives paymentamount as an empty string in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("paymentamount", "");
                MyActivity.getInstance().Bankcardpayment(choosebankcard.this, bundle);
            }
        });
    }


    private void callcardlistApi() {
        // A new list on each call, so a repeated request does not append to cards from an earlier
        // one.
        mcardList = new ArrayList<bankcardmodel>();
        CustomProgressDialog.getInstance().show(this);
        // The CardList service comes from the token-carrying configuration and is queued with the
        // session user's key; Retrofit calls back on the main thread when the reply or failure
        // arrives.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CardList.class)
                .Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<CardList.ResponseOrders>() {
            @Override
            public void onResponse(Call<CardList.ResponseOrders> call, Response<CardList.ResponseOrders> response) {
                // HTTP success and the body's own status are checked separately: a 2xx reply whose
                // body status is not 200 shows the body's message instead of the list.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        for (CardList.Data data : response.body().getData()) {
                            // A new model per entry keeps list elements distinct; after the loop
                            // mcardss holds the last card.
                            mcardss = new bankcardmodel();
                            mcardss.setId(data.getId());
                            mcardss.setCustomerid(data.getCustomerid());
                            mcardss.setCardname(data.getCardname());
                            mcardss.setPan(data.getPan());
                            mcardss.setExptdate(data.getExptdate());
                            mcardss.setCardname(data.getCardname());
                            mcardss.setIsdefualt(data.getIsdefualt());

                            orderItems = new ArrayList<>();
                            mcardss.setOrderItems(orderItems);
                            mcardList.add(mcardss);

                        }

                        // With zero cards the list view is hidden instead of being given an empty
                        // adapter.
                        if (mcardList.size() > 0) {
                            mcardAdapter = new showlistcard(choosebankcard.this, mcardList);
                            lvABankcard.setAdapter(mcardAdapter);
                            lvABankcard.setSmoothScrollbarEnabled(true);

                            lvABankcard.setVisibility(View.VISIBLE);
                        } else {
                            lvABankcard.setVisibility(View.GONE);
                        }
                        CustomProgressDialog.getInstance().dismiss();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(choosebankcard.this, response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    // An unauthorized reply ends the session instead of showing an error message.
                    if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(choosebankcard.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardList.ResponseOrders> call, Throwable t) {
                // Network and response-conversion failures arrive here, and the throwable's
                // message is shown as a snackbar.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(choosebankcard.this, t.getMessage());
            }
        });
    }



}
