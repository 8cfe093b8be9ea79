package app.image.cache;

import android.graphics.Bitmap;

/** The image cache of the banner views. */
public class ImageCache {
    /** Told that an image failed (url and reason) or loaded (url and image). */
    public interface Listener {
        void O0oo0(String url, String reason);

        void OOo0OOo(String url, Bitmap bitmap);
    }
}
