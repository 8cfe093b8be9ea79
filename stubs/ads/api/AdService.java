package ads.api;

import android.app.Activity;
import android.app.Application;

/** Stand-in for the ad layer's service. It loads and shows no ad: no format is ever ready. */
public class AdService {
    public void init(Application application) {
    }

    public void start(Activity activity, int idToShow, boolean isNavigation) {
    }

    public void loadAd(AdType type) {
    }

    public boolean isReady(AdType type) {
        return false;
    }

    public void show(AdType type) {
    }

    public void release() {
    }
}
