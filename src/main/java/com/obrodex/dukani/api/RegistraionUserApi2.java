/*
 * Second post of the sign-up form, with the same fields as RegistraionUserApi and the code filled
 * into otp. The answer's Data is the new account: its keys and an access token, plus display
 * details. Its envelope and Data share their names with the classes in RegistraionUserApi but are
 * separate classes, so imports must pick the right one.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/register with the code (otp): creates the account and returns the
 * signed-in user.
 */
public interface RegistraionUserApi2 {

    /**
     * Posts to the same user/register path with the same fields as RegistraionUserApi. By the two
     * descriptions, the presence of otp decides whether a code is sent or the account is created.
     * A null otp is omitted from the body.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<ResponseRegistraionUser> Register(
            @Field("reg_type") Integer regType,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("country_code") String countryCode,
            @Field("mobile_number") String mobileNumber,
            @Field("email") String email,
            @Field("password") String password,
            @Field("confirm_password") String confirmPassword,
            @Field("extra_variable1") String extraVariable1,
            @Field("extra_variable2") String extraVariable2,
            @Field("extra_variable3") String extraVariable3,
            @Field("extra_variable4") String extraVariable4,
            @Field("extra_variable5") String extraVariable5,
            @Field("referral_code") String referralCode,
            @Field("otp") String otp,
            @Field("device_id") String deviceId,
            @Field("device_type") String deviceType);

    /**
     * Response envelope.
     */
    class ResponseRegistraionUser {

        /**
         * Read status before data, because data stays null whenever the JSON has no data key.
         */
        @SerializedName("status")
        private Integer status;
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
     * The new, signed-in user.
     */
    class Data {

        /**
         * The snake_case field names match the JSON keys; the annotations keep that mapping even
         * if a field is renamed.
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
        /**
         * BigInteger holds a number of any length, beyond long's 19 digits. Gson fills it from a
         * JSON number or a numeric string, and getMobile_number().toString() gives the digits
         * back.
         */
        @SerializedName("mobile_number")
        private java.math.BigInteger mobile_number;
        @SerializedName("email")
        private String email;
        @SerializedName("profile_image")
        private String profile_image;
        /**
         * The access token issued for the new account. Calls such as OrderListAPI.Get() carry no
         * user field and act for the user a token names.
         */
        @SerializedName("access_token")
        private String access_token;
        @SerializedName("referral_code")
        private String referral_code;
        /**
         * A String, not a Boolean, so compare the value as text.
         */
        @SerializedName("newsletter_subscribe")
        private String newsletter_subscribe;
        @SerializedName("currency_symbol")
        private String currency_symbol;

        public String getUser_key() {
            return user_key;
        }

        /**
         * Setters are plain assignments with no checks; Gson does not use them, as it writes the
         * fields by reflection.
         */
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

        public java.math.BigInteger getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(java.math.BigInteger mobile_number) {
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
    }
}
