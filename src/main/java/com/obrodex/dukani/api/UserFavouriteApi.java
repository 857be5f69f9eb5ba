/*
 * Posts an item key and a user key, and reads back a status/message envelope whose data is
 * untyped.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that toggles an item in or out of a user's favourites.
 */
public interface UserFavouriteApi {

    /**
     * Each call toggles the item, so calling twice with the same item flips the favourite back; a
     * null key is left out of the form.
     */
    @FormUrlEncoded
    @POST("user/favourite")
    Call<ResponseUserFavourite> Update(@Field("item_key") String itemKey, @Field("user_key") String userKey);

    class ResponseUserFavourite {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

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
