/*
 * Part of the shop backend replacement: account upkeep. The signed-in user's order history and
 * order details, profile (a new mobile number waits for its OTP, through AccountModule),
 * newsletter flag and the FAQ entries of upkeep.json.
 */
package stubs.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpkeepModule implements ShopServer.Module {

    private final JsonObject seed = ShopServer.seed("upkeep");
    /** Seeded orders, each naming its user by mobile number (users are made at run time). */
    private final JsonArray seededOrders = seed.getAsJsonArray("orders");

    @Override
    public void register(ShopServer server) {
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

    /** The user's orders: the seeded ones for their mobile number. */
    private JsonArray orders(ShopServer.User user) {
        JsonArray orders = new JsonArray();
        for (JsonElement order : seededOrders) {
            if (order.getAsJsonObject().get("mobile").getAsString().equals(user.mobile)) orders.add(order);
        }
        return orders;
    }

    private static String plain(String countryCode) {
        return countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
    }
}
