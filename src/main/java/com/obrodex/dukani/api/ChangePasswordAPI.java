/*
 * Declares a form-encoded POST to user/change-password that sends the old, new and confirmation
 * passwords and an Integer type, together with the Gson class of its reply. The reply class has
 * setters as well as getters, so it can be filled by hand, although Gson fills it through its
 * fields.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/change-password: sets the signed-in user's password, after the old one
 * (ChangePasswordType.Change) or after a forgotten-password code (ChangePasswordType.Forgot).
 */
public interface ChangePasswordAPI {

    /**
     * The type is boxed; Retrofit leaves a null form field out of the body, so a null type is not
     * sent at all.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Call<ResponseChangePassword> Update(@Field("old_password") String oldPassword, @Field("new_password") String newPassword,
                                        @Field("confirm_password") String confirmPassword, @Field("type") Integer type);

    /**
     * Response envelope; only status and message are read.
     */
    class ResponseChangePassword {

        @SerializedName("status")
        private Integer status;
        /**
         * Left untyped, so Gson maps whatever JSON arrives in data to maps, lists or primitives.
         */
        @SerializedName("data")
        private Object data;
        /**
         * Boxed, so a reply without time leaves it null.
         */
        @SerializedName("time")
        private Integer time;
        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
