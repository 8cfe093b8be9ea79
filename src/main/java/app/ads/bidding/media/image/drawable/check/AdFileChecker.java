package app.ads.bidding.media.image.drawable.check;

import android.graphics.BitmapFactory;

import java.io.File;

// Whether a file holds an image that the platform decodes.
public class AdFileChecker {
    public static boolean isSupported(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }
}
