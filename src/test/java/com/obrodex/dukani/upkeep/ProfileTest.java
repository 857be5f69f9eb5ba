/*
 * Covers the profile fragment, EditProfile, the OTP step for a new mobile number, and
 * ChangePassword against the stub shop server. Each test signs in its own number; the profile
 * fragment is hosted through UpkeepTest.host and kept open while the editor saves, so the tests
 * can check it shows the saved values. Server state is read back from the ShopServer.User object.
 */
package com.obrodex.dukani.upkeep;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.ChangePassword;
import com.obrodex.dukani.acitivity.EditProfile;
import com.obrodex.dukani.acitivity.OTPVerification;
import com.obrodex.dukani.fragment.Profile;
import com.obrodex.dukani.util.Constants;
import com.obrodex.dukani.util.ConstantsInternal;
import com.obrodex.dukani.util.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.shop.AccountModule;
import stubs.shop.ShopServer;

/** Viewing and editing the profile, and changing the password, against the shop server. */
public class ProfileTest extends AppTest {

    /**
     * Reads a TextView's current text by id from any activity.
     */
    static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheSignedInUserAndOpensTheEditor() {
        signIn("700000611");
        AppCompatActivity activity = UpkeepTest.host(new Profile());
        // Values come from the signed-in user: full name, country code, and the number without its
        // code.
        assertEquals("Asha Mrema", text(activity, R.id.tvName));
        assertEquals("+255", text(activity, R.id.tvCountryCode));
        assertEquals("700000611", text(activity, R.id.tvMobileNumber));
        activity.findViewById(R.id.ivEdit).performClick();
        assertEquals(EditProfile.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editedProfileIsSavedAndShown() {
        ShopServer.User user = signIn("700000612");
        AppCompatActivity profile = UpkeepTest.host(new Profile());
        EditProfile activity = Robolectric.buildActivity(EditProfile.class).setup().get();
        EditText name = activity.findViewById(R.id.edName);
        // The editor fills its fields from the server, so typing waits until the first name has
        // arrived.
        waitFor(() -> name.getText().toString().equals("Asha"));
        // a number another account holds: the server's reason is shown
        ShopServer.User other = new ShopServer.User();
        other.mobile = "700000619";
        server.users.put(other.key, other);
        EditText mobile = activity.findViewById(R.id.edMobileNumber);
        mobile.setText("700000619");
        activity.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "This mobile number is already registered".equals(snackbar(activity)));
        // Back to the user's own number, so only name and email change.
        mobile.setText("700000612");
        name.setText("Neema");
        ((EditText) activity.findViewById(R.id.edEmailID)).setText("neema@example.com");
        activity.findViewById(R.id.btnSave).performClick();
        // The session updates when the save succeeds; the server user and the open profile then
        // show the new first name with the old last name.
        waitFor(() -> "Neema".equals(SessionManager.User.getInstance().getFirstName()));
        assertEquals("Neema", user.firstName);
        assertEquals("neema@example.com", user.email);
        assertEquals("Neema Mrema", text(profile, R.id.tvName));
    }

    @Test
    public void aNewMobileNumberWaitsForItsCode() {
        ShopServer.User user = signIn("700000613");
        AppCompatActivity profile = UpkeepTest.host(new Profile());
        EditProfile activity = Robolectric.buildActivity(EditProfile.class).setup().get();
        EditText mobile = activity.findViewById(R.id.edMobileNumber);
        waitFor(() -> mobile.getText().toString().equals("700000613"));
        mobile.setText("700000614");
        activity.findViewById(R.id.btnSave).performClick();
        Intent[] started = new Intent[1];
        // Saving a different number starts an activity instead of saving, and user.mobile keeps
        // the old number until the code is confirmed.
        waitFor(() -> (started[0] = nextStarted()) != null);
        Intent otp = started[0];
        assertEquals("com.obrodex.dukani.acitivity.OTPVerification", otp.getComponent().getClassName());
        assertEquals("700000614", otp.getStringExtra("mobile_number"));
        assertEquals(ConstantsInternal.OTPVerificationType.MobileNumberChanged.getValue(), otp.getIntExtra("verification_type", 0));
        assertEquals("700000613", user.mobile);
        // the code sent to the new number, given back on the OTP screen, moves the account there
        OTPVerification verify = Robolectric.buildActivity(OTPVerification.class, otp).setup().get();
        ((TextView) verify.findViewById(R.id.txt_pin_entry)).setText(server.module(AccountModule.class).sentCode("+255", "700000614"));
        // The code the stub recorded for the new number is typed into the PIN field; setting the
        // text alone submits it.
        waitFor(() -> user.mobile.equals("700000614"));
        waitFor(() -> SessionManager.User.getInstance().getMobile().equals("700000614"));
        assertEquals("700000614", text(profile, R.id.tvMobileNumber));
        // the code the server answers is kept as EditProfile reads it
        assertEquals("+255", text(Robolectric.buildActivity(EditProfile.class).setup().get(), R.id.tvCountryCode));
    }

    @Test
    public void passwordChangesOnlyWithAMatchingConfirmation() {
        ShopServer.User user = signIn("700000615");
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ((EditText) activity.findViewById(R.id.edOldPassword)).setText("secret1");
        ((EditText) activity.findViewById(R.id.edNewPassword)).setText("secret2");
        ((EditText) activity.findViewById(R.id.edConfirmPassword)).setText("secret3");
        // The confirmation differs from the new password, so the screen refuses locally and the
        // server's password stays.
        activity.findViewById(R.id.tlbar_save).performClick();
        settle();
        assertEquals(Constants.PasswordNotMatching, snackbar(activity));
        assertEquals("secret1", user.password);
        ((EditText) activity.findViewById(R.id.edConfirmPassword)).setText("secret2");
        ((EditText) activity.findViewById(R.id.edOldPassword)).setText("guess");
        // A matching pair with a wrong old password reaches the server, whose message is shown.
        activity.findViewById(R.id.tlbar_save).performClick();
        waitFor(() -> "The old password is wrong".equals(snackbar(activity)));
        ((EditText) activity.findViewById(R.id.edOldPassword)).setText("secret1");
        // With the right old password the server stores the new one.
        activity.findViewById(R.id.tlbar_save).performClick();
        waitFor(() -> user.password.equals("secret2"));
    }
}
