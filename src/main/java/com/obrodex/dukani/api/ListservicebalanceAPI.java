/*
 * Declares a GET keyed by the user whose reply, ResponseOrders, wraps a Data holding the balance
 * and a list of service_payment providers. Every provider value, amounts, fees and digit counts
 * included, arrives as a string, so a caller parses it before comparing or adding. No defaults are
 * set, so missing keys read as null.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the bill and recharge providers, with their limits, and the wallet balance.
 */
public interface ListservicebalanceAPI {

    /**
     * Only user_key is sent, and Retrofit omits it when it is null.
     */
    @GET("wallet/services")
    Call<ResponseOrders> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the balance and the providers.
     */
    class ResponseOrders {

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
     * The balance and the providers.
     */
    class Data {

        /**
         * The balance arrives as a string, so it must be parsed before any arithmetic or
         * comparison with a provider's limits.
         */
        @SerializedName("wallet_payment")
        private String wallet_payment;
        /**
         * This is null, not empty, when the key is absent. The element type keeps the lowercase,
         * underscored name service_payment, which is also the field's name.
         */
        @SerializedName("service_payment")
        private List<service_payment> service_payment;

        public String getWallet_payment() {
            return wallet_payment;
        }

        public List<service_payment> getService_payment() {
            return service_payment;
        }
    }

    /**
     * One provider: fields names the number asked for, field_val and min_digits bound its length;
     * status "3" means unavailable, with messeg saying why.
     */
    class service_payment {

        @SerializedName("id")
        private String id;
        @SerializedName("image")
        private String image;
        @SerializedName("provider_id")
        private String providerid;
        @SerializedName("provider_name")
        private String providername;
        @SerializedName("fields")
        private String fields;
        /**
         * The limits and the fee are strings, so they must become numbers before a range check.
         * Compared as text, "900" sorts after "10000", because '9' is greater than '1', even
         * though 900 is the smaller amount.
         */
        @SerializedName("max_amount")
        private String max_amount;
        @SerializedName("min_amount")
        private String min_amount;
        @SerializedName("trans_fee")
        private String trans_fee;
        @SerializedName("field_val")
        private String field_val;
        @SerializedName("min_digits")
        private String min_digits;
        /**
         * A string, unlike the envelope's Integer status, so it is tested with equals against text
         * rather than compared numerically.
         */
        @SerializedName("status")
        private String status;
        /**
         * The field and its getter keep the JSON key's own spelling.
         */
        @SerializedName("messeg")
        private String messeg;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getProviderid() {
            return providerid;
        }

        public String getProvidername() {
            return providername;
        }

        public String getFields() {
            return fields;
        }

        public String getMax_amount() {
            return max_amount;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public String getTrans_fee() {
            return trans_fee;
        }

        public String getField_val() {
            return field_val;
        }

        public String getMin_digits() {
            return min_digits;
        }

        public String getStatus() {
            return status;
        }

        public String getMesseg() {
            return messeg;
        }
    }
}
