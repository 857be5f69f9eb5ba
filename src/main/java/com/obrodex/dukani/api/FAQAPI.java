/*
 * Declares a parameterless GET for the FAQ and the types it fills: an envelope whose data lists
 * question and answer pairs. Gson keeps the JSON array's order in the list.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint for faq: the questions and answers the FAQ screen lists, in their order.
 */
public interface FAQAPI {

    @GET("faq")
    Call<ResponseFAQ> Get();

    class ResponseFAQ {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * The explicit null matches the default for a reference field, so an absent key leaves
         * null rather than an empty list.
         */
        @SerializedName("data")
        private List<Data> data = null;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Data> getData() {
            return data;
        }
    }

    class Data {

        /**
         * Question and answer are plain strings, and Gson passes any markup in them through
         * unchanged.
         */
        @SerializedName("question")
        private String question;

        @SerializedName("answer")
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
