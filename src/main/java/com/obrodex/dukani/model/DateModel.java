/*
 * Describes one selectable date: its id and display value, a selection id string, and the list of
 * TimeModel slots for that date. The setter stores the list reference it is given as is, and
 * getmTimeModel returns that same reference.
 */
package com.obrodex.dukani.model;

import java.util.ArrayList;

public class DateModel {

    private String dateId;
    private String dateValue;

    public String getDateId() {
        return dateId;
    }

    /**
     * Read and written only through setselectionposition and getSelectionposition.
     */
    String selectionid;

    public void setselectionposition(String _selectionid) {
        this.selectionid = _selectionid;
    }

    public String getSelectionposition() {
        return selectionid;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    private ArrayList<TimeModel> mTimeModel;

    public ArrayList<TimeModel> getmTimeModel() {
        return mTimeModel;
    }

    public void setmTimeModel(ArrayList<TimeModel> mTimeModel) {
        this.mTimeModel = mTimeModel;
    }
}
