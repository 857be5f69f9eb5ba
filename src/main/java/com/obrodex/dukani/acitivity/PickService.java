/*
 * Lets the user choose between the retail and the wholesale shop after sign-in, then opens Home.
 * Both buttons share one click handler that writes the choice to the login preferences before Home
 * starts, so Home reads the new value. Back needs two presses within two seconds to close every
 * activity of the task.
 */
package com.obrodex.dukani.acitivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.MyActivity;

/**
 * "Picking a Service" after sign-in: the retail or the wholesale shop. The choice is kept in the
 * "login" preferences under "service" ("retail" or "wholesale"), where Home reads it. BACK twice
 * in a row leaves the app.
 */
public class PickService extends AppCompatActivity implements View.OnClickListener {

    /**
     * Key and values are shared with Home.isWholesale; changing them changes the shop check there.
     */
    public static final String SERVICE = "service";
    public static final String RETAIL = "retail";
    public static final String WHOLESALE = "wholesale";

    private boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_service);
        CommonFunctions.getInstance().ChangeDirection(this);
        ((TextView) findViewById(R.id.tlbar_text)).setText(Constants.PickaService);
        ((TextView) findViewById(R.id.tvPickService)).setText(Constants.chooserequerdservice);
        Button retail = findViewById(R.id.btnRetail);
        Button wholesale = findViewById(R.id.btnWholesale);
        retail.setText(Constants.RetailShop);
        wholesale.setText(Constants.WholesaleShop.trim());
        retail.setOnClickListener(this);
        wholesale.setOnClickListener(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
        // Any click other than the wholesale button counts as retail.
        editor.putString(SERVICE, view.getId() == R.id.btnWholesale ? WHOLESALE : RETAIL);
        // apply updates the in-memory preferences at once and writes to disk later, so Home's read
        // in the same process sees the new value.
        editor.apply();
        MyActivity.getInstance().Home(this);
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // Closes this activity and every activity below it in the task with the same affinity.
            finishAffinity();
            return;
        }
        backPressedOnce = true;
        CommonFunctions.getInstance().ShowSnackBar(this, Constants.PleaseclickBACKagaintoexit);
        // Clears the flag after 2000 ms, so a press after that counts as a first press again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000);
    }
}
