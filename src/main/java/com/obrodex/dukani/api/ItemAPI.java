/*
 * Declares two GETs, one by item key and one by barcode, that both return ResponseItem, so a
 * single reply handler can serve both. ResponseItem wraps status, message and a Data with the
 * item's text, stock, rating and price fields and its image list. No field has a default, so any
 * absent key reads as null.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for one item's details, by item key or by scanned barcode.
 */
public interface ItemAPI {

    @GET("item/detail")
    Call<ResponseItem> Get(@Query("item_key") String itemKey);

    /**
     * This uses the same response type as Get. The scanned text is sent as the barcode query
     * value, and Retrofit URL-encodes it.
     */
    @GET("item/barcode")
    Call<ResponseItem> GetItemByBarcode(@Query("barcode") String barcode);

    class ResponseItem {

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

    class Data {

        @SerializedName("item_key")
        private String itemKey;

        @SerializedName("item_name")
        private String itemName;

        @SerializedName("item_description")
        private String itemDescription;

        /**
         * A boxed Integer that is null when the key is missing, so unboxing it into an int without
         * a check would throw.
         */
        @SerializedName("quantity")
        private Integer quantity;

        @SerializedName("expiry_date")
        private String expirydate;

        @SerializedName("country_origin")
        private String country_origin;

        @SerializedName("size")
        private String size;

        /**
         * The rating is a Double read separately from ratingCount, and both are null if absent.
         */
        @SerializedName("rating")
        private Double rating;

        @SerializedName("rating_count")
        private Integer ratingCount;

        @SerializedName("already_rated")
        private Boolean alreadyRated;

        /**
         * Both prices are Doubles. isOffer is an Integer, not a Boolean, so a caller compares it
         * to a number and must null-check it first.
         */
        @SerializedName("item_price")
        private Double itemPrice;

        @SerializedName("offer_price")
        private Double offerPrice;

        @SerializedName("is_offer")
        private Integer isOffer;

        /**
         * Each image is an object holding a path, so a caller maps the list through
         * getItemImagePath. The list is null, not empty, when the key is absent.
         */
        @SerializedName("item_image")
        private List<ItemImage> itemImage;

        public String getItemKey() {
            return itemKey;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getExpirydate() {
            return expirydate;
        }

        public String getCountry_origin() {
            return country_origin;
        }

        public String getSize() {
            return size;
        }

        public Double getRating() {
            return rating;
        }

        public Integer getRatingCount() {
            return ratingCount;
        }

        public Boolean getAlreadyRated() {
            return alreadyRated;
        }

        public Double getItemPrice() {
            return itemPrice;
        }

        public Double getOfferPrice() {
            return offerPrice;
        }

        public Integer getIsOffer() {
            return isOffer;
        }

        public List<ItemImage> getItemImage() {
            return itemImage;
        }
    }

    /**
     * This type is separate from OrderDetailsAPI.ItemImage, although both read item_image_path, so
     * the two types cannot be mixed in one list.
     */
    class ItemImage {

        @SerializedName("item_image_path")
        private String itemImagePath;

        public String getItemImagePath() {
            return itemImagePath;
        }
    }
}
