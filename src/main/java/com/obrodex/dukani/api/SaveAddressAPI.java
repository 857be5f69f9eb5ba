/*
 * Posts one address as twelve form fields and reads back a status/message envelope whose data is
 * untyped.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/address-save: adds an address (empty address_key) or updates the
 * user's address with that key, at the map point given (AddAddress).
 */
public interface SaveAddressAPI {

    /**
     * Numbers go as their toString() text, so a latitude of 1.5 is sent as "1.5". A null argument
     * is omitted entirely, which is not the same as sending an empty address_key.
     */
    @FormUrlEncoded
    @POST("user/address-save")
    Call<ResponseSaveAddress> Save(@Field("user_key") String userKey, @Field("address_key") String addressKey,
                                   @Field("address_contact_name") String contactName, @Field("address_street") String street,
                                   @Field("building_name") String buildingName, @Field("address_district") String district,
                                   @Field("address_city") String city, @Field("address_country") String country,
                                   @Field("address_landmark") String landmark, @Field("address_type_id") Integer addressTypeId,
                                   @Field("latitude") Double latitude, @Field("longitude") Double longitude);

    class ResponseSaveAddress {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * data is untyped; only status and message have a fixed type here.
         */
        @SerializedName("data")
        private Object data;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Object getData() {
            return data;
        }
    }
}
