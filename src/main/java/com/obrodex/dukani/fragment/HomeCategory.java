/*
 * Requests coupons from CouponsAPI with the stored user key only when that key is non-empty, so a
 * signed-out user triggers no request. Each grid cell uses the platform two-line row, with the
 * title over the description, or the code when there is no title. The reply is dropped when the
 * fragment has lost its activity. A 401 signs the user out and opens login; other failures show a
 * snackbar.
 */
package com.obrodex.dukani.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrodex.dukani.acitivity.CouponDetails;
import com.obrodex.dukani.api.CouponsAPI;
import com.obrodex.dukani.R;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The offers and coupons grid of the drawer: a tap opens the coupon's details. Without a signed-in
 * user it shows only the message asking to log in.
 */
public class HomeCategory extends Fragment {

    GridView gvCoupons;
    TextView tvLoginCouponMessage;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        // isEmpty() is called on the key directly, so getKey() must not return null when no one is
        // signed in.
        if (SessionManager.User.getInstance().getKey().isEmpty()) {
            tvLoginCouponMessage.setText(Constants.Login);
            tvLoginCouponMessage.setVisibility(View.VISIBLE);
            gvCoupons.setVisibility(View.GONE);
        } else {
            tvLoginCouponMessage.setVisibility(View.GONE);
            callCouponsApi();
        }
        return view;
    }

    private void callCouponsApi() {
        CustomProgressDialog.getInstance().show(getActivity());
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(CouponsAPI.class).Get(SessionManager.User.getInstance().getKey())
                .enqueue(new Callback<CouponsAPI.ResponseCoupons>() {
                    @Override
                    public void onResponse(@NonNull Call<CouponsAPI.ResponseCoupons> call, @NonNull Response<CouponsAPI.ResponseCoupons> response) {
                        CustomProgressDialog.getInstance().dismiss();
                        // The reply can arrive after the fragment is detached; without an activity
                        // there is nothing to update, so the reply is ignored.
                        if (getActivity() == null) return;
                        if (response.isSuccessful() && response.body().getStatus() == 200) {
                            List<CouponsAPI.Data> coupons = response.body().getData();
                            // A null or empty list reuses the message view to say nothing was
                            // found, overriding the GONE set earlier, and leaves the grid without
                            // an adapter.
                            if (coupons == null || coupons.isEmpty()) {
                                tvLoginCouponMessage.setText(Constants.noResultsFound);
                                tvLoginCouponMessage.setVisibility(View.VISIBLE);
                                return;
                            }
                            // By default ArrayAdapter writes each item's toString() into text1;
                            // the getView override replaces that text.
                            gvCoupons.setAdapter(new ArrayAdapter<CouponsAPI.Data>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, coupons) {
                                @NonNull
                                @Override
                                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                                    // super reuses convertView when one is given, so both lines
                                    // are set on every call to avoid showing a recycled row's old
                                    // text; a null title falls back to the coupon code.
                                    View row = super.getView(position, convertView, parent);
                                    ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getCouponTitle() != null ? getItem(position).getCouponTitle() : getItem(position).getCouponCode());
                                    ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getCouponDescription());
                                    return row;
                                }
                            });
                            // The coupon is passed as an extra, so CouponsAPI.Data must be
                            // Serializable or Parcelable for putExtra to accept it. The captured
                            // list is the same one the adapter shows, so the positions agree.
                            gvCoupons.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(getActivity(), CouponDetails.class)
                                    .putExtra("coupon", coupons.get(position))));
                        } else if (response.code() == 401) {
                            // On 401 the session is cleared, login is opened and the activity is
                            // finished.
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(getActivity());
                            getActivity().finish();
                        } else {
                            // Shows the server's message when HTTP succeeded with a non-200
                            // status, and the HTTP reason phrase otherwise.
                            CommonFunctions.getInstance().ShowSnackBar(getActivity(), response.isSuccessful() ? response.body().getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CouponsAPI.ResponseCoupons> call, @NonNull Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // The dialog closes first on a network failure as well; the grid keeps
                        // whatever it was showing.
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
