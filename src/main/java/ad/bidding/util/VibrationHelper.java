/*
 * Vibrates the device once for 200 ms through the context's Vibrator service. It returns silently
 * if the runtime permission check fails or the service is null, and it swallows any error raised
 * by the vibrate call.
 */
package ad.bidding.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import app.crypto.strings.StringDecoder;
import ad.bidding.sdk.core.common.runtime.AppContext;

public class VibrationHelper {

    public static void vibrate() {
        Context ctx = AppContext.getInstance().getContext();

        // Runtime permission checks exist only from API 23 (M) onward, so older versions skip
        // straight to the service lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ctx.checkSelfPermission(StringDecoder.decodeAndDecrypt(new byte[]{}, 13)) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        Vibrator v = (Vibrator) ctx.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 127));
        if (v != null) {
            try {
                v.vibrate(200L);
            } catch (Throwable ex) {
                // Vibration is best-effort; failures are ignored.
            }
        }
    }
}
