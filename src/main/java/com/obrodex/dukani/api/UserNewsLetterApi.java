/*
 * Declares a single form-encoded POST that sends the newsletter choice as one text field. It also
 * declares the Gson-mapped reply, which callers read for a status code and a message.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/newsletter: subscribes the signed-in user ("1") or unsubscribes
 * them ("0").
 */
public interface UserNewsLetterApi {

    @FormUrlEncoded
    @POST("user/newsletter")
    Call<ResponseNewsLetter> Update(@Field("newsletter_subscribe") String newsletterSubscribe);

    class ResponseNewsLetter {

        /**
         * Boxed Integer: when the reply omits it, it stays null, and comparing it with an int
         * would unbox it and throw.
         */
        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
