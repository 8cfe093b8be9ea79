package com.vivo.mobilead.model;

// Where an app opened from an ad's deep link sends the user back to.
public class BackUrlInfo {
    public final String backUrl;

    public BackUrlInfo(String backUrl) {
        this.backUrl = backUrl;
    }
}
