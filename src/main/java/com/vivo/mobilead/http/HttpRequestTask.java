/*
 * Sends one HTTP request described by a BaseRequest and returns the parsed result of a 200
 * response, turning failed attempts into RequestException code 40216. executeWithRetry calls
 * execute repeatedly, and execute refuses to run when the app context is restricted or the request
 * is already done and not cancelled. execute then builds a form-encoded body for type 2, opens the
 * connection through openConnection2, sends the request and hands the response stream and headers
 * to the request's parse and deliver methods. Streams are closed and the connection is released on
 * every exit path.
 */
package com.vivo.mobilead.http;

import android.net.Uri;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Holds one request and can be executed more than once; each execute call opens and releases its
 * own connection.
 */
public class HttpRequestTask extends BaseHttp {
    /**
     * Supplies the URL, type (2 sends a form body, 1 selects another method), form parameters, the
     * charset name used for the body bytes, the done and cancelled flags, and the parse and
     * deliver callbacks.
     */
    private BaseRequest params;

    public HttpRequestTask(BaseRequest params) {
        this.params = params;
    }

    /**
     * Makes up to maxRetries attempts and returns the first result. Only RequestException is
     * caught and logged; any other exception ends the loop at once. With maxRetries of 0 or less,
     * no attempt is made and 40216 is thrown straight away. For example, maxRetries 3 with three
     * failures logs attempts 0, 1 and 2, then throws.
     */
    public Object executeWithRetry(int maxRetries) throws RequestException {
        for (int i = 0; i < maxRetries; i++) {
            LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), StringDecryptor.decodeAndDecrypt(new byte[]{}, 147) + i);
            try {
                return execute();
            } catch (RequestException e) {
                LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 12), StringDecryptor.decodeAndDecrypt(new byte[]{}, 170));
            }
        }
        // Reached when every attempt failed or none was made, so callers see one code no matter
        // which failure came last.
        throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 97));
    }

    /**
     * Returns the parsed body only for status 200. A non-200 status and any I/O failure handled by
     * the handlers below end in the generic 40216 at the bottom. Only errors that escape those
     * handlers are rethrown as they are.
     */
    public Object execute() throws RequestException {
        // The restriction check is skipped when no context is set yet, so a missing context does
        // not block requests.
        if (AdManager2.getInstance().getContext() != null && AppCleaner.isRestricted(AdManager2.getInstance().getContext())) {
            throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 10));
        }
        String url = this.params.getUrl();
        // A request that finished without being cancelled is rejected with its own code, 402127,
        // instead of being sent again.
        if (this.params.isDone() && !this.params.isCanceled()) {
            throw new RequestException(402127, StringDecryptor.decodeAndDecrypt(new byte[]{}, 59));
        }
        LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), StringDecryptor.decodeAndDecrypt(new byte[]{}, 194) + url + StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
        int type = this.params.getType();
        Uri.Builder builder = new Uri.Builder();
        if (type == 2) {
            // This local map shadows the field, so the field is reached through this.params from
            // here on. A null map is treated as empty.
            Map<String, String> params = this.params.getParams();
            if (params == null) {
                params = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // For any type other than 2 the builder has no parameters, so this query is only
        // meaningful for the form body.
        String encodedQuery = builder.build().getEncodedQuery();
        LogUtil.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), StringDecoder.decodeAndDecrypt(new byte[]{}, 37) + url);
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        try {
            try {
                httpURLConnection = openConnection2(url);
                // The connection is not opened yet, so these 10 second connect and read limits
                // still apply.
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                if (type == 2) {
                    httpURLConnection.setDoOutput(true);
                    // Fixed-length mode needs the exact byte count in advance, so the bytes
                    // written below must have this same length, or the write fails.
                    httpURLConnection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
                    httpURLConnection.setRequestMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 91));
                    outputStream = httpURLConnection.getOutputStream();
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    // The body bytes use the charset named by the request's getPath value.
                    bufferedOutputStream.write(encodedQuery.getBytes(this.params.getPath()));
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    // Streams are set to null after closing so the cleanup handlers do not close
                    // them a second time.
                    bufferedOutputStream = null;
                    outputStream.close();
                    outputStream = null;
                } else if (type == 1) {
                    // Types other than 1 and 2 keep the connection's default method.
                    httpURLConnection.setRequestMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
                }
                // Reading the header fields forces the request to be sent and the response head to
                // be read, so network errors usually surface here. Only the first value of each
                // header is kept.
                Map<String, String> firstValues = HttpUtils.firstValues(httpURLConnection.getHeaderFields());
                LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), StringDecryptor.decodeAndDecrypt(new byte[]{}, 249) + httpURLConnection.getResponseCode());
                // Only exactly 200 counts as success; other 2xx codes fall through to the generic
                // failure.
                if (httpURLConnection.getResponseCode() == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    Object parse;
                    try {
                        // deliver is called only for a non-null parse result, but the result is
                        // returned either way, so a null parse result still returns null.
                        parse = this.params.parse(new Response2(inputStream, firstValues));
                        if (parse != null) {
                            this.params.deliver(parse);
                        }
                    } catch (RequestException e) {
                        throw e;
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 111), StringDecryptor.decodeAndDecrypt(new byte[]{}, 219) + e);
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    // On success the stream is closed and the connection released here, because
                    // the code after the try blocks is only for failures.
                    return parse;
                }
                // A non-200 status leaves the try block normally, then disconnects and throws
                // 40216 below.
                LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), StringDecryptor.decodeAndDecrypt(new byte[]{}, 25) + "false");
            } catch (EOFException e) {
                // EOFException is handled before IOException because it is a subclass. These
                // handlers close only the streams; the connection is released after the try blocks
                // end.
                LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 62), StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), e);
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 233), StringDecoder.decodeAndDecrypt(new byte[]{}, 70) + e2);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), StringDecryptor.decodeAndDecrypt(new byte[]{}, 174) + e2);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), StringDecoder.decodeAndDecrypt(new byte[]{}, 34) + e2);
                    }
                }
            } catch (IOException e) {
                // Other I/O failures are logged and swallowed the same way, so executeWithRetry
                // sees them as 40216 and can retry.
                LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 26), StringDecryptor.decodeAndDecrypt(new byte[]{}, 203), e);
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 199) + e2);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 105), StringDecryptor.decodeAndDecrypt(new byte[]{}, 34) + e2);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), StringDecoder.decodeAndDecrypt(new byte[]{}, 153) + e2);
                    }
                }
            } catch (Exception e) {
                // Catches the remaining exceptions, for example a failed cast or a runtime error
                // from parse, with the same stream cleanup.
                LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 47), StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), e);
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 82), StringDecoder.decodeAndDecrypt(new byte[]{}, 172) + e2);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), StringDecoder.decodeAndDecrypt(new byte[]{}, 172) + e2);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), StringDecryptor.decodeAndDecrypt(new byte[]{}, 56) + e2);
                    }
                }
            }
        } catch (Throwable t) {
            // Release whatever is still open before propagating the error
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 229), StringDecryptor.decodeAndDecrypt(new byte[]{}, 35) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 58), StringDecoder.decodeAndDecrypt(new byte[]{}, 86) + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), StringDecoder.decodeAndDecrypt(new byte[]{}, 18) + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw t;
        }
        // Shared exit for a non-200 status and for every swallowed exception, releasing the
        // connection before reporting failure.
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
    }

    /**
     * Applies HttpUtils' default SSL socket factory only to HTTPS connections. It does not
     * connect, so the caller can still set timeouts and the method.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtils.setDefaultSslFactory((HttpsURLConnection) connection);
        }
        return connection;
    }
}
