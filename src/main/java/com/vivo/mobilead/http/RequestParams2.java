/*
 * Builds the query strings and parameter maps for HTTP requests. fillDeviceInfo fills a caller's
 * map with build data, screen and device details, identifiers, user agent, channel and an
 * environment code from checkEnvironment, URL-encoding most values through urlEncode. appendParam
 * and replacePlaceholders call each other to append key/value pairs to a URL, using parseQuery to
 * expand a value that carries its own embedded pairs. filterKeys trims a map down to chosen keys.
 * The only state touched outside a caller's map is ConnectionChecker's static fields, whose change
 * flag checkEnvironment clears.
 */
package com.vivo.mobilead.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.deviceid.DeviceIdProvider;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.ConnectionChecker;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SdkConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class RequestParams2 {

    /**
     * Shared zero-length array handed out by getEmptyArray; having no elements, it can be reused
     * by every caller.
     */
    private static String[] emptyArray = {};

    /**
     * Appends every entry with a non-null key to the URL through appendParam, in the map's
     * iteration order, so a HashMap gives no fixed order. A null url or map returns the url
     * unchanged.
     */
    public static String replacePlaceholders(String url, Map<String, String> map) {
        if (url == null || map == null) {
            return url;
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null) {
                url = appendParam(url, key, value);
            }
        }
        // Once all pairs are appended, the URL is returned as is if it holds the decoded marker;
        // otherwise only the first match of the decoded pattern is replaced.
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122))) {
            return url;
        }
        return url.replaceFirst(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 27));
    }


    /**
     * Joins url, a decoded separator, the encoded key, a second separator and the encoded value.
     * If encoding throws, the stack trace is printed and the raw text is used; a null value is not
     * encoded.
     */
    private static String appendEncodedParam(String url, String key, String value) {
        if (key == null) {
            return url;
        }
        try {
            key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 10));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (value != null) {
            try {
                value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 156));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url + StringDecryptor.decodeAndDecrypt(new byte[]{}, 89) + key + StringDecoder.decode(new byte[]{}, 159) + value;
    }
    /**
     * Turns query text into a map from regex group 1 to group 2 of each match. Null or
     * whitespace-only text yields an empty map. A repeated key keeps the value of its last match.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> headers = new HashMap<String, String>();
        // trim() makes a whitespace-only query count as empty.
        if (query == null || query.trim().length() <= 0) {
            return headers;
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 250));
        Matcher matcher = pattern.matcher(query);
        while (matcher.find()) {
            headers.put(matcher.group(1), matcher.group(2));
        }
        return headers;
    }

    /**
     * Appends one pair, but if the value splits into more than one piece on the decoded delimiter,
     * only the first piece is appended under key. The text after it becomes a map of further
     * pairs, which replacePlaceholders appends in turn.
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        String[] split = null;
        if (value != null && value.trim().length() > 0) {
            // A null or blank value is never split, so it goes straight to appendEncodedParam.
            split = value.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108));
        }
        if (split != null && split.length > 1) {
            // The substring starts one character past the first piece; for example, a first piece
            // of length 5 makes the remaining pairs start at index 6.
            Map<String, String> query = parseQuery(value.substring(split[0].length() + 1));
            return replacePlaceholders(appendEncodedParam(url, key, split[0]), query);
        }
        return appendEncodedParam(url, key, value);
    }

    /**
     * 填充设备信息
     */
    public static void fillDeviceInfo(Map<String, String> map) {
        // A null map is ignored. Because every step runs inside one try, an exception stops the
        // filling and leaves the entries added so far in the map.
        if (map == null) {
            return;
        }
        try {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), urlEncode(Build.VERSION.RELEASE));
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
            map.put(StringDecoder.decode(new byte[]{}, 32), urlEncode(String.valueOf(Build.MANUFACTURER)));
            map.put(StringDecoder.decode(new byte[]{}, 49), urlEncode(String.valueOf(System.currentTimeMillis())));
            map.put(StringDecoder.decode(new byte[]{}, 108), SystemUtils.getProductName());

            // Every entry that needs a Context is skipped when AdManager2 has none, so a request
            // can still be built before the context is set.
            Context mContext = AdManager2.getInstance().getContext();
            if (mContext != null) {
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80), urlEncode(String.valueOf((DeviceInfo.getInstance(mContext).getScreenWidth()))));
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 41), urlEncode(String.valueOf((DeviceInfo.getInstance(mContext).getScreenHeight()))));
                map.put(StringDecoder.decode(new byte[]{}, 86), urlEncode((DeviceInfo.getInstance(mContext).getDeviceModel())));
                map.put(StringDecoder.decode(new byte[]{}, 204), String.valueOf((DeviceInfo.getInstance(mContext).getDensity())));
                map.put(StringDecoder.decode(new byte[]{}, 144), String.valueOf((DeviceInfo.getInstance(mContext).getDensityDpi())));
                // Core count is read with a fresh AdManager2 context lookup, not through mContext.
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153),
                        urlEncode(String.valueOf(AppCleaner.getCpuCoreCount(AdManager2.getInstance().getContext()))));
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120), urlEncode((DeviceInfo.getInstance(mContext).getAndroidId())));
                map.put(StringDecoder.decode(new byte[]{}, 254), SdkConfig.getInstance().getSdkVersion());
                String deviceId = DeviceInfo.getInstance(mContext).getDeviceId();
                // Device id and app id are added only when non-empty, so the server sees the key
                // missing rather than blank.
                if (!TextUtils.isEmpty(deviceId)) {
                    map.put(StringDecoder.decode(new byte[]{}, 146), urlEncode(deviceId));
                }
                String appId = AdManager2.getInstance().getAppId();
                if (!TextUtils.isEmpty(appId)) {
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179), urlEncode(appId));
                }
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105), DeviceInfo.getInstance(mContext).getOperator());
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), String.valueOf((DeviceInfo.getInstance(mContext).getNetworkType())));
                map.put(StringDecoder.decode(new byte[]{}, 67), String.valueOf((DeviceInfo.getInstance(mContext).getOrientation())));
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155), DeviceInfo.getInstance(mContext).getLanguage());

                // Stores the numeric code from checkEnvironment as text; each call may clear
                // ConnectionChecker's change flag.
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), String.valueOf(checkEnvironment(mContext)));
            }
            // Fixed values added whether or not a Context is present.
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200), String.valueOf(6244));
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 165));

            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203), String.valueOf(3));
            map.put(StringDecoder.decode(new byte[]{}, 77), StringDecryptor.decodeAndDecrypt(new byte[]{}, 243));

            map.put(StringDecoder.decode(new byte[]{}, 116), urlEncode(String.valueOf(AdManager2.getInstance().getMediaId())));
            // The SdkConfig user agent is read only when a Context exists; otherwise it stays null
            // and the fallback branch below runs.
            String uaUserAgent = null;
            if (mContext != null) {
                uaUserAgent = SdkConfig.getInstance().getUserAgent();
            }

            // the permission flag is only reported when the fallback user agent is used
            if (TextUtils.isEmpty(uaUserAgent) || StringDecryptor.decodeAndDecrypt(new byte[]{}, 128).equals(uaUserAgent)) {
                uaUserAgent = SettingsManager.getInstance().getUserAgent();

                if (mContext != null) {
                    int pms;
                    // From Android M the runtime check checkSelfPermission is used; older versions
                    // check against this process's pid and uid.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pms = mContext.checkSelfPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145));
                    } else {
                        pms = mContext.checkPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 248),
                                Process.myPid(), Process.myUid());
                    }
                    // Granted is reported as 1 and anything else as 0.
                    int havePermission = pms ==
                            PackageManager.PERMISSION_GRANTED ? 1 : 0;

                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18), String.valueOf(havePermission));
                }
            }
            // This value is either the SdkConfig agent or the SettingsManager fallback.
            map.put(StringDecoder.decode(new byte[]{}, 19), urlEncode(uaUserAgent));

            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 121), urlEncode(SdkConfig.getInstance().getChannel()));
            // An update time of zero is treated as not set and leaves the key out.
            if (ScreenUtils.getUpdateTime() != 0) {
                map.put(StringDecoder.decode(new byte[]{}, 244),
                        String.valueOf(ScreenUtils.getUpdateTime()));
            }

            String userTags = SdkConfig.getInstance().getUserTags();
            if (!TextUtils.isEmpty(userTags)) {
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), userTags);
            }
            // The user state goes with the uid, so it is sent only when a uid is present and a
            // Context exists.
            String uid = SdkConfig.getInstance().getUid();
            if (!TextUtils.isEmpty(uid)) {
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), urlEncode(uid));
                if (mContext != null) {
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24),
                            String.valueOf((DeviceInfo.getInstance(mContext).getUserState())));
                }
            }
            // These identifier values are stored without URL encoding, unlike most other entries.
            map.put(StringDecoder.decode(new byte[]{}, 201), DeviceIdProvider.getInstance().getOaid());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), DeviceIdProvider.getInstance().getVaid());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), SdkConfig.getInstance().getAaid());
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14),
                    String.valueOf(SdkConfig.getInstance().getIdType()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with the decoded charset name; on any exception the input is returned unchanged.
     */
    private static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, StringDecryptor.decodeAndDecrypt(new byte[]{}, 65));
        } catch (Exception e) {
            return str;
        }
    }

    // 保留指定的字段
    public static Map<String, String> filterKeys(Map<String, String> map, String[] filters) {
        // Always returns a new map, empty when map or filters is null or empty, so callers never
        // get the input map back.
        Map<String, String> result = new HashMap<String, String>();
        if (map == null || map.isEmpty() || filters == null
                || filters.length <= 0) {
            return result;
        }
        for (String key : filters) {
            // containsKey keeps keys whose value is null; filter keys absent from map are skipped,
            // and a repeated filter key just writes the same entry again.
            if (map.containsKey(key)) {
                result.put(key, map.get(key));
            }
        }
        return result;
    }

    public static String[] getEmptyArray() {
        return emptyArray;
    }

    /**
     * Returns the code of the first check that fails, in order: 0 for a custom controller denying
     * location, 1 for both permissions denied on M and above, 2 for restricted, 3 for no networks,
     * 4 for ConnectionChecker state 4, and 7 unless the state is 5 or 6 and has changed.
     */
    private static int checkEnvironment(Context mContext) {
        if (SdkConfig.getInstance().hasCustomController() && !SdkConfig.getInstance().isLocationAllowed()) {
            LogUtil.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), StringDecryptor.decodeAndDecrypt(new byte[]{}, 166));
            return 0;
        }

        // Below Android M this permission check is skipped, so those versions never return 1.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                mContext.checkSelfPermission(StringDecoder.decode(new byte[]{}, 128)) != PackageManager.PERMISSION_GRANTED &&
                mContext.checkSelfPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79)) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 110));
            return 1;
        }

        if (AppCleaner.isRestricted(mContext)) {
            LogUtil.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), StringDecryptor.decodeAndDecrypt(new byte[]{}, 151));
            return 2;
        }

        if (ConnectionChecker.getNetworkList(mContext).isEmpty()) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 67), StringDecryptor.decodeAndDecrypt(new byte[]{}, 68));
            return 3;
        }
        if ((ConnectionChecker.state == 4)) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 170));
            return 4;
        }

        // Any state other than 5 or 6, or one that has not changed since the last report, ends
        // here with 7.
        if ((ConnectionChecker.state != 5 && ConnectionChecker.state != 6) || !ConnectionChecker.stateChanged) {
            LogUtil.log(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 191));
            return 7;
        }

        // Clearing the flag reports each change once: with state 5 and the flag set this call
        // returns 5, and the next call returns 7 until ConnectionChecker sets the flag again.
        ConnectionChecker.stateChanged = false;
        LogUtil.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 214), ConnectionChecker.state == 5 ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 40) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 48));
        return ConnectionChecker.state;
    }

}
