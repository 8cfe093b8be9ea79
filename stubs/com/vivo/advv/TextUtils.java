// Stand-in for the template view engine's text helper (a relocated copy inside the ad SDK).
package com.vivo.advv;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
