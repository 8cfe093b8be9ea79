/*
 * True only for links with an http or https scheme.
 */
package com.vivo.unionsdk.cookie;

import android.webkit.URLUtil;

public class UrlChecker {
    public static boolean isValidUrl(String url) {
        return URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url);
    }
}
