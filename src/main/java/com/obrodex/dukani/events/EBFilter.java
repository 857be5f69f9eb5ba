package com.obrodex.dukani.events;

public class EBFilter {
    // Filter items by selected price and rating
    public int mSelectedPrice = 0,mSelectedRating = 0;
    public EBFilter(int mSelectedPrice, int mSelectedRating) {
        this.mSelectedPrice = mSelectedPrice;
        this.mSelectedRating = mSelectedRating;
    }
}
