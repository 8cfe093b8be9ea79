package com.vivo.mobilead.util;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's build facts, sent with an ad request on the maker's own phones. */
public final class DeviceInfoHelper {
    private static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getInfo(int adType) {
        try {
            return new JSONObject().put("type", adType).put("model", Build.MODEL)
                    .put("product", Build.PRODUCT).put("display", Build.DISPLAY).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
