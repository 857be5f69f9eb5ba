/*
 * Holds one voucher's code, expiry date and offer message. All three are kept as plain strings,
 * and the setters store them without parsing or checks.
 */
package com.obrodex.dukani.model;

public class VoucherList {

    private  String voucherCode;
    private  String expiryDate;
    private  String offerMessage;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }
}
