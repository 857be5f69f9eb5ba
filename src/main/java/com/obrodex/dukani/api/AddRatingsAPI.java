/*
 * Declares a form-encoded POST to item/rating that sends an item key and a rating, both as text,
 * together with the Gson shape of its reply.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that records the signed-in user's star rating of an item.
 */
public interface AddRatingsAPI {

    @FormUrlEncoded
    @POST("item/rating")
    Call<ResponseRatings> Create(@Field("item_key") String itemKey, @Field("rating") String rating);

    class ResponseRatings {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Left untyped, so Gson maps whatever JSON arrives here to maps, lists or primitives.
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
