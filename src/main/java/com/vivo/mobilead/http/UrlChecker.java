/*
 * Checks that a URL is reachable with a single HTTP request and returns a boolean. No exception is
 * thrown to the caller. When a Context is available and the app is restricted, it returns false
 * before connecting. HTTPS connections get the default SSL socket factory through openConnection()
 * before any request settings are applied.
 */
package com.vivo.mobilead.http;

import android.content.Context;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.SdkConfig;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class UrlChecker extends BaseHttp {

    /**
     * Requests the URL and reports whether it answered with a 2xx or 3xx status.
     */
    public boolean checkUrl(String targetUrl) {
        // If no Context is set, the restriction check is skipped and the request still goes out.
        Context context = AdManager2.getInstance().getContext();
        if (context != null) {
            if (AppCleaner.isRestricted(AdManager2.getInstance().getContext())) {
                return false;
            }
        }
        HttpURLConnection conn = null;
        boolean success = false;
        try {
            URL url = new URL(targetUrl);
            conn = openConnection(url);
            // The connect and read limits are 10 seconds each, so a stalled host fails within that
            // time instead of blocking.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            conn.setRequestMethod(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 139), SdkConfig.getInstance().getUserAgent());
            // This call sends the request. A timeout or I/O error here jumps to the catch blocks
            // with success still false.
            int statusCode = conn.getResponseCode();
            LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), StringDecryptor.decodeAndDecrypt(new byte[]{}, 49) + statusCode);
            // Any status from 200 through 399 counts as reachable. For example, 302 gives true and
            // 404 gives false.
            if (statusCode >= 200 && statusCode <= 399) {
                success = true;
            }
        } catch (EOFException e) {
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134), StringDecryptor.decodeAndDecrypt(new byte[]{}, 230), e);
        } catch (IOException e) {
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 220), e);
        } catch (Exception e) {
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 248), StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), e);
        } finally {
            try {
                IoUtils.closeQuietly(new Closeable[]{null});
                IoUtils.closeQuietly(new Closeable[]{null});
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 69), StringDecryptor.decodeAndDecrypt(new byte[]{}, 141) + e);
            }
        }

        // This is false whenever an exception occurred or the status was outside the range.
        return success;
    }

    /**
     * The SSL factory is set before the caller configures or sends the request.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpUtils.setDefaultSslFactory((HttpsURLConnection) conn);
        }
        return conn;
    }
}
