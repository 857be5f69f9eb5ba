/*
 * Lists the signed-in user's saved cards, loaded from the server, and puts a toolbar button on the
 * host activity that opens the add-card screen. onCreateView binds the views, wires that button
 * and starts the card-list request. The Retrofit callback turns each returned entry into a
 * bankcardmodel and then shows either the list or the empty-state text. The static needToRefresh
 * flag can be set by other classes; it makes the next onResume fetch the list once more and then
 * clears it.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.addnewcard;
import com.obrodex.dukani.adapter.bankcardadapter;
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

public class Bankcard extends Fragment {
    /**
     * Reassigned for each entry in the response; only the list keeps the finished models.
     */
    bankcardmodel mcardss;
    /**
     * Replaced with a new list at the start of each request, so a reload replaces the shown cards
     * instead of adding to them.
     */
    ArrayList<bankcardmodel> mcardList;
    bankcardadapter mcardAdapter;

    ArrayList<bankcardmodel> orderItems;

    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;

    @BindView(R.id.lvABankcard)
    ListView lvABankcard;

    private Orders.OnFragmentInteractionListener mListener;
    Unbinder unbinder;

    /**
     * Static, so every instance and any other class share one value; needToRefresh set to 1 asks
     * for one reload on the next onResume.
     */
    public static int fromwallet=0,needToRefresh=0;

    public Bankcard() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bankcard, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The toolbar belongs to the host activity, so its layout must contain R.id.toolbar with a
        // child R.id.tlbar_add, or these lookups return null and the calls below throw.
        Toolbar mTlbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgToolbarAdd = mTlbar.findViewById(R.id.tlbar_add);
        imgToolbarAdd.setImageResource(R.drawable.ic_addaddress);
        imgToolbarAdd.setVisibility(View.VISIBLE);
        imgToolbarAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Sets the static addnewcard.isupdate flag to 0 before the add-card screen opens,
                // so a value left there by an earlier caller does not carry over.
                addnewcard.isupdate=0;
                MyActivity.getInstance().Addcard(getActivity(), mBundle);
            }
        });
        callcardlistApi();

        return view;
    }

    private void callcardlistApi() {
        mcardList = new ArrayList<>();
        // Every response branch dismisses this dialog, as does onFailure.
        CustomProgressDialog.getInstance().show(getActivity());

        // The request goes through the token-carrying API instance, with the session user's key as
        // its argument; the answer arrives later in the callback below.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CardList.class).Get(SessionManager.User.getInstance().getKey())
                .enqueue(new Callback<CardList.ResponseOrders>() {
                    @Override
                    public void onResponse(Call<CardList.ResponseOrders> call, Response<CardList.ResponseOrders> response) {
                        // The user may have left before the answer: there is no screen to show it on.
                        if (getView() == null) {
                            CustomProgressDialog.getInstance().dismiss();
                            return;
                        }
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry a status other than 200 in its body;
                            // in that case the server's message is shown and the list is left as
                            // it was.
                            if (response.body().getStatus() == 200) {

                                for (CardList.Data data : response.body().getData()) {
                                    mcardss = new bankcardmodel();
                                    mcardss.setId(data.getId());
                                    mcardss.setCustomerid(data.getCustomerid());
                                    mcardss.setCardname(data.getCardname());

                                    mcardss.setPan(data.getPan());
                                    mcardss.setExptdate(data.getExptdate());
                                    mcardss.setCardname(data.getCardname());
                                    mcardss.setIsdefualt(data.getIsdefualt());
                                    // Each card gets its own new empty orderItems list rather than
                                    // a shared one.
                                    orderItems = new ArrayList<bankcardmodel>();
                                    mcardss.setOrderItems(orderItems);

                                    mcardList.add(mcardss);
                                }

                                // With no cards the list is hidden and the empty-state text
                                // shown again, whatever an earlier load left.
                                if (mcardList.size() > 0) {
                                    // A new adapter is built on every load instead of updating the
                                    // old one.
                                    mcardAdapter = new bankcardadapter(getActivity(), mcardList);
                                    lvABankcard.setAdapter(mcardAdapter);
                                    lvABankcard.setSmoothScrollbarEnabled(true);
                                    tvNoDataFound.setVisibility(View.GONE);
                                    lvABankcard.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoDataFound.setVisibility(View.VISIBLE);
                                    lvABankcard.setVisibility(View.GONE);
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
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CardList.ResponseOrders> call, Throwable e) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(getActivity(), e.getMessage());
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: another screen sets needToRefresh to 1, and on return this reloads and sets it
        // back to 0, so later resumes do not reload. The request is asynchronous, so the flag is
        // cleared before its answer arrives.
        if(needToRefresh==1){
            callcardlistApi();
            needToRefresh = 0;
        }
    }
}
