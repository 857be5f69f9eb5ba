/*
 * Shows the success screen after checkout, using the extras it is started with. onCreate fills the
 * fixed texts and the order number, and shows the loyalty line only if points were earned; the
 * cart icon and the delivery time line stay hidden. The continue row finishes the checkout screens
 * still open through their static references, then this screen, so the user returns to where
 * checkout began.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.FontFunctions;

import java.text.MessageFormat;

/**
 * The receipt of a placed order (or wallet top-up): the order number from the extra
 * "order_number", the points earned ("loyalty_points") and the server's message
 * (Constants.CommunicationMessage). Continue shopping closes the checkout screens.
 */
public class OrderConfirmation extends AppCompatActivity {

    // Views are bound by OrderConfirmation_ViewBinding
    ImageView tlbarBack;
    ImageView tlbarSave;
    TextView tlbarText;
    ImageView tlbarCart;
    TextView tvCartCount;
    FrameLayout flCart;
    Toolbar toolbar;
    ImageView ivLoginLogo;
    TextView tvSuccessMessage1;
    TextView tvSuccessMessage2;
    TextView tvOrderNumber;
    TextView tvDeliveryDate;
    TextView tvDeliveryTime;
    TextView tvCommunicationMessage;
    TextView tvContinueShopping;
    LinearLayout llConfirmOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        FontFunctions.getInstance().FontBalooBhaijaan(this, tlbarText);

        // A start without extras still works: the empty bundle makes every value below default to
        // an empty string.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String loyaltyPoints = extras.getString("loyalty_points", "");
        tlbarText.setText(Constants.Checkout);
        tlbarText.setVisibility(View.VISIBLE);
        flCart.setVisibility(View.GONE);
        tvSuccessMessage1.setText(Constants.Awesome);
        tvSuccessMessage2.setText(Constants.YourOrderHasBeenPlaced);
        tvOrderNumber.setText(Constants.OrderNumber + ": " + extras.getString("order_number", ""));
        // The points fill the pattern's first placeholder, so a pattern with {0} and points 15
        // shows 15 in that place; a single quote in the pattern is taken as MessageFormat quoting.
        tvDeliveryDate.setText(MessageFormat.format(Constants.YouHaveLoyaltyPoints, loyaltyPoints));
        // Hidden only for null, empty or exactly "0"; a value such as "00" still shows the line.
        tvDeliveryDate.setVisibility(loyaltyPoints == null || loyaltyPoints.isEmpty() || loyaltyPoints.equals("0") ? View.GONE : View.VISIBLE);
        // The delivery time line is never used on this screen.
        tvDeliveryTime.setVisibility(View.GONE);
        tvCommunicationMessage.setText(Constants.CommunicationMessage);
        tvContinueShopping.setText(Constants.ContinueShopping);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llConfirmOrder:
                // Each static reference is null-checked because that screen may not be open, so
                // only the ones present are finished.
                for (Activity checkout : new Activity[]{CheckOut.mCheckoutActivity, ChooseDeliveryTime.mChooseDeliveryTime,
                        ChooseDeliveryAddress.mChooseDelvieryAddressActivity}) {
                    if (checkout != null) {
                        checkout.finish();
                    }
                }
                finish();
                break;
            // Back only closes this receipt and leaves the checkout screens open.
            case R.id.tlbar_back:
                finish();
                break;
        }
    }
}
