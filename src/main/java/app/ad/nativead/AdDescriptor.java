package app.ad.nativead;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ad.core.AdController;
import app.ads.banner.data.AdUnit;
import app.ads.banner.view.callback.AdClick;

/**
 * One native ad as the banner views show it: its texts and media, its ad unit, its extra data,
 * and the clicks on its parts.
 */
public class AdDescriptor {
    public final Context context;
    public final AdController adController;
    public AdUnit adUnit;
    public final AdData adData = new AdData();
    public OnViewClickListener onViewClickListener;

    /** Told the progress of the app download that the ad offers. */
    public interface Listener {
        void appInstalled();

        void downloadActive(int progress);

        void downloadFailed(int code, String message);

        void downloadFinished();
    }

    /** Told which part of the ad was clicked. */
    public interface OnViewClickListener {
        void onViewClick(AdClick.Target target, View view);
    }

    /** The extra values that go with the ad. */
    public static class AdData {
        public final Map<String, String> extras = new HashMap<>();

        public void putExtra(String key, String value) {
            extras.put(key, value);
        }
    }

    public AdDescriptor(Context context, AdController adController) {
        this.context = context;
        this.adController = adController;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public AdUnit getADParam() {
        return adUnit;
    }

    public AdData getAdData() {
        return adData;
    }

    public void onViewClick(AdClick.Target target, View view) {
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(target, view);
        }
    }
}
