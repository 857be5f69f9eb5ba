/*
 * Fetches the QR code for a user key sent as a query parameter. The answer wraps a Data with the
 * code text and its lifetime. QrreloadAPI, by contrast, asks for a replacement code.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the user's QR code and its lifetime.
 */
public interface ParcodeAPI {

    /**
     * The key travels in the URL as wallet/qr-code?user_key=..., and a null key drops the
     * parameter.
     */
    @GET("wallet/qr-code")
    Call<ParcodeAPIResponse> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the code.
     */
    class ParcodeAPIResponse {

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
     * The code's text and its lifetime in seconds.
     */
    class Data {

        @SerializedName("barcode")
        private String barcode;
        /**
         * The lifetime arrives as text, so callers parse it before use; for example "60" parses to
         * 60 seconds.
         */
        @SerializedName("update_time")
        private String update_time;

        public String getBarcode() {
            return barcode;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
