/*
 * Declares a GET of category/items that takes nine query values, all as text, and the nested Gson
 * classes of its reply. The reply nests three levels: a list of categories, each holding a list of
 * items, each holding a list of image entries. Numbers such as the offer flag, favourite flag,
 * quantity and rating are boxed, so absent values come through as null and must be checked before
 * unboxing.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the sub-categories of a parent category, each with its items, priced for
 * the cart's order type, place and branch and filtered by price and rating (filter numbers).
 */
public interface CategoryAPI {

    /**
     * All nine parameters are strings, so numbers such as coordinates and filter values must be
     * formatted by the caller; Retrofit drops a null query value from the URL rather than sending
     * it empty.
     */
    @GET("category/items")
    Call<ResponseCategory> Get(@Query("order_type") String orderType, @Query("latitude") String latitude,
                               @Query("longitude") String longitude, @Query("parent_category_key") String parentCategoryKey,
                               @Query("address_key") String addressKey, @Query("branch_key") String branchKey,
                               @Query("user_key") String userKey, @Query("pricing") String pricing, @Query("rating") String rating);

    class ResponseCategory {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        @SerializedName("data")
        private List<Data> data;

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Data> getData() {
            return data;
        }
    }

    class Data {

        @SerializedName("category_key")
        private String categoryKey;

        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("category_image")
        private String categoryImage;

        /**
         * Each category brings its own items, so one call fills every sub-category's list at once.
         */
        @SerializedName("items")
        private List<Item> items;

        public String getCategoryKey() {
            return categoryKey;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * Prices come as text (the callers parse them).
     */
    class Item {

        @SerializedName("item_key")
        private String itemKey;

        @SerializedName("item_name")
        private String itemName;

        /**
         * Boxed count: an absent quantity is null, not 0.
         */
        @SerializedName("quantity")
        private Integer quantity;

        @SerializedName("item_size")
        private String itemSize;

        /**
         * The offer flag arrives as a number, not a boolean, so callers compare it with a value;
         * it is null when absent.
         */
        @SerializedName("is_offer")
        private Integer isOffer;

        @SerializedName("offer_price")
        private String offer_price;

        @SerializedName("item_price")
        private String item_price;

        @SerializedName("is_favourite")
        private Integer isFavourite;

        /**
         * Double, so a fractional rating such as 3.5 survives; null when the item has none.
         */
        @SerializedName("rating")
        private Double rating;

        /**
         * Each element wraps a single path, so a plain array of paths, such as the image slider
         * takes, has to be built by reading getItemImagePath from every entry.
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

        public String getItemSize() {
            return itemSize;
        }

        public Integer getIsOffer() {
            return isOffer;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public String getItem_price() {
            return item_price;
        }

        public Integer getIsFavourite() {
            return isFavourite;
        }

        public Double getRating() {
            return rating;
        }

        public List<ItemImage> getItemImage() {
            return itemImage;
        }
    }

    /**
     * A wrapper with a single field, because each image arrives as a JSON object rather than a
     * bare string.
     */
    class ItemImage {

        @SerializedName("item_image_path")
        private String itemImagePath;

        public String getItemImagePath() {
            return itemImagePath;
        }
    }
}
