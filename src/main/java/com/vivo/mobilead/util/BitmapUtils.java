package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** Images that ship with the app. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The image in the app's assets under that name, or null. */
    public static Bitmap loadBitmap(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The image in the app's assets under that name as a drawable, or null. */
    public static Drawable getDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(context, name);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
