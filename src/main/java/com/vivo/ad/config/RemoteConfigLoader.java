/*
 * Issues a fresh random request id, saves it in ConfigStore, and queues a single background fetch
 * for it. The fetch calls a content provider method with the id in a Bundle. It then parses the
 * JSON string returned and writes the server time and last-modified values back into the same
 * store. All work runs on one lazily created executor that has at most one thread, so queued
 * requests run one at a time in submission order.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线参数加载器
 */
public class RemoteConfigLoader {

    /**
     * Core size 0, maximum 1 and an unbounded queue give at most one worker thread, which ends
     * after 3 idle seconds and is recreated for the next task.
     */
    private static ExecutorService executor;

    public static void loadConfig(Context context, String requestId, ConfigStore store) {
        fetchConfig(context, requestId, store);
    }

    /**
     * Any exception from parsing the URI or calling the provider falls to the outer catch and
     * leaves successful false. That only adds a log line; nothing is retried.
     */
    private static void fetchConfig(Context context, String requestId, ConfigStore store) {
        boolean successful = false;
        try {
            Uri uri = Uri.parse(StringDecryptor.decrypt(new byte[]{}, 116));

            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(new byte[]{}, 163), requestId);

            Bundle result = context.getContentResolver().call(uri, StringDecryptor.decrypt(new byte[]{}, 142), null, bundle);

            // A null Bundle or an empty reply string leaves successful false.
            if (result != null) {
                String ss = result.getString(StringDecryptor.decrypt(new byte[]{}, 66));
                DebugLog.info(StringDecryptor.decrypt(new byte[]{}, 198), StringDecryptor.decrypt(new byte[]{}, 75) + ss);
                if (!TextUtils.isEmpty(ss)) {
                    // Once a reply has arrived, the request counts as answered even if handling it fails.
                    try {
                        try {
                            JSONObject data = new JSONObject(ss);

                            // optInt gives 0 and optString gives an empty string when a field is
                            // absent; these are only logged.
                            final int code = data.optInt(StringDecryptor.decrypt(new byte[]{}, 22));
                            final String desc = data.optString(StringDecryptor.decrypt(new byte[]{}, 190));
                            // With -1 as the default, absent or non-numeric time fields become
                            // non-positive, so saveServerTimes skips them.
                            final long serverTime = data.optLong(StringDecryptor.decrypt(new byte[]{}, 197), -1L);
                            final long lastModify = data.optLong(StringDecoder.decrypt(new byte[]{}, 188), -1L);

                            store.saveServerTimes(serverTime, lastModify);

                            DebugLog.info(StringDecoder.decrypt(new byte[]{}, 59), StringDecryptor.decrypt(new byte[]{}, 54) + code
                                    + StringDecryptor.decrypt(new byte[]{}, 87) + desc
                                    + StringDecryptor.decrypt(new byte[]{}, 135) + serverTime
                                    + StringDecryptor.decrypt(new byte[]{}, 19) + lastModify);
                            successful = true;
                        } catch (JSONException e) {
                            DebugLog.error(StringDecryptor.decrypt(new byte[]{}, 159), StringDecryptor.decrypt(new byte[]{}, 27), e);
                            // A reply that is not valid JSON still counts as answered, so the
                            // failure log below stays silent.
                            successful = true;
                        }
                    } catch (Exception e) {
                        successful = true;
                        DebugLog.error(StringDecryptor.decrypt(new byte[]{}, 1), StringDecryptor.decrypt(new byte[]{}, 228), e);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.error(StringDecryptor.decrypt(new byte[]{}, 1), StringDecryptor.decrypt(new byte[]{}, 228), e);
        }
        if (!successful) {
            DebugLog.info(StringDecoder.decrypt(new byte[]{}, 187), StringDecryptor.decrypt(new byte[]{}, 216));
        }
    }

    public static String startRequest(final Context context, final ConfigStore store, long nowTimeMillis) {
        // The id is the decimal string of nextInt's absolute value. For Integer.MIN_VALUE,
        // Math.abs returns the value unchanged, so that one case gives a negative string.
        final String requestId = Integer.toString(Math.abs(new Random().nextInt()));
        // The id and time are saved before the fetch is queued, so the stored id stays in place
        // even if the fetch fails or never runs.
        store.save(requestId, nowTimeMillis);
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        // submit returns right away, so the caller gets the id without waiting for the provider's
        // reply.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                RemoteConfigLoader.loadConfig(context, requestId, store);
            }
        });
        return requestId;
    }
}
