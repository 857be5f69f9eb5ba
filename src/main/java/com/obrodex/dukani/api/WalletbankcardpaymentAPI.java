/*
 * Declares the form-encoded card-charge POST and the Gson types for its reply. The envelope holds
 * the server's status and message, and the receipt describes the bank transaction. This interface
 * only names the form fields, and every receipt value arrives as text.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that charges a saved bank card to top up the wallet. The PIN goes as a block:
 * the nonce then the PIN, RSA-encrypted with the server's public key, in Base64; the nonce also
 * goes in clear.
 */
public interface WalletbankcardpaymentAPI {

    @FormUrlEncoded
    @POST("wallet/card-charge")
    Call<ResponseAddress> WalletCharge(@Field("user_key") String userKey, @Field("pan") String pan,
                                       @Field("ipin_block") String ipinBlock, @Field("amount") String amount,
                                       @Field("uuid") String uuid);

    /**
     * Status 200 carries the bank's answer, which may still be a failed transaction.
     */
    class ResponseAddress {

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
     * The receipt: status is "Successful" or "Failed", message says why.
     */
    class Data {

        @SerializedName("status")
        private String status;
        @SerializedName("order_number")
        private String order_number;
        @SerializedName("service")
        private String service;
        @SerializedName("tran_date")
        private String trandate;
        @SerializedName("pan")
        private String pan;
        /**
         * The fee and date are text exactly as returned, so a caller parses them before doing
         * arithmetic or date handling.
         */
        @SerializedName("tran_fee")
        private String tranfee;
        @SerializedName("message")
        private String message;

        public String getStatus() {
            return status;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getService() {
            return service;
        }

        public String getTrandate() {
            return trandate;
        }

        public String getPan() {
            return pan;
        }

        public String getTranfee() {
            return tranfee;
        }

        public String getMessage() {
            return message;
        }
    }
}
