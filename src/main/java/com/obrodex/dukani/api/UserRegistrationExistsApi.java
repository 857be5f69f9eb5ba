package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for user/registration-exists: signs in the user registered with a social
 * account id (RegistrationType.Facebook); any status but 200 means there is none yet.
 */
public interface UserRegistrationExistsApi {

    @FormUrlEncoded
    @POST("user/registration-exists")
    Call<ResponseUserRegistrationExists> Exists(@Field("reg_type") Integer regType, @Field("extra_variable1") String userId,
                                                @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Response envelope.
     */
    class ResponseUserRegistrationExists {

        @SerializedName("status")
        private Integer status;
        @SerializedName("data")
        private Data data;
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

    /**
     * The signed-in user.
     */
    class Data {

        @SerializedName("user_key")
        private String userKey;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("username")
        private String username;
        @SerializedName("country_code")
        private String countryCode;
        @SerializedName("mobile_number")
        private java.math.BigInteger mobileNumber;
        @SerializedName("email")
        private String emailAddress;
        @SerializedName("profile_image")
        private String profileImage;
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("referral_code")
        private String referralCode;
        @SerializedName("newsletter_subscribe")
        private String newsletter_subscribe;
        @SerializedName("currency_symbol")
        private String currency_symbol;

        public String getUserKey() {
            return userKey;
        }

        public void setUserKey(String userKey) {
            this.userKey = userKey;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public java.math.BigInteger getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(java.math.BigInteger mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getNewsletter_subscribe() {
            return newsletter_subscribe;
        }

        public void setNewsletter_subscribe(String newsletter_subscribe) {
            this.newsletter_subscribe = newsletter_subscribe;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public void setCurrency_symbol(String currency_symbol) {
            this.currency_symbol = currency_symbol;
        }
    }
}
