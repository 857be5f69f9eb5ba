/*
 * Holds the details for adding a card: user key, PAN, expiry date and card name, all kept as
 * strings. The setter names differ from the getter and field names. For example, setuser_key
 * writes userkey and setexpiry_date writes expirydate.
 */
package com.obrodex.dukani.model;

public class Addcarddata {
    public String userkey;
    public String pan;
    public String expirydate;
    public String cardname;

    public void setuser_key(String UserKye) {
        this.userkey = UserKye;
    }

    public String getuserkey() {
        return userkey;
    }

    public void setpan(String Pan) {
        this.pan = Pan;
    }

    public String getpan() {
        return pan;
    }

    public void setexpiry_date(String ExpiryDate) {
        this.expirydate = ExpiryDate;
    }

    public String getexpirydate() {
        return expirydate;
    }

    public void setcard_name(String cardName) {
        this.cardname = cardName;
    }

    public String getcardname() {
        return cardname;
    }


    /**
     * Joins the fields in a fixed order, with keys and values left unquoted. With fields a, b, c
     * and d the result is {userkey:a,pan:b,expirydate:c,cardname:d}, and an unset field appears as
     * null.
     */
    public String getJsonObject() {
        StringBuilder buf = new StringBuilder();
        buf.append("{").append("userkey").append(":")
                .append(userkey);
        buf.append(",").append("pan").append(":")
                .append(pan);
        buf.append(",").append("expirydate").append(":")
                .append(expirydate);
        buf.append(",").append("cardname").append(":")
                .append(cardname).append("}");
        return buf.toString();
    }

}
