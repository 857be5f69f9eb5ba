/*
 * Loads the addresses through UserAddressListAPI with the stored user key and hands them to
 * AddressAdapter in list mode. Views are bound in onCreateView and unbound in onDestroyView. The
 * callback checks isAdded() before touching them, since the reply may arrive after the fragment is
 * detached. A 401 reply signs the user out and opens login; any other failure shows a snackbar.
 */
package com.obrodex.dukani.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.R;
import com.obrodex.dukani.adapter.AddressAdapter;
import com.obrodex.dukani.api.UserAddressListAPI;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's saved addresses (AddressAdapter in list mode: set default, delete, edit), read again
 * each time the screen comes back, so an added or edited address shows.
 */
public class Address extends Fragment {

    // Views are bound by Address_ViewBinding
    TextView tvNoDataFound;
    ListView lvAddress;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        // The empty-list message stays hidden until a reply shows the list is empty, so it does
        // not flash while loading.
        tvNoDataFound.setText(Constants.noAddressFound);
        tvNoDataFound.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before the request and dismissed first in both callbacks, so it
        // closes even when the fragment is gone.
        CustomProgressDialog.getInstance().show(getActivity());
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(UserAddressListAPI.class)
                .Get(SessionManager.User.getInstance().getKey()).enqueue(new Callback<UserAddressListAPI.ResponseAddressList>() {
            @Override
            public void onResponse(Call<UserAddressListAPI.ResponseAddressList> call, Response<UserAddressListAPI.ResponseAddressList> response) {
                CustomProgressDialog.getInstance().dismiss();
                if (!isAdded()) {
                    return;
                }
                // Status 200 on a successful response fills the list. getData() is read without a
                // null check, so the code relies on an empty list, not null, when there are no
                // addresses.
                if (response.isSuccessful() && response.body().getStatus() == 200) {
                    lvAddress.setAdapter(new AddressAdapter(getActivity(), response.body().getData(), ConstantsInternal.AddressAdapterType.AddressList));
                    tvNoDataFound.setVisibility(response.body().getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.code() == 401) {
                    SessionManager.getInstance().Logout();
                    MyActivity.getInstance().LoadLogin(getActivity());
                    getActivity().finish();
                } else {
                    // Shows the server's message when HTTP succeeded with another status, and the
                    // HTTP reason phrase otherwise.
                    CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<UserAddressListAPI.ResponseAddressList> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(getActivity(), t.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
