package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.config.IdStorage;
import com.vivo.unionsdk.config.OaidIdInfo;
import com.vivo.unionsdk.open.IdInfo;

import android.text.TextUtils;

public class Device {
    static final String KEY_OAID = "oaid";
    static final String KEY_VAID = "vaid";

    public static String getProductName() {
        return Build.MODEL;
    }

    /** The IMEI where the app may read it, else "". */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The advertising ids that the device's id service gave and that were kept; null when there are none. */
    public static IdInfo getDeviceAvalidIds(Context context) {
        IdStorage store = new IdStorage(context);
        String oaid = store.get(KEY_OAID, "");
        String vaid = store.get(KEY_VAID, "");
        if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(vaid)) {
            return null;
        }
        return new OaidIdInfo(oaid, vaid);
    }
}
