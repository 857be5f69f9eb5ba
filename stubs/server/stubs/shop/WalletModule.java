/*
 * Part of the shop backend replacement: the wallet. A ledger per user (top-ups, card charges,
 * order payments, bills), the saved bank cards, the bank's cards with their PINs, an RSA key pair
 * whose public key the app encrypts the PIN block with, the bill providers with their limits and
 * fees, and QR codes that expire. Seeded from wallet.json. Checkout reads and debits the wallet
 * through balance(...) and debit(...).
 */
package stubs.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

public class WalletModule implements ShopServer.Module {

    /** One line of a user's ledger: exactly one of credit and debit is above zero. */
    static class Entry {
        String key = UUID.randomUUID().toString().substring(0, 12), number, type, date, expiry;
        double credit, debit;
    }

    static class Card {
        String id, pan, expiry, name;
        boolean isDefault;
    }

    static class Qr {
        String code;
        long expiresAt;
    }

    private final JsonObject seed = ShopServer.seed("wallet");
    private final Map<String, List<Entry>> ledger = new HashMap<>();
    private final Map<String, List<Card>> cards = new HashMap<>();
    private final Map<String, Qr> qrCodes = new HashMap<>();
    private final Set<String> usedNonces = new HashSet<>();
    private final KeyPair keys;
    private int serial = 1000;

    public WalletModule() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- for the other modules ----

    /** The user's wallet balance. */
    public synchronized double balance(String userKey) {
        double sum = 0;
        for (Entry entry : entries(userKey)) sum += entry.credit - entry.debit;
        return Math.round(sum * 100) / 100.0;
    }

    /** Takes amount from the wallet (e.g. an order paid from it); refused when the balance is short. Returns the entry's number. */
    public synchronized String debit(String userKey, double amount, String note) throws ShopServer.Reply {
        if (amount <= 0) throw ShopServer.refuse("Invalid amount");
        if (amount > balance(userKey) + 1e-9) throw ShopServer.refuse("Your wallet balance is not sufficient");
        return add(userKey, note, 0, amount).number;
    }

    /** Adds amount to the wallet (e.g. a top-up). Returns the entry's number. */
    public synchronized String credit(String userKey, double amount, String note) {
        return add(userKey, note, amount, 0).number;
    }

    // ---- routes ----

    @Override
    public void register(ShopServer server) {
        server.on("GET", "/api/v1/wallet-payment-method/v2", call -> ShopServer.ok(seed.get("payment_methods")));
        server.on("GET", "wallet/balance", call -> ShopServer.ok(map("wallet_amount", money(balance(call.requireUser().key)))));
        server.on("GET", "wallet/transactions", call -> transactions(call.requireUser()));
        server.on("POST", "wallet/add-balance", call -> addBalance(call.requireUser(), call));
        server.on("GET", "account/card-default", call -> defaultCard(call.requireUser()));
        server.on("GET", "account/cards", call -> ShopServer.ok(cardList(call.requireUser())));
        server.on("POST", "account/card-add", call -> addCard(call.requireUser(), call));
        server.on("POST", "account/card-update", call -> updateCard(call.requireUser(), call));
        server.on("POST", "wallet/card-charge", call -> cardCharge(call.requireUser(), call));
        server.on("GET", "wallet/services", call -> services(call.requireUser()));
        server.on("POST", "wallet/service-charge", call -> serviceCharge(call.requireUser(), call));
        server.on("GET", "wallet/qr-code", call -> qrCode(call.requireUser()));
        server.on("GET", "wallet/qr-reload", call -> ShopServer.ok(newQr(call.requireUser().key).code));
    }

    private synchronized Object transactions(ShopServer.User user) {
        List<Object> rows = new ArrayList<>();
        for (Entry entry : entries(user.key)) {
            rows.add(map("order_key", entry.key, "order_number", entry.number, "order_total", money(entry.credit + entry.debit),
                    "customer_id", user.key, "order_date_time", entry.expiry, "create_date", entry.date,
                    "debit", money(entry.debit), "credit", money(entry.credit), "type", entry.type));
        }
        Collections.reverse(rows);
        return ShopServer.ok(rows);
    }

