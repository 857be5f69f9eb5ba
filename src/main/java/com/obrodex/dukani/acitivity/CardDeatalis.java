/*
 * Shows one bank card read-only: the PAN, cardholder name and expiry date from the intent extras
 * fill both a card preview and three labelled detail rows. Nothing is fetched or saved here, and
 * the back arrow just closes the screen.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;

public class CardDeatalis extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.panimage)
    TextView panimage;
    @BindView(R.id.nameimage)
    TextView nameimage;
    @BindView(R.id.dateimage)
    TextView dateimage;
    @BindView(R.id.cardnameholderdetails)
    TextView cardnameholderdetails;
    @BindView(R.id.cardnameholdervalue)
    TextView cardnameholdervalue;
    @BindView(R.id.cardpandetails)
    TextView cardpandetails;
    @BindView(R.id.cardpanValue)
    TextView cardpanValue;
    @BindView(R.id.expieryDatedetails)
    TextView expieryDatedetails;
    @BindView(R.id.expirtDateValue)
    TextView expirtDateValue;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbar_save)
    ImageView tlbarsave;

    /**
     * Each stays empty when the matching extra is missing, and the screen then shows blank values.
     */
    String panKey = "";
    String cardname = "";
    String expierydate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_deatalis);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        // Uses the same extras keys as Bankcardpayment: "pan", "Cardname" and "Exptdate".
        panKey = getIntent().getExtras() != null && getIntent().getExtras().getString("pan") != null
                ? getIntent().getExtras().getString("pan") : "";
        cardname = getIntent().getExtras() != null && getIntent().getExtras().getString("Cardname") != null
                ? getIntent().getExtras().getString("Cardname") : "";
        expierydate = getIntent().getExtras() != null && getIntent().getExtras().getString("Exptdate") != null
                ? getIntent().getExtras().getString("Exptdate") : "";
        // Labels come from Constants and are padded with different numbers of trailing spaces:
        // two, eight and six.
        cardnameholderdetails.setText(Constants.cardname+"  ");
        cardnameholdervalue.setText(cardname);
        cardpandetails.setText(Constants.cardid+"        ");
        cardpanValue.setText(panKey);
        expieryDatedetails.setText(Constants.ExpiryDate+"      ");
        expirtDateValue.setText(expierydate);


        // The same three values also fill the card preview views.
        panimage.setText(panKey);
        nameimage.setText(cardname);
        dateimage.setText(expierydate);

        // INVISIBLE hides the save icon but, unlike GONE, keeps its space in the toolbar.
        tlbarsave.setVisibility(View.INVISIBLE);

        tlbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this activity, returning to the screen that started it.
                finish();
            }
        });
    }
}
