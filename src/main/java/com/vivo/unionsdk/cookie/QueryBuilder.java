package com.vivo.unionsdk.cookie;

import android.content.Context;

import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/** The signature of the common cookie values, so that the server can check them. */
public class QueryBuilder {
    public static String buildQuery(Context context, HashMap<String, String> params) {
        String[] sign = UrlHelpers.getSignParamForPostRequest(params);
        return sign.length > 1 ? sign[1] : "";
    }
}
