/*
 * Runs each public call of GalnevexPaymentAPI against a gateway that CardGateway.start() brings up
 * before every test and that is stopped after it. The SDK answers through callbacks, so await
 * turns every call into a blocking read of one GalnevexResult, and success or refusal then assert
 * its kind and unwrap the data or the response code. A card payment needs three steps in order:
 * authenticate creates the order, confirm follows the 3-D Secure page's confirm link, and only
 * then does pay succeed. The tests also repeat an operation or skip a step and check the gateway's
 * refusal code. bodiless sets the dukani.gateway.url property to a local HTTPS server that answers
 * 404 with no body, to check how errors without a body reach the caller.
 */
package net.galnevex.paymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.einvoice.http.CreateEInvoiceCallKt;
import app.core.events.LogMarker;
import app.net.types.ApiClient;
import app.net.types.ApiErrorResponse;
import app.net.types.ApiResponse;
import app.net.types.NetworkException;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.HttpsURLConnection;
import net.galnevex.paymentsdk.flow.GalnevexResult;
import net.galnevex.paymentsdk.flow.GalnevexResultCallback;
import net.galnevex.paymentsdk.model.AuthenticationRequest;
import net.galnevex.paymentsdk.model.AuthenticationResponse;
import net.galnevex.paymentsdk.model.CancelRequest;
import net.galnevex.paymentsdk.model.CaptureRequest;
import net.galnevex.paymentsdk.model.CreateEInvoiceRequest;
import net.galnevex.paymentsdk.model.EInvoiceResponse;
import net.galnevex.paymentsdk.model.ExpiryDate;
import net.galnevex.paymentsdk.model.MerchantConfigurationResponse;
import net.galnevex.paymentsdk.model.Order;
import net.galnevex.paymentsdk.model.OrderResponse;
import net.galnevex.paymentsdk.model.OrderSearchRequest;
import net.galnevex.paymentsdk.model.OrderSearchResponse;
import net.galnevex.paymentsdk.model.PaymentMethod;
import net.galnevex.paymentsdk.model.PaymentRequest;
import net.galnevex.paymentsdk.model.PaymentResponse;
import net.galnevex.paymentsdk.model.RefundRequest;
import net.galnevex.paymentsdk.model.RefundResponse;
import net.galnevex.paymentsdk.model.TokenPaymentRequest;
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.obrodex.dukani.AppTest;
import com.obrodex.dukani.CardGateway;
import stubs.gateway.GatewayStub;

