/*
 * Declares a form-encoded POST to account/card-add that sends the user key, card number, expiry
 * and card name as text fields, together with the reply's status and message.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that saves a new bank card. The expiry goes as "YYYY-MM".
 */
public interface AddnewcardAPI {

    @FormUrlEncoded
    @POST("account/card-add")
    Call<ResponseAddress> AddCard(@Field("user_key") String userKey, @Field("pan") String pan,
                                  @Field("expiry_date") String expiryDate, @Field("card_name") String cardName);

    /**
     * Only the status is read.
     */
    class ResponseAddress {

        /**
         * Integer, so a reply without a status leaves it null; unboxing it then throws, so compare
         * it with equals.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
