/*
 * The static block starts the shop server and publishes its URL as a system property before any
 * test runs, and App.onCreate forces that block to run first. A @Before hook resets two pieces of
 * library state that outlive each test's looper. The helpers drive the main looper while polling,
 * find the message-bar text by walking the view tree, take the next started intent, and seed a
 * signed-in user on both the server and the session singleton.
 */
package com.obrodex.dukani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodex.dukani.acitivity.MyApplication;
import com.obrodex.dukani.callback.CommonCallback;
import com.obrodex.dukani.util.ApiConfiguration;
import com.obrodex.dukani.util.SessionManager;

import java.math.BigInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.shop.ShopServer;

/**
 * Base of the app's tests: one shop server on 127.0.0.1 for the whole run, set as the app's
 * server before the application starts, and waits that run the main looper as a device would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.App.class)
public abstract class AppTest {

    /** The app's own application, started once the shop server is up, so its first requests reach it. */
    public static class App extends MyApplication {
        @Override
        public void onCreate() {
            // Reading the static field forces AppTest's static block to run, starting the server
            // and setting the property before MyApplication's onCreate, even if no test class has
            // loaded yet.
            server.url();
            super.onCreate();
        }
    }

    protected static final ShopServer server;

    static {
        try {
            server = ShopServer.start(0);
        } catch (java.io.IOException e) {
            // A failed start fails class initialization, so each subclass fails to load instead of
            // running without a server.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(ApiConfiguration.SERVER_PROPERTY, server.url());
    }

    /**
     * ButterKnife takes one click at a time and takes clicks again from a post to the main looper;
     * a post left by an earlier test is dropped with its looper, so every test starts enabled, and
     * with no message bar queued.
     */
    @Before
    public void takeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null.
        enabled.setBoolean(null, true);
        // the message bars' queue is one for the whole run: a bar left showing by an earlier test
        // (its timeout dropped with the looper) would hold back every later one
        java.lang.reflect.Field bars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        bars.setAccessible(true);
        // Nulling the singleton lets the next message bar build a fresh manager with an empty
        // queue.
        bars.set(null, null);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A 30-second wall-clock limit. Each pass idles the looper, tests the condition, then
        // sleeps 10 ms so that other threads can post results.
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then return at once, so the loop spins
                // without pausing until the condition holds or time runs out.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lets the main looper run for a while, for work that has nothing to wait on. */
    protected static void settle() {
        // Thirty passes about 10 ms apart, roughly 300 ms, whatever is pending.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The text of the message bar the screen shows, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        // Depth-first search in child order. A view with the id that is not a TextView is passed
        // over, but its children are still searched.
        if (view.getId() == id && view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen the app asked Android to open last. */
    protected static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call gives the next one, and null
        // once none are left.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A user the server knows, signed in on the app as after a login. */
    protected static ShopServer.User signIn(String mobile) {
        ShopServer.User user = new ShopServer.User();
        user.countryCode = "+255";
        user.mobile = mobile;
        user.firstName = "Asha";
        user.lastName = "Mrema";
        user.password = "secret1";
        user.token = "token-" + mobile;
        // the number is this user's alone, whatever earlier tests made
        server.users.values().removeIf(other -> other.mobile.equals(mobile));
        server.users.put(user.key, user);
        // Stores the dialing code without the plus and the mobile as a BigInteger, so mobile must
        // be all digits or this throws NumberFormatException.
        SessionManager.User.getInstance().setDetails(user.key, user.firstName, user.lastName, user.username,
                "255", new BigInteger(mobile), user.email, "", user.token, "", "0", "TZS", new CommonCallback.Listener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        return user;
    }
}
