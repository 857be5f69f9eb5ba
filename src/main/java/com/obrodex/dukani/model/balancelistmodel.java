/*
 * Holds a provider's details as strings, filled through setters and read back by the screens that
 * list and pay providers.
 */
package com.obrodex.dukani.model;

/**
 * A bill or recharge provider as the services list shows it, with its limits and fee.
 */
public class balancelistmodel {
    /**
     * id and providername have setters only and cannot be read back through this class.
     */
    private String id;
    private String image;
    private String providerid;
    private String providername;
    /**
     * Kept exactly as received, one string with no parsing here.
     */
    private String fields;
    /**
     * The limits and the fee are strings, so a caller must parse them before comparing or adding
     * amounts.
     */
    private String max_amount;
    private String min_amount;
    private String trans_fee;
    private String field_val;
    /**
     * Also a string, needing parsing before it can be compared with an input's length.
     */
    private String min_digits;
    private String status;
    private String messeg;

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProviderid() {
        return providerid;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getTrans_fee() {
        return trans_fee;
    }

    public void setTrans_fee(String trans_fee) {
        this.trans_fee = trans_fee;
    }

    public String getField_val() {
        return field_val;
    }

    public void setField_val(String field_val) {
        this.field_val = field_val;
    }

    public String getMin_digits() {
        return min_digits;
    }

    public void setMin_digits(String min_digits) {
        this.min_digits = min_digits;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMesseg() {
        return messeg;
    }

    public void setMesseg(String messeg) {
        this.messeg = messeg;
    }
}
