/*
 * Keeps at most one spinner dialog in a shared singleton. show always clears the previous one
 * first and dismiss forgets it, so callers can pair show and dismiss around a request without
 * tracking the dialog themselves.
 */
package com.obrodex.dukani.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The one modal spinner shown while a request runs. Showing it again replaces the old one;
 * dismissing it when nothing shows does nothing.
 */
public class CustomProgressDialog {

    private static CustomProgressDialog ourInstance = new CustomProgressDialog();

    private Dialog dialog;

    public static CustomProgressDialog getInstance() {
        return ourInstance;
    }

    public void show(Context context) {
        dismiss();
        // A finishing activity can't take a new window, so nothing is shown and dialog stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back and outside taps can't close it; only dismiss removes it.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // The transparent background leaves just the spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window of a finished activity is already gone
            }
            dialog = null;
        }
    }
}
