/*
 * Declares the GET that lists one user's wallet transactions by user key, and the Gson types for
 * the reply. The reply is an envelope with status, message and a list, holding one Data per
 * transaction. Every Data field is text, amounts and dates included, so callers parse what they
 * need. The types have only getters, so callers read them but cannot change them.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the wallet's transactions: top-ups, card charges, order payments and bills.
 */
public interface WalletApi {

    /**
     * user_key goes as a query parameter, so it is part of the request URL rather than a form
     * body.
     */
    @GET("wallet/transactions")
    Call<ResponseOrders> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the transactions, newest first.
     */
    class ResponseOrders {

        @SerializedName("status")
        private Integer status;
        @SerializedName("message")
        private String message;
        /**
         * Gson leaves this null when the reply has no data key; an empty list means there are no
         * transactions.
         */
        @SerializedName("data")
        private List<Data> data;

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

    /**
     * One transaction. Exactly one of credit and debit is above zero; order_date_time is the expiry of a credit.
     */
    class Data {

        @SerializedName("order_key")
        private String orderKey;
        @SerializedName("order_number")
        private String orderNumber;
        /**
         * All amounts, debit and credit included, are strings as sent, so a caller must parse them
         * before comparing them with zero.
         */
        @SerializedName("order_total")
        private String ordertotal;
        @SerializedName("customer_id")
        private String customerid;
        @SerializedName("order_date_time")
        private String orderDateTime;
        @SerializedName("create_date")
        private String createdate;
        @SerializedName("debit")
        private String debit;
        @SerializedName("credit")
        private String credit;
        @SerializedName("type")
        private String type;

        public String getOrderKey() {
            return orderKey;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrdertotal() {
            return ordertotal;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getOrderDateTime() {
            return orderDateTime;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getDebit() {
            return debit;
        }

        public String getCredit() {
            return credit;
        }

        public String getType() {
            return type;
        }
    }
}
