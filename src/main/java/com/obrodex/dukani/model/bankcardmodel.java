/*
 * Represents one saved bank card: its id, the owner's id and name, the PAN, the expiry date and
 * the card name. It also holds a flag for the default card and can keep a nested list of other
 * card models.
 */
package com.obrodex.dukani.model;

import java.util.ArrayList;

public class bankcardmodel {
    public String id;
    public String customerid;
    public String customername;
    public String pan;
    public String exptdate;
    public String cardname;
    /**
     * Can be set through setOrderItems but has no getter in this class.
     */
    private ArrayList<bankcardmodel> orderItems;
    /**
     * A plain int, so it reads 0 until it is set.
     */
    public int isdefualt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getExptdate() {
        return exptdate;
    }

    public void setExptdate(String exptdate) {
        this.exptdate = exptdate;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public int getIsdefualt() {
        return isdefualt;
    }

    public void setIsdefualt(int isdefualt) {
        this.isdefualt = isdefualt;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setOrderItems(ArrayList<bankcardmodel> _orderItems) {
        this.orderItems = _orderItems;
    }
}
