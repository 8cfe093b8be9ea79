package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ApiUrls;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UrlHelpers {
    private static final String SIGN_KEY = "s";

    /** The url with the parameters added to its query, encoded. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        int fragment = url.indexOf('#');
        String base = fragment >= 0 ? url.substring(0, fragment) : url;
        StringBuilder sb = new StringBuilder(base);
        char separator = base.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(ApiUrls.encode(entry.getKey())).append('=').append(ApiUrls.encode(entry.getValue()));
            separator = '&';
        }
        if (fragment >= 0) {
            sb.append(url.substring(fragment));
        }
        return sb.toString();
    }

    /** The url without its query and fragment. */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** The signature parameter of a request: its name and the SHA-256 of the sorted parameters. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (SIGN_KEY.equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        try {
            return new String[]{SIGN_KEY, Helpers.toHex(MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes("UTF-8")))};
        } catch (Exception e) {
            return new String[0];
        }
    }

    /** Adds the parameters that every account request carries: app, version and device. */
    public static void appendAccountGeneralParams(Context context, HashMap<String, String> params) {
        params.put("packageName", context.getPackageName());
        params.put("packageVersion", Helpers.formatPackageVersion(context));
        params.put("model", Device.getProductName());
        params.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
    }
}
