/*
 * Collects the details needed to sign up with a Facebook account: a first name, a last name and an
 * account id arrive as intent extras, and the user adds a mobile number, a country dialing code,
 * an email and an optional referral code. onCreate binds the views, sets hints, builds a terms
 * sentence with two tappable phrases and then fills the form from the extras. Tapping the country
 * row fetches the country list and opens a picker that writes the chosen dialing code into
 * tvCountryCode. Tapping OK validates the fields and posts the registration; on success it passes
 * every form value plus the returned OTP to the OTP verification screen.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CountryAPI;
import com.obrodex.dukani.api.RegistraionUserApi;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CountryPickerDialogCustom;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;

import java.text.MessageFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields here carry no annotations; FacebookConfirmation_ViewBinding assigns them when
 * ButterKnife.bind runs, and they stay null until then.
 */
public class FacebookConfirmation extends AppCompatActivity {
    /**
     * Set to the current instance in onCreate, after initView has prepared the views.
     */
    public static Activity mActivity;
    ImageView tlbarBack;
    TextView tlbarText;
    Toolbar toolbar;
    TextView tvFacebookConfimation;
    EditText edFirstName;
    EditText edLastName;
    EditText edEmail;
    EditText edMobileNumber;
    EditText edReferralCode;
    TextView tvConfirmTermsCondition;
    Button btnOk;
    TextView tvCountryCode;
    ImageView ivCountryFlag;
    LinearLayout llCountryCode;
    /**
     * Account id from the "id" extra, or "" when that extra is absent; it is sent as a
     * registration argument and forwarded as "extraVariable1" to the OTP screen.
     */
    private String facebookId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because the binding searches the window's
        // decor view for each id.
        setContentView(R.layout.activity_facebookconfirmation);
        // Binding has to come before the CommonFunctions calls and initView, since every view
        // field is null until it runs.
        ButterKnife.bind(this);
        //Change fonts
        CommonFunctions.getInstance().ChangeFontActivity(this);
        // Change Direction
        CommonFunctions.getInstance().ChangeDirection(this);
        //Change Toolbar Language
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        initView();

        mActivity = this;

