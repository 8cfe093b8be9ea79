/*
 * Holds a plugin's metadata, converts part of it to and from a JSON string, and orders plugins by
 * versionCode. toJson writes seven fields, from packageName through enabled, and fromJson reads
 * seven fields. The remaining fields are not written, and on parsing they keep their Java
 * defaults. toString wraps the toJson text between two decoded strings.
 */
package com.vivo.unionsdk.install.model;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class PluginInfo implements Comparable<PluginInfo> {

    public String packageName;
    public int versionCode;
    public int pluginType;
    public String fileUrl;
    public String name;
    public int fileSize;
    public boolean enabled;
    public boolean loaded;
    public String pluginId;
    public String pluginName;
    public String filePath;
    public int formatVersion;
    public int version;
    public int status;
    public String digest;
    public String expectedDigest;

    /**
     * Each field is added in its own step. An exception at any step returns the empty string
     * rather than partial JSON, so a caller cannot tell which field failed. Only the last step
     * returns the serialized text.
     */
    public static String toJson(PluginInfo pluginInfo) {
        String result = "";
        JSONObject object;
        try {
            object = new JSONObject();
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecoder.decode(new byte[]{}, 54), pluginInfo.packageName);
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), pluginInfo.versionCode);
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecoder.decode(new byte[]{}, 240), pluginInfo.pluginType);
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecoder.decode(new byte[]{}, 147), pluginInfo.fileUrl);
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecoder.decode(new byte[]{}, 111), pluginInfo.name);
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecoder.decode(new byte[]{}, 187), pluginInfo.fileSize);
        } catch (Exception e) {
            return result;
        }

        try {
            object.put(StringDecoder.decode(new byte[]{}, 26), pluginInfo.enabled);
            return object.toString();
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Orders plugins by versionCode in ascending order. For example, versionCode 5 against 3 gives
     * 2, which is positive, so the first plugin sorts after the second. A null argument always
     * counts as smaller.
     */
    @Override
    public int compareTo(PluginInfo that) {
        if (that == null) {
            return 1;
        } else {
            return this.versionCode - that.versionCode;
        }
    }

    @Override
    public String toString() {
        // If toJson fails, the result is just the two decoded strings joined with nothing between
        // them.
        return StringDecoder.decode(new byte[]{}, 206) + toJson(this) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 215);
    }

    /**
     * Each field uses a getter that throws when its key is missing or has the wrong type, so one
     * absent field makes the whole parse return null. Fields outside the seven keep null, 0 or
     * false.
     */
    public static PluginInfo fromJson(String json) {
        try {
            PluginInfo pluginInfo = new PluginInfo();
            JSONObject object = new JSONObject(json);
            pluginInfo.packageName = object.getString(StringDecoder.decode(new byte[]{}, 14));
            pluginInfo.versionCode = object.getInt(StringDecoder.decode(new byte[]{}, 253));
            pluginInfo.pluginType = object.getInt(StringDecoder.decode(new byte[]{}, 10));
            pluginInfo.fileUrl = object.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122));
            pluginInfo.name = object.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5));
            pluginInfo.fileSize = object.getInt(StringDecoder.decode(new byte[]{}, 14));
            pluginInfo.enabled = object.getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36));
            return pluginInfo;
        } catch (Exception e) {
            return null;
        }
    }

}
