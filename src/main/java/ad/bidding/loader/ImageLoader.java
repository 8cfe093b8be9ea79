/*
 * Puts the placeholder into the view at once. For a non-empty url, it then fetches the url as a
 * high-priority GET on the request queue and decodes the response body into a bitmap. A failed
 * request and a response both end in show, which moves to the main thread before it touches the
 * view or the listener. The request callbacks run on a pool thread, not on the thread that called
 * loadImage.
 */
package ad.bidding.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import ad.bidding.sdk.client.core.net.Priority;
import ad.bidding.sdk.client.core.net.RequestCallback;
import ad.bidding.sdk.client.core.net.RequestQueue;
import ad.bidding.sdk.client.core.net.http.DefaultHttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpResponse;
import ad.bidding.util.BitmapDecoder;
import ad.bidding.util.MainThreadHandler;

/**
 * Shows an image from a url in an ImageView: the placeholder at once, then the downloaded image.
 */
public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public interface Listener {
        void onLoaded(String url, Bitmap bitmap);

        void onFailed(String url);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A placeholderId of 0 leaves the view as it is. A null or empty url returns after the
     * placeholder, so neither listener method is called.
     */
    public void loadImage(final String url, final ImageView view, final Listener listener, int placeholderId) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestQueue.getInstance().add(new DefaultHttpRequest(url, HttpRequest.Method.GET, null), Priority.Level.High, new RequestCallback() {
            @Override
            public void onFailure(HttpRequest request, Exception exception) {
                // A failure passes a null bitmap, so show keeps the placeholder and reports
                // onFailed.
                show(url, view, listener, null);
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse response) {
                show(url, view, listener, BitmapDecoder.decodeByteArray(response.getBody()));
            }
        });
    }

    /**
     * A null bitmap leaves the view untouched and reports onFailed; a non-null one is set and
     * reported through onLoaded. The listener may be null, in which case only the view changes.
     */
    public static void show(final String url, final ImageView view, final Listener listener, final Bitmap bitmap) {
        MainThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                if (listener != null) {
                    if (bitmap != null) {
                        listener.onLoaded(url, bitmap);
                    } else {
                        listener.onFailed(url);
                    }
                }
            }
        });
    }
}
