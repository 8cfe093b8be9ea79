/*
 * Holds the details of one ad click: where the finger touched, came down and lifted, through which
 * source and area, the clicked views, and the ad, request and link the click belongs to. create
 * fills the screen and view coordinates, the click flag and the source in a single chain. Every
 * other field keeps its Java default (0, false or null, and maxCount -1) until its setter or a
 * direct field write sets it. Every setter returns this, so calls can follow one another in any
 * order, and a later call to the same setter overwrites the earlier value.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.ad.model.AdModel.AdStyle;
import com.vivo.mobilead.model.click.ClickSource;

/**
 * A placement's settings, and a click on an ad: where it was touched, through what and on which
 * area, with the clicked view's look. The setters return the config, to be chained.
 */
public class AdConfig {
    /** How many times an ad may be shown; -1 for no limit. */
    public int maxCount = -1;

    /**
     * create puts the screen coordinates in rawX and rawY, and the coordinates within the view in
     * x and y.
     */
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    public boolean clickFlag;
    public ClickSource clickSource;
    public int clickMode;
    public double primaryMetric;
    public double secondaryMetric;
    public int clickArea;
    public boolean handlerJump;
    public View view;
    public int position;
    /**
     * alphaPercent, alphaPercentText, viewBounds and clickViewBounds have no setter here, so
     * callers assign them directly. Until then they stay 0 or null.
     */
    public int alphaPercent;
    public String alphaPercentText;
    public String viewBounds;
    public String clickViewBounds;
    public boolean autoOpen;
    public String requestId;
    public String clickUrl;
    public BackUrlInfo backUrlInfo;
    public int actionType;
    public int index;
    public View sourceView;
    public boolean multipleTask;
    public int downloadStatus;
    public int creativeClickType;
    /**
     * AdEnums.ClickType has only the value DOWNLOAD, so this field holds either that or null.
     */
    public AdEnums.ClickType clickType;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * Written by setClickExtra, not by a setter named after the field.
     */
    public String extraInfo;
    public String sourceAppend;
    public AdStyle adStyle;
    public int sceneType;
    public int triggerType;
    public boolean autoDownload;
    public String adId;
    public int adFormat;
    public int sourceType;
    /**
     * linkType, clickX and clickY have no setter either. They keep 0 unless a caller writes the
     * field directly.
     */
    public int linkType;
    public int clickX;
    public int clickY;

    /** A click at the given screen and view coordinates. */
    public static AdConfig create(int rawX, int rawY, int x, int y, boolean clickFlag, ClickSource clickSource) {
        // Each setter returns the same instance, so the chain builds one object. Fields outside
        // the chain keep their defaults, e.g. clickType stays null and maxCount stays -1.
        return new AdConfig().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickFlag(clickFlag).setClickSource(clickSource);
    }

    public AdConfig setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdConfig setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdConfig setX(int x) {
        this.x = x;
        return this;
    }

    public AdConfig setY(int y) {
        this.y = y;
        return this;
    }

    public AdConfig setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
        return this;
    }

    public AdConfig setClickSource(ClickSource clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public AdConfig setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdConfig setPrimaryMetric(double primaryMetric) {
        this.primaryMetric = primaryMetric;
        return this;
    }

    public AdConfig setSecondaryMetric(double secondaryMetric) {
        this.secondaryMetric = secondaryMetric;
        return this;
    }

    public AdConfig setClickArea(int clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    public AdConfig setHandlerJump(boolean handlerJump) {
        this.handlerJump = handlerJump;
        return this;
    }

    /**
     * view and sourceView are separate fields. Setting one leaves the other as it was.
     */
    public AdConfig setView(View view) {
        this.view = view;
        return this;
    }

    public AdConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdConfig setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    public AdConfig setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdConfig setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public AdConfig setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdConfig setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdConfig setIndex(int index) {
        this.index = index;
        return this;
    }

    public AdConfig setSourceView(View sourceView) {
        this.sourceView = sourceView;
        return this;
    }

    public AdConfig setMultipleTask(boolean multipleTask) {
        this.multipleTask = multipleTask;
        return this;
    }

    public AdConfig setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this;
    }

    public AdConfig setCreativeClickType(int creativeClickType) {
        this.creativeClickType = creativeClickType;
        return this;
    }

    public AdConfig setClickType(AdEnums.ClickType clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdConfig setDownX(int downX) {
        this.downX = downX;
        return this;
    }

    public AdConfig setDownY(int downY) {
        this.downY = downY;
        return this;
    }

    public AdConfig setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public AdConfig setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    public AdConfig setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdConfig setAdStyle(AdStyle adStyle) {
        this.adStyle = adStyle;
        return this;
    }

    public AdConfig setSceneType(int sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    /**
     * Stores into extraInfo. A search for a setter named after that field finds nothing, so look
     * for this one.
     */
    public AdConfig setClickExtra(String clickExtra) {
        this.extraInfo = clickExtra;
        return this;
    }

    public AdConfig setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    /**
     * This int overload stores the decimal text, so setRequestId(42) leaves requestId as "42".
     * Going through the String setter means both overloads write the same field.
     */
    public AdConfig setRequestId(int requestId) {
        return setRequestId(String.valueOf(requestId));
    }

    public AdConfig setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    public AdConfig setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdConfig setAdFormat(int adFormat) {
        this.adFormat = adFormat;
        return this;
    }

    public AdConfig setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }
}
