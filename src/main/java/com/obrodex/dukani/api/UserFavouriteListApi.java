/*
 * Loads a user's favourite items by user key. Each Datum carries name, quantity and size, a normal
 * and an offer price, offer and favourite flags, and a list of image paths.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint listing a user's favourite items.
 */
public interface UserFavouriteListApi {

    @GET("user/favourite-list")
    Call<ResponseUserFavourite> Get(@Query("user_key") String userKey);

    class ResponseUserFavourite {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Null when the answer has no data key; check it before iterating.
         */
        @SerializedName("data")
        private List<Datum> data;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Datum> getData() {
            return data;
        }
    }

    class Datum {

        @SerializedName("item_key")
        private String itemKey;

        @SerializedName("item_name")
        private String itemName;

        @SerializedName("quantity")
        private Integer quantity;

        @SerializedName("size")
        private String size;

        /**
         * An Integer flag, not a Boolean; which price applies is left to the caller, which reads
         * it together with offerPrice and itemPrice.
         */
        @SerializedName("is_offer")
        private Integer isOffer;

        /**
         * Doubles keep fractions, such as 9.99; a price is null when its key is missing, so
         * unboxing an absent price throws.
         */
        @SerializedName("offer_price")
        private Double offerPrice;

        @SerializedName("item_price")
        private Double itemPrice;

        @SerializedName("is_favourite")
        private Integer isFavourite;

        /**
         * A list of wrappers rather than plain strings, since each image is a JSON object. The
         * first path is getItemImage().get(0).getItemImagePath(), which fails on an empty or null
         * list.
         */
        @SerializedName("item_image")
        private List<ItemImage> itemImage;

        public String getItemKey() {
            return itemKey;
        }

        public String getItemName() {
            return itemName;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getSize() {
            return size;
        }

        public Integer getIsOffer() {
            return isOffer;
        }

        public Double getOfferPrice() {
            return offerPrice;
        }

        public Double getItemPrice() {
            return itemPrice;
        }

        public Integer getIsFavourite() {
            return isFavourite;
        }

        public List<ItemImage> getItemImage() {
            return itemImage;
        }
    }

    class ItemImage {

        @SerializedName("item_image_path")
        private String itemImagePath;

        public String getItemImagePath() {
            return itemImagePath;
        }
    }
}
