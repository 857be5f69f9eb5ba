/*
 * Lets the user enter a bank card number, a holder name and an expiry month and year, then saves
 * the card to the server as a new card or as an update to an existing one. The static isupdate
 * flag chooses the mode. When it is 1, onCreate fills the fields from the launching intent's
 * extras, locks the card number, and Save calls callupdatecardApi; otherwise Save calls
 * calladdcardApi. Both calls show a progress dialog and send the session key, number, "year-month"
 * expiry and name. On a body status of 200 they set flags on Bankcard and finish, while a 401 logs
 * the user out and opens login.
 */
package com.obrodex.dukani.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.AddnewcardAPI;
import com.obrodex.dukani.api.Updatebankcard;
import com.obrodex.dukani.fragment.Bankcard;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class addnewcard extends AppCompatActivity {

    ImageView tlbarSave;
    Toolbar toolbar;
    ImageView tlbarBack;
    Spinner months;
    Spinner years;
    EditText cardname;
    EditText cardid;


    TextView expirydate;
    TextView lable1;
    TextView lable2;

    /**
     * Month choices are two-digit strings, so a selected item such as "03" goes straight into the
     * "year-month" expiry and can be matched against the month part of a stored expiry.
     */
    static final String[] Months = {"01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12"};
    /**
     * Thirty year choices shared by every instance because the array is static; onCreate rewrites
     * it each time so the list starts at the current year.
     */
    static final String[] Years = new String[30];
    ArrayAdapter<String> adapterYears;
    /**
     * Set from outside before the screen opens: 1 means edit an existing card, any other value
     * means add a new one. Being static, it keeps its value for later launches until it is
     * changed.
     */
    public static int isupdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnewcard);
        // Binding has to come first, since the view fields stay null until addnewcard_ViewBinding
        // assigns them.
        ButterKnife.bind(this);

        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        tlbarSave.setVisibility(View.VISIBLE);
        // Fill the year list starting from the current year
        for (int i = 0; i < Years.length; i++) {
            // If the current year is Y, the loop yields "Y" through "Y+29" as text, so the latest
            // expiry year on offer is 29 years ahead.
            Years[i] = "" + (Calendar.getInstance().get(Calendar.YEAR) + i);
        }
        ArrayAdapter<String> monthsadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Months);
        monthsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        months.setAdapter(monthsadapter);
        // Kept in a field because the edit branch below needs getPosition on it to preselect the
        // stored year.
        adapterYears = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Years);
        adapterYears.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        years.setAdapter(adapterYears);


        if (isupdate == 1) {
            lable1.setVisibility(View.VISIBLE);
            lable1.setText(Constants.cardid);
            lable2.setVisibility(View.VISIBLE);
            lable2.setText(Constants.cardname);
            // Missing extras fall back to empty text instead of null.
            cardname.setText(getIntent().getExtras() != null && getIntent().getExtras().getString("Cardname") != null ? getIntent().getExtras().getString("Cardname") : "");

            cardid.setText(getIntent().getExtras() != null && getIntent().getExtras().getString("pan") != null ? getIntent().getExtras().getString("pan") : "");
            // The number identifies the card in the update call, so only the name and expiry can
            // be changed here.
            cardid.setEnabled(false);
            expirydate.setText(Constants.ExpiryDate);
            // "Exptdate" must have the year first and contain '/', e.g. "YYYY/MM", so that parts[0]
            // is the year and parts[1] is the month. A value that is not in a spinner list gives
            // getPosition -1.
            String expiryDate = (getIntent().getExtras() != null && getIntent().getExtras().getString("Exptdate") != null ? getIntent().getExtras().getString("Exptdate") : "");
            String[] parts = expiryDate.split("/");
            years.setSelection(adapterYears.getPosition(parts[0]));
            months.setSelection(monthsadapter.getPosition(parts[1]));
        }
        else {
            // In add mode the localized labels serve as hints inside the empty fields instead of
            // being shown in the label views.
            cardname.setHint(Constants.cardname);
            cardid.setHint(Constants.cardid);
            expirydate.setText(Constants.ExpiryDate);
        }
        tlbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Validation runs in order and stops at the first failure: the card number must
                // have at least 16 characters, then the trimmed name must not be blank. The number
                // message ends with the current length, so 12 typed digits show the message
                // followed by 12.
                if (cardid.getText().equals("")) {
                    CommonFunctions.getInstance().ShowSnackBar(addnewcard.this,Constants.Pleaseaddseventeennumber+cardid.getText().length());
                } else if (cardid.getText().length() < 16) {

                    CommonFunctions.getInstance().HideSoftKeyboard(addnewcard.this);
                    CommonFunctions.getInstance().ShowSnackBar(addnewcard.this,Constants.Pleaseaddseventeennumber+cardid.getText().length());

                } else if (cardname.getText().toString().trim().equals("")) {

                    CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, Constants.Pleaseaddsvaidname);
                } else {
                    // The mode chosen in onCreate also picks the endpoint here; only the add path
                    // hides the keyboard first.
                    if (isupdate == 1) {
                        callupdatecardApi();
                    } else {
                        CommonFunctions.getInstance().HideSoftKeyboard(addnewcard.this);
                        calladdcardApi();
                    }
                }
            }
        });

        tlbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Posts a new card asynchronously; Retrofit delivers the callback on the Android main thread,
     * so the dialog, snackbar and finish calls inside it touch the UI from there.
     */
    private void calladdcardApi() {
        CustomProgressDialog.getInstance().show(this);
        // The expiry is sent as the selected year, a hyphen, then the month, so year Y with month
        // "03" gives "Y-03"; number and name go as typed, without trimming.
        ApiConfiguration.getInstanceWithToken()
                .getApiBuilder()
                .create(AddnewcardAPI.class)
                .AddCard(SessionManager.User.getInstance().getKey(), cardid.getText().toString(), years.getSelectedItem().toString() + "-" + months.getSelectedItem().toString(), cardname.getText().toString())
                .enqueue(new Callback<AddnewcardAPI.ResponseAddress>() {
                    @Override
                    public void onResponse(Call<AddnewcardAPI.ResponseAddress> call, Response<AddnewcardAPI.ResponseAddress> response) {

                        if (response.isSuccessful()) {
                            // Only a body status of 200 counts as success. Any other status, or no
                            // body, shows the server's message.
                            if (response.body() != null && response.body().getStatus() == 200) {

                                CustomProgressDialog.getInstance().dismiss();
                                // When the add flow started from the wallet, the user goes
                                // straight on to card payment with an empty amount; otherwise only
                                // the Bankcard.needToRefresh flag is set to 1.
                                if (Bankcard.fromwallet == 1) {


                                    Bundle bundle = new Bundle();
                                    bundle.putString("paymentamount", "");
                                    MyActivity.getInstance().Bankcardpayment(addnewcard.this, bundle);

                                } else {
                                    Bankcard.needToRefresh = 1;
                                }

                                // Either way this screen closes after a successful add.
                                finish();
                            } else {
                                CustomProgressDialog.getInstance().dismiss();
                                // A body with a non-200 status shows its own message; with no
                                // body, the HTTP reason text is used.
                                CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, response.body() != null ? response.body().getMessage() : response.message());
                            }
                        } else {
                            // A 401 means the token is no longer accepted: the session is cleared,
                            // login opens and this screen closes, returning before the generic
                            // error path below.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(addnewcard.this);
                                addnewcard.this.finish();
                                return;
                            }
                            CustomProgressDialog.getInstance().dismiss();
                            CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<AddnewcardAPI.ResponseAddress> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, t.getMessage());

                    }
                });
    }

    /**
     * Same request shape and reply handling as calladdcardApi, but against the update endpoint;
     * success only sets Bankcard.needToRefresh and closes, with no wallet branch.
     */
    private void callupdatecardApi() {

        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstanceWithToken()
                .getApiBuilder()
                .create(Updatebankcard.class)
                .UpdateCard(SessionManager.User.getInstance().getKey(), cardid.getText().toString(), years.getSelectedItem().toString() + "-" + months.getSelectedItem().toString(), cardname.getText().toString())
                .enqueue(new Callback<Updatebankcard.ResponseAddress>() {
                    @Override
                    public void onResponse(Call<Updatebankcard.ResponseAddress> call, Response<Updatebankcard.ResponseAddress> response) {


                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getStatus() == 200) {

                                CustomProgressDialog.getInstance().dismiss();
                                Bankcard.needToRefresh = 1;
                                finish();
                            } else {
                                CustomProgressDialog.getInstance().dismiss();
                                CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, response.body() != null ? response.body().getMessage() : response.message());
                            }

                        } else {

                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(addnewcard.this);
                                addnewcard.this.finish();
                                return;
                            }
                            CustomProgressDialog.getInstance().dismiss();
                            CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<Updatebankcard.ResponseAddress> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(addnewcard.this, t.getMessage());

                    }
                });
    }
}
