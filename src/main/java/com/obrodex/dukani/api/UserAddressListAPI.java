/*
 * Loads a user's saved addresses by user key and maps each JSON entry onto Data. Each Data carries
 * the address text, its type as both a label and an id, map coordinates and a default flag. Data
 * is read-only except for isDefault, whose setter lets a caller change the flag on an entry it
 * already holds. Its address_type_id, latitude and longitude share names with the fields
 * SaveAddressAPI posts.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for user/address-list: the user's saved delivery addresses, each with whether
 * the shop delivers there (address_details).
 */
public interface UserAddressListAPI {

    /**
     * user_key goes in the query string; a null key is omitted.
     */
    @GET("user/address-list")
    Call<ResponseAddressList> Get(@Query("user_key") String userKey);

    class ResponseAddressList {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Null when the JSON has no data key, and an empty array gives an empty list, so guard
         * against both before indexing.
         */
        @SerializedName("data")
        private List<Data> data;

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

        @SerializedName("user_address_key")
        private String userAddressKey;

        @SerializedName("address_contact_name")
        private String addressContactName;

        @SerializedName("address_street")
        private String addressStreet;

        @SerializedName("building_name")
        private String buildingName;

        @SerializedName("address_landmark")
        private String addressLandmark;

        @SerializedName("address_district")
        private String addressDistrict;

        @SerializedName("address_city")
        private String addressCity;

        @SerializedName("address_country")
        private String addressCountry;

        /**
         * Kept as a String; nothing in this class turns it into a yes/no value.
         */
        @SerializedName("address_details")
        private String addressDetails;

        /**
         * address_type is the display label and address_type_id is the number; SaveAddressAPI
         * takes only the number.
         */
        @SerializedName("address_type")
        private String addressType;

        @SerializedName("address_type_id")
        private Integer addressTypeId;

        @SerializedName("latitude")
        private Double latitude;

        @SerializedName("longitude")
        private Double longitude;

        /**
         * An Integer flag rather than a Boolean; it is null when absent, so check for null before
         * unboxing.
         */
        @SerializedName("is_default")
        private Integer isDefault;

        public String getUserAddressKey() {
            return userAddressKey;
        }

        public String getAddressContactName() {
            return addressContactName;
        }

        public String getAddressStreet() {
            return addressStreet;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getAddressLandmark() {
            return addressLandmark;
        }

        public String getAddressDistrict() {
            return addressDistrict;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public String getAddressCountry() {
            return addressCountry;
        }

        public String getAddressDetails() {
            return addressDetails;
        }

        public String getAddressType() {
            return addressType;
        }

        public Integer getAddressTypeId() {
            return addressTypeId;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        /**
         * Changes only this object in memory; nothing here sends the new value to the server.
         */
        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }
    }
}
