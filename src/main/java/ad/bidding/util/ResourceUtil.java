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
    public static Bitmap decodeBase64Bitmap(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                byte[] decode = Base64.decode(str, 0);
                if (decode != null && decode.length > 0) {
                    return BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }
            } catch (Throwable th) {
            }
        }
        return null;
    }

    public static Drawable getDrawable(Context context, String str) {
        if (!(context == null || TextUtils.isEmpty(str))) {
            Resources resources = context.getResources();
            if (resources != null) {
                try {
                    return resources.getDrawable(resources.getIdentifier(str, StringDecryptor.decode(new byte[]{}, 196), context.getPackageName()));
                } catch (Exception e) {
                    ToastUtil.showToastAsync(StringDecoder.decode(new byte[]{}, 129));
                    return null;
                }
            }
        }
        return null;
    }

    public static int getResourceId(Context context, String str) {
        return context.getResources().getIdentifier(str, StringDecryptor.decode(new byte[]{}, 217), context.getPackageName());
    }
}
