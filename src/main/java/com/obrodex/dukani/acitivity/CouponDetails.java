/*
 * Shows one coupon passed in as a serialized extra and lets the user reveal its code. onCreate
 * binds the views and applies the app's direction, fonts and toolbar language. It then fills the
 * title, the text with the expiry date, the value, the image and the branch list from the coupon.
 * The code stays hidden behind the button label until the button is tapped, and the back and close
 * icons end the screen through onViewClicked.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CouponsAPI;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.FontFunctions;

/**
 * One offer of the home coupon grid (the extra "coupon", a CouponsAPI.Data): its title, text,
 * value, image and branches; "show code" reveals the voucher code to use at checkout.
 */
public class CouponDetails extends AppCompatActivity {

    // Views are bound by CouponDetails_ViewBinding
    ImageView tlbarBack;
    TextView tlbarText;
    Toolbar toolbar;
    Button btnPrice;
    RelativeLayout rlPrice;
    SimpleDraweeView ivCouponImage;
    TextView tvCouponTitle;
    TextView tvCouponContent;
    Button btnShowCode;
    TextView tvAvailableBranches;
    TextView tvBranchList;
    LinearLayout llContent;
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        // Must run after setContentView so the view fields are found in the inflated layout; every
        // field use below depends on it.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);

        final CouponsAPI.Data coupon = (CouponsAPI.Data) getIntent().getSerializableExtra("coupon");
        // Without a coupon there is nothing to show, so the screen closes before any view is
        // touched.
        if (coupon == null) {
            finish();
            return;
        }
        tlbarText.setText(Constants.CouponCode);
        tlbarText.setVisibility(View.VISIBLE);
        tvCouponTitle.setText(coupon.getCouponTitle());
        // String concatenation turns a null description or end date into the word null in the
        // text.
        tvCouponContent.setText(coupon.getCouponDescription() + "\n" + Constants.ExpiryDate + ": " + coupon.getCouponEndsAt());
        btnPrice.setText(coupon.getCouponValue());
        // The price strip is hidden only for a null value; an empty string still shows it.
        rlPrice.setVisibility(coupon.getCouponValue() == null ? View.GONE : View.VISIBLE);
        CommonFunctions.getInstance().LoadImageByFresco(ivCouponImage, coupon.getCouponImage());
        tvAvailableBranches.setText(Constants.PickUpAddress);
        // Branches are joined one per line, each through its toString; a null list gives an empty
        // text.
        tvBranchList.setText(coupon.getBranches() == null ? "" : TextUtils.join("\n", coupon.getBranches()));
        btnShowCode.setText(Constants.VoucherCode);
        // The lambda captures the final coupon; a tap replaces the label with the label, a colon
        // and the code, and further taps set the same text again.
        btnShowCode.setOnClickListener(v -> btnShowCode.setText(Constants.VoucherCode + ": " + coupon.getCouponCode()));
    }

    /**
     * The toolbar back arrow and the close icon both end the screen; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
            case R.id.ivClose:
                finish();
                break;
        }
    }
}
