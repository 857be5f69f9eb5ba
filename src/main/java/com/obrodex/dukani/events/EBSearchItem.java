package com.obrodex.dukani.events;

public class EBSearchItem {
    // Search Results Event Bus
    // Carries the current search string
    public String mSearchString;
    /**
     * Stored as given, with no null or empty check.
     */
    public EBSearchItem(String mSearchString) {
        this.mSearchString = mSearchString;
    }
}
