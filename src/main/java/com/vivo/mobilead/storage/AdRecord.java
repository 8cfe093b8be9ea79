/*
 * Holds one ad record: identifiers, display text, URLs, scheduling values and a status, filled
 * through the constructors and setters and read back by getters. getSubId derives a short code
 * from the request id and caches it in a field. toString lists most fields for logging, and the
 * static appendParams adds non-empty map entries to a URL as query parameters.
 */
package com.vivo.mobilead.storage;

import android.text.TextUtils;

import com.vivo.mobilead.http.RequestParams2;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.util.LogUtil;

import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.bidding.util.AppLogger;

import org.json.JSONObject;

public class AdRecord {
    private String requestId;

    private String token;

    private String targetUrl;

    private String packageName;

    private String description;

    private String title;

    private String slotId;

    private ReportType material;

    private long timestamp;

    private long expireTime;

    private int priority;

    private int adType;

    /**
     * Starts at 0 and changes only through setStatus.
     */
    private int status = 0;

    /** 广告位置 */
    private int position;

    private int cacheVersion;

    /**
     * Starts true, and no member of this class changes it, so isEnabled returns true for every
     * instance.
     */
    private boolean enabled = true;


    private String reportUrl;

    private String subId;

    /**
     * Uses the creation moment as the timestamp, with cacheVersion 1, priority 0 and expireTime
     * -1. The second constructor takes all four values from the caller.
     */
    public AdRecord(String requestId, String token) {
        super();
        this.requestId = requestId;
        this.token = token;
        this.timestamp = System.currentTimeMillis();
        this.cacheVersion = 1;
        this.priority = 0;
        this.expireTime = -1;
    }

    public AdRecord(String requestId, String token, long timeStamp, int cacheVersion, int priority, long expireTime) {
        super();
        this.requestId = requestId;
        this.token = token;
        this.timestamp = timeStamp;
        this.cacheVersion = cacheVersion;
        this.priority = priority;
        this.expireTime = expireTime;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getSubId() {
        // Runs only when the request id is non-empty and contains the marker. Otherwise the method
        // returns the field's last value, which is null until a match has been seen.
        if (!TextUtils.isEmpty(requestId) && requestId.contains(StringDecoder.decode(new byte[]{}, 48))) {
            // Up to three characters starting six positions after the marker
            int index = requestId.indexOf(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151)) + 6;
            // With a request id of length 20, index 16 passes the test and takes characters 16 to
            // 18. Index 17 fails it and takes substring(17), which is the same last three
            // characters. An index beyond the length makes substring throw, and when indexOf finds
            // nothing it returns -1, so index becomes 5.
            if (index + 3 > requestId.length() - 1) {
                subId = requestId.substring(index);
            } else {
                subId = requestId.substring(index, index + 3);
            }
            LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 86) + subId);
        }
        // The computed value stays in the subId field, which toString reads directly.
        return subId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }


    public ReportType getMaterial() {
        return material;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getReportUrl() {
        // A null or empty report URL is returned as "", so callers never receive null here.
        return TextUtils.isEmpty(reportUrl) ? "" : reportUrl;
    }


    public String getRequestId() {
        return requestId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Reads subId from the field without calling getSubId, so it prints null until getSubId
        // has found a value. packageName, slotId, material, position and enabled are left out.
        return StringDecoder.decode(new byte[]{}, 145) + expireTime
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 66) + requestId
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 175) + timestamp
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 206) + cacheVersion
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 26) + priority
                + StringDecoder.decode(new byte[]{}, 252) + token
                + StringDecoder.decode(new byte[]{}, 55) + title
                + StringDecoder.decode(new byte[]{}, 236) + description
                + StringDecoder.decode(new byte[]{}, 34) + targetUrl
                + StringDecoder.decode(new byte[]{}, 213) + adType
                + StringDecoder.decode(new byte[]{}, 222) + status
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 150) + subId
                + StringDecoder.decode(new byte[]{}, 214) + reportUrl
                + StringDecoder.decode(new byte[]{}, 116);

    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    public int getStatus() {
        return status;
    }

    public int getAdType() {
        return adType;
    }

    public void setMaterial(ReportType material) {
        this.material = material;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getToken() {
        return token;
    }

    public static String appendParams(String url, Map<String, String> jsonParams) {

        // A null map returns the URL unchanged, and nothing is logged.
        if (jsonParams != null) {
            Set<String> keys = jsonParams.keySet();
            for (String key : keys) {
                String value = jsonParams.get(key);
                // Entries with null or empty values are skipped. The rest are appended in the key
                // set's iteration order, each call receiving the URL built so far.
                if (!TextUtils.isEmpty(value)) {
                    url = RequestParams2.appendParam(url, key, value);
                }
            }
            // Logs the whole map as JSON, including the skipped entries, and then logs the final
            // URL.
            JSONObject params = new JSONObject(jsonParams);
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, 65), params.toString());
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, 190), url);
        }

        return url;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
