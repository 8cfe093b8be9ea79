/*
 * Puts the callbacks from the reward listener and the media listener into one list, so a test can
 * compare the exact mix and order of ad and video events as one string.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.ArrayList;
import java.util.List;

// Writes down what a reward video screen tells the app, in order.
class EventRecorder implements UnifiedVivoRewardVideoAdListener, MediaListener {
    /**
     * Package-private so tests can alias it. Each callback appends one short word, and
     * onVideoError also adds the error code after "error " so a test can match a specific code.
     */
    final List<String> events = new ArrayList<>();

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    @Override
    public void onRewardVerify() {
        events.add("reward");
    }

    @Override
    public void onVideoStart() {
        events.add("start");
    }

    @Override
    public void onVideoPlay() {
        events.add("play");
    }

    @Override
    public void onVideoPause() {
        events.add("pause");
    }

    @Override
    public void onVideoCompletion() {
        events.add("complete");
    }

    @Override
    public void onVideoError(VivoAdError error) {
        events.add("error " + error.getCode());
    }
}
