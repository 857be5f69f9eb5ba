/*
 * Part of the shop backend replacement: delivery addresses, checkout and orders, from
 * checkout.json (delivery domain and charge, time slots, branches, coupons, payment methods,
 * gateway keys). Verify prices the cart at the catalog's prices and stock (CatalogModule.price,
 * stock; stock is checked, not taken); confirm places an order (orders(userKey) lists them for
 * the order history), takes its items from stock (CatalogModule.take) and debits what it takes
 * from the wallet from WalletModule's ledger.
 */
package stubs.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CheckoutModule implements ShopServer.Module {

    public static final int DELIVERY = 1, PICKUP = 2;
    public static final int CASH = 1, WALLET = 3, CARD = 11;
    public static final String IN_DOMAIN = "Address is in delivery domain";
    public static final String OUT_OF_DOMAIN = "Address is out of delivery domain";

    /** One saved delivery address of a user. */
    public static class Address {
        public String key = UUID.randomUUID().toString().substring(0, 8);
        public String contactName = "", street = "", buildingName = "", landmark = "", district = "", city = "", country = "";
        public int typeId = 1;
        public double latitude, longitude;
        public boolean isDefault;
    }

    /** One placed order: its lines (item key, unit price, quantity) and its costs. */
    public static class Order {
        public String key = UUID.randomUUID().toString().substring(0, 8), number, userKey, addressKey = "", branchKey = "";
        public String deliveryTime = "", couponCode = "", paymentStatus, createdAt = LocalDate.now().toString();
        public int orderType, paymentOption, status = 1, loyaltyPoints;
        public List<Object[]> items = new ArrayList<>();
        public double subTotal, deliveryFee, discount, walletUsed, total;
    }

    /** The priced cart of a verify or confirm request. */
    private static class Costing {
        List<Object[]> items = new ArrayList<>();
        double subTotal, deliveryFee, discount, walletUsed, total;
        String coupon = "";
    }

    private final JsonObject seed = ShopServer.seed("checkout");
    private final Map<String, List<Address>> addresses = new ConcurrentHashMap<>();
    private final Map<String, List<Order>> orders = new ConcurrentHashMap<>();
    private int nextNumber = 10001;
    private ShopServer server;

    /** The user's orders, oldest first: the live list, empty until the first order. */
    public List<Order> orders(String userKey) {
        return orders.computeIfAbsent(userKey, k -> new ArrayList<>());
    }

    public List<Address> addresses(String userKey) {
        return addresses.computeIfAbsent(userKey, k -> new ArrayList<>());
    }

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("GET", "user/address-list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Address a : addresses(call.requireUser().key)) list.add(json(a));
            return ShopServer.ok(list);
        });
        server.on("POST", "user/address-save", call -> saveAddress(call));
        server.on("POST", "user/address-default", call -> {
            Address address = address(call.requireUser().key, call.param("address_key"));
            for (Address a : addresses(call.user.key)) a.isDefault = a == address;
            return ShopServer.envelope(200, "Default address changed", null);
        });
        server.on("POST", "user/address-delete", call -> {
            Address address = address(call.requireUser().key, call.param("address_key"));
            addresses(call.user.key).remove(address);
            if (address.isDefault && !addresses(call.user.key).isEmpty()) addresses(call.user.key).get(0).isDefault = true;
            return ShopServer.envelope(200, "Address deleted", null);
        });
        server.on("POST", "checkout/verify", call -> ShopServer.ok(verifyData(call.requireUser(), call.json.getAsJsonObject())));
        server.on("POST", "checkout/confirm", call -> confirm(call.requireUser(), call.json.getAsJsonObject()));
        server.on("GET", "checkout/coupons", call -> {
            call.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : seed.getAsJsonArray("coupons")) {
                if (!expired(c.getAsJsonObject())) list.add(c.getAsJsonObject());
            }
            return ShopServer.envelope(200, list.isEmpty() ? "No vouchers available" : "Success", list);
        });
        server.on("GET", "checkout/branches", call -> ShopServer.ok(seed.get("branches")));
        server.on("GET", "checkout/gateway", call -> {
            call.requireUser();
            return ShopServer.ok(seed.get("gateway"));
        });
        server.on("POST", "checkout/payment-status", call -> {
            for (List<Order> list : orders.values()) {
                for (Order o : list) {
                    if (o.key.equals(call.param("transaction_id")) || o.number.equals(call.param("transaction_id"))) {
                        o.paymentStatus = call.param("payment_status");
                        return ShopServer.ok(null);
                    }
                }
            }
            throw ShopServer.notFound("No such order");
        });
        server.on("GET", "/api/v1/payment-method/v2", call -> ShopServer.ok(seed.get("payment_methods")));
    }

    private Object saveAddress(ShopServer.Call call) throws ShopServer.Reply {
        String user = call.requireUser().key;
        if (call.param("address_contact_name").trim().isEmpty() || call.param("address_street").trim().isEmpty()
                || call.param("address_city").trim().isEmpty()) {
            throw ShopServer.refuse("Please fill the contact name, address line 1 and city");
        }
        if (call.doubleParam("latitude") == 0 || call.doubleParam("longitude") == 0) {
            throw ShopServer.refuse("Please choose the address on the map");
        }
        Address address = call.param("address_key").isEmpty() ? new Address() : address(user, call.param("address_key"));
        address.contactName = call.param("address_contact_name");
        address.street = call.param("address_street");
        address.buildingName = call.param("building_name");
        address.district = call.param("address_district");
        address.city = call.param("address_city");
        address.country = call.param("address_country");
        address.landmark = call.param("address_landmark");
        address.typeId = call.intParam("address_type_id") == 0 ? 1 : call.intParam("address_type_id");
        address.latitude = call.doubleParam("latitude");
        address.longitude = call.doubleParam("longitude");
        if (!addresses(user).contains(address)) {
            address.isDefault = addresses(user).isEmpty();
            addresses(user).add(address);
            return ShopServer.envelope(200, "Address added", json(address));
        }
        return ShopServer.envelope(200, "Address updated", json(address));
    }

    private Address address(String userKey, String key) throws ShopServer.Reply {
        for (Address a : addresses(userKey)) if (a.key.equals(key)) return a;
        throw ShopServer.refuse("Please select an address to continue");
    }

    private boolean delivers(double latitude, double longitude) {
        JsonObject domain = seed.getAsJsonObject("delivery_domain");
        double dLat = Math.toRadians(latitude - domain.get("latitude").getAsDouble());
        double dLng = Math.toRadians(longitude - domain.get("longitude").getAsDouble()) * Math.cos(Math.toRadians(latitude));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng) <= domain.get("radius_km").getAsDouble();
    }

    private Map<String, Object> json(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_address_key", a.key);
        m.put("address_contact_name", a.contactName);
        m.put("address_street", a.street);
        m.put("building_name", a.buildingName);
        m.put("address_landmark", a.landmark);
        m.put("address_district", a.district);
        m.put("address_city", a.city);
        m.put("address_country", a.country);
        m.put("address_details", delivers(a.latitude, a.longitude) ? IN_DOMAIN : OUT_OF_DOMAIN);
        m.put("address_type", a.typeId == 2 ? "Work" : a.typeId == 3 ? "Others" : "Home");
        m.put("address_type_id", a.typeId);
        m.put("latitude", a.latitude);
        m.put("longitude", a.longitude);
        m.put("is_default", a.isDefault ? 1 : 0);
        return m;
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private boolean expired(JsonObject coupon) {
        return LocalDate.parse(coupon.get("coupon_ends_at").getAsString()).isBefore(LocalDate.now());
    }

    /** The delivery (or pickup) days offered: "date slot" strings, from tomorrow on. */
    private List<Map<String, Object>> timeSlots() {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 1; i <= seed.get("days").getAsInt(); i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i == 1 ? "Tomorrow" : date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            day.put("date", date.format(DateTimeFormatter.ISO_LOCAL_DATE));
            day.put("time", seed.get("time_slots"));
            days.add(day);
        }
        return days;
    }

    private boolean offered(String deliveryTime) {
        for (Map<String, Object> day : timeSlots()) {
            for (JsonElement slot : (JsonArray) day.get("time")) {
                if (deliveryTime.equals(day.get("date") + " " + slot.getAsString())) return true;
            }
        }
        return false;
    }

    /** Prices the request: items at the shop's prices, delivery, coupon or wallet, minimum order. */
    private Costing cost(ShopServer.User user, JsonObject body) throws ShopServer.Reply {
        Costing c = new Costing();
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) throw ShopServer.refuse("Please add items to cart and checkout");
        for (JsonElement e : items) {
            String key = text(e.getAsJsonObject(), "item_key");
            int quantity = e.getAsJsonObject().get("quantity").getAsInt();
            CatalogModule catalog = server.module(CatalogModule.class);
            double price = catalog.price(key);
            if (price < 0 || quantity <= 0 || quantity > catalog.stock(key)) throw ShopServer.refuse("Item " + key + " is not available");
            c.items.add(new Object[]{key, price, quantity});
            c.subTotal += price * quantity;
        }
        double minimum = Double.parseDouble(server.module(AppModule.class).link(4));
        if (c.subTotal < minimum) {
            throw ShopServer.refuse("Minimum order value for your location is " + (long) minimum);
        }
        int orderType = body.has("order_type") ? body.get("order_type").getAsInt() : DELIVERY;
        String deliveryTime = text(body, "delivery_time");
        if (orderType == PICKUP) {
            if (!branchKnown(text(body, "branch_key"))) throw ShopServer.refuse("Please choose a pickup branch");
            if (!deliveryTime.isEmpty() && !offered(deliveryTime)) throw ShopServer.refuse("Please select delivery time");
        } else {
            Address address = address(user.key, text(body, "address_key"));
            if (!delivers(address.latitude, address.longitude)) throw ShopServer.refuse(OUT_OF_DOMAIN);
            JsonObject fast = seed.getAsJsonObject("fast");
            if (deliveryTime.equals("fast")) {
                if (!fast.get("status").getAsString().equals("1")) throw ShopServer.refuse("Fast delivery is closed now");
                c.deliveryFee = fast.get("fee").getAsDouble();
            } else {
                if (!deliveryTime.isEmpty() && !offered(deliveryTime)) throw ShopServer.refuse("Please select delivery time");
                c.deliveryFee = seed.get("delivery_charge").getAsDouble();
            }
        }
        String code = text(body, "coupon_code");
        double wallet = 0;
        try {
            wallet = Math.max(0, Double.parseDouble(code));
        } catch (NumberFormatException notAmount) {
            if (!code.isEmpty()) c.discount = discount(code, c.subTotal);
            c.coupon = code;
        }
        double due = c.subTotal + c.deliveryFee - c.discount;
        c.walletUsed = Math.min(Math.min(wallet, server.module(WalletModule.class).balance(user.key)), due);
        c.total = due - c.walletUsed;
        return c;
    }

    private boolean branchKnown(String key) {
        for (JsonElement b : seed.getAsJsonArray("branches")) {
            if (b.getAsJsonObject().get("branch_key").getAsString().equals(key)) return true;
        }
        return false;
    }

    private double discount(String code, double subTotal) throws ShopServer.Reply {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!coupon.get("coupon_code").getAsString().equalsIgnoreCase(code)) continue;
            if (expired(coupon)) throw ShopServer.refuse("This voucher has expired");
            double value = coupon.get("coupon_value").getAsDouble();
            return Math.min(subTotal, coupon.get("coupon_type").getAsString().equals("percent") ? subTotal * value / 100 : value);
        }
        throw ShopServer.refuse("Invalid voucher code");
    }

    private Map<String, Object> verifyData(ShopServer.User user, JsonObject body) throws ShopServer.Reply {
        Costing c = cost(user, body);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("Sub Total", c.subTotal, false));
        rows.add(row("Delivery Fee", c.deliveryFee, false));
        rows.add(row("Discount", -c.discount, true));
        rows.add(row("From Wallet", -c.walletUsed, true));
        rows.add(row("Total", c.total, false));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payment_details", rows);
        boolean pickup = body.has("order_type") && body.get("order_type").getAsInt() == PICKUP;
        data.put("time_slot", timeSlots());
        List<Map<String, Object>> fastSlots = new ArrayList<>();
        JsonObject fast = seed.getAsJsonObject("fast");
        if (!pickup) {
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("fast_mins", fast.get("mins").getAsString());
            slot.put("fast_status", fast.get("status").getAsString());
            slot.put("fast_delivery_fee", fast.get("fee").getAsString());
            slot.put("fast_day", fast.get("day").getAsString());
            slot.put("fast_delivery_time", fast.get("time").getAsString());
            fastSlots.add(slot);
        }
        data.put("fast_time_slot", fastSlots);
        data.put("total_value", c.total);
        return data;
    }

    /** A cost line as the app shows it; order details use it too. */
    static Map<String, Object> row(String name, double value, boolean color) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("value", value == 0 ? 0.0 : value); // a negated zero would show as "-0.00"
        m.put("color", color);
        return m;
    }

    private synchronized Object confirm(ShopServer.User user, JsonObject body) throws ShopServer.Reply {
        Costing c = cost(user, body);
        int option = body.has("payment_option") ? body.get("payment_option").getAsInt() : 0;
        boolean known = false;
        for (JsonElement m : seed.getAsJsonArray("payment_methods")) {
            JsonObject method = m.getAsJsonObject();
            known |= method.get("payment_code").getAsInt() == option && method.get("payment_status").getAsInt() == 1;
        }
        if (!known) throw ShopServer.refuse("Please select the payment method");
        int orderType = body.has("order_type") ? body.get("order_type").getAsInt() : DELIVERY;
        if (orderType == DELIVERY && text(body, "delivery_time").isEmpty()) throw ShopServer.refuse("Please select delivery time");
        if (option == WALLET && c.total > 0) {
            throw new ShopServer.Reply(402, ShopServer.envelope(402, "Wallet balance is not sufficient", null));
        }
        Order order = new Order();
        order.number = "DK" + nextNumber;
        if (c.walletUsed > 0) server.module(WalletModule.class).debit(user.key, c.walletUsed, "Order " + order.number);
        for (Object[] line : c.items) server.module(CatalogModule.class).take((String) line[0], (Integer) line[2]);
        nextNumber++;
        order.userKey = user.key;
        order.orderType = orderType;
        order.addressKey = orderType == DELIVERY ? text(body, "address_key") : "";
        order.branchKey = orderType == PICKUP ? text(body, "branch_key") : "";
        order.deliveryTime = text(body, "delivery_time");
        order.couponCode = c.coupon;
        order.paymentOption = option;
        order.paymentStatus = option == CASH ? "pending" : "paid";
        order.items = c.items;
        order.subTotal = c.subTotal;
        order.deliveryFee = c.deliveryFee;
        order.discount = c.discount;
        order.walletUsed = c.walletUsed;
        order.total = c.total;
        order.loyaltyPoints = (int) (c.subTotal / seed.get("points_per").getAsDouble());
        orders(user.key).add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_key", order.key);
        data.put("order_number", order.number);
        data.put("loyalty_points", String.valueOf(order.loyaltyPoints));
        data.put("details", seed.get("communication_message").getAsString());
        return ShopServer.envelope(200, "Your order has been placed.", data);
    }
}
