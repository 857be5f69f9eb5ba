/*
 * Posts the full sign-up form as seventeen form fields and reads back an envelope whose Data holds
 * the code sent to the phone. RegistraionUserApi2 posts the same form again with that code, so the
 * caller must keep every value it sent here. A null argument is left out of the body, so passing
 * null for otp sends no otp field at all.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/register without a code: checks the sign-up form and sends a code to
 * the phone (data.otp). RegistraionUserApi2 sends the same form again with the code.
 */
public interface RegistraionUserApi {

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

        @SerializedName("status")
        private Integer status;
        @SerializedName("data")
        private Data data;
        /**
         * Boxed, so it is null when the answer carries no time key.
         */
        @SerializedName("time")
        private Integer time;
        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        /**
         * The setters let a caller fill an envelope by hand; Gson writes the private fields
         * directly and does not use them.
         */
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
     * The code sent to the phone.
     */
    class Data {

        /**
         * An Integer, so a code sent as the string "4821" or the number 4821 reads as 4821 either
         * way; a non-numeric value fails the parse.
         */
        @SerializedName("otp")
        private Integer otp;

        public Integer getOtp() {
            return otp;
        }

        public void setOtp(Integer otp) {
            this.otp = otp;
        }
    }
}
