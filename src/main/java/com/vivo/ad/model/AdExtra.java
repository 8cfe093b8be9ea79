/*
 * Reads an app's details from one JSON object into fields fixed at construction. AppInfo reuses
 * this reading for each app an AdModel names, so the same keys serve the installed, linked and
 * source app.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** The app an ad offers: its names, store figures and download size. */
public class AdExtra {
    private final String name;
    private final String appName;
    private final String title;
    private final String descText;
    private final String developer;
    private final String packageName;
    private final String iconUrl;
    private final String version;
    private final String versionName;
    private final String updateTime;
    /**
     * The rating and both counts are kept as the text the server sent, not as numbers.
     */
    private final String rating;
    private final String downloadCount;
    private final String installCount;
    private final float score;
    private final long size;
    private final long fileSize;
    /**
     * The download and blur types are bare codes; 0 means the key was missing or not a number.
     */
    private final int downloadType;
    private final int blurType;

    /**
     * Every key is optional: a missing text becomes an empty string and a missing number 0, so no
     * getter returns null.
     */
    public AdExtra(JSONObject json) {
        name = json.optString("name");
        appName = json.optString("appName");
        title = json.optString("title");
        descText = json.optString("descText");
        developer = json.optString("developer");
        packageName = json.optString("packageName");
        iconUrl = json.optString("iconUrl");
        version = json.optString("version");
        versionName = json.optString("versionName");
        updateTime = json.optString("updateTime");
        rating = json.optString("rating");
        downloadCount = json.optString("downloadCount");
        installCount = json.optString("installCount");
        // The score is read as a double with an explicit default of 0, then narrowed to float, so
        // it keeps only about seven significant digits.
        score = (float) json.optDouble("score", 0);
        // Both sizes are longs, so a download over 2 GB still fits; a missing size reads as 0.
        size = json.optLong("size");
        fileSize = json.optLong("fileSize");
        downloadType = json.optInt("downloadType");
        blurType = json.optInt("blurType");
    }

    public String getName() {
        return name;
    }

    public String getAppName() {
        return appName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescText() {
        return descText;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRating() {
        return rating;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getInstallCount() {
        return installCount;
    }

    public float getScore() {
        return score;
    }

    /** The app's size in bytes. */
    public long getSize() {
        return size;
    }

    /** The download's size in bytes, which the APK cache checks its copy against. */
    public long getFileSize() {
        return fileSize;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public int getBlurType() {
        return blurType;
    }
}
