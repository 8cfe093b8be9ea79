// Stand-in for the template view engine's log (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

public class VVLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
