/*
 * Nests a listener interface whose success and failure callbacks each receive an image path
 * string.
 */
package com.obrodex.dukani.callback;

public class ProfileCallback {
    private ImageListener listener;

    public interface ImageListener {
        void onSuccess(String imagePath);

        void onFailure(String imagePath);
    }
}
