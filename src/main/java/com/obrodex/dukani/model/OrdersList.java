/*
 * Holds one order-history row as display strings, filled field by field by the Orders fragment.
 */
package com.obrodex.dukani.model;

/**
 * One row of the order history, every value already as the text the row shows.
 */
public class OrdersList {

    /**
     * Kept for the row's tap, which opens the order's details; the number is what the row shows.
     */
    private String orderKey;
    private String orderNumber;
    private String source;
    /**
     * Holds the OrderStatus name, not the number the server sends.
     */
    private String status;
    private String paymentstatus;
    /**
     * Already formatted text with the currency code, so it cannot be used for arithmetic.
     */
    private String orderAmount;
    private String orderDate;

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    public void setPaymentstatus(String paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
