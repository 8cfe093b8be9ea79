package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** Stand-in for a loaded Kuaishou feed ad; the stand-in loader never hands one out. */
public interface KsFeedAd {
    View getFeedView(Context context);

    void setVideoPlayConfig(KsAdVideoPlayConfig config);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
