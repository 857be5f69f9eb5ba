/*
 * Persists the app's session and settings in two private SharedPreferences files through nested
 * singletons. Cart, Filter and User, along with the outer getLanguageCode, read and write the
 * session file, while AppProperties uses a separate settings file. Logout clears only the session
 * file, so the settings file keeps its values across logouts. Every method looks up the file
 * through MyApplication.context on each call, so that context must be set before any accessor
 * runs. Setters turn null text into an empty string, so getters cannot tell a stored null from a
 * stored empty value.
 */
package com.obrodex.dukani.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrodex.dukani.acitivity.MyApplication;
import com.obrodex.dukani.callback.CommonCallback;

import java.math.BigInteger;

public class SessionManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static SessionManager ourInstance = new SessionManager();

    /**
     * Name of the session file that Cart, Filter, User and the outer getLanguageCode share; Logout
     * empties it.
     */
    private static String DUKANIPREFS = "DUKANIPrefs";
    /**
     * Name of the settings file that only AppProperties uses; Logout never touches it.
     */
    private static String DUKANIPREFS_SETTINGS = "DUKANIPrefsSettings";

    public static SessionManager getInstance() {
        return ourInstance;
    }

    /**
     * Removes every key in the session file at once: cart choices, filters, user details, access
     * token and the HasPassword flag.
     */
    public void Logout() {
        SharedPreferences.Editor editor = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE).edit();
        editor.clear();
        // commit writes to disk synchronously, unlike the apply calls elsewhere, so the file is
        // already empty when Logout returns.
        editor.commit();
    }

    /**
     * Reads LanguageCode from the session file, not from the settings file that
     * AppProperties.setLanguageCode writes. It returns "" unless that key exists in the session
     * file, and Logout resets it.
     */
    public String getLanguageCode() {
        SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

        String languageCode = pref.getString("LanguageCode", "");
        return languageCode;
    }

    /**
     * Holds the current order's choices as separate keys: order type, address text and key,
     * coordinates and branch key.
     */
    public static class Cart {
        private static Cart ourInstance = new Cart();

        public static Cart getInstance() {
            return ourInstance;
        }

        /**
         * A null order type is stored as the Delivery value, so getOrderType never returns null.
         */
        public void setOrderType(Integer orderType) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putInt("CartOrderType", orderType == null ? ConstantsInternal.OrderType.Delivery.getValue() : orderType).apply();
        }

        public Integer getOrderType() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            // Delivery is also the default when nothing is stored, so unset and explicitly
            // Delivery read the same.
            Integer orderType = pref.getInt("CartOrderType", ConstantsInternal.OrderType.Delivery.getValue());
            return orderType;
        }

        /**
         * A null address is stored as "", matching the default that getAddress returns when the
         * key is missing.
         */
        public void setAddress(String address) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("CartAddress", address == null ? "" : address).apply();
        }

        public String getAddress() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String address = pref.getString("CartAddress", "");
            return address;
        }

        public void setAddressKey(String addressKey) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("CartAddressKey", addressKey == null ? "" : addressKey).apply();
        }

        public String getAddressKey() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String address = pref.getString("CartAddressKey", "");
            return address;
        }

        /**
         * Coordinates are kept as text, not numbers, so callers must parse them; a null or missing
         * value comes back as "".
         */
        public void setLatitude(String latitude) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("CartLatitude", latitude == null ? "" : latitude).apply();
        }

        public String getLatitude() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String latitude = pref.getString("CartLatitude", "");
            return latitude;
        }

        public void setLongitude(String longitude) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("CartLongitude", longitude == null ? "" : longitude).apply();
        }

        public String getLongitude() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String longitude = pref.getString("CartLongitude", "");
            return longitude;
        }

        /**
         * As with the other cart keys, a null branch key is stored as "", so callers should test
         * for empty, not null.
         */
        public void setBranchKey(String branchKey) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("CartBranchKey", branchKey == null ? "" : branchKey).apply();
        }

        public String getBranchKey() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String branchKey = pref.getString("CartBranchKey", "");
            return branchKey;
        }
    }

    /**
     * Stores the pricing and rating filters as the int values of their ConstantsInternal enums.
     */
    public static class Filter {
        private static Filter ourInstance = new Filter();

        public static Filter getInstance() {
            return ourInstance;
        }

        /**
         * getValue is called on pricing directly, so passing null throws a NullPointerException.
         */
        public void setPricing(ConstantsInternal.FilterPricing pricing) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            pref.edit().putInt("FilterPricing", pricing.getValue()).apply();
        }

        /**
         * A missing key reads as 0, which fromInteger turns back into an enum. Whatever it returns
         * for 0 is what a fresh or logged-out session sees.
         */
        public ConstantsInternal.FilterPricing getPricing() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            Integer pricing = pref.getInt("FilterPricing", 0);
            return ConstantsInternal.FilterPricing.fromInteger(pricing);
        }

        public void setRating(ConstantsInternal.FilterRating rating) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            pref.edit().putInt("FilterRating", rating.getValue()).apply();
        }

        public ConstantsInternal.FilterRating getRating() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            Integer rating = pref.getInt("FilterRating", 0);
            return ConstantsInternal.FilterRating.fromInteger(rating);
        }
    }

    /**
     * Holds the signed-in user's profile and access token in the session file, so Logout erases
     * all of it.
     */
    public static class User {
        private static User ourInstance = new User();

        public static User getInstance() {
            return ourInstance;
        }

        /**
         * Saves the whole profile in one call, then copies the stored currency symbol into
         * ConstantsInternal.CurrencyCode, then reports success. Keys not listed here, such as
         * HasPassword, keep their previous values.
         */
        public void setDetails(String userKey, String firstName, String lastName, String username, String countryCode, BigInteger mobileNumber, String emailAddress, String profileImage, String accessToken, String referralCode, String newsLetterSubScribed, String currencySymbol, CommonCallback.Listener actionListener) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            // Each field gets its own edit and apply, so the writes are not grouped into one
            // atomic change.
            pref.edit().putString("UserKey", userKey == null ? "" : userKey).apply();
            pref.edit().putString("UserFirstName", firstName == null ? "" : firstName).apply();
            pref.edit().putString("UserLastName", lastName == null ? "" : lastName).apply();
            pref.edit().putString("UserUsername", username == null ? "" : username).apply();
            pref.edit().putString("UserCountryCode", countryCode == null ? "" : countryCode).apply();
            // A null number becomes 0 and is saved as "0", while a BigInteger such as 15551234567
            // is saved as "15551234567". setMobileNumber instead saves "" for null.
            pref.edit().putString("UserMobileNumber", (mobileNumber == null ? 0 : mobileNumber).toString()).apply();
            pref.edit().putString("UserEmailAddress", emailAddress == null ? "" : emailAddress).apply();
            pref.edit().putString("UserProfileImage", profileImage == null ? "" : profileImage).apply();
            pref.edit().putString("UserAccessToken", accessToken == null ? "" : accessToken).apply();
            pref.edit().putString("UserReferralCode", referralCode == null ? "" : referralCode).apply();
            pref.edit().putString("UserNewsLetterSubScribe", newsLetterSubScribed == null ? "" : newsLetterSubScribed).apply();
            pref.edit().putString("CurrencySymbol", currencySymbol == null ? "" : currencySymbol).apply();
            // This read-back sees the value just written, because apply updates the in-memory
            // preferences at once. It sets the global CurrencyCode that
            // AppProperties.getCurrencySymbol falls back to.
            ConstantsInternal.CurrencyCode=User.getInstance().getCurrencySymbol();

            // The listener runs synchronously on the caller's thread after the writes are queued.
            // It must not be null.
            actionListener.onSuccess();
        }

        public void setUserKey(String userKey) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserKey", userKey == null ? "" : userKey).apply();
        }

        public void setFirstName(String firstName) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserFirstName", firstName == null ? "" : firstName).apply();
        }

        public void setLastName(String lastName) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserLastName", lastName == null ? "" : lastName).apply();
        }

        public void setAccessToken(String accessToken) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserAccessToken", accessToken == null ? "" : accessToken).apply();
        }

        public String getAccessToken() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            String accessToken = pref.getString("UserAccessToken", "");
            return accessToken;
        }

        /**
         * Takes the number as text and stores null as "", so after this call getMobile returns ""
         * where setDetails would have left "0".
         */
        public void setMobileNumber(String mobileNumber) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            pref.edit().putString("UserMobileNumber", mobileNumber == null ? "" : mobileNumber).apply();
        }

        public void setEmailAddress(String emailAddress) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserEmailAddress", emailAddress == null ? "" : emailAddress).apply();
        }

        /**
         * Despite its name, it only reads UserKey and writes nothing, giving the same result as
         * getKey.
         */
        public String setKey() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String key = pref.getString("UserKey", "");
            return key;
        }

        public String getKey() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String key = pref.getString("UserKey", "");
            return key;
        }

        public String getFirstName() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String firstName = pref.getString("UserFirstName", "");
            return firstName;
        }

        public String getLastName() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String lastName = pref.getString("UserLastName", "");
            return lastName;
        }

        public String getUsername() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String username = pref.getString("UserUsername", "");
            return username;
        }

        public String getMobileCode() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String countryCode = pref.getString("UserCountryCode", "");
            return countryCode;
        }

        public String getMobile() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String mobileNumber = pref.getString("UserMobileNumber", "");
            return mobileNumber;
        }

        public String getEmail() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String emailAddress = pref.getString("UserEmailAddress", "");
            return emailAddress;
        }

        public void setProfileImage(String profileImage) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserProfileImage", profileImage == null ? "" : profileImage).apply();
        }

        public String getProfileImage() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String profileImage = pref.getString("UserProfileImage", "");
            return profileImage;
        }

        public String getReferralCode() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String referralCode = pref.getString("UserReferralCode", "");
            return referralCode;
        }

        public String getCurrencySymbol() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String currencySymbol = pref.getString("CurrencySymbol", "");
            return currencySymbol;
        }

        /**
         * The default is "0" only when the key is missing. A null passed to either setter is
         * stored as "", so this can return "" as well as "0".
         */
        public String getNewsLetterSubScribed() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            String newsLetterSubScribed = pref.getString("UserNewsLetterSubScribe", "0");
            return newsLetterSubScribed;
        }

        public void setNewsLetterSubScribed(String newsLetterSubScribed) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            pref.edit().putString("UserNewsLetterSubScribe", newsLetterSubScribed == null ? "" : newsLetterSubScribed).apply();
        }

        /**
         * When the flag has never been written, or after Logout clears it, the user is treated as
         * having a password.
         */
        public Boolean getHasPassword() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);

            Boolean hasPassword = pref.getBoolean("HasPassword", true);
            return hasPassword;
        }

        /**
         * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
         */
        public void setHasPassword(Boolean hasPassword) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS, Context.MODE_PRIVATE);
            pref.edit().putBoolean("HasPassword", hasPassword).apply();
        }

    }

    /**
     * Reads and writes the settings file, so app mode, language, direction and currency survive
     * Logout.
     */
    public static class AppProperties {

        private static AppProperties ourInstance = new AppProperties();

        public static AppProperties getInstance() {
            return ourInstance;
        }

        public void setAppMode(ConstantsInternal.AppMode appMode) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            pref.edit().putInt("AppMode", appMode.getValue()).apply();
        }

        public ConstantsInternal.AppMode getAppMode() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            // With no stored value the app mode falls back to Staging.
            Integer appMode = pref.getInt("AppMode", ConstantsInternal.AppMode.Staging.getValue());
            return ConstantsInternal.AppMode.fromInteger(appMode);
        }

        public void setLanguageCode(String languageCode) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            pref.edit().putString("LanguageCode", languageCode == null ? "" : languageCode).apply();
        }

        public String getLanguageCode() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);

            // The language defaults to "ar" when unset. The stored value is independent of the
            // session file's LanguageCode that the outer getLanguageCode reads.
            String languageCode = pref.getString("LanguageCode", "ar");
            return languageCode;
        }

        public void setAppDirection(ConstantsInternal.AppDirection appDirection) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            pref.edit().putInt("AppDirection", appDirection.getValue()).apply();
        }

        public ConstantsInternal.AppDirection getAppDirection() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            // The direction defaults to RTL, which goes with the "ar" language default above.
            Integer appDirection = pref.getInt("AppDirection", ConstantsInternal.AppDirection.RTL.getValue());

            return ConstantsInternal.AppDirection.fromInteger(appDirection);
        }

        public void setCurrencySymbol(String currencySymbol) {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            pref.edit().putString("CurrencySymbol", currencySymbol == null ? "" : currencySymbol).apply();
        }

        /**
         * The fallback is read from ConstantsInternal.CurrencyCode on each call, so it follows the
         * last value set by User.setDetails. This CurrencySymbol key lives in the settings file
         * and is separate from the User key of the same name.
         */
        public String getCurrencySymbol() {
            SharedPreferences pref = MyApplication.context.getSharedPreferences(DUKANIPREFS_SETTINGS, Context.MODE_PRIVATE);
            String currencySymbol = pref.getString("CurrencySymbol", ConstantsInternal.CurrencyCode);
            return currencySymbol;
        }
    }

}
