package com.vivo.unionsdk.payment;

/** The signed-in account that a web payment is made for. */
public class Credentials {
    private final String displayTitle;
    private final String title;
    private final String appId;

    public Credentials(String displayTitle, String title, String appId) {
        this.displayTitle = displayTitle;
        this.title = title;
        this.appId = appId;
    }

    /** The account's user name. */
    public String getDisplayTitle() {
        return displayTitle;
    }

    /** The account's open id. */
    public String getTitle() {
        return title;
    }

    public String getAppId() {
        return appId;
    }
}
