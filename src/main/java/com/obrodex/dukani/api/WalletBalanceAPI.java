/*
 * Declares a single GET keyed by the user's key, and the two Gson types its reply fills: an
 * envelope whose data holds the one balance value.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for wallet/balance: the user's wallet balance (CheckOut's wallet switch, the
 * WalletBalance screen). The amount is text, as the callers compare it with "null" and parse it.
 */
public interface WalletBalanceAPI {

    @GET("wallet/balance")
    Call<ResponsemWalletBalance> Get(@Query("user_key") String userKey);

    class ResponsemWalletBalance {

        /**
         * The status from the reply body, distinct from the HTTP code; it is null if the key is
         * missing.
         */
        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * This is null when the reply has no data object, so getData().getWalletAmount() needs a
         * check first.
         */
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

        @SerializedName("wallet_amount")
        private String walletAmount;

        public String getWalletAmount() {
            return walletAmount;
        }
    }
}
