/*
 * Runs one authentication as a chain of three steps in a fixed order: parameter check, redirect,
 * then verify. start resets the index, and proceed runs the next step with this object as its
 * Session. Each step can read the activity, ids, token, callback and nonce, and calls proceed to
 * hand on. A step that never calls proceed ends the chain there, and after the third step
 * AuthManager is told of success.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.step.ParamCheckStep;
import com.vivo.sdkplugin.step.RedirectStep;
import com.vivo.sdkplugin.step.Session;
import com.vivo.sdkplugin.step.Step;
import com.vivo.sdkplugin.step.VerifyStep;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.pay.AuthManager;

import java.util.UUID;

/**
 * One authentication: checks its parameters, makes sure the game-service app can serve it, and has
 * the account verified. When the last step hands on, the authentication has succeeded.
 */
public class PluginContext implements Session {
    private final Step[] steps = {new ParamCheckStep(), new RedirectStep(), new VerifyStep()};
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appId;
    private final String uid;
    private final String token;
    /**
     * A fresh random UUID for each context, fixed for the life of that context.
     */
    private final String nonce = UUID.randomUUID().toString();
    /**
     * Index of the next step, from 0 to 3, where 3 means every step has run.
     */
    private int next;

    private PluginContext(AuthenticCallback callback, Activity activity, String packageName, String appId,
                          String uid, String token) {
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        this.uid = uid;
        this.token = token;
    }

    public static PluginContext create(AuthenticCallback callback, Activity activity, String packageName,
                                       String appId, String uid, String token) {
        return new PluginContext(callback, activity, packageName, appId, uid, token);
    }

    /**
     * Calling start again restarts the chain from the first step.
     */
    public void start() {
        next = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (next < steps.length) {
            // The index moves before execute runs, so a step that calls proceed from inside
            // execute moves on rather than running itself again.
            steps[next++].execute(this);
        } else {
            AuthManager.getInstance().notifySuccess();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getNonce() {
        return nonce;
    }
}
