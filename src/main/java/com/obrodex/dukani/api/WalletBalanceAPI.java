package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the signed-in user's wallet balance. Shared with checkout, which offers the
 * balance as a payment.
 */
public interface WalletBalanceAPI {

    @GET("wallet/balance")
    Call<ResponsemWalletBalance> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the balance in data.
     */
    class ResponsemWalletBalance {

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
     * The balance as text, e.g. "1500.00"; callers parse it.
     */
    class Data {

        @SerializedName("wallet_amount")
        private String walletAmount;

        public String getWalletAmount() {
            return walletAmount;
        }
    }
}
