/*
 * Nests a listener interface with argument-free success and failure callbacks for callers.
 */
package com.obrodex.dukani.callback;

public class CommonCallback {
    private Listener listener;

    public interface Listener {
        void onSuccess();

        void onFailure();
    }
}
