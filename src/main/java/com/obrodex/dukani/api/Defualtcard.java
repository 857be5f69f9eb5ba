/*
 * Declares a Retrofit GET call to account/card-default and the Gson-mapped classes its JSON reply
 * is parsed into. A caller builds an implementation of this interface from a Retrofit instance and
 * runs the returned Call. The result is a ResponseOrders, whose data field holds a Data, which in
 * turn holds one default_card. Each field is filled from the JSON key named in its
 * @SerializedName. The nested classes are implicitly public and static because they sit inside an
 * interface, so other code refers to them as Defualtcard.Data and so on.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The path is relative, so Retrofit resolves it against the base URL of the Retrofit instance that
 * built this interface. Each Call returned by Get can run only once; clone() gives a fresh Call
 * for a retry.
 */
public interface Defualtcard {

    /**
     * The single argument is sent as the user_key query parameter.
     */
    @GET("account/card-default")
    Call<ResponseOrders> Get(@Query("user_key") String userKey);

    /**
     * status and time are boxed Integer, so a reply missing either key yields null, and unboxing
     * that into an int throws NullPointerException.
     */
    class ResponseOrders {

        @SerializedName("status")
        private Integer status;

        @SerializedName("data")
        private Data data = null;

        @SerializedName("time")
        private Integer time;

        @SerializedName("message")
        private String message;


        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
    class Data {

        @SerializedName("public_key")
        private String public_key;

        @SerializedName("wallet_fee")
        private String wallet_fee;



  /**
   * When the reply has no default_card key or sends it as null, getDefault_card returns null, so
   * code reading the card must check for null first. The qualified type name in the getter and
   * setter names the same nested class as this field's declared type.
   */
  @SerializedName("default_card")
        private default_card default_card=null;






        public com.obrodex.dukani.api.Defualtcard.default_card getDefault_card() {
            return default_card;
        }

        public void setDefault_card(com.obrodex.dukani.api.Defualtcard.default_card default_card) {
            this.default_card = default_card;
        }

        public String getPublic_key() {
            return public_key;
        }

        public void setPublic_key(String public_key) {
            this.public_key = public_key;

        }
        public String getWallet_fee() {
            return wallet_fee;
        }

        public void setWallet_fee(String wallet_fee) {
            this.wallet_fee = wallet_fee;
        }

    }

    class default_card {

        @SerializedName("id")
        private String id;

        @SerializedName("customer_id")
        private String customerid;

        @SerializedName("customer_name")
        private String customername;

        @SerializedName("pan")
        private String pan;

        @SerializedName("expt_date")
        private String exptdate;

        @SerializedName("card_name")
        private String cardname;


        /**
         * is_default maps to a primitive int, so an absent key reads as 0 rather than null. A JSON
         * value that is not a whole number makes Gson throw, and the whole reply fails to parse.
         */
        @SerializedName("is_default")
        private int isdefualt;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }
        public String getPan() {
            return pan;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }
        public String getExptdate() {
            return exptdate;
        }

        public void setExptdate(String exptdate) {
            this.exptdate = exptdate;
        }
        public String getCardname() {
            return cardname;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }
        public int getIsdefualt() {
            return isdefualt;
        }

        public void setIsdefualt(int isdefualt) {
            this.isdefualt = isdefualt;
        }



    }
}
