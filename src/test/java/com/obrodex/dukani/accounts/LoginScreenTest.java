/*
 * Checks that the manifest's launcher entry resolves to LoginActivity and that, started from that
 * very launcher intent, the screen shows the sign-in texts and the +255 dialing code.
 */
package com.obrodex.dukani.accounts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.LoginActivity;
import com.obrodex.dukani.util.Constants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** LoginActivity started as the manifest declares it, the launcher. */
public class LoginScreenTest extends AccountsTest {

    @Test
    public void launcherShowsTheLoginTexts() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.obrodex.dukani");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first resolved activity must be LoginActivity; get(0) fails the test if nothing
        // resolves.
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);
        // Started with the resolved package and class, as the launcher would start it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name)).setup().get();
        assertEquals(Constants.SignIn, ((TextView) login.findViewById(R.id.tlbar_text)).getText().toString());
        assertEquals(Constants.LoginByPassword, ((TextView) login.findViewById(R.id.tvLoginByPassword)).getText().toString());
        assertEquals(Constants.Register, ((TextView) login.findViewById(R.id.tvRegister)).getText().toString());
        // +255 follows from the network country set to tz before each test.
        assertEquals("+255", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
    }
}
