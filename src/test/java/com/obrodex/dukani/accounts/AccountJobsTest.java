/*
 * Runs each account flow end to end. A test starts screens from intents, types and clicks as a
 * user, and follows each launched intent into the next screen, usually until PickService opens. It
 * then checks the shop server's records and the session singleton. Session, preferences, language
 * and server users carry across the steps within a test, and signIn-style seeding happens through
 * registered users on the server.
 */
package com.obrodex.dukani.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.facebook.Profile;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.FacebookConfirmation;
import com.obrodex.dukani.acitivity.LoginAct;
import com.obrodex.dukani.acitivity.ForgotPassword;
import com.obrodex.dukani.acitivity.LoginActivity;
import com.obrodex.dukani.acitivity.OTPVerification;
import com.obrodex.dukani.acitivity.OTPVerificationRegistration;
import com.obrodex.dukani.acitivity.PickService;
import com.obrodex.dukani.acitivity.RegistrationActivity;
import com.obrodex.dukani.acitivity.TermsConditionAct;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;
import com.onesignal.OneSignal;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import stubs.shop.ShopServer;

/** One test per account job, each through the app's screens against the shop server. */
public class AccountJobsTest extends AccountsTest {

    /**
     * Built from an intent with no extras, unlike the one launched for a result in
     * logInFromInsideTheAppReturnsThere, which carries from=loginact.
     */
    private static LoginActivity login() {
        return start(LoginActivity.class, new Intent());
    }

