// Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): showing the
// dialog writes the shared link to the Android log.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent content) {
        Log.i("ShareDialog", "share " + content.getContentUrl());
    }
}
