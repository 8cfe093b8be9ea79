/*
 * Builds a named request with an optional context and callback, then hands itself to the proxy
 * client's doCall.
 */
package com.vivo.unionsdk.open.template;

import android.content.Context;

import com.vivo.unionsdk.client2.SdkClientManager;

/** A named call that the client answers through a callback with a string map. */
public class SdkCall {
    private final String call;
    private Context context;
    private SdkCallback callback;

    private SdkCall(String call) {
        this.call = call;
    }

    /**
     * The constructor is private, so newCall is the only way to create an instance.
     */
    public static SdkCall newCall(String call) {
        return new SdkCall(call);
    }

    public SdkCall withContext(Context context) {
        this.context = context;
        return this;
    }

    public SdkCall setCallback(SdkCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Set the context and callback before calling this, since the client receives this same
     * object.
     */
    public void call() {
        SdkClientManager.getInstance().getProxyClient().doCall(this);
    }

    public String getCall() {
        return call;
    }

    public Context getContext() {
        return context;
    }

    public SdkCallback getCallback() {
        return callback;
    }
}