    @Test
    public void chooseEnglishThenArabic() {
        LoginActivity login = login();
        // The toggle starts checked, and one click switches to English with left-to-right layout.
        assertTrue(((android.widget.ToggleButton) login.findViewById(R.id.tlbar_langswitch_toggle)).isChecked());
        click(login, R.id.tlbar_langswitch_toggle);
        assertEquals(ConstantsInternal.AppDirection.LTR, SessionManager.AppProperties.getInstance().getAppDirection());
        assertEquals("en", SessionManager.AppProperties.getInstance().getLanguageCode());
        // Switching language restarts the login screen; the restarted intent is used, so the new
        // instance is built in the chosen language.
        LoginActivity english = start(LoginActivity.class, opened("LoginActivity"));
        assertEquals("Sign in", ((TextView) english.findViewById(R.id.tlbar_text)).getText().toString());
        click(english, R.id.tlbar_langswitch_toggle);
        assertEquals("ar", SessionManager.AppProperties.getInstance().getLanguageCode());
        // The Constants strings follow the language, so after the switch back the sign-in constant
        // holds the Arabic text.
        assertEquals("تسجيل الدخول", Constants.SignIn);
        LoginActivity arabic = start(LoginActivity.class, opened("LoginActivity"));
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void logInByPhoneAndCode() {
        // An empty password makes a user without one, which the session later reports through
        // getHasPassword as false.
        ShopServer.User user = registered("711000001", "");
        LoginActivity login = login();
        type(login, R.id.edMobileNumber, "711000001");
        click(login, R.id.btnOkay);
        Intent verify = opened("OTPVerification");
        // The code handed to the verification screen must equal the one the account server
        // recorded as sent to that dialing code and number.
        assertEquals(account().sentCode("+255", "711000001"), verify.getStringExtra("otp"));
        OTPVerification screen = start(OTPVerification.class, verify);
        pin(screen, verify.getStringExtra("otp"));
        opened("PickService");
        assertEquals(user.key, SessionManager.User.getInstance().getKey());
        assertEquals(user.token, SessionManager.User.getInstance().getAccessToken());
        assertEquals(Boolean.FALSE, SessionManager.User.getInstance().getHasPassword());
    }

    @Test
    public void logInByPhoneAndPasswordTellsOneSignal() {
        ShopServer.User user = registered("711000002", "pass-2");
        LoginActivity login = login();
        // The OneSignal setup is checked once the login screen exists: app id, application context
        // and verbose logging.
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.getAppId());
        assertEquals(RuntimeEnvironment.getApplication(), OneSignal.getContext());
        assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.getLogLevel());
        // The password row stays hidden until this link is clicked.
        click(login, R.id.tvLoginByPassword);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.llPassword).getVisibility());
        type(login, R.id.edMobileNumber, "711000002");
        type(login, R.id.edPassword, "pass-2");
        click(login, R.id.btnOkay);
        opened("PickService");
        assertEquals(user.token, SessionManager.User.getInstance().getAccessToken());
        // After the login, the user's server key becomes OneSignal's external user id.
        assertEquals(user.key, OneSignal.getExternalUserId());
    }

    @Test
    public void pickDialingCountry() {
        LoginActivity login = login();
        // Starts at +255 here; noNetworkCountryLeavesTheDialingCodeToPick covers an empty network
        // country.
        assertEquals("+255", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
        click(login, R.id.llCountryCode);
        pickCountry("Kenya");
        assertEquals("+254", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
        // Picking a country also sets the flag image as a bitmap background.
        assertTrue(login.findViewById(R.id.ivCountryFlag).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void unknownNumberRegistersByPhoneThenCode() {
        LoginActivity login = login();
        type(login, R.id.edMobileNumber, "711000003");
        click(login, R.id.btnOkay);
        waitFor(() -> Constants.NotRegitered.equals(snackbar(login)));
        // Advances the paused looper's clock by 1.5 s, so posts delayed up to then run at once,
        // after which the registration screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent signUp = opened("RegistrationActivity");
        RegistrationActivity form = start(RegistrationActivity.class, signUp);
        // The registration form arrives with the number typed on the login screen.
        assertEquals("711000003", ((TextView) form.findViewById(R.id.edMobileNumber)).getText().toString());
        type(form, R.id.edName, "Neema");
        type(form, R.id.edPassword, "pass-3");
        type(form, R.id.edConfirmPassword, "pass-3");
        click(form, R.id.btnSignUp);
        Intent verify = opened("OTPVerificationRegistration");
        OTPVerificationRegistration screen = start(OTPVerificationRegistration.class, verify);
        pin(screen, verify.getStringExtra("otp"));
        opened("PickService");
        // The new user is looked up on the server by dialing code and number to check what the
        // form sent.
        ShopServer.User user = server.userByMobile("+255", "711000003");
        assertEquals("Neema", user.firstName);
        assertEquals("pass-3", user.password);
        assertEquals(user.token, SessionManager.User.getInstance().getAccessToken());
    }

    @Test
    public void resetForgottenPassword() {
        ShopServer.User user = registered("711000004", "forgotten");
        LoginActivity login = login();
        click(login, R.id.tvLoginByPassword);
        type(login, R.id.edMobileNumber, "711000004");
        click(login, R.id.tvForgotPassword);
        Intent verify = opened("OTPVerification");
        OTPVerification screen = start(OTPVerification.class, verify);
        // The code is taken from the account server's record rather than from the intent extra.
        pin(screen, account().sentCode("+255", "711000004"));
        ForgotPassword reset = start(ForgotPassword.class, opened("ForgotPassword"));
        type(reset, R.id.edNewPassword, "remembered");
        type(reset, R.id.edConfirmPassword, "remembered");
        click(reset, R.id.tlbar_save);
        opened("PickService");
        // The server changed the same User object the test holds, so its field shows the new
        // password.
        assertEquals("remembered", user.password);
        // a second reset without a new code: the server's reason is shown
        ForgotPassword again = start(ForgotPassword.class, new Intent());
        type(again, R.id.edNewPassword, "again");
        type(again, R.id.edConfirmPassword, "again");
        click(again, R.id.tlbar_save);
        // waitFor, because the server's answer arrives from a request on another thread.
        waitFor(() -> "Verify the code sent to your phone first".equals(snackbar(again)));
    }

    @Test
    public void noNetworkCountryLeavesTheDialingCodeToPick() {
        // An empty network country leaves the dialing code blank until a country is picked.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("");
        LoginActivity login = login();
        assertEquals("", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
        click(login, R.id.llCountryCode);
        pickCountry("Kenya");
        assertEquals("+254", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
    }

    @Test
    public void facebookSignUpThenLogIn() {
        // Clears any Facebook profile left by an earlier test, so the app starts with none.
        Profile.setCurrentProfile(null);
        LoginActivity login = login();
        click(login, R.id.llFacebook);
        facebookAnswers(login);
        Profile baraka = new Profile("fb-5", "Baraka", null, "Mushi", "Baraka Mushi", null);
        // The profile set after the login answers is the one the confirmation screen reads; its
        // first name fills edFirstName.
        Profile.setCurrentProfile(baraka);
        FacebookConfirmation confirm = start(FacebookConfirmation.class, opened("FacebookConfirmation"));
        assertEquals("Baraka", ((TextView) confirm.findViewById(R.id.edFirstName)).getText().toString());
        click(confirm, R.id.llCountryCode);
        // Tanzania gives +255, the dialing code the server lookup below uses.
        pickCountry("Tanzania");
        type(confirm, R.id.edMobileNumber, "711000005");
        type(confirm, R.id.edEmail, "baraka@mail.example");
        click(confirm, R.id.btnOk);
        Intent verify = opened("OTPVerificationRegistration");
        pin(start(OTPVerificationRegistration.class, verify), verify.getStringExtra("otp"));
        opened("PickService");
        ShopServer.User user = server.userByMobile("+255", "711000005");
        assertEquals("fb-5", user.facebookId);
        assertEquals(user.token, SessionManager.User.getInstance().getAccessToken());

        // Logging out keeps the server user, so the second Facebook login finds it by its Facebook
        // id and goes straight to PickService with no confirmation or code.
        SessionManager.getInstance().Logout();
        LoginActivity again = login();
        click(again, R.id.ivFacebook);
        facebookAnswers(again);
        Profile.setCurrentProfile(baraka);
        opened("PickService");
        assertEquals(user.token, SessionManager.User.getInstance().getAccessToken());
        // nextStarted consumes intents, so this drains the rest and checks that PickService opened
        // only once, at the opened call above.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertNotEquals(PickService.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void logInFromInsideTheAppReturnsThere() {
        ShopServer.User user = registered("711000006", "");
        // The Facebook id is set directly on the server's user, so the Facebook login matches an
        // existing account.
        user.facebookId = "fb-6";
        // LoginAct starts LoginActivity for a result, marked with from=loginact.
        LoginAct host = start(LoginAct.class, new Intent());
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("loginact", asked.intent.getStringExtra("from"));
        LoginActivity login = start(LoginActivity.class, asked.intent);
        click(login, R.id.llFacebook);
        facebookAnswers(login);
        Profile.setCurrentProfile(new Profile("fb-6", "Rehema", null, "Kweka", "Rehema Kweka", null));
        // When launched this way, LoginActivity finishes after the login instead of opening
        // PickService.
        waitFor(login::isFinishing);
        assertEquals(user.token, SessionManager.User.getInstance().getAccessToken());
        // LoginAct finishes on receiving the result, even a cancelled one with no data.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(host.isFinishing());
    }

    @Test
    public void whatsAppLinkOpensWhatsApp() {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a MAIN/LAUNCHER activity for the WhatsApp package, so a launch intent for that
        // package resolves to it and the link can start that component.
        packages.addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(whatsApp, launcher);
        click(login(), R.id.whatsapp_link);
        assertEquals(whatsApp, nextStarted().getComponent());
    }

    @Test
    public void readTheTerms() {
        TermsConditionAct terms = start(TermsConditionAct.class, new Intent());
        TextView text = terms.findViewById(R.id.tvTermsAndConditionValue);
        // The terms text arrives from a request, so the test waits until it contains a known
        // phrase.
        waitFor(() -> text.getText().toString().contains("باستخدامك دكاني"));
        assertEquals(Constants.TermsAndCondition, ((TextView) terms.findViewById(R.id.tvTermsAndCondition)).getText().toString());
        // The raw direction is what the toolbar was set to, not what it inherits from its parent.
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, terms.findViewById(R.id.toolbar).getRawLayoutDirection());
    }

    @Test
    public void pickRetailOrWholesale() {
        PickService pick = start(PickService.class, new Intent());
        click(pick, R.id.btnWholesale);
        // The choice is saved under "service" in the "login" preferences.
        assertEquals("wholesale", pick.getSharedPreferences("login", Activity.MODE_PRIVATE).getString("service", ""));
        opened("Home");
        pick.onBackPressed();
        // The first back press only shows the press-back-again message bar; the second finishes
        // the screen.
        waitFor(() -> Constants.PleaseclickBACKagaintoexit.equals(snackbar(pick)));
        pick.onBackPressed();
        assertTrue(pick.isFinishing());
    }
}
