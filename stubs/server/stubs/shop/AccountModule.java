/*
 * Part of the shop backend replacement: accounts. Countries and the terms text come from
 * account.json; it signs users in by password or by a four-digit code (OTP) sent to the phone,
 * registers them (by phone or with a Facebook id) after the code, resets forgotten passwords and
 * changes numbers. The codes it "sends" are kept per number (sentCode) as the phone would get them.
 */
package stubs.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountModule implements ShopServer.Module {

    /** LoginType, RegistrationType, OTPVerificationType and ChangePasswordType values of the app. */
    static final int LOGIN_OTP = 1, LOGIN_PASSWORD = 2;
    static final int REGISTER_PHONE = 1, REGISTER_FACEBOOK = 2;
    static final int CODE_LOGIN = 1, CODE_FORGOT_PASSWORD = 2, CODE_MOBILE_CHANGED = 3;
    static final int CHANGE_PASSWORD = 1, FORGOT_PASSWORD = 2;

    /**
     * The seeded users are rebuilt from account.json on every start, and every later sign-up, code
     * and password change lives only in memory, whereas the real backend keeps its accounts.
     */
    private final JsonObject seed = ShopServer.seed("account");
    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each number ("+255700000001"). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Numbers a signed-in user asked to move to, until the code sent there is given back. */
    private final Map<String, ShopServer.User> numberChanges = new ConcurrentHashMap<>();
    /** Users who proved a forgotten-password code and may now set a password without the old one. */
    private final Map<String, Boolean> mayResetPassword = new ConcurrentHashMap<>();
    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            ShopServer.User user = new ShopServer.User();
            user.firstName = u.get("first_name").getAsString();
            user.lastName = u.get("last_name").getAsString();
            user.countryCode = u.get("country_code").getAsString();
            user.mobile = u.get("mobile_number").getAsString();
            user.email = u.get("email").getAsString();
            user.password = u.get("password").getAsString();
            server.users.put(user.key, user);
        }
        server.on("GET", "country", call -> ShopServer.ok(seed.get("countries")));
        server.on("GET", "terms-and-condition", call -> {
            JsonObject terms = seed.getAsJsonObject("terms");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", terms.get(terms.has(call.param("language_code")) ? call.param("language_code") : "en").getAsString());
            return ShopServer.ok(data);
        });
        server.on("POST", "user/login", this::login);
        server.on("POST", "user/verify-otp", this::verify);
        server.on("POST", "user/resend-otp", call -> {
            String number = number(call);
            if (!codes.containsKey(number)) throw ShopServer.refuse("No code was sent to this number");
            return ShopServer.ok(code(number));
        });
        server.on("POST", "user/forgot-password-otp", call -> {
            String number = number(call);
            if (user(call) == null) throw ShopServer.notFound("Not registered");
            return ShopServer.ok(code(number));
        });
        server.on("POST", "user/change-password", this::changePassword);
        server.on("POST", "user/register", this::registerUser);
        server.on("POST", "user/registration-exists", call -> {
            ShopServer.User user = byFacebookId(call.param("extra_variable1"));
            if (user == null) throw ShopServer.notFound("Not registered");
            return ShopServer.ok(session(user, true));
        });
    }

    /** The user registered with this social account id; null if none (or no id). */
    private ShopServer.User byFacebookId(String facebookId) {
        for (ShopServer.User user : server.users.values()) {
            if (!facebookId.isEmpty() && user.facebookId.equals(facebookId)) return user;
        }
        return null;
    }

    /** The code last sent to this number, as its phone got it; null if none. */
    public String sentCode(String countryCode, String mobile) {
        return codes.get(countryCode(countryCode) + mobile);
    }

    /**
     * For the profile: the signed-in user asks to move to another number. A code goes to that
     * number; the user's number changes once it comes back through user/verify-otp (type 3).
     */
    public String requestNumberChange(ShopServer.User user, String countryCode, String mobile) {
        String number = countryCode(countryCode) + mobile;
        numberChanges.put(number, user);
        return code(number).get("otp").toString();
    }

    private Object login(ShopServer.Call call) throws ShopServer.Reply {
        ShopServer.User user = user(call);
        if (user == null) throw ShopServer.notFound("Not registered");
        if (call.intParam("login_type") == LOGIN_OTP) {
            Map<String, Object> data = code(number(call));
            data.put("existing_user", "true");
            return ShopServer.ok(data);
        }
        if (user.password.isEmpty() || !user.password.equals(call.param("password"))) {
            throw ShopServer.refuse("Wrong mobile number or password");
        }
        return ShopServer.ok(session(user, true));
    }

    private Object verify(ShopServer.Call call) throws ShopServer.Reply {
        String number = number(call);
        String code = codes.get(number);
        if (code == null || !code.equals(call.param("otp"))) throw ShopServer.refuse("Invalid verification code");
        int type = call.intParam("type");
        ShopServer.User user;
        if (type == CODE_MOBILE_CHANGED) {
            user = numberChanges.remove(number);
            if (user == null) throw ShopServer.refuse("No number change was asked for");
            user.countryCode = countryCode(call.param("country_code"));
            user.mobile = call.param("mobile_number");
        } else {
            user = user(call);
            if (user == null) throw ShopServer.notFound("Not registered");
            if (type == CODE_FORGOT_PASSWORD) mayResetPassword.put(user.key, true);
        }
        codes.remove(number);
        Map<String, Object> data = session(user, false);
        data.put("password_hash", !user.password.isEmpty());
        return ShopServer.ok(data);
    }

    private Object changePassword(ShopServer.Call call) throws ShopServer.Reply {
        ShopServer.User user = call.requireUser();
        String password = call.param("new_password");
        if (password.isEmpty()) throw ShopServer.refuse("The new password should not be empty");
        if (!password.equals(call.param("confirm_password"))) throw ShopServer.refuse("Passwords don't match");
        if (call.intParam("type") == FORGOT_PASSWORD) {
            if (mayResetPassword.remove(user.key) == null) throw ShopServer.refuse("Verify the code sent to your phone first");
        } else if (!user.password.equals(call.param("old_password"))) {
            throw ShopServer.refuse("The old password is wrong");
        }
        user.password = password;
        return ShopServer.ok(null);
    }

    /** Without otp: checks the form and sends a code. With it: creates the account. */
    private Object registerUser(ShopServer.Call call) throws ShopServer.Reply {
        int type = call.intParam("reg_type");
        String facebookId = call.param("extra_variable1");
        if (call.param("first_name").trim().isEmpty()) throw ShopServer.refuse("Name is required");
        if (!call.param("mobile_number").matches("[0-9]{6,15}")) throw ShopServer.refuse("Invalid mobile number");
        if (countryCode(call.param("country_code")).length() < 2) throw ShopServer.refuse("Choose the country code");
        if (user(call) != null) throw ShopServer.refuse("This mobile number is already registered");
        if (type == REGISTER_FACEBOOK) {
            if (facebookId.isEmpty()) throw ShopServer.refuse("No Facebook account given");
            if (byFacebookId(facebookId) != null) throw ShopServer.refuse("This Facebook account is already registered");
        } else {
            if (call.param("password").isEmpty()) throw ShopServer.refuse("Password is required");
            if (!call.param("password").equals(call.param("confirm_password"))) throw ShopServer.refuse("Passwords don't match");
        }
        String number = number(call);
        if (call.param("otp").isEmpty()) return ShopServer.ok(code(number));
        String code = codes.get(number);
        if (code == null || !code.equals(call.param("otp"))) throw ShopServer.refuse("Invalid verification code");
        codes.remove(number);
        ShopServer.User user = new ShopServer.User();
        user.firstName = call.param("first_name");
        user.lastName = call.param("last_name");
        user.countryCode = countryCode(call.param("country_code"));
        user.mobile = call.param("mobile_number");
        user.email = call.param("email");
        user.password = type == REGISTER_FACEBOOK ? "" : call.param("password");
        user.facebookId = type == REGISTER_FACEBOOK ? facebookId : "";
        user.referralCode = call.param("referral_code");
        server.users.put(user.key, user);
        return ShopServer.ok(session(user, true));
    }

    /** A new four-digit code for the number (never the one sent before), kept until given back. */
    private Map<String, Object> code(String number) {
        String code;
        do {
            code = String.valueOf(1000 + random.nextInt(9000));
        } while (code.equals(codes.get(number)));
        codes.put(number, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otp", Integer.valueOf(code));
        return data;
    }

    /** Signs the user in with a new token; the code goes without "+", the number as a JSON number or as text. */
    private Map<String, Object> session(ShopServer.User user, boolean numericMobile) {
        user.token = UUID.randomUUID().toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_key", user.key);
        data.put("first_name", user.firstName);
        data.put("last_name", user.lastName);
        data.put("username", user.username);
        data.put("country_code", user.countryCode.replace("+", ""));
        data.put("mobile_number", numericMobile ? new BigInteger(user.mobile) : user.mobile);
        data.put("email", user.email);
        data.put("profile_image", user.profileImage);
        data.put("access_token", user.token);
        data.put("referral_code", user.referralCode);
        data.put("newsletter_subscribe", user.newsletter ? "1" : "0");
        data.put("currency_symbol", user.currency);
        return data;
    }

    private ShopServer.User user(ShopServer.Call call) {
        return server.userByMobile(countryCode(call.param("country_code")), call.param("mobile_number"));
    }

    private static String number(ShopServer.Call call) {
        return countryCode(call.param("country_code")) + call.param("mobile_number");
    }

    /** "+255", whether given as "255" or "+255". */
    private static String countryCode(String given) {
        return "+" + given.trim().replace("+", "");
    }
}
