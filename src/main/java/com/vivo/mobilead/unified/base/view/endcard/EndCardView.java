/*
 * Loads the ad's icon from its URL into this widget view, whether the image loader hands back a
 * decoded bitmap or the raw bytes of a file.
 */
package com.vivo.mobilead.unified.base.view.endcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import java.io.File;

/** The card shown at the end of a reward video: the app's icon, which the host makes its download button. */
public class EndCardView extends AdWidgetView {

    public EndCardView(Context context) {
        super(context);
    }

    public void bind(AdModel adModel, Context context) {
        ImageLoader.getInstance().load(adModel.getIconUrl(), new ImageLoadListener() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onFileLoaded(String url, byte[] bytes, File file) {
                // File bytes are decoded and sent down the bitmap path, so both results end in
                // setImageBitmap; bytes that cannot be decoded give a null bitmap, which clears
                // the image.
                onBitmapLoaded(url, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }

            // A failed load leaves the image as it was.
            @Override
            public void onError(VivoAdError error) {
            }
        });
    }
}
