package app.ad.bidding.sdk.core.config;

import ad.bidding.sdk.core.common.runtime.AppContext;

// The report server's address and its backup, as the SDK's settings hold them.
public class UrlConfig {
    public static final String URL_KEY = "reportUrl";
    public static final String BACKUP_URL_KEY = "reportBackupUrl";

    public static String getUrl() {
        return AppContext.getInstance().getPrefs().getString(URL_KEY, "");
    }

    public static String getBackupUrl() {
        return AppContext.getInstance().getPrefs().getString(BACKUP_URL_KEY, "");
    }
}
