/*
 * Delivers a client's initialization and queued reflective calls to the UI thread. init stores the
 * client, posts the client's initSdk call, then starts draining the queue. Calls enqueued before
 * init are held, because processQueue does nothing until sdkClient is set. Draining runs one call
 * per UI-thread task and then reposts itself until the queue is empty.
 */
package com.vivo.unionsdk.tasks;

import android.content.Context;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class InitTaskQueue {

    /**
     * The capacity is 100; offer returns false on a full queue, so any further call is dropped
     * without notice.
     */
    private ArrayBlockingQueue<ReflectCall> taskQueue = new ArrayBlockingQueue<>(100);
    private ISdkClient sdkClient;

    public void init(final ISdkClient client, final Context context, final String appId,
                     final Map<String, String> config,
                     final SdkInitCallback sdkInitCallback, final InitCallback initCallback) {

        this.sdkClient = client;
        // Handing the init task to ThreadUtils before processQueue's task lets initSdk go ahead of
        // the queued calls.
        runInitOnUiThread(context, appId, config, sdkInitCallback, initCallback);
        processQueue();
    }

    private void runInitOnUiThread(final Context context, final String appId,
                                   final Map<String, String> config,
                                   final SdkInitCallback sdkInitCallback,
                                   final InitCallback initCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecoder.decode(new byte[]{}, 186), StringDecryptor.decodeAndDecrypt(new byte[]{}, 40));
                    sdkClient.initSdk(context, appId, config, sdkInitCallback, initCallback);
                } catch (Throwable t) {
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
                    // Init failures are forwarded to the proxy client's crash handler instead of
                    // propagating out of the UI task.
                    SdkClientManager.getInstance().getProxyClient().onCrash(t);
                }
            }
        });
    }

    public void enqueue(ReflectCall reflectCall) {
        taskQueue.offer(reflectCall);
        processQueue();
    }

    private void processQueue() {
        LOG.d(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 32));
        // Returning here when there is nothing to run, or no client yet, is what ends the
        // self-reposting chain.
        if (taskQueue.isEmpty() || sdkClient== null) {
            return;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 145), StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Polling happens only on the UI thread, so the element seen by isEmpty is still
                // there for poll; the check still matters because several chains started by
                // separate enqueue calls can race for the last element.
                if (!taskQueue.isEmpty()) {
                    taskQueue.poll().invoke(sdkClient);
                }
                processQueue();
            }
        });
    }
}
