/*
 * Declares the form-encoded OTP check and the two Gson types its reply fills. The envelope carries
 * status, time and message, and its data holds the user record. The caller sends the country code
 * and number separately, with the code and a numeric type. On status 200 the caller reads the
 * user, including the user key and access token. Every field can be changed through setters, so a
 * caller may also adjust values after parsing.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/verify-otp: checks the code sent for a login, a forgotten password
 * (OTPVerificationType) or a changed number, and returns the signed-in user.
 */
public interface VerifyOTPApi {

    @FormUrlEncoded
    @POST("user/verify-otp")
    Call<ResponseVerifyOTP> Verify(@Field("country_code") String countryCode, @Field("mobile_number") String mobileNumber,
                                   @Field("otp") String otp, @Field("type") Integer type);

    /**
     * Response envelope.
     */
    class ResponseVerifyOTP {

        /**
         * The outcome of the check as the body reports it, separate from the HTTP code; it is an
         * Integer, so it is null when the key is absent.
         */
        @SerializedName("status")
        private Integer status;
        /**
         * Uses this file's Data rather than LoginApi.Data, which the registration check uses, even
         * though both describe the signed-in user.
         */
        @SerializedName("data")
        private Data data;
        @SerializedName("time")
        private Integer time;
        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * The signed-in user; password_hash tells whether a password is set.
     */
    class Data {

        /**
         * The Java field names copy the JSON keys in snake_case. Renaming a field keeps parsing
         * working only while its SerializedName annotation keeps the JSON key.
         */
        @SerializedName("user_key")
        private String user_key;
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("last_name")
        private String last_name;
        @SerializedName("username")
        private String username;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("mobile_number")
        private String mobile_number;
        @SerializedName("email")
        private String email;
        @SerializedName("profile_image")
        private String profile_image;
        @SerializedName("access_token")
        private String access_token;
        @SerializedName("referral_code")
        private String referral_code;
        /**
         * Kept as text, matching the "1" or "0" that UserNewsLetterApi sends, so callers compare
         * strings rather than numbers.
         */
        @SerializedName("newsletter_subscribe")
        private String newsletter_subscribe;
        @SerializedName("currency_symbol")
        private String currency_symbol;
        /**
         * Boxed Boolean: a missing key leaves null, so unboxing it in a plain if would throw,
         * whereas Boolean.TRUE.equals(...) treats null as false.
         */
        @SerializedName("password_hash")
        private Boolean password_hash;

        public String getUser_key() {
            return user_key;
        }

        public void setUser_key(String user_key) {
            this.user_key = user_key;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getAccess_token() {
            return access_token;
        }

        /**
         * With the setters, a caller can overwrite the token or other values after parsing, for
         * instance before storing the object.
         */
        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public String getNewsletter_subscribe() {
            return newsletter_subscribe;
        }

        public void setNewsletter_subscribe(String newsletter_subscribe) {
            this.newsletter_subscribe = newsletter_subscribe;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public void setCurrency_symbol(String currency_symbol) {
            this.currency_symbol = currency_symbol;
        }

        public Boolean getPassword_hash() {
            return password_hash;
        }

        public void setPassword_hash(Boolean password_hash) {
            this.password_hash = password_hash;
        }
    }
}
