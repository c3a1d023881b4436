/*
 * Application subclass that keeps itself in a static field for global access and, when the process
 * starts, sets up the Facebook SDK and Crashlytics crash reporting.
 */
package com.syvinia;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import io.fabric.sdk.android.Fabric;

public class MyApp extends Application {

    /**
     * Null until onCreate has run.
     */
    private static Context myContext;

    public static Context getContext() {
        return myContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myContext = this;
        initializeFacebookSdk();
        initializeCrashlytics();
    }

    private void initializeFacebookSdk() {
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    private void initializeCrashlytics() {
        Fabric.with(this, new Crashlytics());
    }
}
