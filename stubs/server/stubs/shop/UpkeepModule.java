/*
 * Part of the shop backend replacement: account upkeep. The signed-in user's order history and
 * order details (orders placed through CheckoutModule, then a seeded history from upkeep.json),
 * profile (a new mobile number waits for its OTP, through AccountModule), newsletter flag and the
 * FAQ entries of upkeep.json.
 */
package stubs.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpkeepModule implements ShopServer.Module {

    private final JsonObject seed = ShopServer.seed("upkeep");
    /** Seeded order history, each order naming its user by mobile number (users are made at run time). */
    private final JsonArray seededOrders = seed.getAsJsonArray("orders");

    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("GET", "order/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : orders(call.requireUser())) {
                JsonObject order = element.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"order_key", "order_number", "source", "order_status", "payment_status", "order_total", "order_date_time"}) {
                    row.put(field, order.get(field));
                }
                list.add(row);
            }
            return ShopServer.ok(list);
        });
        server.on("GET", "order/details", call -> {
            for (JsonElement element : orders(call.requireUser())) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("order_key").getAsString().equals(call.param("order_key"))) {
                    JsonObject details = order.deepCopy();
                    details.remove("mobile");
                    JsonElement payment = details.remove("payment_details");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("order_details", details);
                    data.put("payment_details", payment);
                    return ShopServer.ok(data);
                }
            }
            throw ShopServer.notFound("No such order");
        });
        server.on("GET", "user/profile", call -> {
            ShopServer.User user = call.requireUser();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("first_name", user.firstName);
            data.put("mobile_number", user.mobile);
            data.put("email", user.email);
            return ShopServer.ok(data);
        });
        server.on("POST", "user/profile-update", call -> {
            ShopServer.User user = call.requireUser();
            String countryCode = plain(call.param("country_code"));
            String mobile = call.param("mobile_number");
            if (call.param("first_name").trim().isEmpty()) throw ShopServer.refuse("Please enter the name");
            if (!mobile.matches("[0-9]{7,15}")) throw ShopServer.refuse("Please enter a valid mobile number");
            boolean changed = !mobile.equals(user.mobile) || !countryCode.equals(plain(user.countryCode));
            ShopServer.User holder = server.userByMobile("", mobile);
            if (changed && holder != null && holder != user) throw ShopServer.refuse("This mobile number is already registered");
            user.firstName = call.param("first_name");
            user.email = call.param("email");
            if (changed) {
                // the number changes once the code sent to it comes back (AccountModule, user/verify-otp)
                server.module(AccountModule.class).requestNumberChange(user, countryCode, mobile);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobile_number_changed", changed);
            return ShopServer.envelope(200, changed ? "A code was sent to your new number" : "Profile updated", data);
        });
        server.on("POST", "user/newsletter", call -> {
            call.requireUser().newsletter = "1".equals(call.param("newsletter_subscribe"));
            return ShopServer.ok(null);
        });
        server.on("GET", "faq", call -> {
            call.requireUser();
            return ShopServer.ok(seed.getAsJsonArray("faq"));
        });
    }

    /**
     * The user's orders, newest first: those placed through checkout (CheckoutModule), then the
     * seeded history of their mobile number, all in the form the app reads.
     */
    private JsonArray orders(ShopServer.User user) {
        JsonArray orders = new JsonArray();
        List<CheckoutModule.Order> placed = new ArrayList<>(server.module(CheckoutModule.class).orders(user.key));
        Collections.reverse(placed);
        for (CheckoutModule.Order order : placed) {
            orders.add(server.gson.toJsonTree(placed(order)));
        }
        for (JsonElement order : seededOrders) {
            if (order.getAsJsonObject().get("mobile").getAsString().equals(user.mobile)) orders.add(order);
        }
        return orders;
    }

    private Map<String, Object> placed(CheckoutModule.Order order) {
        CatalogModule catalog = server.module(CatalogModule.class);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] line : order.items) {
            CatalogModule.Product product = catalog.product((String) line[0]);
            double price = ((Number) line[1]).doubleValue();
            int quantity = ((Number) line[2]).intValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_key", line[0]);
            item.put("item_name", product == null ? line[0] : product.name);
            item.put("item_size", product == null ? "" : product.size);
            item.put("item_price", price);
            item.put("total_price", price * quantity);
            item.put("quantity", quantity);
            item.put("item_image", catalog.imageOf((String) line[0]));
            item.put("item_images", Collections.singletonList(Collections.singletonMap("item_image_path", catalog.imageOf((String) line[0]))));
            item.put("ingredients_name", "");
            items.add(item);
        }
        List<Map<String, Object>> costs = new ArrayList<>();
        costs.add(CheckoutModule.row("Sub Total", order.subTotal, false));
        costs.add(CheckoutModule.row("Delivery Fee", order.deliveryFee, false));
        costs.add(CheckoutModule.row("Discount", -order.discount, true));
        costs.add(CheckoutModule.row("From Wallet", -order.walletUsed, true));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_key", order.key);
        data.put("order_number", order.number);
        data.put("source", "App");
        data.put("order_status", order.status);
        data.put("payment_status", "paid".equals(order.paymentStatus) ? "Paid" : "Not Pay");
        data.put("order_date_time", (order.createdAt + " " + order.deliveryTime).trim());
        data.put("items", items);
        data.put("offers", new ArrayList<>());
        data.put("coupons", new ArrayList<>());
        data.put("payment_details", costs);
        data.put("order_total", order.total);
        return data;
    }

    private static String plain(String countryCode) {
        return countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
    }
}
