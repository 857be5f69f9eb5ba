/*
 * Shows the receipt of a completed balance operation from values passed in the launching intent,
 * and lets the user share it as an image or go home. onCreate copies each string extra into a
 * field, defaulting to empty text. It then colours the screen for a failed status and reveals
 * extra detail rows for one provider, after which initView writes the fields into the labels and
 * wires the share button. Sharing draws the receipt layout over a background picture into a PNG in
 * the cache and hands its content URI to a chooser. onViewClicked handles the back and confirm
 * views.
 */
package com.obrodex.dukani.acitivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.CommonFunctions.DeciamlDigitsAfterDotValue;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.MyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class balanceconfirm extends AppCompatActivity {

    /**
     * Name of the shared preferences file written when the user confirms and returns home.
     */
    public static final String LOGIN_SUCCESS = "login";

    TextView tlbarText;
    Toolbar toolbar;
    ImageView tlbarBack;

    TextView tvnamrowner;
    TextView tvnameowner1;
    TextView tvwaat;
    TextView tvwaat1;
    TextView tvwater;
    TextView tvwater1;
    TextView tvadad;
    TextView tvadad1;
    TextView tvcode;
    TextView tvcode1;
    TextView tvactualvalue;
    TextView tvactualvalue1;

    TextView tvfee;
    TextView tvContinueShopping;

    TextView tvNumber;
    TextView tvOrderNumber;
    TextView tvOrderNumber1;

    TextView tvOrderService;
    TextView tvOrderstatus;
    TextView tvOrderstatus1;
    TextView tvOrderdate;
    TextView tvNumber1;
    TextView tvOrderdate1;
    TextView tvfee1;

    FloatingActionButton sharbutton;
    Button sucessfulloperationbutton;
    Button sucessfulloperationbutton1;
    TextView tvvalue;
    TextView tvvalue1;
    TextView tvmessege;

    TextView tvmessge1;

    SharedPreferences sharedpreferences;


    String orderNumber, tvOrderservice;
    String tvOrderstatuss;
    String amount;
    String order_numberserver;
    String tvOrderdates;
    String tvOrderfee, massege;
    String watter, adad, codes, waat, owneer, actualelec, fieldname;
    String watter1, adad1, codes1, waat1, owneer1, actualelec1;

    String serviceprofiderid;
    /**
     * Placeholders only; when the detail rows are shown, these are replaced by the arrays from the
     * intent, whose length is set by the sender.
     */
    String[] detalis = new String[7];
    String[] detalisvalue = new String[7];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balanceconfirm);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);


        // Each extra is read with a null check on both the bundle and the value, so a missing one
        // becomes an empty string rather than null; the equals and setText calls that follow rely
        // on that.
        orderNumber = getIntent().getExtras() != null && getIntent().getExtras().getString("order_number") != null ? getIntent().getExtras().getString("order_number") : "";
        amount = getIntent().getExtras() != null && getIntent().getExtras().getString("amount") != null ? getIntent().getExtras().getString("amount") : "";
        order_numberserver = getIntent().getExtras() != null && getIntent().getExtras().getString("order_numberserver") != null ? getIntent().getExtras().getString("order_numberserver") : "";
        tvOrderstatuss = getIntent().getExtras() != null && getIntent().getExtras().getString("order_status") != null ? getIntent().getExtras().getString("order_status") : "";
        tvOrderdates = getIntent().getExtras() != null && getIntent().getExtras().getString("order_date") != null ? getIntent().getExtras().getString("order_date") : "";
        tvOrderfee = getIntent().getExtras() != null && getIntent().getExtras().getString("order_fee") != null ? getIntent().getExtras().getString("order_fee") : "";
        tvOrderservice = getIntent().getExtras() != null && getIntent().getExtras().getString("tvOrderservice") != null ? getIntent().getExtras().getString("tvOrderservice") : "";
        fieldname =getIntent().getExtras() != null && getIntent().getExtras().getString("field") != null ? getIntent().getExtras().getString("field") : "";
        serviceprofiderid = getIntent().getExtras() != null && getIntent().getExtras().getString("serviceprofiderid") != null ? getIntent().getExtras().getString("serviceprofiderid") : "";
        massege = getIntent().getExtras() != null && getIntent().getExtras().getString("massege") != null ? getIntent().getExtras().getString("massege") : "";

        // The failed status is recognised in either of its two shown spellings; any other status
        // keeps the default look.
        if (tvOrderstatuss.equals("معاملة فاشلة") || tvOrderstatuss.equals("Failed")) {
            tvOrderstatus.setTextColor(Color.RED);
            sucessfulloperationbutton.setBackgroundResource(R.drawable.faildoperation);
            sucessfulloperationbutton1.setBackgroundResource(R.drawable.faildoperation);
            // The message row is shown only for failures, with the server message and a fixed
            // caption.
            findViewById(R.id.msgrorder).setVisibility(View.VISIBLE);
            tvmessege.setText(massege);
            tvmessge1.setText(Constants.msg);


        }
        // Only this one provider id gets the extra rows; every other id leaves them hidden and
        // skips reading the detail arrays.
        if (serviceprofiderid.equals("0010020001")) {
            findViewById(R.id.waaat).setVisibility(View.VISIBLE);
            findViewById(R.id.adaad).setVisibility(View.VISIBLE);
            findViewById(R.id.water).setVisibility(View.VISIBLE);
            findViewById(R.id.nameofowneeer).setVisibility(View.VISIBLE);
            findViewById(R.id.codes).setVisibility(View.VISIBLE);
            findViewById(R.id.actualvalue).setVisibility(View.VISIBLE);


            // The two arrays pair up by index: detalis holds each row's caption and detalisvalue
            // its value. Indexes 0 to 4 and 7 are read, so the sender must supply at least eight
            // entries in each.
            detalis = getIntent().getExtras().getStringArray("detalis");
            detalisvalue = getIntent().getExtras().getStringArray("detalisvalue");
            tvnameowner1.setText(detalis[0]);
            tvnamrowner.setText(detalisvalue[0]);
            tvwaat1.setText(detalis[1]);
            tvwaat.setText(detalisvalue[1]);
            tvwater1.setText(detalis[2]);
            // Amount-like values go through the currency formatter; the name and code rows are
            // shown raw.
            tvwater.setText(DeciamlDigitsAfterDotValue.getWithCurrencyCode(detalisvalue[2]));
            tvadad1.setText(detalis[3]);
            tvadad.setText(DeciamlDigitsAfterDotValue.getWithCurrencyCode(detalisvalue[3]));
            tvcode1.setText(detalis[4]);
            tvcode.setText(detalisvalue[4]);
            tvactualvalue1.setText(detalis[7]);
            tvactualvalue.setText(DeciamlDigitsAfterDotValue.getWithCurrencyCode(detalisvalue[7]));
        }

        // Runs after the extras are read because it copies those fields into the views.
        initView();

    }


    private void initView() {
        tlbarText.setText(Constants.Confirmation);
        // The back arrow is hidden on this receipt, so the toolbar offers no way back here.
        tlbarBack.setVisibility(View.GONE);
        tvContinueShopping.setText(Constants.ContinueShopping);
        tvOrderNumber.setText(order_numberserver);
        tvOrderNumber1.setText(Constants.operationnumber);
        tvOrderstatus.setText(tvOrderstatuss);
        tvOrderstatus1.setText(Constants.Status);
        tvOrderdate1.setText(Constants.Date);
        tvNumber1.setText(fieldname);
        tvNumber.setText(orderNumber);
        tvOrderdate.setText(tvOrderdates);
        tvOrderService.setText(tvOrderservice);
        tvvalue1.setText(Constants.Amount);
        // Amount and fee are shown with the currency code, while the other labels show the extras
        // unchanged.
        tvvalue.setText(DeciamlDigitsAfterDotValue.getWithCurrencyCode(amount));

        tvfee1.setText(Constants.CommunicationMessagebalancefee);

        tvfee.setText(DeciamlDigitsAfterDotValue.getWithCurrencyCode(tvOrderfee));


        sharbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Render the receipt layout into a PNG in the cache and share it
                LinearLayout layout = findViewById(R.id.screeenshot);
                LinearLayout smLayout = findViewById(R.id.canvvustray);

                // The bitmap takes the size of the receipt layout, which must already be laid out,
                // because a zero width or height makes createBitmap throw. ARGB_4444 uses half the
                // memory of ARGB_8888, at lower colour depth.
                Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                // The background picture is scaled to the size of the second layout and drawn
                // first, so the receipt drawn next lands on top of it.
                Rect dst = new Rect(0, 0, smLayout.getWidth(), smLayout.getHeight());
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.aminasucces), null, dst, null);


                layout.draw(canvas);

                try {
                    File mFolder = new File(getApplicationContext().getCacheDir(), "images");
                    mFolder.mkdirs();
                    // The file name is fixed, so each share overwrites the previous image; PNG is
                    // lossless, so the quality value 100 has no effect.
                    FileOutputStream fos = new FileOutputStream(mFolder + "/image.png");
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File mFile = new File(getApplicationContext().getCacheDir(), "images");
                File file = new File(mFile, "image.png");
                // The authority must match a FileProvider declared in the app manifest whose paths
                // cover the cache's images folder, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.obrodex.dukani.provider", file);

                if (uri != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The read grant lets the receiving app open the content URI without needing
                    // storage permission.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setDataAndType(uri, getContentResolver().getType(uri));
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(sendIntent, "Choose an app"));
                }
            }
        });
    }


    /**
     * Handles clicks on the back arrow and the confirm view, matched by view id; other ids do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.llConfirmOrder:
                // Stores "Where" as "3" in the "login" preferences before going home; commit
                // writes synchronously, so the value is saved before Home starts.
                sharedpreferences = getSharedPreferences(LOGIN_SUCCESS,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("Where", "3");
                editor.commit();

                MyActivity.getInstance().Home(this);
                break;
        }

    }
}
