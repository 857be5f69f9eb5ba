/*
 * Sends a payment result as two form fields and reads back a status/message/data envelope.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for checkout/payment-status: reports an online payment's result for an order.
 */
public interface OrderPaymentStatusApi {

    /**
     * FormUrlEncoded is what lets the Field parameters go in the POST body; a null argument is
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("checkout/payment-status")
    Call<ResponseOrderPaymentStatus> Update(@Field("transaction_id") String transactionId, @Field("payment_status") String paymentStatus);

    class ResponseOrderPaymentStatus {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Object, so Gson fills data with maps, lists or primitives, whatever shape arrives.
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
