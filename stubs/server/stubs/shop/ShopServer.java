/*
 * Small working replacement for the shop's backend (REST, JSON), for tests and local runs.
 * JDK HttpServer + Gson on 127.0.0.1; state in memory, seeded from the plain data files beside
 * this one (stubs/shop/*.json). Each area of the API is one Module that registers its routes.
 * Run alone: see README.md ("The shop server").
 */
package stubs.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

    /** Where the app's Retrofit API lives (Constants.BASE_URL's path). */
    public static final String API = "/api/web/index.php/v1/";

    public interface Route {
        Object handle(Call call) throws Reply;
    }

    /** One area of the API: its state and its routes. */
    public interface Module {
        void register(ShopServer server);
    }

    /** A refusal with an HTTP status and a body. */
    public static class Reply extends Exception {
        final int code;
        final Object body;

        public Reply(int code, Object body) {
            super(String.valueOf(body));
            this.code = code;
            this.body = body;
        }
    }

    public static class User {
        public String key = UUID.randomUUID().toString().substring(0, 8);
        public String firstName = "", lastName = "", username = "", countryCode = "", mobile = "";
        public String email = "", password = "", token = "", referralCode = "", profileImage = "";
        public String facebookId = "", currency = "TZS";
        public boolean newsletter;
    }

    /** One request: its query, form and JSON fields, and the user its token names. */
    public static class Call {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;
        public User user;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name) {
            try {
                return (int) Double.parseDouble(param(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double doubleParam(String name) {
            try {
                return Double.parseDouble(param(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The signed-in user, or HTTP 401 as for an expired or unknown token. */
        public User requireUser() throws Reply {
            if (user == null) throw new Reply(401, envelope(401, "Unauthorized", null));
            return user;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Module> modules = new LinkedHashMap<>();
    private final HttpServer http;

    public ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // each area of the API adds its module here
        List<Module> all = new ArrayList<>();
        all.add(new AppModule());
        all.add(new CheckoutModule());
        all.add(new CatalogModule());
        all.add(new UpkeepModule());
        all.add(new AccountModule());
        all.add(new WalletModule());
        for (Module module : all) {
            modules.put(module.getClass(), module);
            module.register(this);
        }
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    /** The base to give the app's setting (ApiConfiguration.SERVER_PROPERTY). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    @SuppressWarnings("unchecked")
    public <T extends Module> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    /** Registers a route; a path without a leading slash is under API. */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + (path.startsWith("/") ? path : API + path), route);
    }

    public User userByToken(String token) {
        for (User user : users.values()) {
            if (!user.token.isEmpty() && user.token.equals(token)) return user;
        }
        return null;
    }

    public User userByMobile(String countryCode, String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile) && (countryCode.isEmpty() || user.countryCode.equals(countryCode))) return user;
        }
        return null;
    }

    /** A plain data file beside this class, e.g. seed("catalog") reads catalog.json. */
    public static JsonObject seed(String name) {
        InputStream in = ShopServer.class.getResourceAsStream(name + ".json");
        if (in == null) throw new IllegalStateException("no seed " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        body.put("data", data);
        body.put("time", (int) (System.currentTimeMillis() / 1000));
        return body;
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(200, "Success", data);
    }

    /** Refused with a message the app shows (HTTP 200, status 400). */
    public static Reply refuse(String message) {
        return new Reply(200, envelope(400, message, null));
    }

    public static Reply notFound(String message) {
        return new Reply(404, envelope(404, message, null));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(exchange.getRequestMethod(), path);
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            call.json = JsonParser.parseString(body);
            if (call.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) call.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parse(body, call.params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.user = userByToken(auth.substring(7));
        }
        int code = 200;
        Object out;
        Route route = routes.get(call.method + " " + path);
        try {
            if (route == null) throw new Reply(404, envelope(404, "No such endpoint: " + path, null));
            out = route.handle(call);
        } catch (Reply reply) {
            code = reply.code;
            out = reply.body;
        } catch (RuntimeException e) {
            code = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server on " + server.url() + " (set -D" + "dukani.shop.url=" + server.url() + ")");
    }
}
