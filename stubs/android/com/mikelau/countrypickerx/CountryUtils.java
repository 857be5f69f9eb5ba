// Small working replacement for the countrypickerx library (not served): see README.md, Stand-ins.
package com.mikelau.countrypickerx;

import android.content.Context;

/**
 * Small working replacement for the countrypickerx library (not served by Maven Central): looks up
 * a flag image by name among the app's mipmap resources.
 */
public class CountryUtils {

    /**
     * The id of the mipmap named drawableName (for example "ae_flag"); when the app has none, the
     * plain placeholder flag_placeholder that stands in for the library's flag images.
     */
    public static int getMipmapResId(Context context, String drawableName) {
        int id = context.getResources().getIdentifier(drawableName, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier("flag_placeholder", "mipmap", context.getPackageName());
    }
}
