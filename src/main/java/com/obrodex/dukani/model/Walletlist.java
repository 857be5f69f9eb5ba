/*
 * Holds one wallet history entry as strings, and may also hold a list of further entries of the
 * same type. Several fields have setters only, so they are written but cannot be read back through
 * this class.
 */
package com.obrodex.dukani.model;

import java.util.ArrayList;

/**
 * One row of the wallet history: a transaction, or the header row whose fields hold the column
 * labels.
 */
public class Walletlist {
    private String orderKey;
    private String orderNumber;
    /**
     * Amounts are kept as strings, so a header row can put its column label in the same field.
     */
    private String ordertotal;
    private String customerid;
    private String orderDateTime;
    private String createdate;
    private String debit;
    private String credit;
    private String type;
    /**
     * A list of the same type, so one entry can carry a nested set of wallet rows.
     */
    private ArrayList<Walletlist> walletItems;

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrdertotal() {
        return ordertotal;
    }

    public void setOrdertotal(String ordertotal) {
        this.ordertotal = ordertotal;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setwalletItems(ArrayList<Walletlist> walletItems) {
        this.walletItems = walletItems;
    }
}
