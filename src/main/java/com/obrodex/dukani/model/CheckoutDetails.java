/*
 * Collects the order that the checkout screen sends to the server. Callers fill it through the
 * setters and Gson turns it into JSON. Gson leaves out null fields by default, so any setter that
 * is never called leaves its key out of the request.
 */
package com.obrodex.dukani.model;

import java.util.ArrayList;

/**
 * The checkout request body. Gson writes the fields under their own names, which are the keys the
 * server reads. coupon_code carries either a voucher code or the wallet amount to use.
 */
public class CheckoutDetails {

    /**
     * Boxed types let a field stay null, and with it absent from the JSON, rather than being sent
     * as 0 or false.
     */
    private Integer order_type;
    private String branch_key;
    private String user_key;
    private String address_key;
    private String mobile_number;
    private String email;
    private Double latitude;
    private Double longitude;
    /**
     * Normally the lines that CartDB.GetItems builds from the local cart.
     */
    private ArrayList<CheckoutItemDetails> items;
    /**
     * The same key carries both cases, so the server has to tell a code from an amount.
     */
    private String coupon_code;
    /**
     * Sent as a JSON boolean when set.
     */
    private Boolean use_loyalty_points;
    private Integer payment_option;
    private Integer delivery_option;
    /**
     * A string, sent exactly as the caller formatted it.
     */
    private String delivery_time;

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public void setBranch_key(String branch_key) {
        this.branch_key = branch_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public void setAddress_key(String address_key) {
        this.address_key = address_key;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setItems(ArrayList<CheckoutItemDetails> items) {
        this.items = items;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setUse_loyalty_points(Boolean use_loyalty_points) {
        this.use_loyalty_points = use_loyalty_points;
    }

    public void setPayment_option(Integer payment_option) {
        this.payment_option = payment_option;
    }

    public void setDelivery_option(Integer delivery_option) {
        this.delivery_option = delivery_option;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }
}
