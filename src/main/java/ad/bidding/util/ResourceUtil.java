/*
 * Loads images either from Base64 text or from the app's own resources by name. Failures come back
 * as null rather than as exceptions.
 */
package ad.bidding.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ResourceUtil {
    public static Bitmap decodeBase64Bitmap(String base64) {
        // Null or empty input, zero decoded bytes, invalid Base64 (whose exception is caught) and
        // undecodable image data all end in null.
        if (!TextUtils.isEmpty(base64)) {
            try {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                if (bytes != null && bytes.length > 0) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Throwable th) {
            }
        }
        return null;
    }

    public static Drawable getDrawable(Context context, String name) {
        if (!(context == null || TextUtils.isEmpty(name))) {
            Resources resources = context.getResources();
            if (resources != null) {
                try {
                    // getIdentifier returns 0 when no resource matches. getDrawable then throws,
                    // the catch shows a toast and null is returned.
                    return resources.getDrawable(resources.getIdentifier(name, StringDecryptor.decode(new byte[]{}, 196), context.getPackageName()));
                } catch (Exception e) {
                    ToastUtil.showToastAsync(StringDecoder.decode(new byte[]{}, 129));
                    return null;
                }
            }
        }
        return null;
    }

    public static int getResourceId(Context context, String name) {
        // Unlike getDrawable, there are no guards here: a null context throws, and an unknown name
        // yields 0.
        return context.getResources().getIdentifier(name, StringDecryptor.decode(new byte[]{}, 217), context.getPackageName());
    }
}
