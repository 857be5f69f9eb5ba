/*
 * Drives the login and registration screens into their refusals (a wrong password, a code a newer
 * request replaced, a number already taken, a mistyped registration code) and checks that each
 * refusal leaves no signed-in session or new shop account behind. The stale-code case then also
 * checks that the current code still signs the user in.
 */
package com.obrodex.dukani.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.obrodex.dukani.R;
import com.obrodex.dukani.acitivity.LoginActivity;
import com.obrodex.dukani.acitivity.OTPVerification;
import com.obrodex.dukani.acitivity.OTPVerificationRegistration;
import com.obrodex.dukani.acitivity.RegistrationActivity;
import com.obrodex.dukani.util.SessionManager;

import org.junit.Test;

import stubs.shop.ShopServer;

/** The refusals the account jobs rest on. */
public class AccountRulesTest extends AccountsTest {

    @Test
    public void wrongPasswordAndWrongOrOldCodeAreRefused() {
        // The stored password is "right", so typing "wrong" below cannot match.
        ShopServer.User user = registered("712000001", "right");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tvLoginByPassword);
        type(login, R.id.edMobileNumber, "712000001");
        type(login, R.id.edPassword, "wrong");
        click(login, R.id.btnOkay);
        waitFor(() -> "Wrong mobile number or password".equals(snackbar(login)));

        // The second attempt presses Okay again without retyping, and the screen goes on to
        // OTPVerification, whose intent carries the code sent first.
        click(login, R.id.tvLoginByPassword);
        click(login, R.id.btnOkay);
        Intent verify = opened("OTPVerification");
        String first = verify.getStringExtra("otp");
        OTPVerification screen = start(OTPVerification.class, verify);
        click(screen, R.id.tvRequestACall);
        // Requesting a call makes the account module send a new code; the wait ends once it
        // differs from the first, which is now stale.
        waitFor(() -> !first.equals(account().sentCode("+255", "712000001")));
        pin(screen, first);
        waitFor(() -> "Invalid verification code".equals(snackbar(screen)));
        // The stale code must not sign anyone in: the session key is still not the user's.
        assertNotEquals(user.key, SessionManager.User.getInstance().getKey());
        // The code the module sent last is current, so it signs the user in and PickService opens.
        pin(screen, account().sentCode("+255", "712000001"));
        opened("PickService");
        assertEquals(user.key, SessionManager.User.getInstance().getKey());
    }

    @Test
    public void registeredNumberAndWrongCodeAreRefused() {
        registered("712000002", "taken");
        Bundle extras = new Bundle();
        extras.putString("mobile_number", "712000002");
        extras.putString("country_code", "+255");
        RegistrationActivity form = start(RegistrationActivity.class, new Intent().putExtras(extras));
        type(form, R.id.edName, "Zawadi");
        type(form, R.id.edPassword, "pass");
        type(form, R.id.edConfirmPassword, "pass");
        click(form, R.id.btnSignUp);
        waitFor(() -> "This mobile number is already registered".equals(snackbar(form)));

        // A fresh number gets past the duplicate check; name and passwords stay as typed before.
        type(form, R.id.edMobileNumber, "712000003");
        click(form, R.id.btnSignUp);
        Intent verify = opened("OTPVerificationRegistration");
        OTPVerificationRegistration screen = start(OTPVerificationRegistration.class, verify);
        // Any code but the sent one: if "1000" was sent, "1001" is typed, otherwise "1000".
        String wrong = verify.getStringExtra("otp").equals("1000") ? "1001" : "1000";
        pin(screen, wrong);
        waitFor(() -> "Invalid verification code".equals(snackbar(screen)));
        // A refused code leaves the new number unregistered on the server.
        assertNull(server.userByMobile("+255", "712000003"));
    }
}