    /** A top-up paid in cash or at the card gateway: the body's items hold the amount. */
    private synchronized Object addBalance(ShopServer.User user, ShopServer.Call call) throws ShopServer.Reply {
        JsonObject method = method(call.intParam("payment_option"));
        if (method == null || method.get("payment_status").getAsInt() != 1 || method.get("payment_code").getAsInt() == 10) {
            throw ShopServer.refuse("Please select the payment method");
        }
        double amount = 0;
        if (call.json != null && call.json.getAsJsonObject().has("items")) {
            for (JsonElement item : call.json.getAsJsonObject().getAsJsonArray("items")) {
                amount += item.getAsJsonObject().get("item_price").getAsDouble() * item.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        if (amount <= 0 || amount > seed.get("max_top_up").getAsDouble()) throw ShopServer.refuse("Please enter a valid amount");
        Entry entry = add(user.key, "Top-up: " + method.get("payment_name").getAsString(), amount, 0);
        return ShopServer.ok(map("order_key", entry.key, "order_number", entry.number, "loyalty_points", "0",
                "details", money(amount) + " added to your wallet; balance " + money(balance(user.key))));
    }

    private synchronized Object defaultCard(ShopServer.User user) {
        List<Map<String, Object>> list = cardList(user);
        return ShopServer.ok(map("public_key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()),
                "wallet_fee", seed.get("wallet_fee").getAsString(), "default_card", list.isEmpty() ? null : list.get(0)));
    }

    private synchronized List<Map<String, Object>> cardList(ShopServer.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : cards(user.key)) {
            Map<String, Object> row = map("id", card.id, "customer_id", user.key, "customer_name", user.firstName + " " + user.lastName,
                    "pan", card.pan, "expt_date", card.expiry, "card_name", card.name, "is_default", card.isDefault ? 1 : 0);
            if (card.isDefault) list.add(0, row);
            else list.add(row);
        }
        return list;
    }

    private synchronized Object addCard(ShopServer.User user, ShopServer.Call call) throws ShopServer.Reply {
        String pan = call.param("pan").trim();
        if (!pan.matches("\\d{16,19}")) throw ShopServer.refuse("Please enter a valid card number");
        if (card(user.key, pan) != null) throw ShopServer.refuse("This card is saved already");
        Card card = new Card();
        card.id = String.valueOf(++serial);
        card.pan = pan;
        card.isDefault = cards(user.key).isEmpty();
        fill(card, call);
        cards(user.key).add(card);
        return ShopServer.ok(map("id", card.id));
    }

    private synchronized Object updateCard(ShopServer.User user, ShopServer.Call call) throws ShopServer.Reply {
        Card card = card(user.key, call.param("pan").trim());
        if (card == null) throw ShopServer.notFound("No such card");
        fill(card, call);
        return ShopServer.ok(map("id", card.id));
    }

    /** Expiry arrives as YYYY-MM and is kept as YYYY/MM, the form the app splits. */
    private void fill(Card card, ShopServer.Call call) throws ShopServer.Reply {
        String expiry = call.param("expiry_date");
        if (!expiry.matches("\\d{4}-\\d{2}")) throw ShopServer.refuse("Please enter a valid expiry date");
        if (call.param("card_name").trim().isEmpty()) throw ShopServer.refuse("Please enter the card name");
        card.expiry = expiry.replace('-', '/');
        card.name = call.param("card_name").trim();
    }

    /**
     * Charges a saved card to top up the wallet. The PIN block is the nonce followed by the PIN,
     * RSA/PKCS#1-encrypted with our public key; the nonce also comes in clear and is good once.
     */
    private synchronized Object cardCharge(ShopServer.User user, ShopServer.Call call) throws ShopServer.Reply {
        Card card = card(user.key, call.param("pan").trim());
        if (card == null) throw ShopServer.refuse("No such card");
        double amount = call.doubleParam("amount");
        if (amount <= 0 || amount > seed.get("max_top_up").getAsDouble()) throw ShopServer.refuse("Please enter a valid amount");
        String nonce = call.param("uuid").trim();
        String block;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            block = new String(cipher.doFinal(Base64.getMimeDecoder().decode(call.param("ipin_block"))));
        } catch (Exception e) {
            throw ShopServer.refuse("Invalid PIN block");
        }
        if (nonce.isEmpty() || !block.startsWith(nonce) || !usedNonces.add(nonce)) throw ShopServer.refuse("Invalid PIN block");
        String pin = block.substring(nonce.length());
        String fee = seed.get("wallet_fee").getAsString();
        String masked = "**** " + card.pan.substring(card.pan.length() - 4);
        String failure = null;
        String bankPin = bankPin(card.pan);
        if (bankPin == null) failure = "The bank does not know this card";
        else if (expired(card.expiry)) failure = "The card has expired";
        else if (!bankPin.equals(pin)) failure = "Incorrect PIN";
        String number = failure == null ? add(user.key, "Top-up: bank card " + masked, amount, 0).number : String.valueOf(++serial);
        return ShopServer.ok(map("status", failure == null ? "Successful" : "Failed", "order_number", number,
                "service", "Wallet top-up", "tran_date", now(), "pan", masked, "tran_fee", fee,
                "message", failure == null ? money(amount) + " added to your wallet" : failure));
    }

    private synchronized Object services(ShopServer.User user) {
        return ShopServer.ok(map("wallet_payment", money(balance(user.key)), "service_payment", seed.get("services")));
    }

