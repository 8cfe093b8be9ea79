package com.kwad.sdk.api;

import java.util.List;

/** Stand-in for the Kuaishou ad loader: there is no ad network here, so every load answers "no ad". */
public class KsLoadManager {
    public static final int ERROR_NO_AD = 40003;

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad");
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }
}
