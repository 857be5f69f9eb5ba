/*
 * Each public method stands for one named font and passes the system family and style it maps to
 * into font, which builds the typeface and skips a null view. Several names give the same
 * typeface: FontBalooBhaijaan and FontCalibri both set plain sans-serif, and FontLatoFont and
 * FontArialNovaLight both set light sans-serif.
 */
package com.obrodex.dukani.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the app's typefaces on text views. The named fonts map onto the system families.
 */
public class FontFunctions {

    private static FontFunctions ourInstance = new FontFunctions();

    public static FontFunctions getInstance() {
        return ourInstance;
    }

    private void font(TextView textView, String family, int style) {
        if (textView != null) {
            // Typeface.create picks the system font of that family in that style, replacing
            // whatever typeface the view had, including its bold or italic.
            textView.setTypeface(Typeface.create(family, style));
        }
    }

    public void FontBabeNeueBold(Context context, TextView textView) {
        font(textView, "sans-serif-condensed", Typeface.BOLD);
    }

    public void FontBalooBhaijaan(Context context, TextView textView) {
        font(textView, "sans-serif", Typeface.NORMAL);
    }

    public void FontSegoeSemiBold(Context context, TextView textView) {
        font(textView, "sans-serif-medium", Typeface.NORMAL);
    }

    public void FontCalibri(Context context, TextView textView) {
        font(textView, "sans-serif", Typeface.NORMAL);
    }

    public void FontBerlin(Context context, TextView textView) {
        font(textView, "serif", Typeface.BOLD);
    }

    public void FontSketchBold(Context context, TextView textView) {
        font(textView, "casual", Typeface.BOLD);
    }

    public void FontLatoFont(Context context, TextView textView) {
        font(textView, "sans-serif-light", Typeface.NORMAL);
    }

    public void FontArialNovaLight(Context context, TextView textView) {
        font(textView, "sans-serif-light", Typeface.NORMAL);
    }
}
