/*
 * Sets up process-wide state once, before any activity runs: it keeps the application context in a
 * static field and initialises the libraries the screens depend on.
 */
package com.obrodex.dukani.acitivity;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrodex.dukani.util.Constants;

import io.realm.Realm;

/**
 * The application: SessionManager reads its context, Facebook login needs its SDK set up, images
 * load through Fresco, the cart lives in Realm, and the server-provided texts start loading before
 * the first screen.
 */
public class MyApplication extends Application {

    /**
     * Application context set in onCreate; null until that has run.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // What the Facebook SDK's own init provider does when its manifest is merged in
        FacebookSdk.sdkInitialize(this);
        Fresco.initialize(this);
        Realm.init(this);
        Constants.initViews(this);
    }
}
