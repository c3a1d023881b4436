// Stand-in for Crashlytics (a crash-report service that can't be had here): a logged exception is
// written to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
