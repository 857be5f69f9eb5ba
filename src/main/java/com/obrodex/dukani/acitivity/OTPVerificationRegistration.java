/*
 * Runs the registration step that checks a four-digit code. The activity reads the sign-up details
 * from its launching Intent's extras, shows the code prompt and a 60-second progress countdown,
 * and sends those details with the entered code to the registration API. A four-character entry in
 * txtPinEntry triggers callRegisterOTP. On success it stores the returned user in SessionManager,
 * closes the earlier sign-up screens and moves on to the pick-service screen. When the countdown
 * ends the llResend row appears; tapping tvRequestACall cancels the timer, hides the row and calls
 * the resend API with the stored country code and number.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.RegistraionUserApi2;
import com.obrodex.dukani.api.RegistraionUserApi2.ResponseRegistraionUser;
import com.obrodex.dukani.api.ResendOTPApi;
import com.obrodex.dukani.api.ResendOTPApi.ResponseVerifyOTP;
import com.obrodex.dukani.callback.CommonCallback;
import com.obrodex.dukani.events.EBLogin;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields annotated with BindView are filled by OTPVerificationRegistration_ViewBinding during
 * ButterKnife.bind in onCreate, so every one of them is null before that call.
 */
public class OTPVerificationRegistration extends AppCompatActivity {

    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvOTPMessage)
    TextView tvOTPMessage;
    @BindView(R.id.tvEnterFourDigitCode)
    TextView tvEnterFourDigitCode;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txtPinEntry;
    @BindView(R.id.tvResendOTPMessage)
    TextView tvResendOTPMessage;
    @BindView(R.id.firstBar)
    ProgressBar firstBar;
    @BindView(R.id.tvDidntReceiveTheCall)
    TextView tvDidntReceiveTheCall;
    @BindView(R.id.tvRequestACall)
    TextView tvRequestACall;
    @BindView(R.id.tvByEnteringVerificationCode)
    TextView tvByEnteringVerificationCode;
    @BindView(R.id.tvTermsAndCondition)
    TextView tvTermsAndCondition;

    @BindView(R.id.llResend)
    LinearLayout llResend;

    /**
     * Created and started at the end of onCreate, and cancelled in onViewClicked before a resend
     * request.
     */
    CountDownTimer mCountDownTimer;


    /**
     * Copies of the Intent extras; callRegisterOTP passes them unchanged to the Register call.
     */
    String tvCountryCode, edMobileNumber, edEmail, edPassword, edConfirmPassword, extraVariable1;
    /**
     * Set from edMobileNumber and tvCountryCode in onCreate; used in the OTP message text and in
     * the resend call.
     */
    String mobileNumber = "";
    String countryCode = "";
    /**
     * Holds the "otp" extra; callRegisterOTP takes a parameter of the same name, which shadows
     * this field inside that method.
     */
    String otp;
    /**
     * Read with getInt, so a missing "reg_type" extra yields 0.
     */
    Integer regType;
    String edName, edLasname, edReferralCode;
    @BindView(R.id.whatsapp_link)
    ImageView Whatsapp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        // getExtras() must be non-null, so the activity has to be started with an Intent carrying
        // extras; getString returns null for any key that is absent.
        regType = getIntent().getExtras().getInt("reg_type");
        edName = getIntent().getExtras().getString("edName");
        edLasname = getIntent().getExtras().getString("edLasname");
        tvCountryCode = getIntent().getExtras().getString("tvCountryCode");
        edMobileNumber = getIntent().getExtras().getString("edMobileNumber");
        edEmail = getIntent().getExtras().getString("edEmail");
        edPassword = getIntent().getExtras().getString("edPassword");
        edConfirmPassword = getIntent().getExtras().getString("edConfirmPassword");
        extraVariable1 = getIntent().getExtras().getString("extraVariable1");
        edReferralCode = getIntent().getExtras().getString("edReferralCode");
        otp = getIntent().getExtras().getString("otp");
        // These two must be set before initView, which formats mobileNumber into the OTP message.
        mobileNumber = edMobileNumber;
        countryCode = tvCountryCode;


        initView();

        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            // mirror the WhatsApp icon for right-to-left layouts
            Whatsapp.setImageBitmap(LoginActivity.makeImageMirror(BitmapFactory.decodeResource(getResources(),
                    R.drawable.whatsapp)));
        }
        // Opens Constants.whattsapplink with ACTION_VIEW, so the system picks an app that can
        // handle that URI.
        Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(Constants.whattsapplink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Registration fires only when the pin field reports exactly four characters; any other
        // length is ignored, so nothing is sent until the code is complete.
        if (txtPinEntry != null) {
            txtPinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    if (str.length() == 4) {
                        callRegisterOTP(str.toString());
                    }
                }
            });
        }

        // The resend row stays hidden until the countdown reaches onFinish.
        llResend.setVisibility(View.GONE);

        // i is still 0 here, so the bar starts empty.
        firstBar.setProgress(i);

        // 60 second countdown; the resend option is shown when it finishes
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            // Each tick adds one to i and sets the bar to i*100/60 using integer division; for
            // example, after 30 ticks the bar is 3000/60 = 50, and after 45 ticks it is 75.
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + i + millisUntilFinished);
                i++;
                firstBar.setProgress(i * 100 / (60));
            }

            // Forces the bar to 100 however many ticks fired, then reveals llResend.
            public void onFinish() {
                i++;
                llResend.setVisibility(View.VISIBLE);
                firstBar.setProgress(100);
            }
        };
        mCountDownTimer.start();
    }
    /**
     * Tick counter shared by both timer callbacks; it must be a field, because the anonymous
     * CountDownTimer cannot change a local variable.
     */
    int i = 0;

    /**
     * Sends every stored sign-up field plus the entered code in one Register call; the empty
     * strings and the trailing "1" are fixed arguments. The response has three outcomes: HTTP
     * success with body status 200, HTTP success with another status, and HTTP failure, where a
     * 401 ends the session.
     */
    private void callRegisterOTP(String otp) {
        CustomProgressDialog.getInstance().show(OTPVerificationRegistration.this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(RegistraionUserApi2.class)
                .Register(regType, edName, edLasname, tvCountryCode, edMobileNumber, edEmail, edPassword,
                        edConfirmPassword, extraVariable1, "", "", "", "",
                        edReferralCode, otp, "", "1")
                .enqueue(new Callback<ResponseRegistraionUser>() {
                    @Override
                    public void onResponse(Call<ResponseRegistraionUser> call, Response<ResponseRegistraionUser> response) {
                        if (response.isSuccessful()) {
                            // The HTTP call can succeed while the body reports an error. Only
                            // status 200 counts as a completed registration; any other status just
                            // shows the body message.
                            if (response.body().getStatus() == 200) {
                                CommonFunctions.getInstance().ShowSnackBar(OTPVerificationRegistration.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                                // Finishes the earlier sign-up screens through their static
                                // mActivity references so they are not left on the back stack.
                                // Each reference is null-checked because either screen may not be
                                // open.
                                if (RegistrationActivity.mActivity != null)
                                    RegistrationActivity.mActivity.finish();
                                if (FacebookConfirmation.mActivity != null)
                                    FacebookConfirmation.mActivity.finish();

                                // Saves the returned user and token in SessionManager.User. The
                                // next screen opens only from the listener's onSuccess; onFailure
                                // does nothing, so a failed save leaves the user on this screen
                                // with the dialog already hidden.
                                SessionManager.User.getInstance().setDetails(response.body().getData().getUser_key(),
                                        response.body().getData().getFirst_name(),
                                        response.body().getData().getLast_name(),
                                        response.body().getData().getUsername(),
                                        response.body().getData().getCountry_code(),
                                        response.body().getData().getMobile_number(),
                                        response.body().getData().getEmail(),
                                        response.body().getData().getProfile_image(),
                                        response.body().getData().getAccess_token(),
                                        response.body().getData().getReferral_code(),
                                        response.body().getData().getNewsletter_subscribe(),
                                        response.body().getData().getCurrency_symbol(),
                                        new CommonCallback.Listener() {
                                            @Override
                                            public void onSuccess() {
                                                // Posts EBLogin so subscribers can react to the
                                                // login, finishes this activity after a delay and
                                                // opens the pick-service screen.
                                                EventBus.getDefault().post(new EBLogin());
                                                CommonFunctions.getInstance().FinishActivityWithDelay(OTPVerificationRegistration.this);
                                                MyActivity.getInstance().LoadPickService(OTPVerificationRegistration.this);
                                            }

                                            @Override
                                            public void onFailure() {
                                            }

                                        });
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(OTPVerificationRegistration.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else {
                            // A 401 clears the session, opens the login screen and closes this
                            // one.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(OTPVerificationRegistration.this);
                                finish();
                            } else {
                                // Other HTTP errors show the status text from response.message().
                                CommonFunctions.getInstance().ShowSnackBar(OTPVerificationRegistration.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseRegistraionUser> call, Throwable t) {
                        // Network or conversion failures arrive here, and the Throwable's message
                        // is shown to the user.
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(OTPVerificationRegistration.this, t.getMessage());
                    }
                });


    }


    /**
     * Fills the labels from Constants; the OTP message is passed through MessageFormat with
     * mobileNumber as its only argument.
     */
    private void initView() {

        tlbarText.setText(Constants.Verification);
        tvOTPMessage.setText(Constants.OTPMessage);
        tvOTPMessage.setText(MessageFormat.format(Constants.OTPMessage, mobileNumber));
        tvResendOTPMessage.setText(Constants.OTPResendMessage);
        tvDidntReceiveTheCall.setText(Constants.DidnotReceiveCall);
        tvRequestACall.setText(Constants.RequestACall);
        tvByEnteringVerificationCode.setText(Constants.ByEnteringVerificationCode);
        tvTermsAndCondition.setText(Constants.TermsAndCondition);

    }


    /**
     * Handles the three views that OTPVerificationRegistration_ViewBinding wires to this method;
     * any other id falls through the switch without effect.
     */
    @OnClick({R.id.tlbar_back, R.id.tvRequestACall, R.id.tvTermsAndCondition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.tvRequestACall:
                // Cancelling first keeps a still-running countdown from reaching onFinish and
                // showing llResend again while the resend request is pending.
                mCountDownTimer.cancel();
                llResend.setVisibility(View.GONE);
                callResendApi();
                break;
            case R.id.tvTermsAndCondition:
                Bundle conData = new Bundle();
                // An empty Bundle is passed, so TermsCondition receives no extras from here.
                MyActivity.getInstance().TermsCondition(this, conData);
                break;
        }
    }

    /**
     * Asks the server for a new code for countryCode and mobileNumber, with a fixed third argument
     * of 1. Success and failure both just dismiss the progress dialog.
     */
    private void callResendApi() {
        CustomProgressDialog.getInstance().show(OTPVerificationRegistration.this);
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ResendOTPApi.class)
                .Resend(countryCode, mobileNumber, 1)
                .enqueue(new Callback<ResponseVerifyOTP>() {
                    @Override
                    public void onResponse(Call<ResponseVerifyOTP> call, Response<ResponseVerifyOTP> response) {

                        CustomProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseVerifyOTP> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();

                    }
                });
    }
}