    /** Pays a bill or recharges a number from the wallet, within the provider's limits. */
    private synchronized Object serviceCharge(ShopServer.User user, ShopServer.Call call) throws ShopServer.Reply {
        JsonObject provider = null;
        for (JsonElement service : seed.getAsJsonArray("services")) {
            if (service.getAsJsonObject().get("provider_id").getAsString().equals(call.param("provider_id"))) provider = service.getAsJsonObject();
        }
        if (provider == null) throw ShopServer.notFound("No such service");
        if (provider.get("status").getAsString().equals("3")) throw ShopServer.refuse(provider.get("messeg").getAsString());
        String number = call.param("number").trim();
        if (!number.matches("\\d+") || number.length() < provider.get("min_digits").getAsInt() || number.length() > provider.get("field_val").getAsInt()) {
            throw ShopServer.refuse("Please enter a valid " + provider.get("fields").getAsString().toLowerCase(Locale.ENGLISH));
        }
        double amount = call.doubleParam("amount");
        double min = provider.get("min_amount").getAsDouble(), max = provider.get("max_amount").getAsDouble();
        if (amount < min || amount > max) throw ShopServer.refuse("The amount must be between " + money(min) + " and " + money(max));
        double fee = provider.get("trans_fee").getAsDouble();
        String name = provider.get("provider_name").getAsString();
        String entry = debit(user.key, amount + fee, "Bill: " + name + " " + number);
        List<Object> details = new ArrayList<>();
        if (provider.has("bill_details")) {
            double vat = Math.round(amount * 18 / 1.18) / 100.0;
            details.add(map("name", "Account holder", "value", user.firstName + " " + user.lastName));
            details.add(map("name", "Account number", "value", number));
            details.add(map("name", "Water charge", "value", money(amount - vat)));
            details.add(map("name", "VAT", "value", money(vat)));
            details.add(map("name", "Receipt code", "value", entry));
            details.add(map("name", "Period", "value", new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date())));
            details.add(map("name", "Fee", "value", money(fee)));
            details.add(map("name", "Amount paid", "value", money(amount)));
        }
        return ShopServer.ok(map("status", "Successful", "tran_date", now(), "tran_fee", money(fee),
                "message", money(amount) + " paid to " + name + " for " + number, "order_number", entry,
                "service", name, "details", details));
    }

    /** The current code while it lives, else a new one; update_time is the seconds it has left. */
    private synchronized Object qrCode(ShopServer.User user) {
        Qr qr = qrCodes.get(user.key);
        if (qr == null || qr.expiresAt <= System.currentTimeMillis()) qr = newQr(user.key);
        long left = (qr.expiresAt - System.currentTimeMillis() + 999) / 1000;
        return ShopServer.ok(map("barcode", qr.code, "update_time", String.valueOf(left)));
    }

    private synchronized Qr newQr(String userKey) {
        Qr qr = new Qr();
        qr.code = "DUKANI:" + userKey + ":" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        qr.expiresAt = System.currentTimeMillis() + seed.get("qr_lifetime").getAsLong() * 1000;
        qrCodes.put(userKey, qr);
        return qr;
    }

    /** The user whose QR code this is while it lives, else null. */
    public synchronized String qrHolder(String code) {
        for (Map.Entry<String, Qr> qr : qrCodes.entrySet()) {
            if (qr.getValue().code.equals(code) && qr.getValue().expiresAt > System.currentTimeMillis()) return qr.getKey();
        }
        return null;
    }

    // ---- helpers ----

    private Entry add(String userKey, String type, double credit, double debit) {
        Entry entry = new Entry();
        entry.number = "W" + (++serial);
        entry.type = type;
        entry.credit = credit;
        entry.debit = debit;
        entry.date = now();
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        entry.expiry = credit > 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(expiry.getTime()) : "-";
        entries(userKey).add(entry);
        return entry;
    }

    private List<Entry> entries(String userKey) {
        return ledger.computeIfAbsent(userKey, k -> new ArrayList<>());
    }

    private List<Card> cards(String userKey) {
        return cards.computeIfAbsent(userKey, k -> new ArrayList<>());
    }

    private Card card(String userKey, String pan) {
        for (Card card : cards(userKey)) if (card.pan.equals(pan)) return card;
        return null;
    }

    private JsonObject method(int code) {
        for (JsonElement method : seed.getAsJsonArray("payment_methods")) {
            if (method.getAsJsonObject().get("payment_code").getAsInt() == code) return method.getAsJsonObject();
        }
        return null;
    }

    private String bankPin(String pan) {
        for (JsonElement card : seed.getAsJsonArray("bank")) {
            if (card.getAsJsonObject().get("pan").getAsString().equals(pan)) return card.getAsJsonObject().get("pin").getAsString();
        }
        return null;
    }

    /** YYYY/MM: a card is good through the end of its month. */
    private static boolean expired(String expiry) {
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(expiry.substring(0, 4)), month = Integer.parseInt(expiry.substring(5, 7));
        return year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
