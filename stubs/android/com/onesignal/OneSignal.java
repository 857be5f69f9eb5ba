// Stand-in for the OneSignal push SDK (not served): see README.md, Stand-ins.
package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (not served by Maven Central): only the members the app
 * calls. It keeps what the app set up (context, app id, log levels, external user id) in static
 * fields that can be read back, and sends nothing over the network.
 */
public class OneSignal {

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    private static Context context;
    private static String appId;
    private static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    private static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    private static String externalUserId;

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    /**
     * Only stored here; in the OneSignal SDK, an app id set after initWithContext starts the
     * device's registration with the OneSignal service.
     */
    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLogLevel = visualLogLevel;
    }

    public static void setExternalUserId(String externalUserId) {
        OneSignal.externalUserId = externalUserId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static LOG_LEVEL getLogLevel() {
        return logLevel;
    }

    public static LOG_LEVEL getVisualLogLevel() {
        return visualLogLevel;
    }

    public static String getExternalUserId() {
        return externalUserId;
    }
}
