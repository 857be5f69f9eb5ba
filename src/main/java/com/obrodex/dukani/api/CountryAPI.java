/*
 * Declares a parameterless GET for the country list and the Gson types it is read into. The
 * envelope's data is a list of Data entries, each holding an ISO code and a dialing code. Unlike
 * most sibling responses, these types have setters, so a caller can fill or change them by hand as
 * well as through Gson.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint for country: the countries the shop serves, for the dialing-code picker.
 */
public interface CountryAPI {

    /**
     * There is no query or body, so the same request is sent every time, and any caching or
     * filtering is up to the caller.
     */
    @GET("country")
    Call<ResponseCountry> Get();

    /**
     * Response envelope; data lists the countries.
     */
    class ResponseCountry {

        @SerializedName("status")
        private Integer status;
        /**
         * This is null, not empty, when the key is missing, because no default list is assigned;
         * iterate only after a null check.
         */
        @SerializedName("data")
        private List<Data> data;
        /**
         * An integer the server sends alongside the payload; nothing in this type interprets it.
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

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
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

    /**
     * One country: its ISO code ("TZ") and its dialing code without "+" ("255").
     */
    class Data {

        @SerializedName("country_iso_code")
        private String countryIsoCode;
        @SerializedName("country_code")
        private String countryCode;

        public String getCountryIsoCode() {
            return countryIsoCode;
        }

        public void setCountryIsoCode(String countryIsoCode) {
            this.countryIsoCode = countryIsoCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }
}
