/*
 * Posts the edited profile as five form fields. The answer carries a single flag, and the caller
 * reads it to decide whether the new number still needs verifying.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/profile-update. A new mobile number is not taken at once: the server
 * sends an OTP to it and answers mobile_number_changed, and the number changes once that OTP is
 * verified.
 */
public interface ProfileUpdateApi {

    /**
     * The country code goes without its "+".
     */
    @FormUrlEncoded
    @POST("user/profile-update")
    Call<ResponseProfileUpdate> Update(@Field("first_name") String firstName, @Field("last_name") String lastName,
                                       @Field("country_code") String countryCode, @Field("mobile_number") String mobileNumber,
                                       @Field("email") String email);

    class ResponseProfileUpdate {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Null if the answer has no data object, which leaves no flag to read.
         */
        @SerializedName("data")
        private Data data = null;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }
    }

    class Data {

        /**
         * Boxed Boolean that is null when the key is missing. Test it with
         * Boolean.TRUE.equals(...) rather than unboxing it, which would throw.
         */
        @SerializedName("mobile_number_changed")
        private Boolean mobileNumberChanged;

        public Boolean getMobileNumberChanged() {
            return mobileNumberChanged;
        }
    }
}
