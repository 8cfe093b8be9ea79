/*
 * Reads an ad's display settings from the "adInfo" object of an AdModel and fixes every value at
 * construction. Only the nested animation and the list of items are built as further objects. That
 * list is the one part a caller can still change, through its getter.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** How an ad is shown: its kind, timings, play and reward settings, layer and items. */
public class AdInfo {
    private final int adType;
    private final int sourceType;
    private final int displayMode;
    private final String buttonText;
    private final int duration;
    private final int totalDuration;
    private final int closeDelay;
    /**
     * These two delays are longs, while the other timings are ints.
     */
    private final long endCardDelay;
    private final long exposureDelay;
    private final int exposureType;
    private final int checkInterval;
    private final int rewardRatio;
    private final int rewardTime;
    private final int count;
    private final int flags;
    private final String speedupSwitch;
    private final boolean autoPlay;
    private final boolean cookieAccess;
    private final boolean mute;
    private final boolean unlimited;
    private final int layerType;
    private final int layerStyle;
    /**
     * The layer config is kept as the raw string, unparsed.
     */
    private final String layerConfig;
    private final LottieInfo lottieInfo;
    /**
     * Built empty and filled only in the constructor, so it is never null even when the server
     * sends no items.
     */
    private final List<AdItem> items = new ArrayList<>();

    /**
     * Every key is optional: missing text reads as an empty string, numbers as 0 and flags as
     * false.
     */
    public AdInfo(JSONObject json) {
        adType = json.optInt("adType");
        sourceType = json.optInt("sourceType");
        displayMode = json.optInt("displayMode");
        buttonText = json.optString("buttonText");
        duration = json.optInt("duration");
        totalDuration = json.optInt("totalDuration");
        closeDelay = json.optInt("closeDelay");
        endCardDelay = json.optLong("endCardDelay");
        exposureDelay = json.optLong("exposureDelay");
        exposureType = json.optInt("exposureType");
        checkInterval = json.optInt("checkInterval");
        rewardRatio = json.optInt("rewardRatio");
        rewardTime = json.optInt("rewardTime");
        count = json.optInt("count");
        flags = json.optInt("flags");
        speedupSwitch = json.optString("speedupSwitch");
        autoPlay = json.optBoolean("autoPlay");
        cookieAccess = json.optBoolean("cookieAccess");
        mute = json.optBoolean("mute");
        unlimited = json.optBoolean("unlimited");
        layerType = json.optInt("layerType");
        layerStyle = json.optInt("layerStyle");
        layerConfig = json.optString("layerConfig");
        // The animation stays null unless "lottieInfo" holds a JSON object, so callers must check
        // it before use.
        JSONObject lottie = json.optJSONObject("lottieInfo");
        lottieInfo = lottie == null ? null : new LottieInfo(lottie);
        JSONArray array = json.optJSONArray("items");
        // The null test in the loop condition covers a missing or non-array "items" key. Entries
        // that are not objects are skipped, so [{"value":1,"duration":5}, "x", {"value":2}] gives
        // two items, the second with duration 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(new AdItem(item));
            }
        }
    }

    public int getAdType() {
        return adType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getButtonText() {
        return buttonText;
    }

    /** The play time in seconds. */
    public int getDuration() {
        return duration;
    }

    /** The whole play time in milliseconds. */
    public int getTotalDuration() {
        return totalDuration;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public long getEndCardDelay() {
        return endCardDelay;
    }

    public long getExposureDelay() {
        return exposureDelay;
    }

    public int getExposureType() {
        return exposureType;
    }

    public int getCheckInterval() {
        return checkInterval;
    }

    public int getRewardRatio() {
        return rewardRatio;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    /** How often the ad has been shown, checked against AdConfig.maxCount. */
    public int getCount() {
        return count;
    }

    public int getFlags() {
        return flags;
    }

    public String getSpeedupSwitch() {
        return speedupSwitch;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isCookieAccess() {
        return cookieAccess;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public int getLayerType() {
        return layerType;
    }

    public int getLayerStyle() {
        return layerStyle;
    }

    public String getLayerConfig() {
        return layerConfig;
    }

    public LottieInfo getLottieInfo() {
        return lottieInfo;
    }

    /**
     * Returns the list itself, not a copy, so a change a caller makes shows in every later read of
     * this ad.
     */
    public List<AdItem> getAdItems() {
        return items;
    }
}
