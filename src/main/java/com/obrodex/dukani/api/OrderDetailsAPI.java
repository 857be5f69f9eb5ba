/*
 * Declares a GET for one order by its key and the Gson types its reply is read into.
 * ResponseOrderDetails wraps a Data with the order itself and a list of cost lines. The order
 * holds its header values and lists of Item, Offer and Coupon, and each Item may carry its own
 * ItemImage list. The explicit null initializers change nothing, so every absent key, list or
 * object reads as null, and callers check each level before walking down to items or images.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for order/details: one order of the signed-in user with its items, offers,
 * coupons, totals and status, and the cost breakdown.
 */
public interface OrderDetailsAPI {

    /**
     * Only order_key is sent, with no user key, and Retrofit drops the parameter when the argument
     * is null.
     */
    @GET("order/details")
    Call<ResponseOrderDetails> Get(@Query("order_key") String orderKey);

    class ResponseOrderDetails {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * This is null when the key is absent, so both getData and getOrderDetails need checks
         * before the items are reached.
         */
        @SerializedName("data")
        private Data data = null;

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

    class Data {

        @SerializedName("order_details")
        private OrderDetails orderDetails = null;

        @SerializedName("payment_details")
        private List<PaymentDetail> paymentDetails = null;

        public OrderDetails getOrderDetails() {
            return orderDetails;
        }

        public List<PaymentDetail> getPaymentDetails() {
            return paymentDetails;
        }
    }

    class OrderDetails {

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("order_date_time")
        private String orderDateTime;

        /**
         * Read as a Double, so a value like 0.1 is held as a binary approximation. Display code
         * should format it rather than print the raw value.
         */
        @SerializedName("order_total")
        private Double orderTotal;

        /**
         * An OrderStatus value.
         */
        @SerializedName("order_status")
        private Integer orderStatus;

        /**
         * payment_status arrives as a string, unlike the Integer orderStatus, and its field and
         * getter are spelled in lowercase as paymentstatus.
         */
        @SerializedName("payment_status")
        private String paymentstatus;

        @SerializedName("items")
        private List<Item> items = null;

        @SerializedName("offers")
        private List<Offer> offers = null;

        @SerializedName("coupons")
        private List<Coupon> coupons = null;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderDateTime() {
            return orderDateTime;
        }

        public Double getOrderTotal() {
            return orderTotal;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public String getPaymentstatus() {
            return paymentstatus;
        }

        public List<Item> getItems() {
            return items;
        }

        public List<Offer> getOffers() {
            return offers;
        }

        public List<Coupon> getCoupons() {
            return coupons;
        }
    }

    class Item {

        @SerializedName("item_key")
        private String itemKey;

        @SerializedName("item_name")
        private String itemName;

        @SerializedName("item_size")
        private String itemSize;

        /**
         * Both prices come straight from the JSON. Nothing here multiplies itemPrice by quantity
         * or checks totalPrice against that product.
         */
        @SerializedName("item_price")
        private Double itemPrice;

        @SerializedName("total_price")
        private Double totalPrice;

        @SerializedName("quantity")
        private Integer quantity;

        /**
         * A single image string sits alongside the itemImages list. Either may be present or null,
         * and this type does not choose between them.
         */
        @SerializedName("item_image")
        private String itemImage;

        @SerializedName("item_images")
        private List<ItemImage> itemImages = null;

        /**
         * The ingredients arrive as one string, which is null when the key is absent.
         */
        @SerializedName("ingredients_name")
        private String ingredientsName;

        public String getItemKey() {
            return itemKey;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemSize() {
            return itemSize;
        }

        public Double getItemPrice() {
            return itemPrice;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getItemImage() {
            return itemImage;
        }

        public List<ItemImage> getItemImages() {
            return itemImages;
        }

        public String getIngredientsName() {
            return ingredientsName;
        }
    }

    /**
     * This type is separate from ItemAPI.ItemImage even though both read item_image_path, so
     * images from the two replies are not interchangeable types.
     */
    class ItemImage {

        @SerializedName("item_image_path")
        private String itemImagePath;

        public String getItemImagePath() {
            return itemImagePath;
        }
    }

    /**
     * Offers carry their own price and image, and nothing in this type links an Offer to an Item.
     */
    class Offer {

        @SerializedName("offer_title")
        private String offerTitle;

        @SerializedName("offer_price")
        private Double offerPrice;

        @SerializedName("offer_image")
        private String offerImage;

        @SerializedName("offer_description")
        private String offerDescription;

        public String getOfferTitle() {
            return offerTitle;
        }

        public Double getOfferPrice() {
            return offerPrice;
        }

        public String getOfferImage() {
            return offerImage;
        }

        public String getOfferDescription() {
            return offerDescription;
        }
    }

    class Coupon {

        /**
         * A CouponType value; only OnlineItem coupons are listed as rows.
         */
        @SerializedName("coupon_type")
        private Integer couponType;

        @SerializedName("coupon_name")
        private String couponName;

        /**
         * The coupon's value is a Double, and nothing in this type applies it to the order total.
         */
        @SerializedName("coupon_value")
        private Double couponValue;

        @SerializedName("coupon_image")
        private String couponImage;

        @SerializedName("coupon_description")
        private String couponDescription;

        public Integer getCouponType() {
            return couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public Double getCouponValue() {
            return couponValue;
        }

        public String getCouponImage() {
            return couponImage;
        }

        public String getCouponDescription() {
            return couponDescription;
        }
    }

    /**
     * One line of the cost breakdown; color marks a line shown in red (a discount, say).
     */
    class PaymentDetail {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private Double value;

        /**
         * Unlike the checkout PaymentDetail, no false default is set here, so an absent key leaves
         * null and unboxing getColor needs a check.
         */
        @SerializedName("color")
        private Boolean color;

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
}
