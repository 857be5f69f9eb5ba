/*
 * Nests a listener interface with argument-free success and failure callbacks.
 */
package com.obrodex.dukani.callback;

public class CartItemCallback {
    private Listener listener;

    public interface Listener {
        void onSuccess();

        void onFailure();
    }
}
