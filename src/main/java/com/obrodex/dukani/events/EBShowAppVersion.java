package com.obrodex.dukani.events;

public class EBShowAppVersion {
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean mShowDialog;
    // Whether to show the app version dialog

    public EBShowAppVersion(Boolean mShowDialog) {
        this.mShowDialog = mShowDialog;
    }
}
