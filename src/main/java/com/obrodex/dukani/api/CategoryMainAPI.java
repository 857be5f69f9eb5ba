/*
 * Declares a GET of category/main with no parameters, and the Gson classes of its reply: a status,
 * a message and a flat list of categories, each with a key, name, description and image. Unlike
 * the records from CategoryAPI, these carry a description and no items.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint for the parent categories of the home grid.
 */
public interface CategoryMainAPI {

    @GET("category/main")
    Call<ResponseCategory> Get();

    class ResponseCategory {

        @SerializedName("status")
        private Integer status;

        @SerializedName("message")
        private String message;

        /**
         * Null when the reply omits data, so callers must check it before iterating.
         */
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

        @SerializedName("category_desc")
        private String categoryDesc;

        @SerializedName("category_image")
        private String categoryImage;

        public String getCategoryKey() {
            return categoryKey;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public String getCategoryImage() {
            return categoryImage;
        }
    }
}
