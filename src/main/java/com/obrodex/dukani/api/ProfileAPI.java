/*
 * Reads the profile with a body-less GET and maps the JSON envelope onto ResponseProfile, whose
 * Data carries three strings. No argument is sent, so which profile comes back is decided outside
 * this call.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint for user/profile: the signed-in user's name, mobile number and email.
 */
public interface ProfileAPI {

    @GET("user/profile")
    Call<ResponseProfile> Get();

    class ResponseProfile {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Null when the answer has no data key, so read getStatus() first and check this before
         * using its fields.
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

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("mobile_number")
        private String mobileNumber;

        @SerializedName("email")
        private String email;

        public String getFirstName() {
            return firstName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getEmail() {
            return email;
        }
    }
}
