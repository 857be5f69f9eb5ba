/*
 * Declares a GET of account/cards for one user key, and the Gson classes of its reply: a status, a
 * message and a list of card records. Each record is read back field by field through getters.
 * Nothing here sorts or filters the list, so any order comes from the server.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the user's saved bank cards.
 */
public interface CardList {

    /**
     * The user key travels as a query parameter; Retrofit leaves a null query value out of the
     * URL.
     */
    @GET("account/cards")
    Call<ResponseOrders> Get(@Query("user_key") String userKey);

    /**
     * Status 200 carries the cards, the default one first.
     */
    class ResponseOrders {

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

    /**
     * One card, with the same keys as Defualtcard.default_card; expt_date reads "YYYY/MM".
     */
    class Data {

        @SerializedName("id")
        private String id;
        @SerializedName("customer_id")
        private String customerid;
        @SerializedName("card_name")
        private String cardname;
        @SerializedName("pan")
        private String pan;
        @SerializedName("expt_date")
        private String exptdate;
        /**
         * A primitive int, so a missing is_default reads as 0 rather than null, unlike the boxed
         * status above.
         */
        @SerializedName("is_default")
        private int isdefualt;

        public String getId() {
            return id;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getCardname() {
            return cardname;
        }

        public String getPan() {
            return pan;
        }

        public String getExptdate() {
            return exptdate;
        }

        public int getIsdefualt() {
            return isdefualt;
        }
    }
}
