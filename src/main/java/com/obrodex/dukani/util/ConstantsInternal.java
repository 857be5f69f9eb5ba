/*
 * Defines the shared codes the app exchanges with the server and keeps in the session. Each coded
 * enum stores an int that getValue sends out, and where present, fromInteger maps a received code
 * back, falling to a fixed default for null or unknown codes. Two filter enums and OrderStatus
 * override toString, so printing them yields the code or the user-facing text rather than the
 * constant's name. The static fields are process-wide mutable state shared between screens.
 */
package com.obrodex.dukani.util;

import com.obrodex.dukani.model.Category;
import com.obrodex.dukani.model.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Values the app and the server agree on: each enum is sent or stored as its int value.
 */
public class ConstantsInternal {

    public static String CurrencyCode = "";
    public static String CurrencyZero = "0";

    // ItemListing fills these before its pages (CategoryItem) read them.
    public static int selectedPosition = 0;
    /**
     * HashMap keeps no order, so any order in which categories are shown has to come from
     * dataHeader; lookups into listData rely on Category's equals and hashCode.
     */
    public static HashMap<Category, List<Item>> listData = new HashMap<>();
    public static ArrayList<Category> dataHeader = new ArrayList<>();

    /**
     * Offers getValue but no fromInteger, so a code can't be turned back into a LoginType here.
     */
    public enum LoginType {
        OTP(1), Normal(2);
        private final int value;
        LoginType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum RegistrationType {
        Normal(1), Facebook(2);
        private final int value;
        RegistrationType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum AppDirection {
        LTR(1), RTL(2);
        private final int value;
        AppDirection(int value) { this.value = value; }
        public int getValue() { return value; }
        public static AppDirection fromInteger(Integer value) {
            // Only the exact code 1 gives LTR; null, 2 or any other number such as 0 gives RTL.
            return value != null && value == LTR.value ? LTR : RTL;
        }
    }

    public enum AppMode {
        Development(1), Staging(2), Production(3);
        private final int value;
        AppMode(int value) { this.value = value; }
        public int getValue() { return value; }
        public static AppMode fromInteger(Integer value) {
            // The null check comes first because mode.value == value unboxes value; null or an
            // unknown code such as 7 yields Staging.
            for (AppMode mode : values()) if (value != null && mode.value == value) return mode;
            return Staging;
        }
    }

    public enum OrderType {
        Delivery(1), PickUp(2);
        private final int value;
        OrderType(int value) { this.value = value; }
        /**
         * Returns a boxed Integer, unlike the int of the other enums.
         */
        public Integer getValue() { return value; }
    }

    public enum ItemOffer {
        No(0), Yes(1);
        private final int value;
        ItemOffer(int value) { this.value = value; }
        public int getValue() { return value; }
        public static ItemOffer fromInteger(Integer value) {
            // Only 1 means Yes; null, 0 or any other code means No.
            return value != null && value == Yes.value ? Yes : No;
        }
    }

    /** Sent to the server as its number (toString), 0 for all prices. */
    public enum FilterPricing {
        All(0), UpTo10(1), From10To50(2), From50To100(3), From100To500(4), Above500(5);
        private final int value;
        FilterPricing(int value) { this.value = value; }
        public int getValue() { return value; }
        public static FilterPricing fromInteger(Integer value) {
            // Null or an unknown code falls back to All, so a bad stored filter shows every price.
            for (FilterPricing p : values()) if (value != null && p.value == value) return p;
            return All;
        }
        /**
         * With toString overridden, "" + From50To100 gives "3", while name() still returns
         * "From50To100".
         */
        @Override
        public String toString() { return String.valueOf(value); }
    }

    /** Sent to the server as the least number of stars (toString), 0 for all. */
    public enum FilterRating {
        All(0), OneStar(1), TwoStars(2), ThreeStars(3), FourStars(4), FiveStars(5);
        private final int value;
        FilterRating(int value) { this.value = value; }
        public int getValue() { return value; }
        public static FilterRating fromInteger(Integer value) {
            // Null or an unknown code falls back to All; toString makes "" + FourStars give "4".
            for (FilterRating r : values()) if (value != null && r.value == value) return r;
            return All;
        }
        @Override
        public String toString() { return String.valueOf(value); }
    }

    public enum OTPVerificationType {
        Login(1), ForgotPassword(2), MobileNumberChanged(3);
        private final int value;
        OTPVerificationType(int value) { this.value = value; }
        public int getValue() { return value; }
        public static OTPVerificationType fromInteger(Integer value) {
            // Null or an unknown code is treated as Login.
            for (OTPVerificationType t : values()) if (value != null && t.value == value) return t;
            return Login;
        }
    }

    public enum ChangePasswordType {
        Change(1), Forgot(2);
        private final int value;
        ChangePasswordType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Carries no int value of its own, unlike the coded enums.
     */
    public enum AddressAdapterType {
        AddressList, ChooseAddress, Checkout
    }

    public enum AddressIsDefault {
        No(0), Yes(1);
        private final int value;
        AddressIsDefault(int value) { this.value = value; }
        public int getValue() { return value; }
        public static AddressIsDefault fromInteger(Integer value) {
            // Only 1 makes an address default; null or 0 does not.
            return value != null && value == Yes.value ? Yes : No;
        }
    }

    public enum Address {
        Add(1), Update(2);
        private final int value;
        Address(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum CouponScope {
        All(1), User(2);
        private final int value;
        CouponScope(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum CouponType {
        Item(1), OnlineItem(2);
        private final int value;
        CouponType(int value) { this.value = value; }
        public int getValue() { return value; }
        public static CouponType fromInteger(Integer value) {
            // Only 2 gives OnlineItem; null, 1 or any other code gives Item.
            return value != null && value == OnlineItem.value ? OnlineItem : Item;
        }
    }

    /**
     * Like AddressAdapterType, it has no int value, so anything keyed on it depends on the
     * constant itself or its declaration order.
     */
    public enum DeliveryAddressStatus {
        Add, Change
    }

    public enum DeliveryOption {
        Now(1), Later(2);
        private final int value;
        DeliveryOption(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** Shown to the user: toString gives the status text in the app's language. */
    public enum OrderStatus {
        Pending(1), Accepted(2), Prepared(3), OnTheWay(4), Delivered(5), Rejected(6),
        DeliveryBoyAssigned(7), DeliveryBoyAccepted(8), DeliveryBoyRejected(9);
        private final int value;
        OrderStatus(int value) { this.value = value; }
        public int getValue() { return value; }
        public static OrderStatus fromInteger(Integer value) {
            // Null or an unknown code such as 10 reads as Pending and so shows the pending text.
            for (OrderStatus s : values()) if (value != null && s.value == value) return s;
            return Pending;
        }
        @Override
        public String toString() {
            // Pending has no case of its own and reaches Constants.Pending through default, which
            // any constant added later without a case would also show.
            switch (this) {
                case Accepted: return Constants.Accepted;
                case Prepared: return Constants.Prepared;
                case OnTheWay: return Constants.OnTheWay;
                case Delivered: return Constants.Delivered;
                case Rejected: return Constants.Rejected;
                case DeliveryBoyAssigned: return Constants.DeliveryBoyAssigned;
                case DeliveryBoyAccepted: return Constants.DeliveryBoyAccepted;
                case DeliveryBoyRejected: return Constants.DeliveryBoyRejected;
                default: return Constants.Pending;
            }
        }
    }
}
