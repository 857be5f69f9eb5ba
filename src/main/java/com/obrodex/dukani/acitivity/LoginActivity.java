/*
 * Runs the sign-in screen, where a user logs in by phone number with either a one-time code or a
 * password, or through Facebook. onCreate builds the UI, guesses the country from the mobile
 * network, clears the local cart and registers the Facebook callback. Button clicks are routed
 * through onViewClicked to the Retrofit calls, and each call hides the shared progress dialog and
 * then opens the next screen through MyActivity. The shared fields loginType, registrationType and
 * from decide which request is sent and where a successful login goes. Any HTTP 401 reply logs the
 * session out and relaunches this screen.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.obrodex.dukani.R;
import com.obrodex.dukani.api.CountryAPI;
import com.obrodex.dukani.api.ForgotPasswordOTPApi;
import com.obrodex.dukani.api.LoginApi;
import com.obrodex.dukani.api.UserRegistrationExistsApi;
import com.obrodex.dukani.callback.CartItemCallback;
import com.obrodex.dukani.callback.CommonCallback;
import com.obrodex.dukani.events.EBLogin;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.CartDB;
import com.obrodex.dukani.util.CommonFunctions;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.CountryPickerDialogCustom;
import com.obrodex.dukani.util.CustomProgressDialog;
import com.obrodex.dukani.util.MyActivity;
import com.obrodex.dukani.util.SessionManager;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.onesignal.OneSignal;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Name of the SharedPreferences file where the country picker stores the chosen flag resource
     * under the key "flagID".
     */
    public static final String MY_PREF = "abc";
    GoogleSignInOptions gso;
    ImageView ivFacebook, Whatsapp;
    Button ivCountryFlag;
    TextView tvNotaDukaniYet, tvRegister, tvForgotPassword, tvLoginByPassword, tvPleaseEnterYourPhoneNumber, tvOr, tvLoginWithFacebook;
    TextView tvCountryCode;
    Button btnOkay;
    View view1, view2;
    LinearLayout llLinears, llPassword, llCountryCode, llRegister, llFacebook;
    TextView tlbarText;
    ImageView tlbarBack;
    ToggleButton tlbarLangswitchToggle;
    Toolbar toolbar;


    /**
     * Switched only by the tvLoginByPassword toggle. OTP sends no password and leads to code
     * verification, while Normal requires a password and stores the session directly.
     */
    ConstantsInternal.LoginType loginType = ConstantsInternal.LoginType.OTP;
    ConstantsInternal.RegistrationType registrationType = ConstantsInternal.RegistrationType.Normal;
    EditText edMobileNumber, edPassword;
    Integer RC_SIGN_IN = 525;
    /**
     * Filled from the "from" intent extra. The value "loginact" makes a successful login post
     * EBLogin and finish this screen instead of opening the pick-service screen.
     */
    private String from = "";

    /**
     * Created in LoadFacebook during onCreate, so it is set before onActivityResult can forward
     * anything to it.
     */
    CallbackManager callbackManager;

    /**
     * Returns a horizontally flipped copy of the bitmap and leaves the source untouched. onCreate
     * uses it to mirror the WhatsApp icon when the app runs right-to-left.
     */
    public static final Bitmap makeImageMirror(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // A scale of -1 on x and 1 on y flips left and right while keeping the height.
        // createBitmap applies the matrix to the whole source rectangle.
        matrix.preScale(-1, 1);
        Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        Canvas canvas = new Canvas(mirrored);
        canvas.drawBitmap(mirrored, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, width, height, paint);
        return mirrored;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);

        // The ISO code comes from the current mobile network, not from the SIM or the locale. It
        // is upper-cased because the flag arithmetic below needs 'A' to 'Z'.
        TelephonyManager tm = (TelephonyManager) getSystemService(LoginActivity.this.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso().toUpperCase();
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();


        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // Build the flag emoji from the two regional indicator symbols of the ISO code. Without a
        // network (no SIM, wifi only) the code is empty: no flag, and the user picks the country.
        String flag = "";
        if (countryCode.length() == 2) {
            // The letter's offset from 'A' is added to the first regional indicator. For "GB", 'G'
            // (0x47) minus 0x41 is 6, giving 0x1F1EC, and 'B' gives 0x1F1E7. The pair renders as
            // one flag glyph.
            int firstchar = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
            int secondchar = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
            flag = new String(Character.toChars(firstchar)) + new String(Character.toChars(secondchar));
        }

        // The views are bound here, so every line above this one must not touch any view field.
        ButterKnife.bind(this);
        CommonFunctions.getInstance().ChangeDirection(this);
        CommonFunctions.getInstance().ChangeFontActivity(this);
        CommonFunctions.getInstance().ChangeToolbarLanguage(this, toolbar);
        initString();

        // Only the right-to-left layout swaps the WhatsApp icon for a mirrored bitmap.
        // Left-to-right keeps the layout's own drawable.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            Whatsapp.setImageBitmap(makeImageMirror(BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp)));
        }
        tvPleaseEnterYourPhoneNumber.setText(Constants.PleaseEnterYourPhoneNumber);
        ivCountryFlag.setText(flag);
        // The dialing code is filled only when a two-letter ISO code was found. libphonenumber
        // maps GB to 44, shown as "+44", and returns 0 for a region it does not know, which would
        // show "+0". With no flag, the code stays empty until the user picks a country.
        if (!flag.isEmpty()) {
            tvCountryCode.setText("+" + String.valueOf(phoneUtil.getCountryCodeForRegion(countryCode)));
        }
        tvForgotPassword.setText(Constants.ForgotPasswordQ);
        tvNotaDukaniYet.setText(Constants.NotaDukaniYet);
        tvRegister.setText(Constants.Register);
        tvLoginWithFacebook.setText(Constants.LoginWithFacebook);
        btnOkay.setText(Constants.OK);
        // The extras may be absent when the screen is opened directly. In that case from keeps its
        // empty default and a successful login goes to the pick-service screen.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("from") != null) {
                from = getIntent().getExtras().getString("from");
            }
        }

        // Reset to Normal on every create. The Facebook click handler switches it to Facebook
        // before isUserExists sends it to the server.
        registrationType = ConstantsInternal.RegistrationType.Normal;
        LoadFacebook();
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Entering the login screen always empties the local cart. Both outcomes of the clear are
        // ignored.
        CartDB.getInstance().ClearItems(new CartItemCallback.Listener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });

        tlbarLangswitchToggle.setVisibility(View.VISIBLE);
        // Keeps the stored language code in step with the direction already saved, and sets the
        // toggle to match. Arabic means checked and English means unchecked.
        if (SessionManager.AppProperties.getInstance().getAppDirection() == ConstantsInternal.AppDirection.RTL) {
            SessionManager.AppProperties.getInstance().setLanguageCode("ar");
            tlbarLangswitchToggle.setChecked(true);
        } else {
            SessionManager.AppProperties.getInstance().setLanguageCode("en");
            tlbarLangswitchToggle.setChecked(false);
        }


        // The phone row is forced left-to-right and left-aligned, so the country code and number
        // read the same way in the Arabic layout too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            llLinears.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            edMobileNumber.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Each change of the toggle saves a new direction and language, opens a fresh login screen
        // and finishes this one. The new instance is the one that reapplies the layout direction.
        tlbarLangswitchToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tlbarLangswitchToggle.isChecked()) {
                    SessionManager.AppProperties.getInstance().setAppDirection(ConstantsInternal.AppDirection.RTL);
                    SessionManager.AppProperties.getInstance().setLanguageCode("ar");
                    MyActivity.getInstance().LoadLogin(LoginActivity.this);
                    LoginActivity.this.finish();
                } else {
                    SessionManager.AppProperties.getInstance().setAppDirection(ConstantsInternal.AppDirection.LTR);
                    SessionManager.AppProperties.getInstance().setLanguageCode("en");
                    MyActivity.getInstance().LoadLogin(LoginActivity.this);
                    LoginActivity.this.finish();
                }
                // Reloads the shared text constants for the new language after the relaunch has
                // been requested, so the next screen reads the switched strings.
                Constants.initViews(LoginActivity.this);
            }
        });

        // Opens WhatsApp only when the package manager has a launch intent for it. If it is not
        // installed, the tap does nothing.
        Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                if (i != null) {
                    startActivity(i);
                }

            }
        });

    }

    /**
     * Fetches the server's country list and opens a picker limited to those countries. The
     * selected entry sets the flag button and the dialing code used by the login and
     * forgot-password calls.
     */
    private void LoadCountry() {
        CustomProgressDialog.getInstance().show(this);

        ApiConfiguration.getInstance().getApiBuilder().create(CountryAPI.class).Get()
                .enqueue(new Callback<CountryAPI.ResponseCountry>() {
                    @Override
                    public void onResponse(Call<CountryAPI.ResponseCountry> countryCall, Response<CountryAPI.ResponseCountry> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                if (response.body().getData() != null) {
                                    // Builds a JSON-style object that maps each ISO code to its
                                    // dialing code. For example, entries IN/91 and AE/971 give
                                    // {"IN":"91","AE":"971"}.
                                    String s = "{";
                                    for (CountryAPI.Data country : response.body().getData()) {
                                        s = s + "\"" + country.getCountryIsoCode() + "\":" + "\"" + country.getCountryCode() + "\",";
                                    }
                                    // Strips only the trailing comma left by the loop. An empty
                                    // list still yields "{}" because the regex matches nothing
                                    // after "{".
                                    s = s.replaceAll(",$", "");
                                    s = s + "}";
                                    // The picker receives the country map string built above as
                                    // its last argument, with false in the flag position before
                                    // it.
                                    CountryPickerDialogCustom picker = new CountryPickerDialogCustom(LoginActivity.this, new CountryPickerCallbacks() {
                                        @Override
                                        public void onCountrySelected(Country country, int flagResId) {

                                            ivCountryFlag.setVisibility(View.VISIBLE);
                                            // The chosen flag resource id is saved so it persists
                                            // beyond this screen. Mode 0 is MODE_PRIVATE.
                                            SharedPreferences pref1 = getSharedPreferences(MY_PREF, 0);
                                            // 0 - for private mode
                                            SharedPreferences.Editor editor = pref1.edit();
                                            editor.putInt("flagID", flagResId);
                                            editor.apply();
                                            ivCountryFlag.setText("");
                                            // Clears the emoji text first, so the drawable flag
                                            // replaces the network-derived emoji instead of
                                            // showing under it.
                                            ivCountryFlag.setBackgroundResource(flagResId);
                                            tvCountryCode.setText("+" + country.getDialingCode());
                                        }
                                    }, false,s);
                                    picker.show();

                                } else {
                                    CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.body().getMessage());
                                    CustomProgressDialog.getInstance().dismiss();
                                }
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        } else {
                            // A 401 means the stored session is rejected. The session is logged
                            // out and the login screen is restarted in place of this one.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(LoginActivity.this);
                                LoginActivity.this.finish();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CountryAPI.ResponseCountry> countryCall, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Registers the callback that receives the Facebook login result. Once a profile id is known,
     * isUserExists decides whether the account already exists or the Facebook confirmation screen
     * should open.
     */
    private void LoadFacebook() {

        callbackManager = CallbackManager.Factory.create();
        // Facebook delivers this result through callbackManager, which gets it only when
        // onActivityResult forwards the request.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    private ProfileTracker mProfileTracker;

                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // The profile may still be loading right after login. In that case a
                        // tracker waits for it, and otherwise the current profile is used at once.
                        if (Profile.getCurrentProfile() == null) {
                            // A ProfileTracker starts tracking when it is constructed. It stays
                            // alive until the first profile change is handled.
                            mProfileTracker = new ProfileTracker() {
                                @Override
                                protected void onCurrentProfileChanged(Profile oldProfile, final Profile newProfile) {
                                    if (newProfile != null) {
                                        isUserExists(newProfile.getId() ,new CommonCallback.Listener() {
                                            @Override
                                            public void onSuccess() {

                                                // This listener's onSuccess is never reached,
                                                // because isUserExists reports only failures and
                                                // does its own routing on success.
                                                if (!from.trim().equalsIgnoreCase("loginact")) {
                                                    MyActivity.getInstance().LoadPickService(LoginActivity.this);
                                                } else {
                                                    EventBus.getDefault().post((new EBLogin()));
                                                    finish();
                                                }

                                            }

                                            @Override
                                            public void onFailure() {


                                                    // An unknown Facebook account goes to the
                                                    // confirmation screen with the profile's names and
                                                    // id, so registration can continue there.
                                                    Bundle b = new Bundle();
                                                    b.putString("fname", newProfile.getFirstName());
                                                    b.putString("lname", newProfile.getLastName());
                                                    b.putString("name", newProfile.getName());
                                                    b.putString("id", newProfile.getId());
                                                    MyActivity.getInstance().FacebookConfirmation(LoginActivity.this, b);


                                            }
                                        });
                                    }
                                    // Tracking stops after the first change whether or not a
                                    // profile arrived, so the existence check runs at most once
                                    // per login.
                                    mProfileTracker.stopTracking();
                                }
                            };
                        } else {
                            // The profile is read again here, and the null check keeps a logout
                            // between calls from reaching isUserExists.
                            Profile profile = Profile.getCurrentProfile();
                            if (profile != null) {
                                isUserExists(profile.getId(),new CommonCallback.Listener() {
                                    @Override
                                    public void onSuccess() {
                                        if (!from.trim().equalsIgnoreCase("loginact")) {
                                            MyActivity.getInstance().LoadPickService(LoginActivity.this);
                                        } else {
                                            EventBus.getDefault().post((new EBLogin()));
                                            finish();
                                        }


                                    }

                                    @Override
                                    public void onFailure() {
                                        Bundle b = new Bundle();
                                        b.putString("fname", profile.getFirstName());
                                        b.putString("lname", profile.getLastName());
                                        b.putString("name", profile.getName());
                                        b.putString("id", profile.getId());
                                        MyActivity.getInstance().FacebookConfirmation(LoginActivity.this, b);
                                    }
                                });

                            }
                        }

                    }

                    // Both cancel and error only show a toast. The screen stays as it was so the
                    // user can retry.
                    @Override
                    public void onCancel() {
                        Toast.makeText(LoginActivity.this, "Cancel", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(LoginActivity.this, "Error  " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result to the Facebook SDK
        if (requestCode != RC_SIGN_IN) {
            // Every request code except RC_SIGN_IN is handed to the Facebook SDK, which is how
            // LoginManager's registered callback fires.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Sets the toolbar and form text that depend on the current language. It must run after
     * ButterKnife.bind, as onCreate does.
     */
    private void initString() {

        tlbarText.setVisibility(View.VISIBLE);
        tlbarText.setText(Constants.SignIn);
        tlbarBack.setVisibility(View.INVISIBLE);
        tvOr.setText(Constants.Or);
        tvLoginByPassword.setText(Constants.LoginByPassword);
        edMobileNumber.setHint(Constants.MobileNumber);
        edPassword.setHint(Constants.Password);

    }

    /**
     * A single handler serves all the listed view ids. Views not listed here get their listeners
     * set in onCreate.
     */
    @OnClick({R.id.tvForgotPassword, R.id.tvLoginByPassword, R.id.ivCountryFlag, R.id.btnOkay, R.id.llCountryCode, R.id.llRegister, R.id.tlbar_back, R.id.ivFacebook, R.id.llFacebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tlbar_back:
                finish();
                break;
            case R.id.btnOkay:
                callLoginApi();
                // This runs right after the login request is queued, not after its reply, so it
                // sends the user key already held in the session. The Normal path sets it again
                // once the new details are stored.
                OneSignal.setExternalUserId(SessionManager.User.getInstance().getKey());
                break;
            case R.id.llCountryCode:
                LoadCountry();
                break;
            case R.id.ivCountryFlag:
                LoadCountry();
                break;
            case R.id.ivFacebook:
            case R.id.llFacebook:
                // Switching the type here makes isUserExists ask the server about a Facebook id
                // instead of a normal registration.
                registrationType = ConstantsInternal.RegistrationType.Facebook;
                // Logging out first drops any cached Facebook session, so a tap always opens a new
                // login that requests the email permission.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
                break;
            case R.id.llRegister:
                // Registration from this link starts with an empty bundle. The 404 path in
                // callLoginApi passes the number and country code instead.
                Bundle b = new Bundle();
                MyActivity.getInstance().SignUp(this, b);
                break;
            case R.id.tvForgotPassword:
                callForgotPasswordApi();
                break;
            case R.id.tvLoginByPassword:
                // The mode is read back from the label text. Showing LoginByPassword means OTP is
                // active, so a tap switches to password login. The password is cleared in both
                // directions.
                if (tvLoginByPassword.getText().toString().equalsIgnoreCase(Constants.LoginByPassword)) {
                    tvLoginByPassword.setText(Constants.LoginByOTP);
                    llPassword.setVisibility(View.VISIBLE);
                    loginType = ConstantsInternal.LoginType.Normal;
                    edPassword.setText("");
                } else {
                    tvLoginByPassword.setText(Constants.LoginByPassword);
                    llPassword.setVisibility(View.GONE);
                    loginType = ConstantsInternal.LoginType.OTP;
                    edPassword.setText("");
                }
                break;
        }
    }

    /**
     * Sends the country code text, including its "+", with the number, password and login type.
     * The reply then either leads to code verification or stores the session.
     */
    private void callLoginApi() {
        // The number is checked first, so an empty number reports only that field even when the
        // password is also empty.
        if (edMobileNumber.getText().toString().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.MobileNumber);
            return;
        }
        // A password is required only in Normal mode. In OTP mode an empty password is sent as is.
        if (edPassword.getText().toString().isEmpty() && loginType == ConstantsInternal.LoginType.Normal) {
            CommonFunctions.getInstance().EmptyField(this, Constants.Password);
            return;
        }
        CustomProgressDialog.getInstance().show(this);
        ApiConfiguration.getInstance().getApiBuilder().create(LoginApi.class).Login(tvCountryCode.getText().toString(), edMobileNumber.getText().toString(), edPassword.getText().toString(), loginType.getValue(), "deivceid", "1")
                .enqueue(new Callback<LoginApi.ResponseLogin>() {
                    @Override
                    public void onResponse(Call<LoginApi.ResponseLogin> loginCall, Response<LoginApi.ResponseLogin> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                // Uses the loginType value current when the reply arrives.
                                // Toggling the mode while the request is in flight changes which
                                // branch runs.
                                if (loginType == ConstantsInternal.LoginType.OTP) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("country_code", tvCountryCode.getText().toString());
                                    bundle.putString("otp", response.body().getData().getOtp().toString());
                                    bundle.putString("mobile_number", edMobileNumber.getText().toString());
                                    bundle.putInt("verification_type", ConstantsInternal.OTPVerificationType.Login.getValue());
                                    // The server sends existing_user as a string. Only "false"
                                    // marks the number as new, so the verification screen receives
                                    // userType "new".
                                    if (response.body().getData().getExisting_user().equalsIgnoreCase("false")) {
                                        bundle.putString("userType", "new");
                                    }
                                    MyActivity.getInstance().OTPVerification(LoginActivity.this, bundle);
                                } else if (loginType == ConstantsInternal.LoginType.Normal) {
                                    // Password login marks the user as having a password before
                                    // the session details are stored. The EBLogin event and
                                    // navigation wait for setDetails to report success.
                                    SessionManager.User.getInstance().setHasPassword(true);
                                    SessionManager.User.getInstance().setDetails(response.body().getData().getUserKey(), response.body().getData().getFirstName(), response.body().getData().getLastName(),
                                            response.body().getData().getUsername(), response.body().getData().getCountryCode(), response.body().getData().getMobileNumber(),
                                            response.body().getData().getEmailAddress(), response.body().getData().getProfileImage(), response.body().getData().getAccessToken(), response.body().getData().getReferralCode(), response.body().getData().getNewsletter_subscribe(), response.body().getData().getCurrency_symbol(), new CommonCallback.Listener() {
                                                @Override
                                                public void onSuccess() {
                                                    EventBus.getDefault().post(new EBLogin());
                                                    MyActivity.getInstance().LoadPickService(LoginActivity.this);
                                                }

                                                @Override
                                                public void onFailure() {

                                                }
                                            });
                                    // Links push notifications to the key just stored by
                                    // setDetails.
                                    OneSignal.setExternalUserId(SessionManager.User.getInstance().getKey());

                                }
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        } else {
                            // A 404 means the number is not registered. After a message, the
                            // sign-up screen opens with the number and country code filled in.
                            if (response.code() == 404) {
                                CustomProgressDialog.getInstance().dismiss();
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, Constants.NotRegitered);
                                // The 1500 ms delay gives the snackbar time to show before the
                                // sign-up screen covers it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle b = new Bundle();
                                        b.putString("mobile_number", edMobileNumber.getText().toString());
                                        b.putString("country_code", tvCountryCode.getText().toString());
                                        MyActivity.getInstance().SignUp(LoginActivity.this, b);
                                    }
                                }, 1500);
                            } else if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(LoginActivity.this);
                                LoginActivity.this.finish();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginApi.ResponseLogin> loginCall, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Requests a reset code for the number in the form, then opens code verification in
     * ForgotPassword mode.
     */
    private void callForgotPasswordApi() {
        if (edMobileNumber.getText().toString().isEmpty()) {
            CommonFunctions.getInstance().EmptyField(this, Constants.Username);
            return;
        }
        CustomProgressDialog.getInstance().show(this);
        // Uses the same country code and number fields as the login call, so an empty code is sent
        // when none was detected or picked.
        ApiConfiguration.getInstance().getApiBuilder().create(ForgotPasswordOTPApi.class).Get(tvCountryCode.getText().toString(), edMobileNumber.getText().toString())
                .enqueue(new Callback<ForgotPasswordOTPApi.ResponseForgotPasswordOTP>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordOTPApi.ResponseForgotPasswordOTP> forgotPasswordOTPCall, Response<ForgotPasswordOTPApi.ResponseForgotPasswordOTP> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("country_code", tvCountryCode.getText().toString());
                                // The otp entry is left empty because this reply carries no code,
                                // unlike the OTP login reply.
                                bundle.putString("otp", "");
                                bundle.putString("mobile_number", edMobileNumber.getText().toString());
                                bundle.putInt("verification_type", ConstantsInternal.OTPVerificationType.ForgotPassword.getValue());
                                MyActivity.getInstance().OTPVerification(LoginActivity.this, bundle);
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.body().getMessage());
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        } else {
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(LoginActivity.this);
                                LoginActivity.this.finish();
                            } else {
                                CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, response.message());
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordOTPApi.ResponseForgotPasswordOTP> forgotPasswordOTPCall, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, t.getMessage());
                    }
                });
    }

    private void CallRegisterApi() {


    }

    /**
     * Asks the server whether an account exists for registrationType and userId. On status 200 it
     * stores the session and routes by from itself. The callback is told only of failures,
     * including a non-200 status, any HTTP error other than 401, and network errors.
     */
    private void isUserExists(String userId, final CommonCallback.Listener callback) {
        CustomProgressDialog.getInstance().show(this);
        // registrationType must already be Facebook when called from the Facebook flow, since it
        // is read when the request is built.
        ApiConfiguration.getInstance().getApiBuilder().create(UserRegistrationExistsApi.class).Exists(registrationType.getValue(), userId, "deivceid", "1")
                .enqueue(new Callback<UserRegistrationExistsApi.ResponseUserRegistrationExists>() {
                    @Override
                    public void onResponse(Call<UserRegistrationExistsApi.ResponseUserRegistrationExists> registrationAPICall, Response<UserRegistrationExistsApi.ResponseUserRegistrationExists> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                CustomProgressDialog.getInstance().dismiss();
                                // The stored session is the one the server returned for the
                                // existing account. Navigation happens only after setDetails
                                // reports success, and its failure is ignored.
                                SessionManager.User.getInstance().setDetails(response.body().getData().getUserKey(), response.body().getData().getFirstName(), response.body().getData().getLastName(),
                                        response.body().getData().getUsername(), response.body().getData().getCountryCode(), response.body().getData().getMobileNumber(),
                                        response.body().getData().getEmailAddress(), response.body().getData().getProfileImage(), response.body().getData().getAccessToken(), response.body().getData().getReferralCode(), response.body().getData().getNewsletter_subscribe(), response.body().getData().getCurrency_symbol(), new CommonCallback.Listener() {
                                            @Override
                                            public void onSuccess() {

                                                if (!from.trim().equalsIgnoreCase("loginact")) {
                                                    MyActivity.getInstance().LoadPickService(LoginActivity.this);
                                                } else {
                                                    EventBus.getDefault().post((new EBLogin()));
                                                    finish();
                                                }

                                            }

                                            @Override
                                            public void onFailure() {

                                            }
                                        });

                            } else {
                                // A non-200 status is treated as "no such user", which the
                                // Facebook flow answers by opening its confirmation screen.
                                callback.onFailure();
                                CustomProgressDialog.getInstance().dismiss();

                            }
                        } else {
                            // A 401 skips the callback entirely, so neither the confirmation
                            // screen nor the normal navigation opens.
                            if (response.code() == 401) {
                                SessionManager.getInstance().Logout();
                                MyActivity.getInstance().LoadLogin(LoginActivity.this);
                                LoginActivity.this.finish();
                            } else {
                                callback.onFailure();
                                CustomProgressDialog.getInstance().dismiss();
                            }
                        }
                    }

                    // A network failure also calls onFailure. In the Facebook flow this opens the
                    // confirmation screen as well as showing the error message.
                    @Override
                    public void onFailure(Call<UserRegistrationExistsApi.ResponseUserRegistrationExists> registrationAPICall, Throwable t) {
                        CustomProgressDialog.getInstance().dismiss();
                        callback.onFailure();
                        CommonFunctions.getInstance().ShowSnackBar(LoginActivity.this, t.getMessage());
                    }
                });
    }
}
