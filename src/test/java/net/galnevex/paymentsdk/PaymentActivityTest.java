/*
 * Runs PaymentActivity under Robolectric, opened through PaymentContract.createIntent, with
 * CardGateway started and the SDK credentials reset before each test. With a card in the intent,
 * the screen shows the 3-D Secure page in its WebView. The test then follows that page's confirm
 * link through GalnevexPaymentAPITest.confirm, passes the return URL to the WebViewClient and
 * reads the Paid order back through PaymentContract.parseResult. Another test types invalid values
 * into the form and checks each field's error text. The last closes the screen while its order is
 * unconfirmed and the gateway URL points at a server that answers 404 with no body, and checks
 * that no thread throws.
 */
package net.galnevex.paymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpsServer;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import net.galnevex.paymentsdk.flow.GalnevexResult;
import net.galnevex.paymentsdk.flow.pay.PaymentActivity;
import net.galnevex.paymentsdk.flow.pay.PaymentContract;
import net.galnevex.paymentsdk.flow.pay.PaymentIntent;
import net.galnevex.paymentsdk.model.Address;
import net.galnevex.paymentsdk.model.AuthenticationResponse;
import net.galnevex.paymentsdk.model.ExpiryDate;
import net.galnevex.paymentsdk.model.Order;
import net.galnevex.paymentsdk.model.OrderSearchRequest;
import net.galnevex.paymentsdk.model.OrderSearchResponse;
import net.galnevex.paymentsdk.model.PaymentMethod;
import net.galnevex.paymentsdk.ui.widget.PaymentFormView;
import net.galnevex.paymentsdk.ui.widget.card.CardInputView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.CardGateway;
import stubs.gateway.GatewayStub;

