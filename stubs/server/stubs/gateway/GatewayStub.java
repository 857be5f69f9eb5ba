/*
 * STAND-IN: the card payment gateway the payment SDK talks to, written for this repository.
 * HTTPS on 127.0.0.1 with a certificate made by okhttp-tls HeldCertificate (the run or test
 * trusts it through clientCertificates()), Basic auth checked against the merchant key and
 * password it was started with, orders and e-invoices kept in memory. Its 3-D Secure page asks
 * the cardholder to confirm or decline; only a confirmed order can be paid.
 * Start: GatewayStub.start(key, password), then point the SDK at url() with the system property
 * dukani.gateway.url.
 */
package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class GatewayStub {
    private static final String PGW = "/pgw/api/v1";
    private static final String INVOICES = "/e-invoice/api/v1/eInvoice";

    private final String merchantKey;
    private final String password;
    private final HttpsServer server;
    private final HandshakeCertificates clientCertificates;
    private final Gson gson = new Gson();
    /**
     * Orders, e-invoices and the 3-D Secure sessions below live only in these maps, so all of them
     * are lost on stop or restart, whereas a live gateway keeps them.
     */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> invoices = new ConcurrentHashMap<>();
    /** 3-D Secure id to order id, the ids the cardholder confirmed, and where the answer goes back. */
    private final Map<String, String> secureIds = new ConcurrentHashMap<>();
    private final Map<String, Boolean> confirmed = new ConcurrentHashMap<>();
    private final Map<String, String> returnUrls = new ConcurrentHashMap<>();

    private GatewayStub(String merchantKey, String password) throws IOException {
        this.merchantKey = merchantKey;
        this.password = password;
        // A new self-signed certificate is made on each start, so a client must trust
        // clientCertificates() from this same instance; a live gateway presents a certificate from
        // a public authority that clients already trust.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate).build();
        clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        // Port 0 lets the system pick a free port on each start, and url() reads that port back; a
        // live gateway sits at a fixed address.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        server.createContext("/", this::handle);
        server.start();
    }

    public static GatewayStub start(String merchantKey, String password) throws IOException {
        return new GatewayStub(merchantKey, password);
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What a client must trust to call this gateway. */
    public HandshakeCertificates clientCertificates() {
        return clientCertificates;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GatewayStub stub = start(args.length > 0 ? args[0] : "pk_test", args.length > 1 ? args[1] : "secret");
        System.out.println("Gateway stand-in on " + stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            // This server serves the 3-D Secure page itself, without the Basic auth check, and
            // answers with a redirect; in real 3-D Secure the cardholder's challenge comes from
            // the card issuer's server.
            if (path.startsWith("/pgw/3ds/")) {
                secureAnswer(exchange, path);
                return;
            }
            if (!authorized(exchange)) {
                send(exchange, 401, error("401", "Unauthorized"));
                return;
            }
            JsonObject body = "GET".equals(method) || "DELETE".equals(method) ? new JsonObject() : readBody(exchange);
            String[] parts = path.split("/");
            if (path.startsWith(PGW + "/merchants/") && path.endsWith("/configuration")) {
                send(exchange, parts[5].equals(merchantKey) ? 200 : 404,
                        parts[5].equals(merchantKey) ? configuration() : error("404", "Unknown merchant"));
            } else if (path.equals(PGW + "/direct/authenticate")) {
                authenticate(exchange, body);
            } else if (path.equals(PGW + "/direct/pay")) {
                pay(exchange, body);
            } else if (path.equals(PGW + "/direct/pay/token")) {
                tokenPay(exchange, body);
            } else if (path.equals(PGW + "/direct/capture")) {
                capture(exchange, body);
            } else if (path.equals(PGW + "/direct/refund")) {
                refund(exchange, body);
            } else if (path.equals(PGW + "/direct/cancel")) {
                cancel(exchange, body);
            } else if (path.equals(PGW + "/orders/search")) {
                search(exchange, body);
            } else if (path.startsWith(PGW + "/orders/")) {
                JsonObject order = orders.get(parts[5]);
                send(exchange, order == null ? 404 : 200, order == null ? error("404", "Unknown order") : ok("order", order));
            } else if (path.startsWith(INVOICES)) {
                invoice(exchange, method, path.length() > INVOICES.length() ? parts[5] : null, body);
            } else {
                send(exchange, 404, error("404", "Not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error("500", String.valueOf(e)));
        }
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (merchantKey + ":" + password).getBytes(StandardCharsets.UTF_8));
        return expected.equals(header);
    }

    private JsonObject configuration() {
        JsonObject config = ok(null, null);
        JsonArray brands = new JsonArray();
        brands.add("Visa");
        brands.add("Mastercard");
        config.add("paymentMethods", brands);
        JsonArray countries = new JsonArray();
        for (String[] country : new String[][] {{"SA", "SAU"}, {"AE", "ARE"}, {"EG", "EGY"}}) {
            JsonObject c = new JsonObject();
            c.addProperty("key2", country[0]);
            c.addProperty("key3", country[1]);
            countries.add(c);
        }
        config.add("countries", countries);
        config.addProperty("hppDefaultTimeout", 1800);
        return config;
    }

    private void authenticate(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject card = request.has("paymentMethod") ? request.getAsJsonObject("paymentMethod") : null;
        String number = card != null && card.has("cardNumber") ? card.get("cardNumber").getAsString() : "";
        // Only the presence of amount and currency and a card number of at least 12 characters are
        // checked, so a bad expiry date, security code or number checksum still passes here,
        // whereas a live card payment is refused on these.
        if (!request.has("amount") || !request.has("currency") || number.length() < 12) {
            JsonObject problem = new JsonObject();
            problem.addProperty("type", "validation");
            problem.addProperty("title", "One or more fields are invalid");
            problem.addProperty("status", 400);
            problem.addProperty("traceId", UUID.randomUUID().toString());
            JsonObject errors = new JsonObject();
            JsonArray reasons = new JsonArray();
            reasons.add("amount, currency and a card number are required");
            errors.add("paymentMethod.cardNumber", reasons);
            problem.add("errors", errors);
            send(exchange, 400, problem);
            return;
        }
        JsonObject order = new JsonObject();
        String orderId = UUID.randomUUID().toString();
        order.addProperty("orderId", orderId);
        copy(request, order, "merchantReferenceId", "currency", "paymentOperation", "eInvoiceId");
        order.add("amount", request.get("amount"));
        order.addProperty("status", "Authenticated");
        JsonObject method = new JsonObject();
        method.addProperty("type", "Card");
        copy(card, method, "expiryDate");
        if (card.has("cardHolderName")) method.add("cardholderName", card.get("cardHolderName"));
        method.addProperty("maskedCardNumber", "************" + number.substring(number.length() - 4));
        // Any number that does not start with 4 is labelled Mastercard here, while a real gateway
        // takes the brand from the number's leading digits, so for example a number starting with
        // 3 would not be Mastercard there.
        method.addProperty("brand", number.startsWith("4") ? "Visa" : "Mastercard");
        order.add("paymentMethod", method);
        order.addProperty("createdDate", Instant.now().toString());
        orders.put(orderId, order);
        String secureId = UUID.randomUUID().toString();
        secureIds.put(secureId, orderId);
        String returnUrl = request.has("returnUrl") ? request.get("returnUrl").getAsString() : "galnevex://paymentsdk/return";
        returnUrls.put(secureId, returnUrl);
        JsonObject response = ok(null, null);
        response.addProperty("orderId", orderId);
        response.addProperty("threeDSecureId", secureId);
        String base = "https://127.0.0.1:" + server.getAddress().getPort() + "/pgw/3ds/" + secureId;
        response.addProperty("htmlBodyContent", "<html><head><title>3-D Secure</title></head><body>"
                + "<p>Confirm the payment of " + request.get("amount") + " " + request.get("currency").getAsString()
                + " with the card ending " + number.substring(number.length() - 4) + "?</p>"
                + "<a id=\"confirm\" href=\"" + base + "/confirm\">Confirm</a> "
                + "<a id=\"decline\" href=\"" + base + "/decline\">Decline</a></body></html>");
        send(exchange, 200, response);
    }

    /** The cardholder's answer on the 3-D Secure page: recorded, then sent back to the app. */
    private void secureAnswer(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        String secureId = parts.length > 3 ? parts[3] : "";
        String orderId = secureIds.get(secureId);
        if (orderId == null || parts.length < 5) {
            send(exchange, 404, error("404", "Unknown 3-D Secure session"));
            return;
        }
        boolean confirm = "confirm".equals(parts[4]);
        confirmed.put(secureId, confirm);
        if (!confirm) orders.get(orderId).addProperty("status", "Declined");
        String location = returnUrls.get(secureId) + (confirm ? "?code=000&msg=Confirmed" : "?code=401&msg=Declined");
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void pay(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject order = order(request);
        String secureId = string(request, "threeDSecureId");
        if (order == null) {
            send(exchange, 404, error("404", "Unknown order"));
        } else if (!"Authenticated".equals(string(order, "status")) || secureId == null
                || !order.get("orderId").getAsString().equals(secureIds.get(secureId))
                || !Boolean.TRUE.equals(confirmed.get(secureId))) {
            send(exchange, 200, error("403", "The cardholder has not confirmed this order"));
        } else {
            boolean authorizeOnly = "Authorize".equalsIgnoreCase(string(order, "paymentOperation"));
            order.addProperty("status", authorizeOnly ? "Authorized" : "Paid");
            if (!authorizeOnly) order.add("capturedAmount", order.get("amount"));
            order.addProperty("cardToken", "tok_" + UUID.randomUUID());
            send(exchange, 200, ok("order", order));
        }
    }

    private void tokenPay(HttpExchange exchange, JsonObject request) throws IOException {
        String token = string(request, "cardToken");
        JsonObject source = orders.values().stream()
                .filter(o -> token != null && token.equals(string(o, "cardToken"))).findFirst().orElse(null);
        if (source == null) {
            send(exchange, 200, error("102", "Unknown card token"));
            return;
        }
        JsonObject order = new JsonObject();
        String orderId = UUID.randomUUID().toString();
        order.addProperty("orderId", orderId);
        copy(request, order, "merchantReferenceId", "currency", "amount");
        order.addProperty("status", "Paid");
        order.add("capturedAmount", request.get("amount"));
        order.add("paymentMethod", source.get("paymentMethod"));
        order.addProperty("cardToken", token);
        order.addProperty("createdDate", Instant.now().toString());
        orders.put(orderId, order);
        send(exchange, 200, ok("order", order));
    }

    private void capture(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject order = order(request);
        if (order == null) {
            send(exchange, 404, error("404", "Unknown order"));
        } else if (!"Authorized".equals(string(order, "status"))) {
            send(exchange, 200, error("104", "Only an authorized order can be captured"));
        } else {
            order.addProperty("status", "Paid");
            order.add("capturedAmount", order.get("amount"));
            send(exchange, 200, ok("order", order));
        }
    }

    /** Refunds what is left of the paid amount; nothing left means the refund exceeds it. */
    private void refund(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject order = order(request);
        if (order == null) {
            send(exchange, 404, error("404", "Unknown order"));
            return;
        }
        BigDecimal paid = order.has("capturedAmount") ? order.get("capturedAmount").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal refunded = order.has("refundedAmount") ? order.get("refundedAmount").getAsBigDecimal() : BigDecimal.ZERO;
        if (paid.compareTo(refunded) <= 0) {
            send(exchange, 200, error("105", "The refund exceeds the amount paid"));
        } else {
            order.addProperty("refundedAmount", paid);
            order.addProperty("status", "Refunded");
            send(exchange, 200, ok("order", order));
        }
    }

    private void cancel(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject order = order(request);
        if (order == null) {
            send(exchange, 404, error("404", "Unknown order"));
        } else if (!"Authenticated".equals(string(order, "status")) && !"Authorized".equals(string(order, "status"))) {
            send(exchange, 200, error("106", "A " + string(order, "status") + " order cannot be cancelled"));
        } else {
            order.addProperty("status", "Cancelled");
            JsonObject response = ok(null, null);
            response.addProperty("orderId", string(order, "orderId"));
            send(exchange, 200, response);
        }
    }

    private void search(HttpExchange exchange, JsonObject request) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonObject order : orders.values()) {
            boolean match = true;
            for (String key : new String[] {"merchantReferenceId", "status", "currency"}) {
                if (request.has(key) && !request.get(key).getAsString().equals(string(order, key))) match = false;
            }
            if (match) found.add(order);
        }
        JsonObject response = ok("orders", found);
        response.addProperty("totalCount", found.size());
        send(exchange, 200, response);
    }

    private void invoice(HttpExchange exchange, String method, String id, JsonObject request) throws IOException {
        if ("POST".equals(method)) {
            if (!request.has("amount") || !request.has("currency")) {
                send(exchange, 400, error("400", "amount and currency are required"));
                return;
            }
            JsonObject invoice = new JsonObject();
            String invoiceId = UUID.randomUUID().toString();
            invoice.addProperty("eInvoiceId", invoiceId);
            copy(request, invoice, "amount", "currency", "customer", "expiryDate");
            invoice.addProperty("merchantPublicKey", merchantKey);
            invoice.addProperty("status", "Pending");
            invoice.add("orders", new JsonArray());
            invoice.addProperty("createdDate", Instant.now().toString());
            invoices.put(invoiceId, invoice);
            send(exchange, 200, ok("eInvoice", invoice));
            return;
        }
        String key = "PUT".equals(method) ? string(request, "eInvoiceId") : id;
        JsonObject invoice = key == null ? null : invoices.get(key);
        if (invoice == null) {
            send(exchange, 404, error("404", "Unknown e-invoice"));
        } else if ("PUT".equals(method)) {
            copy(request, invoice, "amount", "currency", "customer", "expiryDate", "status");
            invoice.addProperty("updatedDate", Instant.now().toString());
            send(exchange, 200, ok("eInvoice", invoice));
        } else if ("DELETE".equals(method)) {
            invoices.remove(key);
            send(exchange, 200, ok("eInvoice", invoice));
        } else {
            send(exchange, 200, ok("eInvoice", invoice));
        }
    }

    private JsonObject order(JsonObject request) {
        String id = string(request, "orderId");
        return id == null ? null : orders.get(id);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key));
        }
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject response = new JsonObject();
        response.addProperty("responseCode", "000");
        response.addProperty("responseMessage", "Success");
        if (key != null) response.add(key, value);
        return response;
    }

    private static JsonObject error(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("responseCode", code);
        response.addProperty("responseMessage", message);
        return response;
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
        }
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
