/*
 * Declares the wallet top-up POST, whose body is a prebuilt RequestBody rather than form fields,
 * and the Gson types of its reply. The caller serialises the request itself and chooses its media
 * type. The reply's data is an order record with a key, a number, loyalty points and a text
 * message.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that tops up the wallet. The body is the CheckoutDetails JSON with one pseudo item
 * whose price is the amount, and the chosen payment option.
 */
public interface addblance {

    @POST("wallet/add-balance")
    Call<ResponseCheckoutConfirm> AddBalance(@Body RequestBody body);

    /**
     * Status 200 carries the top-up's order record.
     */
    class ResponseCheckoutConfirm {

        @SerializedName("status")
        private Integer status;
        @SerializedName("message")
        private String message;
        @SerializedName("data")
        private Data data;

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

    /**
     * The top-up recorded as an order; details is the message shown on the confirmation.
     */
    class Data {

        @SerializedName("order_key")
        private String orderKey;
        @SerializedName("order_number")
        private String orderNumber;
        /**
         * The points come as text, like every other field here.
         */
        @SerializedName("loyalty_points")
        private String loyaltyPoints;
        @SerializedName("details")
        private String details;

        public String getOrderKey() {
            return orderKey;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getLoyaltyPoints() {
            return loyaltyPoints;
        }

        public String getDetails() {
            return details;
        }
    }
}