/** The card screen as CheckOut launches it, against the gateway stand-in. */
public class PaymentActivityTest extends AppTest {
    private GatewayStub gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = CardGateway.start();
        // Set before each test because GalnevexPaymentAPI holds the credentials statically, and
        // GalnevexPaymentAPITest changes them.
        GalnevexPaymentAPI.setCredentials("pk_test_dukani", "gw-secret");
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /**
     * Opens the screen without a card and with a billing address in SAU. It returns once the
     * progress view is gone and the billing country drop-down has its adapter, so the form is
     * ready for typing.
     */
    private PaymentActivity launch() {
        PaymentIntent intent = new PaymentIntent.Builder().setAmount_2(new BigDecimal("150.5")).setCurrency_2("SAR")
                .setBillingAddress_2(new Address("SAU", "Riyadh", "Street 1", "1000")).build();
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                new PaymentContract().createIntent(RuntimeEnvironment.getApplication(), intent)).setup().get();
        waitFor(() -> activity.getProgressView().getVisibility() == View.GONE
                && activity.getPaymentFormView().getBillingCountryDropDownAdapter() != null);
        return activity;
    }

    /**
     * Imitates typing: focus the field, set its text, then move focus to next so the field loses
     * focus, as when the user moves on. formShowsEachValidatorsReason reads the errors only after
     * this.
     */
    private static void type(EditText field, String text, View next) {
        field.requestFocus();
        field.setText(text);
        next.requestFocus();
    }

    @Test
    public void cardInTheIntentMakesOneGatewayOrder() throws Exception {
        PaymentIntent.Builder builder = new PaymentIntent.Builder().setAmount_2(new BigDecimal("150.5")).setCurrency_2("SAR");
        // With the card already in the intent, no form is filled, and the test only waits for the
        // WebView holding the 3-D Secure page to become visible.
        builder.setPaymentMethod(new PaymentMethod("Amina Said", "4111111111111111", new ExpiryDate(12, 30), "123"));
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                new PaymentContract().createIntent(RuntimeEnvironment.getApplication(), builder.build())).setup().get();
        waitFor(() -> activity.webView.getVisibility() == View.VISIBLE);
        // The page was loaded through loadDataWithBaseURL; the shadow returns the HTML of that
        // last load.
        String html = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        // confirm reads only the HTML, so every other field of the AuthenticationResponse is left
        // null.
        String returnUrl = GalnevexPaymentAPITest.confirm(new AuthenticationResponse(
                null, null, null, null, null, null, html));
        // Imitates the WebView navigating to the return URL. The client must claim it by returning
        // true, and the screen is then expected to finish.
        assertTrue(activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, returnUrl));
        waitFor(activity::isFinishing);

        // parseResult turns the finished activity's result code and result intent into the
        // GalnevexResult the caller would receive.
        GalnevexResult<?> result = new PaymentContract().parseResult(
                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("Paid", GalnevexPaymentAPITest.<Order>success(result).getStatus());
        // A search with no filters is expected to return every order. A total of 1 means the
        // screen created no order besides the paid one.
        OrderSearchResponse orders = GalnevexPaymentAPITest.success(GalnevexPaymentAPITest.await(
                cb -> GalnevexPaymentAPI.searchOrders(new OrderSearchRequest.Builder().build(), cb)));
        assertEquals(Integer.valueOf(1), orders.getTotalCount());
    }

    @Test
    public void formShowsEachValidatorsReason() throws Exception {
        PaymentActivity activity = launch();
        PaymentFormView form = activity.getPaymentFormView();
        CardInputView card = form.getCardInputView();
        EditText holder = card.getCardHolderEditText();
        // Each field gets a value one validator rejects. The card number is one digit off the
        // valid test number, the expiry is already past, the security code has two digits, the
        // holder name contains a digit, the email has no domain, and the country is not in the
        // list.
        type(card.getCardNumberEditText(), "4111 1111 1111 1112", holder);
        type(card.getCardExpiryDateEditText(), "01/20", holder);
        type(card.getCardSecurityCodeEditText(), "12", holder);
        type(holder, "Amina 2", form.getEmailEditText());
        type(form.getEmailEditText(), "amina@", holder);
        type(form.getBillingAddressInputView().getCountryEditText(), "Atlantis", holder);

        assertEquals("Invalid card number", String.valueOf(card.getCardNumberEditText().getError()));
        assertEquals("The card has expired", String.valueOf(card.getCardExpiryDateEditText().getError()));
        assertEquals("Security code is too short", String.valueOf(card.getCardSecurityCodeEditText().getError()));
        assertEquals("Use letters only for the card holder", String.valueOf(holder.getError()));
        assertEquals("Invalid email address", String.valueOf(form.getEmailEditText().getError()));
        assertEquals("Choose a country from the list",
                String.valueOf(form.getBillingAddressInputView().getCountryEditText().getError()));
        // While any field is invalid, the pay button stays disabled.
        assertTrue(!activity.getPayButton().isEnabled());
    }

    @Test
    public void closingWithAPendingOrderOutlivesAFailedCancel() throws Exception {
        PaymentIntent.Builder builder = new PaymentIntent.Builder().setAmount_2(new BigDecimal("150.5")).setCurrency_2("SAR");
        builder.setPaymentMethod(new PaymentMethod("Amina Said", "4111111111111111", new ExpiryDate(12, 30), "123"));
        ActivityController<PaymentActivity> screen = Robolectric.buildActivity(PaymentActivity.class,
                new PaymentContract().createIntent(RuntimeEnvironment.getApplication(), builder.build())).setup();
        waitFor(() -> screen.get().webView.getVisibility() == View.VISIBLE);
        // Exceptions on threads without their own handler are recorded here rather than lost, so a
        // throw while handling the refused cancel after the screen is gone fails the test. The
        // previous handler is put back in finally.
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.set(e));
        AtomicInteger calls = new AtomicInteger();
        // The server replaces the gateway URL only after the screen's order exists, so the cancel
        // sent on close gets a 404 with no body, and calls counts it.
        HttpsServer bare = GalnevexPaymentAPITest.bodiless(calls);
        try {
            // the cardholder leaves the order unconfirmed; the cancel sent on the way out is refused
            screen.pause().stop().destroy();
            // Waits until the server has answered the single cancel. settle is called before the
            // check, so the handling of that reply has its chance to throw first.
            waitFor(() -> calls.get() == 1);
            settle();
            assertNull(uncaught.get());
        } finally {
            bare.stop(0);
            // Restored even when an assertion fails, so later tests keep the usual
            // uncaught-exception handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
