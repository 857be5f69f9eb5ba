/*
 * Declares the checkout pricing call and the Gson types its JSON reply is read into.
 * ResponseCheckout wraps status, message and a Data; Data holds the cost rows, the per-day slots,
 * the fast-delivery offers and the total. Callers build the RequestBody themselves, execute or
 * enqueue the returned Call, then read the getters, and nothing here checks the body. The nested
 * classes are implicitly public and static, so Gson creates them through their implicit
 * no-argument constructors, which lets the field initializers act as defaults.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for checkout/verify: prices the cart described by a CheckoutDetails JSON body
 * (items, address or branch, delivery time, wallet amount or coupon in coupon_code) and answers
 * with the cost rows, the delivery days and slots, the fast slots and the total. Data travels
 * between the checkout screens as a Serializable extra, so its lists default to empty.
 */
public interface CheckoutAPI {

    /**
     * The caller owns the body's JSON and media type, and Retrofit sends them as they are. Nothing
     * is sent until the returned Call is executed or enqueued, and each Call runs only once, so a
     * retry needs clone().
     */
    @POST("checkout/verify")
    Call<ResponseCheckout> Verify(@Body RequestBody body);

    /**
     * The envelope's fields have no defaults, so status and message are null when their keys are
     * missing; a caller that unboxes status needs the key to be present.
     */
    class ResponseCheckout {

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
     * A missing key keeps the empty list or 0.0 initializer, but an explicit JSON null replaces it
     * with null. The defaults therefore cover only absent keys.
     */
    class Data implements Serializable {

        @SerializedName("payment_details")
        private List<PaymentDetail> paymentDetails = new ArrayList<>();

        @SerializedName("time_slot")
        private List<TimeSlot> timeSlot = new ArrayList<>();

        @SerializedName("fast_time_slot")
        private List<FastTimeSlot> fastTimeSlot = new ArrayList<>();

        @SerializedName("total_value")
        private Double totalValue = 0.0;

        public List<PaymentDetail> getPaymentDetails() {
            return paymentDetails;
        }

        public List<TimeSlot> getTimeSlot() {
            return timeSlot;
        }

        public List<FastTimeSlot> getFastTimeSlot() {
            return fastTimeSlot;
        }

        public Double getTotalValue() {
            return totalValue;
        }
    }

    /**
     * One cost row: its name, its value, and whether it is shown in colour (discounts).
     */
    class PaymentDetail implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private Double value;

        /**
         * The field is false when the key is absent, but an explicit null still yields null, and
         * unboxing getColor would then throw.
         */
        @SerializedName("color")
        private Boolean color = false;

        public String getName() {
            return name;
        }

        public Double getValue() {
            return value;
        }

        public Boolean getColor() {
            return color;
        }
    }

    /**
     * One delivery day: its label, its date and the times free that day.
     */
    class TimeSlot implements Serializable {

        @SerializedName("day")
        private String day;

        @SerializedName("date")
        private String date;

        /**
         * The empty list is kept only when the key is missing; when the key is present, Gson fills
         * it with an ArrayList, which keeps TimeSlot serializable as a whole.
         */
        @SerializedName("time")
        private List<String> time = new ArrayList<>();

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public List<String> getTime() {
            return time;
        }
    }

    /**
     * The fast delivery offer: status "1" open or "2" closed, its fee and time.
     */
    class FastTimeSlot implements Serializable {

        /**
         * Every fast-slot value, the minutes and the fee included, arrives as a string, so a
         * caller must parse it before doing arithmetic.
         */
        @SerializedName("fast_mins")
        private String fast_mins;

        @SerializedName("fast_status")
        private String fastStatus;

        @SerializedName("fast_delivery_fee")
        private String fastDeliveryFee;

        @SerializedName("fast_day")
        private String fastday;

        @SerializedName("fast_delivery_time")
        private String fastDeliveryTime;

        public String getFast_mins() {
            return fast_mins;
        }

        public String getFastStatus() {
            return fastStatus;
        }

        public String getFastDeliveryFee() {
            return fastDeliveryFee;
        }

        public String getFastday() {
            return fastday;
        }

        public String getFastDeliveryTime() {
            return fastDeliveryTime;
        }
    }
}
