/*
 * Shared setup and UI steps for the account tests: before each test the phone reports a network
 * whose country ISO is tz, and the helpers seed users on the shop server, start screens, type,
 * click, enter codes, pick a dialing country and answer a Facebook login. Screens the app starts
 * are found by taking started intents in order, so opened consumes every intent up to and
 * including the one it returns. Helpers that act on the UI settle or idle the main looper before
 * returning, so the next step sees their outcome.
 */
package com.obrodex.dukani.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.obrodex.dukani.AppTest;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.shop.AccountModule;
import stubs.shop.ShopServer;

/** The account screens' tests: a phone on a Tanzanian network, and the shop's account module. */
abstract class AccountsTest extends AppTest {

    @Before
    public void onTanzanianNetwork() {
        // Runs before every test, so each screen that reads the network country sees "tz".
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("tz");
    }

    static AccountModule account() {
        // Looked up on each call, so callers read the module's current state, such as the last
        // code it sent.
        return server.module(AccountModule.class);
    }

    /** A registered user of the shop who is not signed in on the app. */
    static ShopServer.User registered(String mobile, String password) {
        ShopServer.User user = new ShopServer.User();
        user.countryCode = "+255";
        user.mobile = mobile;
        user.firstName = "Juma";
        user.password = password;
        // the number is this user's alone, whatever earlier tests made
        server.users.values().removeIf(other -> other.mobile.equals(mobile));
        // Stored under the user's own key, which the tests later compare with the session's key.
        server.users.put(user.key, user);
        return user;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app opens that is the named one (others opened meanwhile are passed over). */
    static Intent opened(String screen) {
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each intent taken here is consumed, so screens opened before the named one are
            // dropped and a later opened call will not see them.
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                // The dot keeps names apart: "OTPVerification" does not match a class ending in
                // ".OTPVerificationRegistration". Intents with no component are skipped.
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("." + screen)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Enters a code as the user types it, digit by digit, after clearing a code entered before. */
    static void pin(Activity screen, String code) {
        TextView pin = screen.findViewById(com.obrodex.dukani.R.id.txt_pin_entry);
        // Cleared first so a second code, as in the stale-code test, is not appended to the first.
        pin.setText("");
        // For "1234" the field reads "1", "12", "123", then "1234", so a listener waiting for the
        // full length sees each step as real typing.
        for (int i = 1; i <= code.length(); i++) {
            pin.setText(code.substring(0, i));
        }
        // Runs one second of main-looper time so work the entry posted with a delay has run before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Lets the work the click started finish before the test goes on.
        settle();
    }

    /** Picks a country in the dialing-code picker that a click on the screen opened. */
    static void pickCountry(String name) {
        // The picker appears after the click is handled, so the latest dialog is awaited until it
        // is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matched by prefix: the first item whose text starts with the name is clicked.
            if (list.getItemAtPosition(i).toString().startsWith(name)) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        // Fails the test if no item matches, rather than leaving the picker open.
        throw new AssertionError("no " + name + " in the picker");
    }

    /**
     * What the Facebook SDK's login screen hands back: a token with the asked permission. The SDK
     * then fetches the profile, which the test sets in its place.
     */
    static void facebookAnswers(Activity login) {
        // The intent the SDK started for a result, so the reply below answers that very request.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // The request and the token both carry only the email permission and the app's Facebook
        // application id.
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, Collections.singleton("email"),
                DefaultAudience.FRIENDS, "rerequest", FacebookSdk.getApplicationId(), "auth-1");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-5", Collections.singleton("email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Packed under the key the SDK's LoginFragment reads its result from.
        Intent data = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token));
        // Delivered as RESULT_OK for the intent asked; settling then lets the profile fetch and
        // what follows run.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, data);
        settle();
    }
}
