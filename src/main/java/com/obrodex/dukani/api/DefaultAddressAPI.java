/*
 * Declares a form POST that sends the user key and one address key, and the envelope its reply is
 * read into.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/address-default: marks one of the user's addresses as the default.
 */
public interface DefaultAddressAPI {

    @FormUrlEncoded
    @POST("user/address-default")
    Call<ResponseDefaultAddress> Update(@Field("user_key") String userKey, @Field("address_key") String addressKey);

    class ResponseDefaultAddress {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Typed as Object, so Gson yields maps, lists or primitives depending on the JSON, and no
         * shape is promised.
         */
        @SerializedName("data")
        private Object data;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Object getData() {
            return data;
        }
    }
}
