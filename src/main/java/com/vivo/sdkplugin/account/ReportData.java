/*
 * Holds the fields of one report and moves them to and from a string map. fillMap writes each
 * non-empty field under a decoded key, with tags joined into one string; fromMap fills an existing
 * instance through the setters, skipping empty values and splitting tags back into a list.
 * getDisplayTitle and getDisplayDesc prefer values from the PluginRegistry entry for this adId
 * over the instance's own.
 */
package com.vivo.sdkplugin.account;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ReportData {

    public String appId;

    public String reqId;

    public String adId;

    public String userId;

    public String title;

    public String sessionId;

    public String desc;

    public ArrayList<String> tags;

    public String source;

    public String deepLink;

    public String extra;

    public String scene;

    public String channel;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Empty or null input is ignored, so a session id set earlier is kept.
     */
    public void setSessionId(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Looks up the registered entry by adId and uses its title when non-empty; otherwise falls
     * back to this title, also when adId is empty or nothing is registered.
     */
    public String getDisplayTitle() {
        if (!TextUtils.isEmpty(adId)) {
            ReportData report = PluginRegistry.getInstance().getPlugin(adId);
            if (report != null) {
                String t = report.getTitle();
                return TextUtils.isEmpty(t) ? title : t;
            }
        }
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getAppId() {
        return appId;
    }

    public String getDisplayDesc() {
        if (!TextUtils.isEmpty(adId)) {
            ReportData report = PluginRegistry.getInstance().getPlugin(adId);
            if (report != null) {
                // Reads the registered entry's desc field directly, with the same fallback to this
                // desc as getDisplayTitle.
                return TextUtils.isEmpty(report.desc) ? desc : report.desc;
            }
        }
        return desc;
    }

    public String getAdId() {
        return adId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The map must be non-null; null or empty fields add nothing, so entries already in the map
     * under those keys stay unchanged.
     */
    public void fillMap(Map<String, String> map) {
        if (!TextUtils.isEmpty(appId)) {
            map.put(StringDecoder.decode(new byte[]{}, 105), appId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), adId);
        }
        if (!TextUtils.isEmpty(reqId)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), reqId);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put(StringDecoder.decode(new byte[]{}, 24), userId);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194), title);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), sessionId);
        }
        if (!TextUtils.isEmpty(desc)) {
            map.put(StringDecoder.decode(new byte[]{}, 83), desc);
        }
        if (!TextUtils.isEmpty(source)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), source);
        }
        if (!TextUtils.isEmpty(deepLink)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247), deepLink);
        }
        if (!TextUtils.isEmpty(scene)) {
            map.put(StringDecoder.decode(new byte[]{}, 4), scene);
        }
        if (!TextUtils.isEmpty(channel)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), channel);
        }

        // A tag list holding only empty strings joins to "" and is not written.
        String tag = joinTags(tags);
        if (!TextUtils.isEmpty(tag)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), tag);
        }
        if (!TextUtils.isEmpty(extra)) {
            map.put(StringDecoder.decode(new byte[]{}, 211), extra);
        }
    }

    /**
     * Returns without touching data for a null or empty map; otherwise data must be non-null. A
     * missing or empty value leaves that field as it was, so this overlays rather than replaces.
     */
    public static void fromMap(Map<String, String> map, ReportData data) {
        if (map == null || map.size() <= 0) {
            return;
        }
        String appId = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));
        if (!TextUtils.isEmpty(appId)) {
            data.setAppId(appId);
        }
        String adId = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184));
        if (!TextUtils.isEmpty(adId)) {
            data.setAdId(adId);
        }
        String reqId = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 183));
        if (!TextUtils.isEmpty(reqId)) {
            data.setReqId(reqId);
        }
        String userId = map.get(StringDecoder.decode(new byte[]{}, 12));
        if (!TextUtils.isEmpty(userId)) {
            data.setUserId(userId);
        }
        String title = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144));
        if (!TextUtils.isEmpty(title)) {
            data.setTitle(title);
        }

        String sessionId = map.get(StringDecoder.decode(new byte[]{}, 244));
        if (!TextUtils.isEmpty(sessionId)) {
            // Goes through setSessionId, which ignores empty input as well.
            data.setSessionId(sessionId);
        }

        String desc = map.get(StringDecoder.decode(new byte[]{}, 1));
        if (!TextUtils.isEmpty(desc)) {
            data.setDesc(desc);
        }
        String source = map.get(StringDecoder.decode(new byte[]{}, 162));
        if (!TextUtils.isEmpty(source)) {
            data.setSource(source);
        }
        String deepLink = map.get(StringDecoder.decode(new byte[]{}, 92));
        if (!TextUtils.isEmpty(deepLink)) {
            data.setDeepLink(deepLink);
        }
        String scene = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163));
        if (!TextUtils.isEmpty(scene)) {
            data.setScene(scene);
        }
        String channel = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172));
        if (!TextUtils.isEmpty(channel)) {
            data.setChannel(channel);
        }

        String tagsValues = map.get(StringDecoder.decode(new byte[]{}, 182));
        if (!TextUtils.isEmpty(tagsValues)) {
            // Tags are replaced only when splitting leaves at least one non-empty part, so an
            // earlier list survives a value made only of separators.
            ArrayList<String> parts = splitTags(tagsValues);
            if (parts != null && parts.size() > 0) {
                data.setTags(parts);
            }
        }
        String extra = map.get(StringDecoder.decode(new byte[]{}, 105));
        if (!TextUtils.isEmpty(extra)) {
            data.setExtra(extra);
        }

    }

    /**
     * Appends the separator after every non-empty tag, so the result ends with it; returns null
     * for a null or empty list.
     */
    private static String joinTags(ArrayList<String> data) {
        if (data != null && data.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String str : data) {
                if (!TextUtils.isEmpty(str)) {
                    builder.append(str).append(StringDecoder.decode(new byte[]{}, 243));
                }
            }
            return builder.toString();
        }
        return null;
    }

    private static ArrayList<String> splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        }

        ArrayList<String> data = new ArrayList<String>();
        // String.split treats its argument as a regular expression and drops trailing empty
        // strings, so the separator joinTags leaves at the end adds no item.
        String[] parts = tags.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 253));
        if (parts != null && parts.length > 0) {
            for (String part : parts) {
                // Empty parts from adjacent separators are skipped.
                if (!TextUtils.isEmpty(part)) {
                    data.add(part);
                }
            }
        }
        return data;
    }
}
