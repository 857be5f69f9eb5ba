/*
 * Shows a settings screen with a change-password link and a newsletter switch, and keeps the
 * switch in step with the user's session and the server. onCreateView inflates the layout, binds
 * the views and sets their texts, then sets the switch from the session's subscription flag and
 * only afterwards listens for changes. Each toggle sends "1" or "0" through the newsletter API. A
 * reply whose body status is 200 copies that value into the session, a 401 logs the user out and
 * opens login, and other failures show a snackbar. onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.obrodex.dukani.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.UserNewsLetterApi;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Settings extends Fragment {
    /**
     * Bundle keys for the two strings that newInstance stores in the fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views
     * again.
     */
    Unbinder unbinder;

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.iv_loginLogo)
    ImageView ivLoginLogo;
    @BindView(R.id.tvChangePassword)
    TextView tvChangePassword;
    @BindView(R.id.tvSubscribeforNewsLetter)
    TextView tvSubscribeforNewsLetter;
    @BindView(R.id.swSubscribe)
    Switch swSubscribe;

    public Settings() {
    }

    /**
     * Passing values through setArguments rather than fields lets the framework hand them back
     * when it recreates the fragment; onCreate reads them from there.
     */
    public static Settings newInstance(String param1, String param2) {
        Settings fragment = new Settings();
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
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The toolbar belongs to the host activity, not to this fragment's layout, so it is found
        // through getActivity; this needs the activity layout to hold both ids.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView tlbar_add = (ImageView) toolbar.findViewById(R.id.tlbar_add);
        tlbar_add.setVisibility(View.INVISIBLE);
        // Binding must come before initString and the switch setup below, since both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        initString();
        // Only the flag value "1" turns the switch on; any other string leaves it off.
        if (SessionManager.User.getInstance().getNewsLetterSubScribed().equals("1")) {
            swSubscribe.setChecked(true);
        } else {
            swSubscribe.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the starting state above fires no
        // API call; only a change by the user does.
        swSubscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    callNewsLetterApi("1");
                } else {
                    callNewsLetterApi("0");
                }

            }

        });
        return view;
    }


    /**
     * NewsLetter is "1" to subscribe or "0" to unsubscribe; the progress dialog opened here is
     * dismissed in both onResponse and onFailure.
     */
    private void callNewsLetterApi(String NewsLetter) {
        CustomProgressDialog.getInstance().show(getContext());
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(UserNewsLetterApi.class)
                .Update(NewsLetter)
                .enqueue(new Callback<UserNewsLetterApi.ResponseNewsLetter>() {
                    @Override
                    public void onResponse(Call<UserNewsLetterApi.ResponseNewsLetter> call, Response<UserNewsLetterApi.ResponseNewsLetter> response) {
                        CustomProgressDialog.getInstance().dismiss();
                        if (response.isSuccessful()) {
                            // An HTTP success alone is not enough: the session flag changes only
                            // when the body's own status is 200. Otherwise nothing happens and the
                            // switch keeps its new position.
                            if (response.body().getStatus() == 200) {
                                // The value sent is kept: the switch is gone if the user left
                                // before the answer.
                                if(NewsLetter.equals("1")){
                                    SessionManager.User.getInstance().setNewsLetterSubScribed("1");
                                }else{
                                    SessionManager.User.getInstance().setNewsLetterSubScribed("0");
                                }
                            }

                        } else {
                            // The user may have left before the answer: there is no screen to
                            // show it on.
                            if (getView() == null) {
                                return;
                            }
                            // A 401 means the token is no longer accepted, so the session is
                            // cleared and the login screen replaces the host activity.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(getActivity());
                                getActivity().finish();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.message());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<UserNewsLetterApi.ResponseNewsLetter> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // Network failures, such as no connection, land here rather than in
                        // onResponse, and the session flag stays unchanged.
                        CommonFunctions.getInstance().ShowSnackBar(getContext(), t.getMessage());
                    }
                });
    }

    private void initString() {
        tvChangePassword.setText(Constants.ChangePassword);
        tvSubscribeforNewsLetter.setText(Constants.SubscribeforNews);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional as a listener; if it does not implement the interface,
        // onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener stops the fragment from calling a host it is no longer attached
        // to.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until onCreateView binds them again.
        unbinder.unbind();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Settings_ViewBinding routes taps on tvChangePassword to this method.
     */
    @OnClick(R.id.tvChangePassword)
    public void onViewClicked() {
        MyActivity.getInstance().ProfileChangePassword(getActivity());
    }

}
