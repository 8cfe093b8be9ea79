package com.vivo.mobilead.nnative;

import com.vivo.mobilead.util.LogUtil;

// Tells the SDK's native-ad side of its screens' events.
public class NativeHelper {
    private static final String TAG = NativeHelper.class.getSimpleName();

    public static void notifyShown() {
        LogUtil.info(TAG, "shown");
    }
}
