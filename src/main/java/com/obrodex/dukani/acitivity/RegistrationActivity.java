/*
 * Runs the sign-up screen. onCreate binds the views, applies font, direction and toolbar language,
 * and fills hints and the consent line in initView. It then prefills the mobile number and dialing
 * code from the launching intent. The flag and the dialing-code picker both come from the same
 * country list request: LoadCountryFlag matches a code passed in at launch, while LoadCountry
 * feeds the whole list to a picker whose choice overwrites tvCountryCode and ivCountryFlag.
 * onViewClicked, wired by RegistrationActivity_ViewBinding, routes taps; callRegistrationsApi
 * checks and posts the form, then hands every field plus the returned OTP to the verification
 * screen in a Bundle.
 */
package com.obrodex.dukani.acitivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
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
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.mikelau.countrypickerx.CountryUtils;

import java.text.MessageFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * Set to the current instance in onCreate, after initView has run, so other code can reach
     * this screen through a static reference.
     */
    public static Activity mActivity;

    /**
     * These view fields are assigned by RegistrationActivity_ViewBinding when ButterKnife.bind
     * runs; they are null before that call and again after unbind.
     */
    ImageView tlbarBack;
    TextView tlbarText;
    Toolbar toolbar;
    TextView tvSignUp;
    EditText edName;
    EditText edMobileNumber;

    EditText edEmail;
    EditText edPassword;
    EditText edConfirmPassword;
    EditText edReferralCode;
    Button btnSignUp;
    TextView tvCountryCode;
    ImageView ivCountryFlag;
    LinearLayout llCountryCode;

    TextView tvConfirmTermsCondition;

    LinearLayout llLinears;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Must come before every call below, because the font, direction and toolbar helpers and
        // initView all read the view fields this assigns.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this,toolbar);
        initView();
        mActivity = this;
        // The launching intent may carry a mobile number and a dialing code such as "+91"; each is
        // copied in only when present, otherwise the field keeps its layout default.
        if (getIntent().getExtras().getString("mobile_number") != null){
            edMobileNumber.setText(getIntent().getExtras().getString("mobile_number"));
        }


        if (getIntent().getExtras().getString("country_code") != null){
            tvCountryCode.setText(getIntent().getExtras().getString("country_code"));
            // The flag is resolved from the server's country list rather than from the code alone,
            // so this starts a network request behind the progress dialog.
            LoadCountryFlag(getIntent().getExtras().getString("country_code"));
        }

        // Per-view layout direction exists from API 17. The phone row is pinned left-to-right with
        // left-aligned digits so the dialing code stays before the number even when the rest of
        // the screen runs right-to-left.
        if (Build.VERSION.SDK_INT >= 17) {
            llLinears.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            edMobileNumber.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        }
    }
    /**
     * Fetches the country list and sets ivCountryFlag from the entry whose dialing code matches
     * country_code. Each list code gets a "+" prefixed before the case-insensitive compare, so for
     * "+91" an item with code "91" matches. The first match wins; with no match the flag stays as
     * it was and no message is shown.
     */
    private void LoadCountryFlag(String country_code) {
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstance().getApiBuilder().create(CountryAPI.class).Get().enqueue(new Callback<CountryAPI.ResponseCountry>() {
            @Override
            public void onResponse(Call<CountryAPI.ResponseCountry> call, Response<CountryAPI.ResponseCountry> response) {
                if (response.isSuccessful()) {
                    // Both the HTTP call and the body's own status must succeed; every other
                    // branch shows the server or transport message and hides the progress dialog.
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        if (response.body().getData() !=null){
                            CountryAPI.Data data = null;
                            for (CountryAPI.Data item : response.body().getData()) {
                                if (("+" + item.getCountryCode()).equalsIgnoreCase(country_code)) {
                                    data = item;
                                    break;
                                }
                            }
                            if (data != null) {
                                // The ISO code plus "_flag" forms a resource name, so "IN" becomes
                                // "in_flag", which CountryUtils maps to a mipmap id.
                                // Locale.ENGLISH keeps the lowercasing independent of the device
                                // language, so, for example, "I" does not become a dotless i under
                                // a Turkish locale.
                                String flagName = data.getCountryIsoCode().toLowerCase(Locale.ENGLISH) + "_flag";
                                ivCountryFlag.setImageResource(CountryUtils.getMipmapResId(RegistrationActivity.this, flagName));
                            }
                        }else {
                            CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.body().getMessage());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    // A non-2xx reply has no parsed body in Retrofit, so the HTTP status message
                    // is shown instead.
                    CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.message());
                    CustomProgressDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<CountryAPI.ResponseCountry> call, Throwable t) {
                // Network or parse failure; the dialog is hidden first so the screen becomes
                // usable again.
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,t.getMessage());
            }
        });
    }

    /**
     * Fills labels and hints from Constants and builds the consent line.
     * Constants.FacebookConfirmation is a MessageFormat pattern whose {0} and {1} receive the
     * terms and privacy labels. Here they are wrapped in red font tags and parsed as HTML so the
     * labels are coloured, then a ClickableSpan is laid over each label.
     */
    private void initView() {
        tlbarText.setText(Constants.Signup);
        tvSignUp.setText(Constants.Signup);
        edName.setHint(Constants.Name);
        edMobileNumber.setHint(Constants.MobileNumber);
        edEmail.setHint(Constants.EmailOptional);
        edPassword.setHint(Constants.Password);
        edConfirmPassword.setHint(Constants.ConfirmPassword);
        edReferralCode.setHint(Constants.ReferralCode);
        btnSignUp.setText(Constants.Signup);

        //highlights the text.
        Spanned TEXT = CommonFunctions.getInstance().fromHtml(MessageFormat.format(Constants.FacebookConfirmation,
                "<font color=\""+ "#D80606" + "\">"+ Constants.TermsAndCondition +"</font>",
                "<font color=\""+ "#D80606" + "\">"+ Constants.PrivacyPolicy +"</font>"));

        // Copied into a SpannableString so click spans can be added on top of the colour spans
        // that the HTML parse produced.
        SpannableString ss = new SpannableString(TEXT);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                MyActivity.getInstance().TermsCondition(RegistrationActivity.this, new Bundle());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline, leaving the red colour as the only marker of
                // the label.
                ds.setUnderlineText(false);
            }
        };
        // Span positions are taken from the plain text without the font markup
        Integer startPosition = CommonFunctions.getInstance().fromHtml(MessageFormat.format(Constants.FacebookConfirmation,
                Constants.TermsAndCondition, Constants.PrivacyPolicy)).toString().indexOf(Constants.TermsAndCondition);
        Integer endPosition = startPosition + Constants.TermsAndCondition.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        ss.setSpan(span1, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                MyActivity.getInstance().TermsCondition(RegistrationActivity.this, new Bundle());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Same plain-text offset lookup as for the first span, here for the privacy label.
        Integer startPosition2 = CommonFunctions.getInstance().fromHtml(MessageFormat.format(Constants.FacebookConfirmation,
                Constants.TermsAndCondition, Constants.PrivacyPolicy)).toString().indexOf(Constants.PrivacyPolicy);
        Integer endPosition2 = startPosition2 + Constants.PrivacyPolicy.length();
        ss.setSpan(span2, startPosition2, endPosition2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvConfirmTermsCondition.setText(ss);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it neither
        // onClick fires.
        tvConfirmTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured flash that a tapped span would otherwise
        // show.
        tvConfirmTermsCondition.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Fetches the country list and opens the picker with it. The picker receives the list as a
     * JSON object string keyed by ISO code, with the dialing code as the value.
     */
    private void LoadCountry() {
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstance().getApiBuilder().create(CountryAPI.class).Get().enqueue(new Callback<CountryAPI.ResponseCountry>() {
            @Override
            public void onResponse(Call<CountryAPI.ResponseCountry> call, Response<CountryAPI.ResponseCountry> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        CustomProgressDialog.getInstance().dismiss();
                        if (response.body().getData() !=null){
                            // Builds a JSON object mapping ISO code to dialing code for the picker
                            String json = "{";
                            for (CountryAPI.Data data : response.body().getData()) {

                                json += "\""+data.getCountryIsoCode()+"\":\""+data.getCountryCode()+"\",";
                            }
                            // The regex removes the single trailing comma before the closing
                            // brace. Two items give {"IN":"91","AE":"971"}, and an empty list
                            // leaves json as "{" and yields "{}".
                            String Json = json.replaceAll(",$", "")+ "}";
                            CountryPickerDialogCustom picker = new CountryPickerDialogCustom(RegistrationActivity.this, new CountryPickerCallbacks() {
                                @Override
                                public void onCountrySelected(Country country, int flagResId) {
                                    // The chosen flag id is shown directly, and a "+" is added to
                                    // the dialing code so tvCountryCode keeps the same "+91" form
                                    // that LoadCountryFlag and the intent extra use.
                                    ivCountryFlag.setImageResource(flagResId);
                                    tvCountryCode.setText("+"+country.getDialingCode());
                                }
                            }, false, Json
                            );
                            picker.show();
                        }else {
                            CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.body().getMessage());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.message());
                    CustomProgressDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<CountryAPI.ResponseCountry> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,t.getMessage());
            }
        });
    }

    /**
     * Receives clicks from the three listeners installed in RegistrationActivity_ViewBinding, so
     * the ids here must match the ones bound there.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.btnSignUp:
                callRegistrationsApi();
                break;
            case R.id.llCountryCode:
                LoadCountry();
                break;
        }
    }

    /**
     * Checks the required fields in order: name, mobile, password, confirm password, then that
     * both passwords are equal. It stops at the first failure, so only one message appears. Email
     * and referral code may be left empty.
     */
    private void callRegistrationsApi() {

        if (edName.getText().toString().isEmpty()){
            CommonFunctions.getInstance().EmptyField(this, Constants.Name);
            return;
        }
        if (edMobileNumber.getText().toString().isEmpty()){
            CommonFunctions.getInstance().EmptyField(this, Constants.MobileNumber);
            return;
        }
        if (edPassword.getText().toString().isEmpty()){
            CommonFunctions.getInstance().EmptyField(this, Constants.Password);
            return;
        }
        if (edConfirmPassword.getText().toString().isEmpty()){
            CommonFunctions.getInstance().EmptyField(this, Constants.ConfirmPassword);
            return;
        }
        if (!edPassword.getText().toString().equals(edConfirmPassword.getText().toString())){
            CommonFunctions.getInstance().PasswordMatch(this, Constants.Password, Constants.ConfirmPassword);
            return;
        }
        CustomProgressDialog.getInstance().show(this);
        // Arguments are positional for RegistraionUserApi.Register: registration type, name, the
        // dialing code as shown (with its plus), mobile, email, both passwords and the referral
        // code. The empty strings and the final "1" fill the remaining slots of that interface.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(RegistraionUserApi.class).Register(
                ConstantsInternal.RegistrationType.Normal.getValue(),
                edName.getText().toString(),
                "",
                tvCountryCode.getText().toString(),
                edMobileNumber.getText().toString(),
                edEmail.getText().toString(),
                edPassword.getText().toString(),
                edConfirmPassword.getText().toString(),
                "",
                "",
                "",
                "",
                "",
                edReferralCode.getText().toString(),
                "",
                "",
                "1").enqueue(new Callback<RegistraionUserApi.ResponseRegistraionUser>() {
            @Override
            public void onResponse(Call<RegistraionUserApi.ResponseRegistraionUser> call, Response<RegistraionUserApi.ResponseRegistraionUser> response) {
                if (response.isSuccessful()) {
                    // The Bundle is filled by reading the views again when the reply arrives, not
                    // from values captured at submit. Its key names, including "otp" from the
                    // response, are what the OTP screen opened through MyActivity reads.
                    if (response.body().getStatus() == 200) {
                        CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("reg_type",ConstantsInternal.RegistrationType.Normal.getValue());
                        bundle.putString("edName",edName.getText().toString());
                        bundle.putString("tvCountryCode",tvCountryCode.getText().toString());
                        bundle.putString("edMobileNumber",edMobileNumber.getText().toString());
                        bundle.putString("edEmail",edEmail.getText().toString());
                        bundle.putString("edPassword",edPassword.getText().toString());
                        bundle.putString("edConfirmPassword",edConfirmPassword.getText().toString());
                        bundle.putString("extraVariable1","");
                        bundle.putString("edReferralCode",edReferralCode.getText().toString());
                        bundle.putString("otp",response.body().getData().getOtp().toString());
                        MyActivity.getInstance().OTPVerificationRegistration(RegistrationActivity.this,bundle);
                    } else {
                        CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.body().getMessage());
                        CustomProgressDialog.getInstance().dismiss();
                    }
                } else {
                    CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,response.message());
                    CustomProgressDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<RegistraionUserApi.ResponseRegistraionUser> call, Throwable t) {
                CustomProgressDialog.getInstance().dismiss();
                CommonFunctions.getInstance().ShowSnackBar(RegistrationActivity.this,t.getMessage());
            }
        });
    }
}
