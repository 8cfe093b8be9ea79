/*
 * Static helpers for ad requests. They keep a process-wide concurrent map of pending request lists
 * keyed by string and a lazily built table from integer codes to decoded strings. buildUrl starts
 * from a decoded prefix, appends the request id, and adds an optional endpoint after a decoded
 * separator. isZero is an exact floating-point zero test. lookupMessage builds the table on its
 * first call and then passes its argument on to fetchCode, which reads it as an integer config
 * key.
 */
package app.ad.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.bidding.sdk.core.request.AdRequest;
import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdEngine {
    
    /**
     * Backed by a ConcurrentHashMap, so it can be read and updated from several threads without
     * external locking.
     */
    public static final Map<String, List<Object>> pendingRequests;
    /**
     * Stays null until the first lookupMessage call fills it.
     */
    public static Map<Integer, String> messageTable;

    static {
        new Random(System.currentTimeMillis()).nextInt(100);
        pendingRequests = new ConcurrentHashMap<>();
    }
    
    public static int fetchCode(String id) {
        // Treats id as an integer config key, with 0 as the default when the key is absent.
        AppContext.getInstance().getConfig().getInt(id, 0);
        throw null;
    }
    
    public static String buildUrl(String endpoint, AdRequest request) {
        // The URL begins with a decoded prefix, immediately followed by the request id.
        StringBuilder url = new StringBuilder(
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 191)
        ).append(request.getId());
        
        // TextUtils.isEmpty is true for both null and "", so the separator and endpoint are
        // appended only for a non-empty endpoint.
        if (!TextUtils.isEmpty(endpoint)) {
            url.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28)).append(endpoint);
        }
        
        lookupMessage(StringDecoder.decode(new byte[]{}, 245));
        throw null;
    }
    
    public static String lookupMessage(String messageId) {
        // The table is built once, on the first call, with nine entries: keys 1 to 6 and 100 to
        // 102.
        if (messageTable == null) {
            messageTable = new HashMap<>();
            messageTable.put(1, StringDecryptor.decodeAndDecrypt(new byte[]{}, 148));
            messageTable.put(2, StringDecoder.decode(new byte[]{}, 71));
            messageTable.put(3, StringDecoder.decode(new byte[]{}, 41));
            messageTable.put(4, StringDecryptor.decodeAndDecrypt(new byte[]{}, 254));
            messageTable.put(5, StringDecoder.decode(new byte[]{}, 6));
            messageTable.put(6, StringDecoder.decode(new byte[]{}, 32));
            messageTable.put(100, StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
            messageTable.put(101, StringDecryptor.decodeAndDecrypt(new byte[]{}, 47));
            messageTable.put(102, StringDecryptor.decodeAndDecrypt(new byte[]{}, 2));
        }
        fetchCode(messageId);
        throw null;
    }
    
    public static boolean isZero(double value) {
        // Exact comparison: true for both 0.0 and -0.0 because Java treats them as equal, and
        // false for NaN and for tiny non-zero values such as 1e-300.
        return value == 0.0;
    }
}
