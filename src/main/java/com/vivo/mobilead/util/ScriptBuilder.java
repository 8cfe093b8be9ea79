package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

// The script that hands a smart H5 page its data: the page's function named by the script config,
// called with the data as a string.
public final class ScriptBuilder {
    private ScriptBuilder() {
    }

    public static String build(Context context, String scriptConfig, String scriptData) {
        if (TextUtils.isEmpty(scriptConfig)) {
            return "";
        }
        return scriptConfig + "(" + JSONObject.quote(scriptData == null ? "" : scriptData) + ")";
    }
}
