/*
 * Lets the user choose a price level and a star rating level, each stored as 0 (All) to 5.
 * onCreate reads the saved choices from SessionManager.Filter and checks the matching buttons. The
 * star rows are kept single-choice because onViewClicked checks one button and clears the other
 * five. The save icon turns the checked buttons back into two integers, stores them in
 * SessionManager.Filter, posts them in an EBFilter event and closes the screen; the back icon
 * closes without storing anything.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodex.dukani.R;
import com.obrodex.dukani.events.EBFilter;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends AppCompatActivity {
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.rbPricing)
    RadioGroup rbPricing;
    @BindView(R.id.tvPricing)
    TextView tvPricing;
    @BindView(R.id.rbPriceAll)
    RadioButton rbPriceAll;
    @BindView(R.id.rbPrice1)
    RadioButton rbPrice1;
    @BindView(R.id.rbPrice2)
    RadioButton rbPrice2;
    @BindView(R.id.rbPrice3)
    RadioButton rbPrice3;
    @BindView(R.id.rbPrice4)
    RadioButton rbPrice4;
    @BindView(R.id.rbPrice5)
    RadioButton rbPrice5;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.ll1Star)
    LinearLayout ll1Star;
    @BindView(R.id.rb1Star)
    RadioButton rb1Star;
    @BindView(R.id.rbs1Star)
    RatingBar rbs1Star;
    @BindView(R.id.ll2Star)
    LinearLayout ll2Star;
    @BindView(R.id.rb2Star)
    RadioButton rb2Star;
    @BindView(R.id.rbs2Star)
    RatingBar rbs2Star;
    @BindView(R.id.ll3Star)
    LinearLayout ll3Star;
    @BindView(R.id.rb3Star)
    RadioButton rb3Star;
    @BindView(R.id.rbs3Star)
    RatingBar rbs3Star;
    @BindView(R.id.ll4Star)
    LinearLayout ll4Star;
    @BindView(R.id.rb4Star)
    RadioButton rb4Star;
    @BindView(R.id.rbs4Star)
    RatingBar rbs4Star;
    @BindView(R.id.ll5Star)
    LinearLayout ll5Star;
    @BindView(R.id.rb5Star)
    RadioButton rb5Star;
    @BindView(R.id.rbs5Star)
    RatingBar rbs5Star;
    @BindView(R.id.tvRating)
    TextView tvRating;
    @BindView(R.id.rbAllStar)
    RadioButton rbAllStar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.tlbar_cart)
    ImageView tlbarCart;
    @BindView(R.id.flCart)
    FrameLayout flCart;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    @BindView(R.id.tlbar_save)
    ImageView tlbarSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // The fields are annotated with @BindView, so they can be used only after this call.
        ButterKnife.bind(this);
        //hide actionbar
        getSupportActionBar().hide();
        //Initial functions
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        //Others
        tlbarText.setText(Constants.Filter);
        tlbarSave.setVisibility(View.VISIBLE);
        tvPricing.setText(Constants.Pricing);
        tvRating.setText(Constants.Ratings);
        // status bar color
        Window mWindow = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why both flag calls come before it.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        //price text
        Integer price = SessionManager.Filter.getInstance().getPricing().getValue();
        rbPriceAll.setChecked(price == 0 ? true : false);
        rbPrice1.setChecked(price == 1 ? true : false);
        rbPrice2.setChecked(price == 2 ? true : false);
        rbPrice3.setChecked(price == 3 ? true : false);
        rbPrice4.setChecked(price == 4 ? true : false);
        rbPrice5.setChecked(price == 5 ? true : false);

        rbPriceAll.setText(Constants.All);
        rbPrice1.setText(Constants.Price1);
        rbPrice2.setText(Constants.Price2);
        rbPrice3.setText(Constants.Price3);
        rbPrice4.setText(Constants.Price4);
        rbPrice5.setText(Constants.Price5);
        //rating text
        Integer rating = SessionManager.Filter.getInstance().getRating().getValue();
        rbAllStar.setChecked(rating == 0 ? true : false);
        rb1Star.setChecked(rating == 1 ? true : false);
        rb2Star.setChecked(rating == 2 ? true : false);
        rb3Star.setChecked(rating == 3 ? true : false);
        rb4Star.setChecked(rating == 4 ? true : false);
        rb5Star.setChecked(rating == 5 ? true : false);

        tvAll.setText(Constants.All);


    }

    /**
     * The rating rows are LinearLayouts, so each case sets all six star buttons explicitly to keep
     * exactly one checked; adding a row means updating every case. Price buttons are not handled
     * here.
     */
    @OnClick({R.id.llAll, R.id.ll1Star, R.id.ll2Star, R.id.ll3Star, R.id.ll4Star, R.id.ll5Star, R.id.tlbar_back, R.id.tlbar_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAll:
                rbAllStar.setChecked(true);
                rb1Star.setChecked(false);
                rb2Star.setChecked(false);
                rb3Star.setChecked(false);
                rb4Star.setChecked(false);
                rb5Star.setChecked(false);
                break;
            case R.id.ll1Star:
                rbAllStar.setChecked(false);
                rb1Star.setChecked(true);
                rb2Star.setChecked(false);
                rb3Star.setChecked(false);
                rb4Star.setChecked(false);
                rb5Star.setChecked(false);
                break;
            case R.id.ll2Star:
                rbAllStar.setChecked(false);
                rb1Star.setChecked(false);
                rb2Star.setChecked(true);
                rb3Star.setChecked(false);
                rb4Star.setChecked(false);
                rb5Star.setChecked(false);
                break;
            case R.id.ll3Star:
                rbAllStar.setChecked(false);
                rb1Star.setChecked(false);
                rb2Star.setChecked(false);
                rb3Star.setChecked(true);
                rb4Star.setChecked(false);
                rb5Star.setChecked(false);
                break;
            case R.id.ll4Star:
                rbAllStar.setChecked(false);
                rb1Star.setChecked(false);
                rb2Star.setChecked(false);
                rb3Star.setChecked(false);
                rb4Star.setChecked(true);
                rb5Star.setChecked(false);
                break;
            case R.id.ll5Star:
                rbAllStar.setChecked(false);
                rb1Star.setChecked(false);
                rb2Star.setChecked(false);
                rb3Star.setChecked(false);
                rb4Star.setChecked(false);
                rb5Star.setChecked(true);
                break;
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.tlbar_save:
                // The price comes from the first checked button in the order All, 1 to 5, and
                // defaults to 0 when none is checked; for example, with rbPrice3 checked the chain
                // stops at price = 3.
                int price = 0;
                if (rbPriceAll.isChecked()) {
                    price = 0;
                } else if (rbPrice1.isChecked()) {
                    price = 1;
                } else if (rbPrice2.isChecked()) {
                    price = 2;
                } else if (rbPrice3.isChecked()) {
                    price = 3;
                } else if (rbPrice4.isChecked()) {
                    price = 4;
                } else if (rbPrice5.isChecked()) {
                    price = 5;
                }
                // fromInteger turns the int back into a FilterPricing value, and
                // SessionManager.Filter keeps it so the next onCreate can check the same button.
                SessionManager.Filter.getInstance().setPricing(ConstantsInternal.FilterPricing.fromInteger(price));

                // The rating uses the same first-checked rule and the same default of 0 when no
                // star button is checked.
                int rate = 0;
                if (rbAllStar.isChecked()) {
                    rate = 0;
                } else if (rb1Star.isChecked()) {
                    rate = 1;
                } else if (rb2Star.isChecked()) {
                    rate = 2;
                } else if (rb3Star.isChecked()) {
                    rate = 3;
                } else if (rb4Star.isChecked()) {
                    rate = 4;
                } else if (rb5Star.isChecked()) {
                    rate = 5;
                }
                SessionManager.Filter.getInstance().setRating(ConstantsInternal.FilterRating.fromInteger(rate));


                // Subscribers receive the raw ints rather than the enum values. The event is
                // posted only after both values are stored, so a subscriber that reads
                // SessionManager.Filter sees the new choices.
                EventBus.getDefault().post(new EBFilter(price, rate));
                finish();
                break;
        }
    }
}
