/*
 * Declares a Retrofit GET call to spin-wheel and the Gson-mapped classes its JSON reply is parsed
 * into. ResponseSpin2Win carries status, time and message beside one Data object. Data holds the
 * wheel settings (colors, sizes, stroke widths, center point, spin count and duration, display
 * texts) and a list of SegmentValuesArray entries, each of which may carry a UserData. Every key
 * is matched through @SerializedName, so a Java field can be renamed without affecting parsing,
 * while editing an annotation string changes which JSON key is read.
 */
package com.obrodex.dukani.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Spin2WinAPI {

    /**
     * Takes the same user_key query parameter as the default-card call, and the relative path
     * resolves against the Retrofit base URL. Each Call returned here runs once; use clone() to
     * repeat it.
     */
    @GET("spin-wheel")
    Call<ResponseSpin2Win>Get(@Query("user_key") String userKey);

    /**
     * Keys missing from the reply leave status, time, message and data as null. Check the boxed
     * Integer fields for null before unboxing them.
     */
    class ResponseSpin2Win {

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
    /**
     * This Data is Spin2WinAPI.Data, a different type from Defualtcard.Data despite the shared
     * simple name, so code that imports both must qualify one of them.
     */
    class Data {

        /**
         * colorArray and segmentValuesArray are separate lists, and nothing in this class links
         * them. Either one is null when its key is absent, and an empty JSON array gives an empty
         * list rather than null.
         */
        @SerializedName("colorArray")
        private List<String> colorArray = null;

        @SerializedName("segmentValuesArray")
        private List<SegmentValuesArray> segmentValuesArray;

        /**
         * Integer fields here read JSON whole numbers. Gson's integer reading also parses a quoted
         * numeric string, so "400" gives 400. A fractional value such as 12.5 makes it throw,
         * which fails the whole response.
         */
        @SerializedName("svgWidth")
        private Integer svgWidth;

        @SerializedName("svgHeight")
        private Integer svgHeight;

        @SerializedName("wheelStrokeColor")
        private String wheelStrokeColor;

        @SerializedName("wheelStrokeWidth")
        private Integer wheelStrokeWidth;

        @SerializedName("wheelSize")
        private Integer wheelSize;

        @SerializedName("wheelTextOffsetY")
        private Integer wheelTextOffsetY;

        @SerializedName("wheelTextColor")
        private String wheelTextColor;

        /**
         * wheelTextSize is a String while the neighbouring sizes are Integer. A JSON number here,
         * such as 18, is read as the text "18", so the caller must parse it before any numeric
         * use.
         */
        @SerializedName("wheelTextSize")
        private String wheelTextSize;

        @SerializedName("wheelImageOffsetY")
        private Integer wheelImageOffsetY;

        @SerializedName("wheelImageSize")
        private Integer wheelImageSize;

        @SerializedName("centerCircleSize")
        private Integer centerCircleSize;

        @SerializedName("centerCircleStrokeColor")
        private String centerCircleStrokeColor;

        @SerializedName("centerCircleStrokeWidth")
        private Integer centerCircleStrokeWidth;

        @SerializedName("centerCircleFillColor")
        private String centerCircleFillColor;

        @SerializedName("segmentStrokeColor")
        private String segmentStrokeColor;

        @SerializedName("segmentStrokeWidth")
        private Integer segmentStrokeWidth;

        @SerializedName("centerX")
        private Integer centerX;

        @SerializedName("centerY")
        private Integer centerY;

        /**
         * hasShadows, hasSound and clickToSpin are boxed Boolean, so a missing key gives null
         * rather than false. Using one directly as an if condition then throws on unboxing.
         */
        @SerializedName("hasShadows")
        private Boolean hasShadows;

        @SerializedName("numSpins")
        private Integer numSpins;

        /**
         * Because this is declared as List<Object>, Gson picks each element's type itself. JSON
         * numbers arrive as Double (2 becomes 2.0), strings as String, booleans as Boolean and
         * nested objects as maps. Callers must check each element's type before casting.
         */
        @SerializedName("spinDestinationArray")
        private List<Object> spinDestinationArray = null;

        @SerializedName("minSpinDuration")
        private Integer minSpinDuration;

        @SerializedName("gameOverText")
        private String gameOverText;

        @SerializedName("invalidSpinText")
        private String invalidSpinText;

        @SerializedName("introText")
        private String introText;

        @SerializedName("hasSound")
        private Boolean hasSound;

        @SerializedName("gameId")
        private String gameId;

        @SerializedName("clickToSpin")
        private Boolean clickToSpin;


        /**
         * The list getters return the stored list itself, not a copy, so a change made through the
         * returned list alters this Data.
         */
        public List<String> getColorArray() {
            return colorArray;
        }

        public void setColorArray(List<String> colorArray) {
            this.colorArray = colorArray;
        }

        /**
         * The fully qualified type in this getter and setter is the same nested SegmentValuesArray
         * class that the field names unqualified.
         */
        public List<com.obrodex.dukani.api.Spin2WinAPI.SegmentValuesArray> getSegmentValuesArray() {
            return segmentValuesArray;
        }

        public void setSegmentValuesArray(List<com.obrodex.dukani.api.Spin2WinAPI.SegmentValuesArray> segmentValuesArray) {
            this.segmentValuesArray = segmentValuesArray;
        }

        public Integer getSvgWidth() {
            return svgWidth;
        }

        public void setSvgWidth(Integer svgWidth) {
            this.svgWidth = svgWidth;
        }

        public Integer getSvgHeight() {
            return svgHeight;
        }

        public void setSvgHeight(Integer svgHeight) {
            this.svgHeight = svgHeight;
        }

        public String getWheelStrokeColor() {
            return wheelStrokeColor;
        }

        public void setWheelStrokeColor(String wheelStrokeColor) {
            this.wheelStrokeColor = wheelStrokeColor;
        }

        public Integer getWheelStrokeWidth() {
            return wheelStrokeWidth;
        }

        public void setWheelStrokeWidth(Integer wheelStrokeWidth) {
            this.wheelStrokeWidth = wheelStrokeWidth;
        }

        public Integer getWheelSize() {
            return wheelSize;
        }

        public void setWheelSize(Integer wheelSize) {
            this.wheelSize = wheelSize;
        }

        public Integer getWheelTextOffsetY() {
            return wheelTextOffsetY;
        }

        public void setWheelTextOffsetY(Integer wheelTextOffsetY) {
            this.wheelTextOffsetY = wheelTextOffsetY;
        }

        public String getWheelTextColor() {
            return wheelTextColor;
        }

        public void setWheelTextColor(String wheelTextColor) {
            this.wheelTextColor = wheelTextColor;
        }

        public String getWheelTextSize() {
            return wheelTextSize;
        }

        public void setWheelTextSize(String wheelTextSize) {
            this.wheelTextSize = wheelTextSize;
        }

        public Integer getWheelImageOffsetY() {
            return wheelImageOffsetY;
        }

        public void setWheelImageOffsetY(Integer wheelImageOffsetY) {
            this.wheelImageOffsetY = wheelImageOffsetY;
        }

        public Integer getWheelImageSize() {
            return wheelImageSize;
        }

        public void setWheelImageSize(Integer wheelImageSize) {
            this.wheelImageSize = wheelImageSize;
        }

        public Integer getCenterCircleSize() {
            return centerCircleSize;
        }

        public void setCenterCircleSize(Integer centerCircleSize) {
            this.centerCircleSize = centerCircleSize;
        }

        public String getCenterCircleStrokeColor() {
            return centerCircleStrokeColor;
        }

        public void setCenterCircleStrokeColor(String centerCircleStrokeColor) {
            this.centerCircleStrokeColor = centerCircleStrokeColor;
        }

        public Integer getCenterCircleStrokeWidth() {
            return centerCircleStrokeWidth;
        }

        public void setCenterCircleStrokeWidth(Integer centerCircleStrokeWidth) {
            this.centerCircleStrokeWidth = centerCircleStrokeWidth;
        }

        public String getCenterCircleFillColor() {
            return centerCircleFillColor;
        }

        public void setCenterCircleFillColor(String centerCircleFillColor) {
            this.centerCircleFillColor = centerCircleFillColor;
        }

        public String getSegmentStrokeColor() {
            return segmentStrokeColor;
        }

        public void setSegmentStrokeColor(String segmentStrokeColor) {
            this.segmentStrokeColor = segmentStrokeColor;
        }

        public Integer getSegmentStrokeWidth() {
            return segmentStrokeWidth;
        }

        public void setSegmentStrokeWidth(Integer segmentStrokeWidth) {
            this.segmentStrokeWidth = segmentStrokeWidth;
        }

        public Integer getCenterX() {
            return centerX;
        }

        public void setCenterX(Integer centerX) {
            this.centerX = centerX;
        }

        public Integer getCenterY() {
            return centerY;
        }

        public void setCenterY(Integer centerY) {
            this.centerY = centerY;
        }

        public Boolean getHasShadows() {
            return hasShadows;
        }

        public void setHasShadows(Boolean hasShadows) {
            this.hasShadows = hasShadows;
        }

        public Integer getNumSpins() {
            return numSpins;
        }

        public void setNumSpins(Integer numSpins) {
            this.numSpins = numSpins;
        }

        public List<Object> getSpinDestinationArray() {
            return spinDestinationArray;
        }

        public void setSpinDestinationArray(List<Object> spinDestinationArray) {
            this.spinDestinationArray = spinDestinationArray;
        }

        public Integer getMinSpinDuration() {
            return minSpinDuration;
        }

        public void setMinSpinDuration(Integer minSpinDuration) {
            this.minSpinDuration = minSpinDuration;
        }

        public String getGameOverText() {
            return gameOverText;
        }

        public void setGameOverText(String gameOverText) {
            this.gameOverText = gameOverText;
        }

        public String getInvalidSpinText() {
            return invalidSpinText;
        }

        public void setInvalidSpinText(String invalidSpinText) {
            this.invalidSpinText = invalidSpinText;
        }

        public String getIntroText() {
            return introText;
        }

        public void setIntroText(String introText) {
            this.introText = introText;
        }

        public Boolean getHasSound() {
            return hasSound;
        }

        public void setHasSound(Boolean hasSound) {
            this.hasSound = hasSound;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public Boolean getClickToSpin() {
            return clickToSpin;
        }

        public void setClickToSpin(Boolean clickToSpin) {
            this.clickToSpin = clickToSpin;
        }

    }

    /**
     * Each instance is one element of Data's segmentValuesArray list.
     */
    class  SegmentValuesArray {

        /**
         * probability is a boxed Integer. Nothing in this class checks its range or whether the
         * values across segments add up to any total; that is left to whatever reads the list.
         */
        @SerializedName("probability")
        private Integer probability;

        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        /**
         * win is a String, so a JSON true or false arrives as the text "true" or "false", and a
         * number arrives as its digits. Compare it as text.
         */
        @SerializedName("win")
        private String win;

        @SerializedName("resultText")
        private String resultText;

        /**
         * userData is null when the segment object has no userData key. When it is present, only
         * its type key is read, and Gson ignores any other keys inside it.
         */
        @SerializedName("userData")
        private com.obrodex.dukani.api.Spin2WinAPI.UserData userData;

        public Integer getProbability() {
            return probability;
        }

        public void setProbability(Integer probability) {
            this.probability = probability;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public String getResultText() {
            return resultText;
        }

        public void setResultText(String resultText) {
            this.resultText = resultText;
        }

        public com.obrodex.dukani.api.Spin2WinAPI.UserData getUserData() {
            return userData;
        }

        public void setUserData(com.obrodex.dukani.api.Spin2WinAPI.UserData userData) {
            this.userData = userData;
        }

    }

    /**
     * Holds only the type string from a segment's userData object. It is separate from the
     * segment's own type field, and the two may differ.
     */
    class UserData {

        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
