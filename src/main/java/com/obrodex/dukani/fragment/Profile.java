/*
 * Fills the profile screen from the session user when its view is built. It subscribes to EventBus
 * for the lifetime of the view, so later changes reach it even while another screen is in front.
 * Each event redraws either the text fields or the picture. The subscription made in onCreateView
 * is released in onDestroyView, which keeps one registration per view.
 */
package com.obrodex.dukani.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.EditProfile;
import com.obrodex.dukani.events.EBLogin;
import com.obrodex.dukani.events.EBProfile;
import com.obrodex.dukani.events.EBProfileImage;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the signed-in user's profile from the session: name, mobile number, email and referral
 * code. The edit button opens EditProfile; the profile is shown again when it changes (EBProfile,
 * or EBLogin after a mobile number change) and the picture when it changes (EBProfileImage).
 */
public class Profile extends Fragment {

    Unbinder unbinder;
    SimpleDraweeView ivProfilepicture;
    ImageView ivCamera;
    TextView tvCountryCode;
    TextView tvMobileNumber;
    TextView tvEmailID;
    LinearLayout llPersonalInfo;
    TextView tvReferralCode;
    LinearLayout llReferralCode;
    TextView tvPersonalInformation;
    TextView tvName;
    TextView tvReferralCodeValue;
    ImageView ivEdit;
    LinearLayout llLinears;

    public Profile() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The bind must come before the text and fonts below are set, since they use the view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        CommonFunctions.getInstance().ChangeFontFragment(view);
        tvPersonalInformation.setText(Constants.PersonalInformation);
        tvReferralCode.setText(Constants.ReferralCode);
        // The number reads left to right in both languages.
        llLinears.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        showProfile();
        showProfileImage();
        // Registered with the view, so an edit made while another screen covers this one is shown.
        EventBus.getDefault().register(this);
        return view;
    }

    private void showProfile() {
        SessionManager.User user = SessionManager.User.getInstance();
        // The trim drops the joining space when one part is empty, so a first name with no last
        // name shows without a trailing blank.
        tvName.setText((user.getFirstName() + " " + user.getLastName()).trim());
        // The "+" is put in front here, so the session is expected to hold the dialling code
        // digits only.
        tvCountryCode.setText("+" + user.getMobileCode());
        tvMobileNumber.setText(user.getMobile());
        tvEmailID.setText(user.getEmail());
        tvReferralCodeValue.setText(user.getReferralCode());
        // With no referral code the whole referral row is hidden rather than shown with an empty
        // value.
        llReferralCode.setVisibility(user.getReferralCode().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showProfileImage() {
        CommonFunctions.getInstance().LoadImageByFresco(ivProfilepicture, SessionManager.User.getInstance().getProfileImage());
    }

    /**
     * MAIN thread mode lets the handler set views even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBProfile event) {
        showProfile();
    }

    /** A changed mobile number is confirmed with EBLogin. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBLogin event) {
        showProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBProfileImage event) {
        showProfileImage();
    }

    /**
     * Only the edit icon is handled; a click on any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEdit:
                startActivity(new Intent(getActivity(), EditProfile.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in onCreateView; EventBus throws if the same
        // object registers twice, so a view built again after this registers cleanly.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
