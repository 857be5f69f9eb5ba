/*
 * Declares a GET of checkout/branches with no parameters, and the Gson classes of its reply: a
 * status, a message and a list of branches. Each branch carries a key, a name, an address and
 * coordinates, all read back through getters.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint for checkout/branches: the shop's branches where an order can be picked up
 * (PickupLocations).
 */
public interface BranchesAPI {

    @GET("checkout/branches")
    Call<ResponseBranches> Get();

    class ResponseBranches {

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

        @SerializedName("branch_key")
        private String branchKey;

        @SerializedName("branch_name")
        private String branchName;

        @SerializedName("branch_address")
        private String branchAddress;

        /**
         * Boxed Double, so a branch sent without coordinates yields null here, and unboxing it
         * then throws.
         */
        @SerializedName("latitude")
        private Double latitude;

        @SerializedName("longitude")
        private Double longitude;

        public String getBranchKey() {
            return branchKey;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBranchAddress() {
            return branchAddress;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        /** The row text of the branch list, also what the search box matches. */
        @Override
        public String toString() {
            // Joins the name and address with a newline: name A and address B give A, a line
            // break, then B. A missing field prints as the text null.
            return branchName + "\n" + branchAddress;
        }
    }
}