        // Each extra falls back to "" when the intent has no extras bundle or lacks the key, so
        // setText never receives null.
        edFirstName.setText(getIntent().getExtras() != null && getIntent().getExtras().getString("fname") != null ? getIntent().getExtras().getString("fname") : "");
        edLastName.setText(getIntent().getExtras() != null && getIntent().getExtras().getString("lname") != null ? getIntent().getExtras().getString("lname") : "");
        facebookId = getIntent().getExtras() != null && getIntent().getExtras().getString("id") != null ? getIntent().getExtras().getString("id") : "";

    }

    private void initView() {
        //toolbar
        tlbarText.setText(Constants.Confirmation);
        // hints
        edFirstName.setHint(Constants.FirstName);
        edLastName.setHint(Constants.LastName);
        edMobileNumber.setHint(Constants.MobileNumber);
        edEmail.setHint(Constants.Email);
        edReferralCode.setHint(Constants.ReferralCode);

        //Confirm Terms and condition
        Spanned sp = CommonFunctions.getInstance().fromHtml(MessageFormat.format(Constants.FacebookConfirmation,
                "<font color=\"#D80606\">" + Constants.TermsAndCondition + "</font>",
                "<font color=\"#D80606\">" + Constants.PrivacyPolicy + "</font>"));

        // Wraps the Spanned in a SpannableString so the clickable spans can be attached to it.
        SpannableString ss = new SpannableString(sp);
        ClickableSpan termsAndCondition = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyActivity.getInstance().TermsCondition(FacebookConfirmation.this, new Bundle());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colour that the superclass applies but turns the underline off.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Fills the same template with the bare phrases and turns it into a plain String that is
        // used only to search for offsets.
        String strSend = CommonFunctions.getInstance().fromHtml(MessageFormat.format(Constants.FacebookConfirmation,
                Constants.TermsAndCondition,
                Constants.PrivacyPolicy)).toString();
        // indexOf returns the first occurrence, so the span lands on the earliest place the phrase
        // text appears in the sentence.
        Integer term_cond_startindex = strSend.indexOf(Constants.TermsAndCondition);
        Integer term_cond_endindex = term_cond_startindex + Constants.TermsAndCondition.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from widening if text is later inserted at
        // either edge.
        ss.setSpan(termsAndCondition, term_cond_startindex, term_cond_endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span opens the same TermsCondition screen as the first one, also with an
        // empty Bundle.
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyActivity.getInstance().TermsCondition(FacebookConfirmation.this, new Bundle());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        Integer private_policy_startindex = strSend.indexOf(Constants.PrivacyPolicy);
        Integer private_policy_endindex = private_policy_startindex + Constants.PrivacyPolicy.length();
        ss.setSpan(privacyPolicy, private_policy_startindex, private_policy_endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvConfirmTermsCondition.setText(ss);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan onClick methods;
        // without it the phrases cannot be tapped.
        tvConfirmTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured background that would otherwise flash over a
        // pressed phrase.
        tvConfirmTermsCondition.setHighlightColor(Color.TRANSPARENT);


    }

    /**
     * Shows the progress dialog and requests the country list; on success it opens a picker
     * limited by a string map of ISO code to dialing code. The success and error outcomes dismiss
     * the progress dialog before showing the picker or a snackbar.
     */
    private void LoadCountry() {
        CustomProgressDialog.getInstance().show(this);
        Call<CountryAPI.ResponseCountry> call = ApiConfiguration.getInstance().getApiBuilder().create(CountryAPI.class).Get();
        call.enqueue(new Callback<CountryAPI.ResponseCountry>() {
            @Override
            public void onResponse(Call<CountryAPI.ResponseCountry> call, Response<CountryAPI.ResponseCountry> response) {
                // isSuccessful covers HTTP 2xx; the body's own status must then also be 200 before
                // the data is used.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        if (response.body().getData() != null) {
                            // Builds a JSON-style object by hand, with one "iso":"code" pair per
                            // country; for example, the entries AA/1 and BB/22 give
                            // {"AA":"1","BB":"22"}. replaceAll(",$", "") strips only the trailing
                            // comma, and an empty list yields "{}".
                            String mapEncod = "{";
                            for (CountryAPI.Data data : response.body().getData()) {
                                mapEncod += "\"" + data.getCountryIsoCode() + "\":\"" + data.getCountryCode() + "\",";
                            }
                            mapEncod = mapEncod.replaceAll(",$", "") + "}";

                            // The callback shows the chosen flag and writes "+" plus the dialing
                            // code into tvCountryCode, which is the value later sent with the
                            // registration.
                            CountryPickerDialogCustom picker = new CountryPickerDialogCustom(FacebookConfirmation.this, new CountryPickerCallbacks() {
                                @Override
                                public void onCountrySelected(Country country, int flagResId) {
                                    ivCountryFlag.setImageResource(flagResId);
                                    tvCountryCode.setText("+" + country.getDialingCode());
                                }
                            }, false, mapEncod);
                            picker.show();
                        } else {
                            CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, response.body().getMessage());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    } else {
                        // A body status other than 200 shows the HTTP reason text from
                        // response.message().
                        CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();

                    }
                } else if (response.code() == 401) {
                    SessionManager.getInstance().Logout();
                    MyActivity.getInstance().LoadLogin(FacebookConfirmation.this);
                    finish();
                } else {
                    CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, response.message());
                    CustomProgressDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<CountryAPI.ResponseCountry> call, Throwable t) {
                // A network or conversion failure dismisses the dialog and shows the throwable's
                // message.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, t.getMessage());
            }
        });


    }

    /**
     * The binding class attaches this handler to the back icon, the OK button and the country code
     * row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.btnOk:
                callRegistrationsApi();
                break;
            case R.id.llCountryCode:
                LoadCountry();
                break;
        }
    }

    /**
     * Checks first name, mobile number and email in that order and reports only the first empty
     * one; last name and referral code may be blank. isEmpty lets a field that holds only spaces
     * pass.
     */
    private void callRegistrationsApi() {
        if (edFirstName.getText().toString().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.FirstName);
        } else if (edMobileNumber.getText().toString().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.MobileNumber);
        } else if (edEmail.getText().toString().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.Email);
        } else {
            CustomProgressDialog.getInstance().show(this);
            // Uses the API builder that carries the token. The arguments are positional, so their
            // order must match RegistraionUserApi.Register. The dialing code is sent exactly as
            // shown, including the leading "+".
            Call<RegistraionUserApi.ResponseRegistraionUser> call = ApiConfiguration.getInstanceWithToken().getApiBuilder().create(RegistraionUserApi.class).Register(
                    ConstantsInternal.RegistrationType.Facebook.getValue(),
                    edFirstName.getText().toString(),
                    edLastName.getText().toString(),
                    tvCountryCode.getText().toString(),
                    edMobileNumber.getText().toString(),
                    edEmail.getText().toString(),
                    "", "",
                    facebookId,
                    "", "", "", "",
                    edReferralCode.getText().toString(),
                    "", "", "1");
            call.enqueue(new Callback<RegistraionUserApi.ResponseRegistraionUser>() {
                @Override
                public void onResponse(Call<RegistraionUserApi.ResponseRegistraionUser> call, Response<RegistraionUserApi.ResponseRegistraionUser> response) {
                    if (response.isSuccessful()) {
                        // When the body status is 200, the form is read again at response time, so
                        // any edits made while the request was pending are what reach the OTP
                        // screen.
                        if (response.body().getStatus() == 200) {
                            CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, response.body().getMessage());
                            CustomProgressDialog.getInstance().dismiss();
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("reg_type", ConstantsInternal.RegistrationType.Facebook.getValue());
                            mBundle.putString("edName", edFirstName.getText().toString());
                            mBundle.putString("edLasname", edLastName.getText().toString());
                            mBundle.putString("tvCountryCode", tvCountryCode.getText().toString());
                            mBundle.putString("edMobileNumber", edMobileNumber.getText().toString());
                            mBundle.putString("edEmail", edEmail.getText().toString());
                            // The OTP screen receives both password entries as "", since this flow
                            // collects no password.
                            mBundle.putString("edPassword", "");
                            mBundle.putString("edConfirmPassword", "");
                            mBundle.putString("extraVariable1", facebookId);
                            mBundle.putString("edReferralCode", edReferralCode.getText().toString());
                            // The OTP returned by the server travels in the same bundle as the
                            // form values.
                            mBundle.putString("otp", response.body().getData().getOtp().toString());
                            MyActivity.getInstance().OTPVerificationRegistration(FacebookConfirmation.this, mBundle);

                        } else {
                            // As in LoadCountry, a body status other than 200 shows the HTTP
                            // reason text rather than the body's message.
                            CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, response.message());
                            CustomProgressDialog.getInstance().dismiss();

                        }
                    } else if (response.code() == 401) {
                        SessionManager.getInstance().Logout();
                        MyActivity.getInstance().LoadLogin(FacebookConfirmation.this);
                        finish();
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, response.message());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                }

                @Override
                public void onFailure(Call<RegistraionUserApi.ResponseRegistraionUser> call, Throwable t) {
                    // A network or conversion failure dismisses the dialog and shows the
                    // throwable's message.
                    CustomProgressDialog.getInstance().dismiss();
                    CommonFunctions.getInstance().ShowSnackBar(FacebookConfirmation.this, t.getMessage());
                }
            });

        }
    }
}
