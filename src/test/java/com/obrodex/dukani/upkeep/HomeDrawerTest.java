/*
 * Checks the settings entry of Home's drawer: the newsletter switch is mirrored on the stub
 * server's user and in SessionManager, and the change-password link opens its screen. The last
 * part holds server answers so the switch's reply arrives after the drawer has moved on to another
 * section.
 */
package com.obrodex.dukani.upkeep;

import static org.junit.Assert.assertEquals;

import android.widget.Switch;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.ChangePassword;
import com.obrodex.dukani.acitivity.Home;
import com.obrodex.dukani.catalog.HomeTest;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.SessionManager;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.shop.ShopServer;

/** Upkeep entries of Home's drawer: settings (newsletter). */
public class HomeDrawerTest extends AppTest {

    @Test
    public void settingsSwitchTheNewsletterAndOpenChangePassword() throws Exception {
        ShopServer.User user = signIn("700000621");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        HomeTest.drawer(home, Constants.Settings);
        Switch subscribe = home.findViewById(R.id.swSubscribe);
        // Each click flips the subscription; the server's flag and the session's "1" or "0" are
        // polled, since both change only after the reply.
        subscribe.performClick();
        waitFor(() -> user.newsletter && SessionManager.User.getInstance().getNewsLetterSubScribed().equals("1"));
        subscribe.performClick();
        waitFor(() -> !user.newsletter && SessionManager.User.getInstance().getNewsLetterSubScribed().equals("0"));
        home.findViewById(R.id.tvChangePassword).performClick();
        assertEquals(ChangePassword.class.getName(), nextStarted().getComponent().getClassName());

        // the answer to a switch the user left is still kept
        CountDownLatch release = HomeTest.holdAnswers();
        try {
            subscribe.performClick();
            HomeTest.drawer(home, Constants.Language);
        } finally {
            release.countDown();
        }
        // The session still ends at "1" although the settings view is gone when the answer comes.
        waitFor(() -> user.newsletter && SessionManager.User.getInstance().getNewsLetterSubScribed().equals("1"));
    }
}
