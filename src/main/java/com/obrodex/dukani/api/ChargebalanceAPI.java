/*
 * Declares a form-encoded POST to wallet/service-charge that sends the user key, provider id,
 * target number and amount, together with the Gson classes of its reply. The reply wraps a receipt
 * whose fields are all text, plus an optional list of name and value lines. The outer status is a
 * number while the receipt's own status is a string, so the two must not be mixed up.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that pays a bill or recharges a number from the wallet.
 */
public interface ChargebalanceAPI {

    @FormUrlEncoded
    @POST("wallet/service-charge")
    Call<ResponseAddress> ConfirmPayment(@Field("user_key") String userKey, @Field("provider_id") String providerId,
                                         @Field("number") String number, @Field("amount") String amount);

    /**
     * Status 200 carries the receipt; status 400 a refusal with its message.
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
     * The receipt; details lists the bill's lines for providers that send them.
     */
    class Data {

        @SerializedName("status")
        private String status;
        @SerializedName("tran_date")
        private String trandate;
        @SerializedName("tran_fee")
        private String tranfee;
        @SerializedName("message")
        private String message;
        @SerializedName("order_number")
        private String order_number;
        @SerializedName("service")
        private String service;
        /**
         * A missing list leaves this null rather than empty, so iterate it only after a null
         * check.
         */
        @SerializedName("details")
        private List<Detail> details;

        public String getStatus() {
            return status;
        }

        public String getTrandate() {
            return trandate;
        }

        public String getTranfee() {
            return tranfee;
        }

        public String getMessage() {
            return message;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getService() {
            return service;
        }

        public List<Detail> getDetails() {
            return details;
        }
    }

    /**
     * One line of a bill: its label and value.
     */
    class Detail {

        /**
         * The JSON keys name and value are mapped onto the fields nameel and valueel by the
         * SerializedName annotations, so the fields can be renamed safely, but changing the
         * annotations stops them from being filled.
         */
        @SerializedName("name")
        private String nameel;
        @SerializedName("value")
        private String valueel;

        public String getNameel() {
            return nameel;
        }

        public String getValueel() {
            return valueel;
        }
    }
}
