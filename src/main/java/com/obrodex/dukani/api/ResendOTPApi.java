/*
 * Asks the server to send the verification code again to a phone given as country code and number.
 * The type field chooses the flow.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/resend-otp: sends the code again (type 1 login or registration, 2 forgotten
 * password).
 */
public interface ResendOTPApi {

    /**
     * type is a boxed Integer: pass 1 or 2 as the description gives; null leaves the field out of
     * the form.
     */
    @FormUrlEncoded
    @POST("user/resend-otp")
    Call<ResponseVerifyOTP> Resend(@Field("country_code") String countryCode, @Field("mobile_number") String mobileNumber,
                                   @Field("type") Integer type);

    /**
     * Response envelope; not read beyond its arrival.
     */
    class ResponseVerifyOTP {

        @SerializedName("status")
        private Integer status;
        /**
         * Object, so Gson fills it with a map, list, string, number or boolean, or with null.
         */
        @SerializedName("data")
        private Object data;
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

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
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
}
