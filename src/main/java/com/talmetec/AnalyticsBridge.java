/*
 * An analytics adapter built on AnalyticsBase in which every override is native. The overrides
 * cover application and activity lifecycle hooks, page and level tracking, payments, rewards, item
 * purchase and use, sign-in and sign-off, custom events, and upload calls. The static initializer
 * calls classes3Init0 with 363 when the class is first loaded, so it runs before any of these
 * methods.
 */
package com.talmetec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.vrvyLr;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import game.sdk.analytics.AnalyticsBase;
import game.sdk.plugin.api.service.analytics.AnalyticsInitCallback;

public class AnalyticsBridge extends AnalyticsBase {
    static {
        vrvyLr.classes3Init0(363);
    }

    /**
     * This is the only static member, so it can be called without an AnalyticsBridge instance. Its
     * property map takes Object values, while the event overloads below take String-only maps.
     */
    public static native void trackEvents(String eventName, Map<String, Object> properties);

    /**
     * If a host forwards Application callbacks, Android calls attachBaseContext before onCreate,
     * so this hook comes ahead of applicationOnCreate.
     */
    @Override
    public native void applicationAttachBaseContext(Application application);

    @Override
    public native void applicationOnCreate(Application application);

    @Override
    public native boolean init(Context context);

    @Override
    public native void onCreate(Activity activity);

    /**
     * The request code, result code and Intent arrive in the same order as in
     * Activity.onActivityResult.
     */
    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    /**
     * The page name is the only argument, here and in onPageEnd.
     */
    @Override
    public native void onPageStart(String pageName);

    @Override
    public native void onPageEnd(String pageName);

    @Override
    public native void startLevel(String level);

    /**
     * startLevel takes only the level name, while this method and failLevel also take a reason
     * string.
     */
    @Override
    public native void finishLevel(String level, String reason);

    @Override
    public native void failLevel(String level, String reason);

    @Override
    public native void setPlayerLevel(int level);

    @Override
    public native void pay(double cash, double coin, int source);

    /**
     * There are two overloads: one carries cash and coin totals, and this one names an item with
     * an amount and a unit price; both end with an int source.
     */
    @Override
    public native void pay(double cash, String item, int amount, double price, int source);

    @Override
    public native void bonus(double coin, int source);

    /**
     * This mirrors the item form of pay without a cash amount, while the other bonus overload
     * takes only a coin total.
     */
    @Override
    public native void bonus(String item, int amount, double price, int source);

    @Override
    public native void buy(String item, int amount, double price);

    @Override
    public native void use(String item, int amount, double price);

    @Override
    public native void profileSignIn(String userId);

    /**
     * This overload puts a provider string ahead of the user id.
     */
    @Override
    public native void profileSignIn(String provider, String userId);

    @Override
    public native void profileSignOff();

    @Override
    public native void setOpenGLContext(GL10 gl);

    @Override
    public native void setAccountId(String accountId);

    @Override
    public native void realTimeUpload(String key, HashMap<String, Object> data);

    /**
     * It takes the same key-plus-HashMap form as realTimeUpload, with Object values.
     */
    @Override
    public native void crashUpload(String key, HashMap<String, Object> data);

    @Override
    public native void setDNAnalyticsInitCallBack(AnalyticsInitCallback callback);

    @Override
    public native void event(Context context, String eventId);

    @Override
    public native void event(Context context, String eventId, String label);

    @Override
    public native void event(Context context, String eventId, HashMap<String, String> attributes);

    /**
     * This extends the attribute-map event form with an int value.
     */
    @Override
    public native void eventValue(Context context, String eventId, HashMap<String, String> attributes, int value);

    @Override
    public native void trackCustomParameter(String parameter);

    @Override
    public native void trackCommonParameter(Map<String, Object> parameters);

    @Override
    public native void setDebugMode(boolean debug);
}
