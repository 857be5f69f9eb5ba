/*
 * Loads the terms text from the server when the view is built and shows it as formatted HTML under
 * a fixed heading. The client used carries no user token, and the request passes the app's
 * language code. A progress dialog covers the wait. Each reply is ignored once the view is gone,
 * and errors appear as snackbars.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.TermsAndConditionAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the terms of use, loaded from the server in the app's language. TermsConditionAct hosts
 * it with the argument from="termsconditionact".
 */
public class TermsAndCondition extends Fragment {

    TextView tvTermsAndCondition;
    TextView tvTermsAndConditionValue;
    private Unbinder unbinder;

    public TermsAndCondition() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_and_condition, container, false);
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        tvTermsAndCondition.setText(Constants.TermsAndCondition);
        callTermsApi();
        return view;
    }

    private void callTermsApi() {
        CustomProgressDialog.getInstance().show(getActivity());
        // The public client suffices because no signed-in user is needed; the language code goes
        // into the request so the text comes back in the app's language.
        ApiConfiguration.getInstance().getApiBuilder().create(TermsAndConditionAPI.class)
                .Get(SessionManager.AppProperties.getInstance().getLanguageCode())
                .enqueue(new Callback<TermsAndConditionAPI.ResponseTermsAndCondition>() {
                    @Override
                    public void onResponse(Call<TermsAndConditionAPI.ResponseTermsAndCondition> call, Response<TermsAndConditionAPI.ResponseTermsAndCondition> response) {
                        // Closing the dialog first means every reply closes it, even one that
                        // arrives after the view is gone.
                        CustomProgressDialog.getInstance().dismiss();
                        // Unbind clears the bound fields to null, so a null here means the view
                        // was destroyed before the reply came.
                        if (tvTermsAndConditionValue == null) {
                            return;
                        }
                        if (response.isSuccessful() && response.body().getStatus() == 200) {
                            // The content is HTML, so it is turned into styled text instead of
                            // being shown with its tags.
                            tvTermsAndConditionValue.setText(CommonFunctions.getInstance().fromHtml(response.body().getData().getContent()));
                        } else {
                            // A 200-level reply with another body status shows the body's message;
                            // an HTTP error shows the reason phrase.
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.isSuccessful() ? response.body().getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<TermsAndConditionAPI.ResponseTermsAndCondition> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // The fragment may already be detached when a failure comes in, and then
                        // no snackbar is shown.
                        if (getActivity() != null) {
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
