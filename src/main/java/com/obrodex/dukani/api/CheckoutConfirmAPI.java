/*
 * Declares the order-placing call and the Gson types its reply is read into.
 * ResponseCheckoutConfirm wraps status, message and a Data with the new order's key, number,
 * points and text. Unlike the verify types, these carry no defaults and are not Serializable, so
 * every field is null when its key is absent.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for checkout/confirm: places the order described by a CheckoutDetails JSON
 * body and answers with its key, number, loyalty points and a message for the customer.
 */
public interface CheckoutConfirmAPI {

    /**
     * Each returned Call runs once. A retry needs clone(), which posts the same order body again.
     */
    @POST("checkout/confirm")
    Call<ResponseCheckoutConfirm> Confirm(@Body RequestBody body);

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

    class Data {

        @SerializedName("order_key")
        private String orderKey;

        @SerializedName("order_number")
        private String orderNumber;

        /**
         * Loyalty points arrive as a string, not a number, so arithmetic on them needs parsing
         * first.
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
