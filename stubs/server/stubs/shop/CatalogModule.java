/*
 * Part of the shop backend replacement: the catalogue (parent categories, sub-categories, items
 * with prices, offers, stock and barcodes) seeded from catalog.json, plus favourites, ratings
 * and generated placeholder pictures for every image path.
 * Other modules read prices and stock through price(), stock() and take().
 */
package stubs.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class CatalogModule implements ShopServer.Module {

    /** One item; stock and ratings change as orders and users act. */
    public static class Product {
        public String key, name, sub, size, barcode, origin, expiry, description;
        public double price, offerPrice;
        public int stock, images;
        final Map<String, Double> ratings = new ConcurrentHashMap<>();

        public boolean onOffer() {
            return offerPrice > 0;
        }

        /** What a buyer pays now: the offer price while the item is on offer. */
        public double current() {
            return onOffer() ? offerPrice : price;
        }

        double rating() {
            double sum = 0;
            for (double r : ratings.values()) sum += r;
            return ratings.isEmpty() ? 0 : Math.round(sum / ratings.size() * 10) / 10.0;
        }
    }

    private final JsonObject seed = ShopServer.seed("catalog");
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private ShopServer server;

    public CatalogModule() {
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.key = o.get("key").getAsString();
            p.name = o.get("name").getAsString();
            p.sub = o.get("sub").getAsString();
            p.size = o.get("size").getAsString();
            p.barcode = o.get("barcode").getAsString();
            p.origin = o.get("origin").getAsString();
            p.expiry = o.has("expiry") ? o.get("expiry").getAsString() : null;
            p.description = o.get("description").getAsString();
            p.price = o.get("price").getAsDouble();
            p.offerPrice = o.has("offer_price") ? o.get("offer_price").getAsDouble() : 0;
            p.stock = o.get("stock").getAsInt();
            p.images = o.get("images").getAsInt();
            products.put(p.key, p);
        }
    }

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("GET", "category/main", call -> {
            call.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("wholesale")) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("category_key", c.get("key").getAsString());
                row.put("category_name", c.get("name").getAsString());
                row.put("category_desc", c.get("desc").getAsString());
                row.put("category_image", image(c.get("key").getAsString()));
                out.add(row);
            }
            return ShopServer.ok(out);
        });
        server.on("GET", "category/items", call -> {
            call.requireUser();
            JsonObject parent = category(call.param("parent_category_key"));
            if (parent == null) throw ShopServer.refuse("No such category");
            int pricing = call.intParam("pricing"), rating = call.intParam("rating");
            Set<String> liked = favourites.getOrDefault(call.param("user_key"), Set.of());
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : parent.getAsJsonArray("subs")) {
                JsonObject sub = e.getAsJsonObject();
                List<Map<String, Object>> items = new ArrayList<>();
                for (Product p : products.values()) {
                    if (!p.sub.equals(sub.get("key").getAsString()) || !inBucket(p.price, pricing) || p.rating() < rating) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("item_key", p.key);
                    row.put("item_name", p.name);
                    row.put("quantity", p.stock);
                    row.put("item_size", p.size);
                    row.put("is_offer", p.onOffer() ? 1 : 0);
                    row.put("offer_price", String.valueOf(p.offerPrice));
                    row.put("item_price", String.valueOf(p.price));
                    row.put("is_favourite", liked.contains(p.key) ? 1 : 0);
                    row.put("rating", p.rating());
                    row.put("item_image", images(p));
                    items.add(row);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("category_key", sub.get("key").getAsString());
                row.put("category_name", sub.get("name").getAsString());
                row.put("category_image", image(sub.get("key").getAsString()));
                row.put("items", items);
                out.add(row);
            }
            return ShopServer.ok(out);
        });
        server.on("GET", "item/detail", call -> detail(call.requireUser(), products.get(call.param("item_key"))));
        server.on("GET", "item/barcode", call -> {
            ShopServer.User user = call.requireUser();
            for (Product p : products.values()) {
                if (p.barcode.equals(call.param("barcode"))) return detail(user, p);
            }
            return detail(user, null);
        });
        server.on("POST", "item/rating", call -> {
            ShopServer.User user = call.requireUser();
            Product p = products.get(call.param("item_key"));
            if (p == null) throw ShopServer.notFound("No such item");
            double stars = call.doubleParam("rating");
            if (stars < 0.5 || stars > 5) throw ShopServer.refuse("Please choose from 1 to 5 stars");
            if (p.ratings.putIfAbsent(user.key, stars) != null) throw ShopServer.refuse("You already rated this item");
            return ShopServer.envelope(200, "Thank you for rating " + p.name, null);
        });
        server.on("POST", "user/favourite", call -> {
            ShopServer.User user = server.users.get(call.param("user_key"));
            if (user == null) throw ShopServer.refuse("Please log in to keep favourites");
            if (!products.containsKey(call.param("item_key"))) throw ShopServer.notFound("No such item");
            Set<String> liked = favourites.computeIfAbsent(user.key, k -> new LinkedHashSet<>());
            synchronized (liked) {
                if (liked.remove(call.param("item_key"))) return ShopServer.envelope(200, "Removed from favourites", null);
                liked.add(call.param("item_key"));
            }
            return ShopServer.envelope(200, "Added to favourites", null);
        });
        server.on("GET", "user/favourite-list", call -> {
            ShopServer.User user = call.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String key : new ArrayList<>(favourites.getOrDefault(user.key, Set.of()))) {
                Product p = products.get(key);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("item_key", p.key);
                row.put("item_name", p.name);
                row.put("quantity", p.stock);
                row.put("size", p.size);
                row.put("is_offer", p.onOffer() ? 1 : 0);
                row.put("offer_price", p.offerPrice);
                row.put("item_price", p.price);
                row.put("is_favourite", 1);
                row.put("item_image", images(p));
                out.add(row);
            }
            return ShopServer.ok(out);
        });
        server.on("GET", "/images/catalog", call -> picture(call.param("name")));
    }

    /** The price a buyer pays now for the item (offer price while on offer), or -1 if unknown. */
    public double price(String itemKey) {
        Product p = products.get(itemKey);
        return p == null ? -1 : p.current();
    }

    /** Units in stock, 0 for an unknown item. */
    public int stock(String itemKey) {
        Product p = products.get(itemKey);
        return p == null ? 0 : p.stock;
    }

    /** The item, or null: its name, size and images for an order's lines. */
    public Product product(String itemKey) {
        return products.get(itemKey);
    }

    /** Takes quantity units out of stock for an order; false (nothing taken) when too few. */
    public synchronized boolean take(String itemKey, int quantity) {
        Product p = products.get(itemKey);
        if (p == null || quantity <= 0 || p.stock < quantity) return false;
        p.stock -= quantity;
        return true;
    }

    /** An image path of the item, e.g. for an order line. */
    public String imageOf(String itemKey) {
        return image(itemKey + "-1");
    }

    private Object detail(ShopServer.User user, Product p) throws ShopServer.Reply {
        if (p == null) throw ShopServer.notFound("Item not found");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("item_key", p.key);
        data.put("item_name", p.name);
        data.put("item_description", p.description);
        data.put("quantity", p.stock);
        data.put("expiry_date", p.expiry);
        data.put("country_origin", p.origin);
        data.put("size", p.size);
        data.put("rating", p.rating());
        data.put("rating_count", p.ratings.size());
        data.put("already_rated", p.ratings.containsKey(user.key));
        data.put("item_price", p.price);
        data.put("offer_price", p.offerPrice);
        data.put("is_offer", p.onOffer() ? 1 : 0);
        data.put("item_image", images(p));
        return ShopServer.ok(data);
    }

    private JsonObject category(String key) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The price buckets of the filter screen (FilterPricing, bounds as CategoryItem): 0 = all. */
    static boolean inBucket(double price, int bucket) {
        switch (bucket) {
            case 1: return price <= 10;
            case 2: return price >= 11 && price <= 50;
            case 3: return price >= 51 && price <= 100;
            case 4: return price >= 101 && price <= 500;
            case 5: return price >= 501;
            default: return true;
        }
    }

    private List<Map<String, Object>> images(Product p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= p.images; i++) out.add(Map.of("item_image_path", image(p.key + "-" + i)));
        return out;
    }

    private String image(String name) {
        return server.url() + "/images/catalog?name=" + name;
    }

    /** A small solid PNG whose colour follows the name, standing in for the product photo. */
    static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
