// Stand-in for Fabric (the crash-report service's host that can't be had here): it takes the kits
// and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
