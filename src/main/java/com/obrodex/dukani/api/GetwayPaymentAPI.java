/*
 * Declares a GET keyed by the user that returns gateway credentials, and the types that hold them:
 * an envelope with a Data of two strings.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for checkout/gateway: the card gateway's public key and password, handed to
 * the payment SDK's credentials (CheckOut, AddMoney).
 */
public interface GetwayPaymentAPI {

    /**
     * The user key is sent as a query parameter, and a null one is dropped from the URL.
     */
    @GET("checkout/gateway")
    Call<Servicepaymentgetway> Get(@Query("user_key") String userKey);

    class Servicepaymentgetway {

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
     * Both fields are null when their keys are absent, so a caller should check them before
     * passing them on. They are held only in memory here, with no Serializable marker.
     */
    class Data {

        @SerializedName("gateway_pk")
        private String gatewayPk;

        @SerializedName("gateway_passwd")
        private String gatewayPasswd;

        public String getGatewayPk() {
            return gatewayPk;
        }

        public String getGatewayPasswd() {
            return gatewayPasswd;
        }
    }
}
