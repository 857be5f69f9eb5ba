// Small working replacement for the countrypickerx library (not served): see README.md, Stand-ins.
package com.mikelau.countrypickerx;

import android.content.Context;

/**
 * Small working replacement for the countrypickerx library (not served by Maven Central): looks up
 * a flag image by name among the app's mipmap resources.
 */
public class CountryUtils {

    /**
     * The id of the mipmap named drawableName (for example "ae_flag"), or 0 when the app has none.
     */
    public static int getMipmapResId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "mipmap", context.getPackageName());
    }
}
