/*
 * Declares the order-list call and the Gson classes its JSON answer is read into. Retrofit builds
 * the request from Get(), which sends no parameters. The body comes back as a ResponseOrderList
 * whose data holds one Data per order.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint for order/list: the signed-in user's orders, newest first. The user is the one
 * the access token names.
 */
public interface OrderListAPI {

    /**
     * Each Call returned here runs once; use clone() to send the same request again.
     */
    @GET("order/list")
    Call<ResponseOrderList> Get();

    class ResponseOrderList {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Stays null when the JSON has no data key, so check it before iterating.
         */
        @SerializedName("data")
        private List<Data> data = null;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Data> getData() {
            return data;
        }
    }

    class Data {

        @SerializedName("order_key")
        private String orderKey;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("source")
        private String source;

        /**
         * An OrderStatus value; the list shows its text.
         */
        @SerializedName("order_status")
        private Integer orderStatus;

        /**
         * Kept as the raw string the server sends, unlike orderStatus, which is a number.
         */
        @SerializedName("payment_status")
        private String paymentstatus;

        /**
         * A Double, so an amount such as 12.5 keeps its fraction; it is null if absent.
         */
        @SerializedName("order_total")
        private Double orderTotal;

        /**
         * Date and time as sent, not parsed into a date type.
         */
        @SerializedName("order_date_time")
        private String orderDateTime;

        public String getOrderKey() {
            return orderKey;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getSource() {
            return source;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public String getPaymentstatus() {
            return paymentstatus;
        }

        public Double getOrderTotal() {
            return orderTotal;
        }

        public String getOrderDateTime() {
            return orderDateTime;
        }
    }
}
