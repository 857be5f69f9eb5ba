/*
 * Checks a four-digit code for the phone number passed in by the caller, then signs the user in
 * and moves on according to the verification type. onCreate reads the extras, fills the texts,
 * hides the resend row and starts a countdown that fills a progress bar and shows the resend
 * option when it ends. Entering four digits calls the verify API. On success the returned user
 * details go into the session, a login event is posted, and the screen finishes and opens the next
 * step for the login, forgot-password or changed-number flow. Requesting a call stops the
 * countdown and asks the server to resend.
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
import com.obrodex.dukani.api.ResendOTPApi;
import com.obrodex.dukani.api.VerifyOTPApi;
import com.obrodex.dukani.callback.CommonCallback;
import com.obrodex.dukani.events.EBLogin;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;

import java.math.BigInteger;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tick counter i and mCountDownTimer are shared by onCreate, the timer callbacks, onDestroy
 * and the request-a-call handler.
 */
public class OTPVerification extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tlbar_back)
    ImageView tlbarBack;
    @BindView(R.id.tlbar_text)
    TextView tlbarText;
    @BindView(R.id.txtPinEntry)
    PinEntryEditText txtPinEntry;
    @BindView(R.id.Whatsapp)
    ImageView Whatsapp;
    @BindView(R.id.tvOTPMessage)
    TextView tvOTPMessage;
    @BindView(R.id.tvResendOTPMessage)
    TextView tvResendOTPMessage;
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
    @BindView(R.id.firstBar)
    ProgressBar firstBar;
    TextView tvEnterFourDigitCode;
    CountDownTimer mCountDownTimer;
    /**
     * Country code and number are sent unchanged to both the verify call and the resend call.
     */
    String countryCode = "";
    String mobileNumber = "";
    /**
     * Defaults to Login but is always replaced in onCreate from the verification_type extra.
     */
    ConstantsInternal.OTPVerificationType otpVerificationType = ConstantsInternal.OTPVerificationType.Login;
    /**
     * Only the value new, in any letter case, changes where a successful login leads, and any
     * other value takes the normal pick-service path.
     */
    String userType = "old";
    /**
     * Number of timer ticks counted so far, which drives the progress bar.
     */
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);

        // The caller must supply extras, because every key below is read from them.
        if (getIntent().getExtras().getString("userType") != null)
            userType = getIntent().getExtras().getString("userType");

        String otp = getIntent().getExtras().getString("otp");
        countryCode = getIntent().getExtras().getString("country_code");
        mobileNumber = getIntent().getExtras().getString("mobile_number");
        // The integer extra is mapped to the enum, and an absent key reads as 0 from getInt.
        otpVerificationType = ConstantsInternal.OTPVerificationType.fromInteger(getIntent().getExtras().getInt("verification_type"));

        initView();
        if (!otp.isEmpty()) {
            initView();
        }

        if (txtPinEntry != null) {
            txtPinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // Only a four-character entry starts verification.
                    if (str.length() == 4)
                        callVerifyOTPApi(str.toString());
                }
            });
        }
        // In right-to-left layouts the WhatsApp icon is mirrored to match the reading direction.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL)
            Whatsapp.setImageBitmap(LoginActivity.makeImageMirror(BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp)));

        Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the configured WhatsApp link in whatever app handles a view intent for it.
                Uri uri = Uri.parse(Constants.whattsapplink);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        llResend.setVisibility(View.GONE);

        firstBar.setProgress(i);

        // 60 ticks of 10 seconds; the resend option appears when the timer runs out
        mCountDownTimer = new CountDownTimer(600000, 10000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + i + millisUntilFinished);
                i++;
                // Progress is a percentage of 60 ticks. After 30 ticks, 30*100/60 gives 50, and
                // integer division rounds down, so 1 tick gives 1.
                firstBar.setProgress(i * 100 / (60));

            }

            @Override
            public void onFinish() {
                // onFinish also counts a tick, but the bar is then set straight to full whatever
                // the count.
                i++;
                llResend.setVisibility(View.VISIBLE);
                firstBar.setProgress(100);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown must not outlive the screen it updates.
        mCountDownTimer.cancel();
    }

    /**
     * Fills the screen's texts from Constants. The OTP message is formatted with the mobile number
     * as its only argument, replacing the unformatted text set just before it.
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

    private void callVerifyOTPApi(String otp) {
        // The progress dialog is dismissed when the body has status 200, when the body has another
        // status, on a non-401 HTTP error and on a network failure.
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstance().getApiBuilder().create(VerifyOTPApi.class).
                Verify(countryCode, mobileNumber, otp,otpVerificationType.getValue()).
                enqueue(new Callback<VerifyOTPApi.ResponseVerifyOTP>() {
                    @Override
                    public void onResponse(Call<VerifyOTPApi.ResponseVerifyOTP> call, Response<VerifyOTPApi.ResponseVerifyOTP> response) {
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry an error status in the body, so only
                            // status 200 counts as verified and anything else shows the body's
                            // message.
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                // The returned mobile number is a string parsed to a long and then
                                // widened to BigInteger, so it must be all digits and fit in a
                                // long.
                                SessionManager.User.getInstance().setHasPassword(response.body().getData().getPassword_hash());
                                SessionManager.User.getInstance().setDetails(
                                        response.body().getData().getUser_key(),
                                        response.body().getData().getFirst_name(),
                                        response.body().getData().getLast_name(),
                                        response.body().getData().getUsername(),
                                        response.body().getData().getCountry_code(),
                                        BigInteger.valueOf(Long.parseLong(response.body().getData().getMobile_number())),
                                        response.body().getData().getEmail(),
                                        response.body().getData().getProfile_image(),
                                        response.body().getData().getAccess_token(),
                                        response.body().getData().getReferral_code(),
                                        response.body().getData().getNewsletter_subscribe(),
                                            response.body().getData().getCurrency_symbol(),
                                        new CommonCallback.Listener() {
                                            @Override
                                            public void onSuccess() {
                                                // Runs only after the session has stored the
                                                // details, so subscribers to the login event see the
                                                // new user.
                                                EventBus.getDefault().post(new EBLogin());
                                                if (otpVerificationType == ConstantsInternal.OTPVerificationType.Login) {
                                                    finish();
                                                    // finish only marks this activity to close, so
                                                    // starting the next screen afterwards still works.
                                                    if(userType.equalsIgnoreCase("new")){
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString("type","new_user");
                                                        Intent intent = new Intent(OTPVerification.this, PickService.class);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }else{
                                                        // Returning users go to the pick-service screen
                                                        // without the new_user flag.
                                                        MyActivity.getInstance().LoadPickService(OTPVerification.this);
                                                    }

                                                } else if (otpVerificationType == ConstantsInternal.OTPVerificationType.ForgotPassword) {
                                                    finish();
                                                    MyActivity.getInstance().ForgotPassword(OTPVerification.this);
                                                } else if (otpVerificationType == ConstantsInternal.OTPVerificationType.MobileNumberChanged) {
                                                    // For a changed number, the server's message is
                                                    // shown and the screen closes, returning to the
                                                    // previous screen.
                                                    CommonFunctions.getInstance().ShowSnackBar(OTPVerification.this, response.body().getMessage());
                                                    finish();
                                                }

                                            }

                                            @Override
                                            public void onFailure() {

                                            }
                                        });
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(OTPVerification.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        } else if (response.code() == 401) {
                            SessionManager.getInstance().Logout();
                            MyActivity.getInstance().LoadLogin(OTPVerification.this);
                            finish();
                        } else {
                            CommonFunctions.getInstance().ShowSnackBar(OTPVerification.this, response.message());
                            CustomProgressDialog.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyOTPApi.ResponseVerifyOTP> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        // Network or conversion failures show the exception's message.
                        CommonFunctions.getInstance().ShowSnackBar(OTPVerification.this, t.getMessage());
                    }
                });
    }

    @OnClick({R.id.tlbar_back, R.id.tvRequestACall, R.id.tvTermsAndCondition})
    public void onViewClicked(View view) {
        // One handler serves the three ids listed in the annotation and tells them apart by view
        // id.
        switch (view.getId()) {

            case R.id.tlbar_back:
                finish();
                break;
            case R.id.tvRequestACall:

                // Cancelling stops the countdown, so onFinish cannot show the resend row again
                // while a new code is requested.
                mCountDownTimer.cancel();
                llResend.setVisibility(View.GONE);
                callResendApi();
                break;
            case R.id.tvTermsAndCondition:
                // Opens the terms screen with an empty bundle.
                MyActivity.getInstance().TermsCondition(this, new Bundle());
                break;

        }
    }

    private void callResendApi() {
        CustomProgressDialog.getInstance().show(this);
        // Uses the token-carrying configuration, unlike verify, and any verification type value
        // other than 2 is sent as 1.
        ApiConfiguration.getInstanceWithToken().getApiBuilder().create(ResendOTPApi.class).
                Resend(countryCode, mobileNumber,otpVerificationType.getValue()==2?2:1).
                enqueue(new Callback<ResendOTPApi.ResponseVerifyOTP>() {
                    @Override
                    public void onResponse(Call<ResendOTPApi.ResponseVerifyOTP> call, Response<ResendOTPApi.ResponseVerifyOTP> response) {
                        // Either outcome only dismisses the dialog, and the response is not read.
                        CustomProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResendOTPApi.ResponseVerifyOTP> call, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                    }
                });
    }

}
