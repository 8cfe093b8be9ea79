/*
 * Holds one account or plugin record on top of ReportData and converts it to and from a string
 * map. fromMap reads an enabled flag and a label, then hands the same map to ReportData.fromMap
 * for the inherited fields. toMap writes the flag as "1" or "0", adds the label when present, and
 * then calls fillMap. isValid and getKey depend on the inherited adId and appId. The token, open
 * id, names, ext uid and package name are set through their setters, and this class's own map code
 * neither reads nor writes them.
 */
package com.vivo.sdkplugin.account;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PluginInfo extends ReportData {
    public boolean enabled = false;
    private String label;
    // The signed-in account that the union SDK reads.
    private String token;
    private String openId;
    private String userName;
    private String nickname;
    private String accountName;
    private String extUid;
    private String packageName;

    /**
     * For a null or empty map this logs an error and returns null. Otherwise it returns a new
     * instance even when neither key is present, in which case enabled stays false and label stays
     * null.
     */
    public static PluginInfo fromMap(Map<String, String> map) {
        if (map == null || map.size() <= 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 0));
            return null;
        }
        PluginInfo pluginInfo = new PluginInfo();
        String str = StringDecryptor.decodeAndDecrypt(new byte[]{}, 83);
        str = map.get(str);
        if (!TextUtils.isEmpty(str)) {
            // Only the exact string "1" enables the record. Any other non-empty value, such as
            // "true" or "0", sets enabled to false.
            pluginInfo.setEnabled(String.valueOf(1).equals(str));
        }
        String str2 = StringDecoder.decode(new byte[]{}, 41);
        str2 = map.get(str2);
        if (!TextUtils.isEmpty(str2)) {
            pluginInfo.setLabel(str2);
        }
        // The inherited fields are filled last, into the same instance that is returned.
        ReportData.fromMap(map, pluginInfo);
        return pluginInfo;
    }

    /**
     * A record counts as valid only when the inherited adId is non-empty; an appId alone is not
     * enough.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.adId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Map<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        // Example: enabled true gives "1" and false gives "0", the same value form that fromMap
        // tests for.
        String value = String.valueOf(this.enabled ? 1 : 0);
        String str1 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 175);
        map.put(str1, value);
        // A null or empty label is left out of the map rather than written as an empty entry.
        if (!TextUtils.isEmpty(this.label)) {
            String str = StringDecoder.decode(new byte[]{}, 62);
            str1 = this.label;
            map.put(str, str1);
        }
        // The inherited fields are added after this class's own entries.
        fillMap(map);
        return map;
    }

    /**
     * Prefers adId and falls back to appId when adId is empty. For example, adId "" and appId
     * "123" yields "123". It returns appId as it is, even when appId is also empty or null.
     */
    public String getKey() {
        if (!TextUtils.isEmpty(this.adId)) {
            return this.adId;
        }
        return this.appId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the label that fromMap or setLabel stored.
     */
    public String getPluginName() {
        return label;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // An open id equal to the app id is not set apart (CookieHelper.parsePluginInfo).
    public String getOpenId() {
        // Example: an openId that is null or "" with appId "42" returns "42".
        return TextUtils.isEmpty(openId) ? appId : openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Fields are dumped only when LOG.DEBUG is set, and the token and account names are never
        // included. Otherwise the superclass toString is used.
        if (LOG.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, 190));
            sb.append(this.appId);
            sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 81));
            sb.append(this.adId);
            sb.append(StringDecoder.decode(new byte[]{}, 145));
            sb.append(this.userId);
            sb.append(StringDecoder.decode(new byte[]{}, 113));
            sb.append(this.enabled);
            sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133));
            sb.append(this.deepLink);
            sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 61));
            return sb.toString();
        }
        return super.toString();
    }
}
