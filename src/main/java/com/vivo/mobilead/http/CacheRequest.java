/*
 * Reports a byte count for a response and hands the response stream to a shared file cache under
 * the request URL. The count starts from the bytes the stream has available and can be replaced by
 * a numeric header value. All parsing runs under one static lock, so responses from different
 * instances are handled one at a time.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;

import com.vivo.mobilead.cache2.FileCache;

import java.io.IOException;
import java.util.Map;

import app.crypto.strings.StringDecoder;

public class CacheRequest extends BaseRequest<CacheRequest.ResponseSize> {

    private String url2;
    /**
     * A zero-length array that is used only as a monitor shared by every instance.
     */
    private static byte[] lock = new byte[0];

    public CacheRequest(String url, RequestOptions options) {
        super(1, url, options);
        this.url2 = url;
    }

    @Override
    public Map<String, String> getParams() {
        // The request supplies no parameters.
        return null;
    }

    @Override
    public ResponseSize parse(Response2 ret) {
        synchronized (lock) {
            ResponseSize responseSize = new ResponseSize();
            if (ret != null && ret.stream != null) {
                try {
                    // available() counts only the bytes readable without blocking. If it throws an
                    // IOException, length stays 0.
                    responseSize.length = ret.stream.available();
                } catch (IOException e) {

                }
            }

            // The length given in the response headers wins over the bytes buffered so far
            try {
                if (ret != null && ret.headers != null && ret.headers.containsKey(StringDecoder.decode(new byte[]{}, 164))) {
                    String len = ret.headers.get(StringDecoder.decode(new byte[]{}, 248));
                    if (!TextUtils.isEmpty(len)) {
                        // A value that is not a number throws here and is caught below, so the
                        // earlier count is kept. For example, a header of "2048" gives 2048.
                        responseSize.length = Long.parseLong(len);
                    }
                }
            } catch (Exception e) {
            }


            if (ret != null && ret.stream != null) {
                // The cache entry is keyed by the URL passed to the constructor.
                FileCache.getInstance().saveStream(url2, ret.stream);
            }

            return responseSize;
        }
    }

    public static class ResponseSize {
        /**
         * This stays 0 when neither the stream nor the header gives a value.
         */
        public long length;
    }
}