/** The SDK's calls through GalnevexPaymentAPI against the gateway stand-in. */
public class GalnevexPaymentAPITest extends AppTest {
    /**
     * Holds the gateway from startGateway to stopGateway, so each test gets its own start and
     * stop.
     */
    private GatewayStub gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = CardGateway.start();
        // Credentials are set again before every test because GalnevexPaymentAPI holds them in
        // static state, and credentialsAndMerchantConfiguration switches to a wrong secret partway
        // through.
        GalnevexPaymentAPI.setCredentials("pk_test_dukani", "gw-secret");
    }

    @After
    public void stopGateway() {
        // @After runs even when a test's assertions fail, so the gateway is stopped in every case.
        gateway.stop();
    }

    /**
     * Turns a callback-style SDK call into a blocking one. The callback stores its result in an
     * AtomicReference, which is shared with whatever thread the SDK calls back on. waitFor is
     * given a condition that holds once a non-null result is stored, and a later callback would
     * overwrite it. Raw and unchecked types are suppressed because GalnevexResultCallback is used
     * without a type argument, so one helper serves every call whatever its data type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static GalnevexResult<?> await(Consumer<GalnevexResultCallback> call) {
        AtomicReference<GalnevexResult<?>> result = new AtomicReference<>();
        call.accept(r -> result.set(r));
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Asserts that the result is a Success. On failure the message is the Error's toJson(false),
     * or the result's own string form for any other kind such as a NetworkError. It then returns
     * the data cast to whatever T the caller assigns it to. The cast is unchecked, so a wrong T
     * fails only where the value is first used as that type.
     */
    @SuppressWarnings("unchecked")
    static <T> T success(GalnevexResult<?> result) {
        assertTrue(String.valueOf(result instanceof GalnevexResult.Error ? ((GalnevexResult.Error) result).toJson(false) : result),
                result instanceof GalnevexResult.Success);
        return (T) ((GalnevexResult.Success<?>) result).getData();
    }

    /**
     * Expects a NetworkError and returns its response code as a string, such as "403" or "105" in
     * the tests below; any other kind of result fails the assertion.
     */
    static String refusal(GalnevexResult<?> result) {
        assertTrue(result instanceof GalnevexResult.NetworkError);
        return ((GalnevexResult.NetworkError) result).getResponseCode();
    }

    /**
     * Starts a 3-D Secure authentication for 150.5 SAR with the fixed test card and returns the
     * order id, the 3-D Secure id and the page HTML. The tests pass null or "Authorize" as
     * operation: null leads to a Paid order after pay, and "Authorize" leads to an Authorized one
     * that needs capture.
     */
    private AuthenticationResponse authenticate(String operation, String reference) throws Exception {
        AuthenticationRequest request = new AuthenticationRequest.Builder()
                .setAmount(new BigDecimal("150.5")).setCurrency("SAR").setPaymentOperation(operation)
                .setMerchantReferenceId(reference).setReturnUrl("galnevex://paymentsdk/return")
                .setPaymentMethod(new PaymentMethod("Amina Said", "4111111111111111", new ExpiryDate(12, 30), "123"))
                .build();
        return success(await(cb -> GalnevexPaymentAPI.authenticate(request, cb)));
    }

    /** Follows the 3-D Secure page's confirm link as the WebView would and returns the app URL. */
    static String confirm(AuthenticationResponse auth) throws Exception {
        // Captures the first href on the page that ends in /confirm; the assertion below fails if
        // the page has none.
        Matcher link = Pattern.compile("href=\"([^\"]+/confirm)\"").matcher(auth.getHtmlBodyContent());
        assertTrue(link.find());
        HttpURLConnection connection = (HttpURLConnection) new URL(link.group(1)).openConnection();
        // Redirects are not followed, so the 302 itself and its Location header, the app return
        // URL, can be read from this connection.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /**
     * Pays the authenticated order for the same 150.5 SAR it was authenticated for. Call it only
     * after confirm(auth): every test that pays confirms first.
     */
    private Order pay(AuthenticationResponse auth) throws Exception {
        PaymentRequest request = new PaymentRequest.Builder().setOrderId(auth.getOrderId())
                .setThreeDSecureId(auth.getThreeDSecureId()).setAmount(new BigDecimal("150.5")).setCurrency("SAR").build();
        return success(await(cb -> GalnevexPaymentAPI.createPayment(request, cb)));
    }

    @Test
    public void credentialsAndMerchantConfiguration() throws Exception {
        // With a wrong secret the result must be a NetworkError whose cause is a NetworkException
        // carrying response code "401". The casts make any other kind of result fail with a
        // ClassCastException.
        GalnevexPaymentAPI.setCredentials("pk_test_dukani", "wrong");
        GalnevexResult<?> refused = await(cb -> GalnevexPaymentAPI.getMerchantConfiguration(cb));
        assertEquals("401", ((app.net.types.NetworkException) ((GalnevexResult.NetworkError) refused).getCause()).getError().getResponseCode());

        GalnevexPaymentAPI.setCredentials("pk_test_dukani", "gw-secret");
        assertTrue(GalnevexPaymentAPI.hasCredentials());
        // Once the right secret is back, the same call succeeds. The gateway's configuration is
        // expected to list Visa, three countries and an HPP default timeout of 1800.
        MerchantConfigurationResponse config = success(await(cb -> GalnevexPaymentAPI.getMerchantConfiguration(cb)));
        assertTrue(config.getPaymentMethods().contains("Visa"));
        assertEquals(3, config.getCountries().size());
        assertEquals(Integer.valueOf(1800), config.getHppDefaultTimeout());
    }

    @Test
    public void authenticatePayTokenPayRefundGetAndSearch() throws Exception {
        // With a null operation the order ends Paid after pay, unlike "Authorize" in
        // authorizeThenCaptureAndCancel.
        AuthenticationResponse auth = authenticate(null, "ref-1");
        // Besides the confirm link that confirm follows, the page must offer a Decline choice.
        assertTrue(auth.getHtmlBodyContent().contains("Decline"));
        // Paying before the 3-D Secure page is confirmed is refused with "403". The order can
        // still be paid afterwards, as pay(auth) below shows.
        PaymentRequest early = new PaymentRequest.Builder().setOrderId(auth.getOrderId())
                .setThreeDSecureId(auth.getThreeDSecureId()).setAmount(BigDecimal.TEN).setCurrency("SAR").build();
        assertEquals("403", refusal(await(cb -> GalnevexPaymentAPI.createPayment(early, cb))));

        // Confirming redirects to the return URL given in authenticate, with code=000 and
        // msg=Confirmed added as its query.
        assertEquals("galnevex://paymentsdk/return?code=000&msg=Confirmed", confirm(auth));
        Order paid = pay(auth);
        assertEquals("Paid", paid.getStatus());

        // The card token from the paid order charges 1 SAR without a new authentication. This
        // creates another order under the same reference, and that order is what the search below
        // must find.
        TokenPaymentRequest tokenRequest = new TokenPaymentRequest.Builder().setCardToken(paid.getCardToken())
                .setAmount(BigDecimal.ONE).setCurrency("SAR").setMerchantReferenceId("ref-1").build();
        Order again = success(await(cb -> GalnevexPaymentAPI.tokenPayment(tokenRequest, cb)));
        assertEquals("Paid", again.getStatus());
        // Only the last four digits of the card number stay visible, after twelve asterisks.
        assertEquals("************1111", again.getPaymentMethod().getMaskedCardNumber());

        // Built with the order id alone, the refund covers the full 150.5, as getRefundedAmount
        // confirms below. Refunding the same order again is refused with "105".
        RefundRequest refund = new RefundRequest.Builder().withOrderId(paid.getOrderId()).build();
        assertEquals("Refunded", GalnevexPaymentAPITest.<Order>success(await(cb -> GalnevexPaymentAPI.refund(refund, cb))).getStatus());
        assertEquals("105", refusal(await(cb -> GalnevexPaymentAPI.refund(refund, cb))));

        Order read = success(await(cb -> GalnevexPaymentAPI.getOrder(paid.getOrderId(), cb)));
        // compareTo is used rather than equals because BigDecimal.equals also compares scale, so
        // 150.5 and 150.50 would differ.
        assertEquals(0, new BigDecimal("150.5").compareTo(read.getRefundedAmount()));
        // Both orders carry ref-1, but the first is Refunded by now, so filtering on Paid leaves
        // only the token payment: a total of 1, and that order's id.
        OrderSearchRequest search = new OrderSearchRequest.Builder().setMerchantReferenceId("ref-1").setStatus("Paid").build();
        OrderSearchResponse found = success(await(cb -> GalnevexPaymentAPI.searchOrders(search, cb)));
        assertEquals(Integer.valueOf(1), found.getTotalCount());
        assertEquals(again.getOrderId(), found.getOrders().get(0).getOrderId());
    }

    @Test
    public void authorizeThenCaptureAndCancel() throws Exception {
        // With "Authorize", pay leaves the order Authorized and capture turns it Paid. A second
        // capture of the same order is refused with "104".
        AuthenticationResponse auth = authenticate("Authorize", "ref-2");
        confirm(auth);
        assertEquals("Authorized", pay(auth).getStatus());
        CaptureRequest capture = new CaptureRequest.Builder().orderId(auth.getOrderId()).build();
        assertEquals("Paid", GalnevexPaymentAPITest.<Order>success(await(cb -> GalnevexPaymentAPI.capture(capture, cb))).getStatus());
        assertEquals("104", refusal(await(cb -> GalnevexPaymentAPI.capture(capture, cb))));

        // An order that is authenticated but never confirmed or paid can be cancelled. The answer
        // is a PaymentResponse for the same order id, and cancelling the same order again gives
        // "106".
        AuthenticationResponse pending = authenticate(null, "ref-3");
        CancelRequest cancel = new CancelRequest.Builder().orderId(pending.getOrderId()).reason("CancelledByUser").build();
        assertEquals(pending.getOrderId(), GalnevexPaymentAPITest.<PaymentResponse>success(await(cb -> GalnevexPaymentAPI.cancel(cancel, cb))).getOrderId());
        assertEquals("106", refusal(await(cb -> GalnevexPaymentAPI.cancel(cancel, cb))));
    }

    @Test
    public void eInvoiceCreateGetUpdateDelete() throws Exception {
        // The expiry is a date string in yyyy-MM-dd form. The new e-invoice reads back as Pending
        // under the id it was created with.
        CreateEInvoiceRequest create = new CreateEInvoiceRequest.Builder().setAmount(new BigDecimal("99.5"))
                .setCurrency("SAR").setExpiryDate("2030-01-31").build();
        EInvoiceResponse created = success(await(cb -> GalnevexPaymentAPI.createEInvoice(create, cb)));
        String id = created.getEInvoice().getEInvoiceId();
        assertEquals("Pending", GalnevexPaymentAPITest.<EInvoiceResponse>success(await(cb -> GalnevexPaymentAPI.getEInvoice(id, cb))).getEInvoice().getStatus());

        // Only the id and a new amount are set. The response carries the changed invoice, whose
        // amount is compared with compareTo so that scale does not matter.
        UpdateEInvoiceRequest update = new UpdateEInvoiceRequest.Builder().setEInvoiceId_2(id)
                .setAmount_2(new BigDecimal("120")).build();
        EInvoiceResponse updated = success(await(cb -> GalnevexPaymentAPI.updateEInvoice(update, cb)));
        assertEquals(0, new BigDecimal("120").compareTo(updated.getEInvoice().getAmount()));

        // After delete, the same id is no longer found: getEInvoice gives a NetworkError whose
        // NetworkException has status 404.
        success(await(cb -> GalnevexPaymentAPI.deleteEInvoice(id, cb)));
        GalnevexResult<?> gone = await(cb -> GalnevexPaymentAPI.getEInvoice(id, cb));
        assertEquals(404, ((app.net.types.NetworkException) ((GalnevexResult.NetworkError) gone).getCause()).getStatusCode());
    }

    /** A gateway (or a proxy before it) that answers every call 404 with no body; the SDK is pointed at it. */
    static HttpsServer bodiless(AtomicInteger calls) throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        // Port 0 lets the system choose a free port, read back below to build the URL. A backlog
        // of 0 takes the system default.
        HttpsServer bare = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        bare.setHttpsConfigurator(new HttpsConfigurator(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        bare.createContext("/", exchange -> {
            // The request body is read in full before the reply, so the client finishes sending
            // its request first.
            exchange.getRequestBody().readAllBytes();
            // A length of -1 means the response has no body at all, which is the case under test.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            // The count rises after close, so a caller waiting on calls sees it only once the
            // reply has gone out.
            calls.incrementAndGet();
        });
        bare.start();
        System.setProperty("dukani.gateway.url", "https://127.0.0.1:" + bare.getAddress().getPort() + "/");
        // Without this, the SDK's HTTPS connections would reject the self-generated certificate
        // during the handshake.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        return bare;
    }

    @Test
    public void errorWithoutBodyIsANetworkError() throws Exception {
        // Both cancel and tokenPayment must deliver a 404 with no body to the callback as a
        // NetworkError whose cause is a NetworkException with status 404.
        HttpsServer bare = bodiless(new AtomicInteger());
        try {
            CancelRequest cancel = new CancelRequest.Builder().orderId("o-1").reason("CancelledByUser").build();
            GalnevexResult<?> cancelled = await(cb -> GalnevexPaymentAPI.cancel(cancel, cb));
            assertEquals(404, ((NetworkException) ((GalnevexResult.NetworkError) cancelled).getCause()).getStatusCode());
            TokenPaymentRequest token = new TokenPaymentRequest.Builder().setCardToken("tok-1")
                    .setAmount(BigDecimal.ONE).setCurrency("SAR").setMerchantReferenceId("ref-4").build();
            GalnevexResult<?> paid = await(cb -> GalnevexPaymentAPI.tokenPayment(token, cb));
            assertEquals(404, ((NetworkException) ((GalnevexResult.NetworkError) paid).getCause()).getStatusCode());
            // Calls createEInvoiceCall directly with an ApiClient built from the default headers.
            // The same bodiless 404 must come back as a returned ApiErrorResponse with code 404; a
            // thrown exception would fail the test.
            ApiResponse<?> created = CreateEInvoiceCallKt.createEInvoiceCall(new ApiClient(ApiClient.Companion.getHeaders(),
                    new LogMarker()), "/e-invoice/api/v1/eInvoice", Collections.emptyMap(), Collections.emptyMap(),
                    new CreateEInvoiceRequest.Builder().setAmount(BigDecimal.TEN).setCurrency("SAR").build());
            assertEquals(404, created.getCode());
            assertTrue(created instanceof ApiErrorResponse);
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges, and runs even
            // when an assertion above fails.
            bare.stop(0);
        }
    }

    @Test
    public void responsesSkipKeysTheyDoNotDeclare() {
        // traceId is a key that the response classes are not expected to declare. Each fromJson
        // must skip it and still read responseCode.
        String json = "{\"responseCode\":\"000\",\"traceId\":\"t-1\"}";
        assertEquals("000", RefundResponse.fromJson(json).getResponseCode());
        assertEquals("000", PaymentResponse.fromJson(json).getResponseCode());
        assertEquals("000", OrderResponse.fromJson(json).getResponseCode());
        assertEquals("000", OrderSearchResponse.fromJson(json).getResponseCode());
    }
}
