/*
 * Declares one form-encoded POST that asks whether a social account id is already registered,
 * sending the id with the device id and type. It also declares the envelope Gson fills from the
 * reply. The data object reuses LoginApi's user type, so a match can be handled like an ordinary
 * login answer.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/registration-exists: signs in the user registered with a social
 * account id (RegistrationType.Facebook); any status but 200 means there is none yet.
 */
public interface UserRegistrationExistsApi {

    /**
     * The field names are the server's own: the social account id travels as extra_variable1, and
     * reg_type carries the registration kind as a number.
     */
    @FormUrlEncoded
    @POST("user/registration-exists")
    Call<ResponseUserRegistrationExists> Exists(@Field("reg_type") Integer regType, @Field("extra_variable1") String userId,
                                                @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Response envelope.
     */
    class ResponseUserRegistrationExists {

        @SerializedName("status")
        private Integer status;
        /** The signed-in user, as login answers it. */
        @SerializedName("data")
        private LoginApi.Data data;
        @SerializedName("time")
        private Integer time;
        @SerializedName("message")
        private String message;

        public Integer getStatus() {
            return status;
        }

        /**
         * Setters sit beside the getters, so code can build or alter an envelope as well as read
         * the one Gson filled.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        public LoginApi.Data getData() {
            return data;
        }

        public void setData(LoginApi.Data data) {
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
