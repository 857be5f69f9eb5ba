/*
 * Declares the coupon-list GET keyed by the user and the Gson types its reply fills: an envelope
 * whose data is a list of Data entries, one per coupon. Data is Serializable, so an entry can be
 * passed whole between screens. Its strings, the end date and the value included, are left for the
 * caller to parse.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for checkout/coupons: the vouchers the user can apply at checkout, and the
 * offers shown on the home coupon grid.
 */
public interface CouponsAPI {

    /**
     * Retrofit appends user_key to the query string and leaves it out entirely when the argument
     * is null.
     */
    @GET("checkout/coupons")
    Call<ResponseCoupons> Get(@Query("user_key") String userKey);

    class ResponseCoupons {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * This is null when the key is absent, because no empty default is set here, unlike the
         * checkout Data lists.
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

    class Data implements java.io.Serializable {

        @SerializedName("coupon_code")
        private String couponCode;

        @SerializedName("coupon_ends_at")
        private String couponEndsAt;

        @SerializedName("coupon_description")
        private String couponDescription;

        @SerializedName("coupon_title")
        private String couponTitle;

        @SerializedName("coupon_image")
        private String couponImage;

        @SerializedName("coupon_value")
        private String couponValue;

        /**
         * This is null when the key is absent. When the key is present, Gson fills it with an
         * ArrayList, which keeps the Serializable Data passable as a whole.
         */
        @SerializedName("branches")
        private List<String> branches;

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponEndsAt() {
            return couponEndsAt;
        }

        public String getCouponDescription() {
            return couponDescription;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public String getCouponImage() {
            return couponImage;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public List<String> getBranches() {
            return branches;
        }
    }
}
