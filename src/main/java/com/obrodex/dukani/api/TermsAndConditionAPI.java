/*
 * Fetches the terms text for a language code passed as a query parameter, wrapped in a
 * status/data/message envelope.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for terms-and-condition: the terms of use as HTML, in the app's language.
 */
public interface TermsAndConditionAPI {

    /**
     * language_code is sent as given; a null code drops the parameter from the URL.
     */
    @GET("terms-and-condition")
    Call<ResponseTermsAndCondition> Get(@Query("language_code") String languageCode);

    /**
     * Response envelope.
     */
    class ResponseTermsAndCondition {

        @SerializedName("status")
        private Integer status;
        @SerializedName("data")
        private Data data;
        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        public Data getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The terms text, as HTML.
     */
    class Data {

        /**
         * HTML markup as a raw string; it must be rendered as HTML, not shown as plain text, for
         * its tags to take effect.
         */
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }
}
