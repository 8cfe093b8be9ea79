/*
 * Holds the game's SDK settings and moves them to and from a string map under fixed keys. The init
 * callback stays on the object and is never written to the map. The defaults are an app type of
 * -1, both flags true and no process name.
 */
package com.vivo.unionsdk.open;

import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

/** The game's settings for the SDK; they travel to the client as a string map. */
public class VivoConfigInfo {
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_PASS_PRIVACY = "passPrivacy";
    private static final String KEY_SELF_CHECK = "selfCheck";
    private static final String KEY_PROCESS_NAME = "processName";
    private int appType = -1;
    private boolean passPrivacy = true;
    private boolean selfCheck = true;
    private String processName;
    private InitCallback initCallback;

    public void appendToMap(Map<String, String> map) {
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
        // A null process name writes no key, so a later lookup of that key in the map gets null
        // back.
        if (processName != null) {
            map.put(KEY_PROCESS_NAME, processName);
        }
    }

    /**
     * Numbers and flags are parsed with the current field value passed along to Helpers. The
     * process name is taken as it stands, so a missing key clears it to null.
     */
    public void fromMap(Map<String, String> map) {
        appType = Helpers.stringToInt(map.get(KEY_APP_TYPE), appType);
        passPrivacy = Helpers.stringToBoolean(map.get(KEY_PASS_PRIVACY), passPrivacy);
        selfCheck = Helpers.stringToBoolean(map.get(KEY_SELF_CHECK), selfCheck);
        processName = map.get(KEY_PROCESS_NAME);
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public String getProcessName() {
        return processName;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }
}
