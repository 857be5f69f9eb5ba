/*
 * Drives the payment SDK's card screen from tests, in call order. start() reads the gateway keys
 * from the shop's checkout seed, starts the gateway stub with them and points the app and HTTPS at
 * it, and keysIn() waits for a screen's key field. open() builds the card screen, and pay() fills
 * the form, submits, and follows the chosen 3-D Secure link to its redirect. returnTo() delivers
 * the closed screen's result to its caller.
 */
package com.obrodex.dukani;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import net.galnevex.paymentsdk.GalnevexPaymentAPI;
import net.galnevex.paymentsdk.flow.pay.PaymentActivity;
import net.galnevex.paymentsdk.ui.widget.card.CardInputView;

import org.robolectric.Robolectric;

import stubs.gateway.GatewayStub;
import stubs.shop.ShopServer;

/** The card gateway stand-in with the keys the shop server hands to the app, and its card screen used as a cardholder would. */
public final class CardGateway {

    private CardGateway() {
    }

    /** Starts the stand-in, points the app at it and trusts its certificate; the app takes the keys from the shop. */
    public static GatewayStub start() throws IOException {
        JsonObject keys = ShopServer.seed("checkout").getAsJsonObject("gateway");
        GatewayStub gateway = GatewayStub.start(keys.get("gateway_pk").getAsString(), keys.get("gateway_passwd").getAsString());
        System.setProperty("dukani.gateway.url", gateway.url());
        // Replaces the JVM-wide default, so every later HttpsURLConnection in the run trusts the
        // stub's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(gateway.clientCertificates().sslSocketFactory());
        // as in a fresh app process: no keys until the app hands over the shop's
        GalnevexPaymentAPI.setCredentials(null, null);
        return gateway;
    }

    /** Waits until the shop's gateway keys have reached the screen (CheckOut or AddMoney) that hands them to the SDK. */
    public static void keysIn(Activity screen) {
        AppTest.waitFor(() -> {
            try {
                // getDeclaredField sees only the screen's own class, so a field declared in a
                // superclass ends the wait with an AssertionError.
                Field key = screen.getClass().getDeclaredField("gateway_pk");
                key.setAccessible(true);
                return key.get(screen) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The card screen the app launched, ready for the card. */
    public static PaymentActivity open(Intent launch) {
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, launch).setup().get();
        // The progress view reaching GONE marks the screen as ready for input.
        AppTest.waitFor(() -> pay.getProgressView().getVisibility() == View.GONE);
        return pay;
    }

    /** Fills in a good card, pays and answers the 3-D Secure page ("confirm" or "decline") as its link does. */
    public static void pay(PaymentActivity pay, String answer) throws IOException {
        CardInputView card = pay.getPaymentFormView().getCardInputView();
        // Typed with spaces; CardInputView.card drops them.
        card.getCardNumberEditText().setText("4111 1111 1111 1111");
        card.getCardExpiryDateEditText().setText("12/30");
        card.getCardSecurityCodeEditText().setText("123");
        card.getCardHolderEditText().setText("Asha Mrema");
        pay.getPayButton().performClick();
        AppTest.waitFor(() -> pay.webView.getVisibility() == View.VISIBLE);
        // Captures the whole URL of an href ending in /confirm or /decline. answer goes into the
        // pattern as-is, so regex characters in it change the match.
        Matcher link = Pattern.compile("href=\"([^\"]+/" + answer + ")\"").matcher(shadowOf(pay.webView).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        HttpURLConnection page = (HttpURLConnection) new URL(link.group(1)).openConnection();
        // The redirect is not followed, so its Location can be handed to the web view client as a
        // WebView navigation would be.
        page.setInstanceFollowRedirects(false);
        pay.webView.getWebViewClient().shouldOverrideUrlLoading(pay.webView, page.getHeaderField("Location"));
    }

    /** Hands the closed card screen's result to the screen that launched it. */
    public static void returnTo(Activity caller, Intent launch, PaymentActivity pay) {
        // Waits for the card screen to finish, then replays its result code and intent into the
        // caller as Android would. launch must be the intent the caller started for a result.
        AppTest.waitFor(pay::isFinishing);
        shadowOf(caller).receiveResult(launch, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }
}
