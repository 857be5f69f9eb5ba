package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the card gateway's credentials, handed to the payment SDK. Shared with
 * checkout.
 */
public interface GetwayPaymentAPI {

    @GET("payment/gateway")
    Call<Servicepaymentgetway> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the credentials.
     */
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
     * The merchant's public key and password at the gateway.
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
