/*
 * Holds a time slot's id and display text with plain getters and setters.
 */
package com.obrodex.dukani.model;

/**
 * One delivery time slot of a DateModel: its id and its display value.
 */
public class TimeModel {

    private String timeId;
    private String timeValue;

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }
}
