/*
 * Part of the shop backend replacement: the app-wide values the app loads at start
 * (Constants.initViews): currency, the link table and the texts, from app.json.
 */
package stubs.shop;

import com.google.gson.JsonObject;

public class AppModule implements ShopServer.Module {

    private final JsonObject seed = ShopServer.seed("app");

    @Override
    public void register(ShopServer server) {
        server.on("GET", "/api/v1/currency", call -> ShopServer.ok(seed.get("currency")));
        server.on("GET", "/api/v1/api-link", call -> ShopServer.ok(seed.get("links")));
        server.on("GET", "/api/v1/api-text", call -> {
            JsonObject text = seed.getAsJsonObject("texts").getAsJsonObject(call.param("text_id"));
            if (text == null) throw ShopServer.notFound("No such text");
            return ShopServer.ok(text);
        });
    }

    /** A value of the link table, e.g. link(4) is the minimum order. */
    public String link(int id) {
        for (com.google.gson.JsonElement link : seed.getAsJsonArray("links")) {
            if (link.getAsJsonObject().get("id").getAsInt() == id) return link.getAsJsonObject().get("link_value").getAsString();
        }
        return "";
    }
}
