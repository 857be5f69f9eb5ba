/*
 * Declares a form POST that sends a user key and an address key to delete that address, and the
 * envelope its reply fills.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/address-delete: deletes one of the user's addresses.
 */
public interface DeleteAddressAPI {

    /**
     * Both keys go as form fields. Retrofit omits a null one, so the server would then see only
     * the other.
     */
    @FormUrlEncoded
    @POST("user/address-delete")
    Call<ResponseDelete> Delete(@Field("user_key") String userKey, @Field("address_key") String addressKey);

    class ResponseDelete {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * An Object-typed payload: whatever JSON comes back is kept untyped, and no getter here
         * gives it structure.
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
