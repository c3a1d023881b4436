// Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here).
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

    /**
     * Only logs; the real SDK initializes itself here.
     */
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
