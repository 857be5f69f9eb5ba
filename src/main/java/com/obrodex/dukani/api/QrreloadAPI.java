/*
 * Asks for a fresh QR code for a user key. Unlike ParcodeAPI, the answer's data is the code text
 * itself, with no lifetime.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint that replaces the user's QR code with a new one.
 */
public interface QrreloadAPI {

    /**
     * A GET that changes server state. The user key is sent as a query parameter and is dropped if
     * null.
     */
    @GET("wallet/qr-reload")
    Call<QrreloadApiresponse> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the new code's text as data.
     */
    class QrreloadApiresponse {

        @SerializedName("status")
        private Integer status;
        @SerializedName("message")
        private String message;
        @SerializedName("data")
        private String data;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getData() {
            return data;
        }
    }
}
