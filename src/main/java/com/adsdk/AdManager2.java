/*
 * Holds the shared state that the companion AdManager2$ classes point back to: each of them keeps
 * an AdManager2 in this$0, or reaches one through this$1. LifecycleObserver declares no methods,
 * so every @Override method here fulfils a declaration of Base64Codec, including the six lifecycle
 * handlers. Nearly all behaviour is in native methods; the Java code sets field defaults, builds a
 * Handler, and provides public static helpers that take the manager as an explicit argument to
 * read or write private fields or to call private natives. There is no explicit constructor, so
 * `new AdManager2()` runs the field initialisers in declaration order, including the decoder calls
 * and Utils.isAllowed().
 */
package com.adsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.util.vrvyLr;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.sztz.agh.xxy.wqe.xxx.Utils;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.core.AdController;
import app.nativecore.callback.Reporter;
import app.sdk.model.AdResult;
import app.sdk.model.Base64Codec;
import app.model.SdkResultListener;
import app.model.TimestampedName;

public class AdManager2 implements LifecycleObserver, Base64Codec {
    /**
     * Static, so a single slot is shared by every caller in the process; it starts as null until
     * something assigns it.
     */
    public static AdManager2 instance;
    public String appId;
    /**
     * Read and written through isReady and setReady; false until set.
     */
    private boolean ready;
    /**
     * Unlike extras, this field has no initialiser, so it stays null until it is assigned.
     */
    private HashMap<String, String> paramMap;
    /**
     * Public reference; holding it keeps that Context reachable for as long as this manager is.
     */
    public Context context;
    /**
     * Exposed through getAdCallback, which has no matching static setter; null until assigned.
     */
    private AdResult adCallback;
    public boolean debugMode;
    public boolean testMode;
    /**
     * Read and replaced through getOrderCallback and setOrderCallback; null until set.
     */
    private TimestampedName orderCallback;
    public String userId;
    /**
     * Computed once for each instance by StringDecoder.decodeAndDecrypt during construction, and
     * final, so it cannot change afterwards.
     */
    public final String host = StringDecoder.decodeAndDecrypt(new byte[]{}, 106);
    /**
     * These public counters and flags start from explicit defaults, and because they are public
     * fields any caller can change them directly.
     */
    public int retryCount = 0;
    public boolean initialized = false;
    public int maxRetries = 6;
    public boolean showing = false;
    private boolean loading = false;
    /**
     * Decoded through StringDecryptor rather than StringDecoder, which host uses; it is also final
     * and fixed for each instance.
     */
    private final String prefix = StringDecryptor.decodeAndDecrypt(new byte[]{}, 16);
    /**
     * Starts as null; oooO0o0 is the native method whose parameter is a LoginListener.
     */
    private SdkResultListener.LoginListener loginCallback = null;
    /**
     * Evaluated once when the instance is built and true exactly when Utils.isAllowed() returns
     * false. Later changes come only through setRestricted, so a change in isAllowed() after
     * construction is not picked up here.
     */
    private boolean restricted = !Utils.isAllowed();
    /**
     * Starts as null; Ooooooo is the native method whose parameter is a PayResultListener.
     */
    private SdkResultListener.PayResultListener payCallback = null;
    /**
     * This field and the four strings below start as empty strings rather than null.
     */
    private String token = "";
    private boolean paid = false;
    private int lastErrorCode = -1;
    private String savedString = "";
    private String cachedString = "";
    private String lastString = "";
    private String pendingString = "";
    /**
     * Decoded through StringDecryptor, as prefix is, and fixed for each instance.
     */
    private final String appKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 201);
    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs this AdManager2, and its messages are handled on that thread. Constructing the
     * manager on a thread without a Looper makes Handler throw a RuntimeException.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        static {
            // Runs once, when the anonymous Handler class is first initialised, which is the
            // moment the first AdManager2 builds its handler.
            vrvyLr.classes3Init0(19);
        }

        @Override
        public native void handleMessage(Message message);
    };
    /**
     * getExtras returns this map itself rather than a copy, so writes through the returned Map
     * change this manager's state.
     */
    private Map<String, Object> extras = new HashMap<>();

    static {
        // Runs once on first use of AdManager2, before any instance exists and before any static
        // method runs.
        vrvyLr.classes3Init0(270);
    }

    // static accessors for the private state
    public static TimestampedName setOrderCallback(AdManager2 manager, TimestampedName orderCallback) {
        // The value is stored as given, including null, and returned, so a caller can set it and
        // use it in a single expression.
        manager.orderCallback = orderCallback;
        return orderCallback;
    }

    public static boolean setReady(AdManager2 manager, boolean ready) {
        // Returns its argument unchanged after storing it.
        manager.ready = ready;
        return ready;
    }

    /**
     * Lets classes outside AdManager2 reach the private native ooooOO0; a null manager throws
     * NullPointerException.
     */
    public static int getStateCode(AdManager2 manager) {
        return manager.ooooOO0();
    }

    public static AdResult getAdCallback(AdManager2 manager) {
        return manager.adCallback;
    }

    /**
     * The return type is a raw Map, so callers lose the String-to-Object typing of the underlying
     * HashMap.
     */
    public static Map getExtras(AdManager2 manager) {
        return manager.extras;
    }

    public static boolean isRestricted(AdManager2 manager) {
        return manager.restricted;
    }

    /**
     * Overrides the value taken from Utils.isAllowed() at construction and returns the value
     * stored.
     */
    public static boolean setRestricted(AdManager2 manager, boolean restricted) {
        manager.restricted = restricted;
        return restricted;
    }

    /**
     * Runs the private native OOO0o0O0 on the given manager; a null manager throws
     * NullPointerException.
     */
    public static void callInit(AdManager2 manager) {
        manager.OOO0o0O0();
    }

    public static TimestampedName getOrderCallback(AdManager2 manager) {
        return manager.orderCallback;
    }

    public static boolean isReady(AdManager2 manager) {
        return manager.ready;
    }

    /**
     * Uses the same pattern as callInit, here for the private native OOoOOo0.
     */
    public static void callRefresh(AdManager2 manager) {
        manager.OOoOOo0();
    }

    /**
     * From Java, private natives can be called only inside AdManager2. Of these, ooooOO0, OOO0o0O0
     * and OOoOOo0 are also reachable from outside through getStateCode, callInit and callRefresh.
     */
    private native void O0oo0oo(Context context);

    private native void OOO0o0O0();

    private native void OOoOOo0();

    private native void OOooO0OO(Context context);

    private native void Ooo0OO(String text);

    private native void o0O0ooO(Context context);

    private native void o0o0Oo();

    /**
     * Static, so it can be called before the caller holds any AdManager2 reference.
     */
    public static native AdManager2 oOOooo();

    private native void ooOoO0(String text);

    private native int ooooOO0();

    public native void O();

    @Override
    public native void O0O0(String text);

    @Override
    public native String O0O0O0();

    @Override
    public native String O0O0O0OO();

    @Override
    public native void O0O0OOOO();

    @Override
    public native void O0O0OOo();

    @Override
    public native void O0O0OOo0();

    /**
     * Its thirteen parameters have a fixed order with several adjacent same-typed strings and
     * ints, so swapping two of them still compiles. O0OOOOo0 shares its first nine parameter
     * types; the tenth is a HashMap here and a String there.
     */
    @Override
    public native void O0O0Ooo(int number1, String text1, String text2, String text3, String text4, int number2,
            int number3, int number4, int number5, HashMap<String, String> params, String text5, String text6,
            String text7);

    @Override
    public native boolean O0O0ooO();

    @Override
    public native void O0O0ooO0(String text);

    @Override
    public native void O0O0ooo(String text);

    @Override
    public native void O0O0oooo(int number1, String text1, String text2, float fraction, int number2);

    @Override
    public native boolean O0OO0o0(String text);

    public native void O0OOO0o();

    @Override
    public native void O0OOO0o0(String text1, String text2, String text3);

    @Override
    public native void O0OOO0oo(String text, int number, float fraction);

    /**
     * One of four natives here that take a SdkResultListener.OnResultCallback, alongside O0o0O0oo,
     * OOo0o0 and ooo0Oo. CallbackResultListener, PayResultCallback, ResultCallback and
     * TypedResultCallback are each built around a callback of this same type.
     */
    @Override
    public native void O0OOOO(int number, SdkResultListener.OnResultCallback callback);

    @Override
    public native void O0OOOOo();

    @Override
    public native void O0OOOOo0(int number1, String text1, String text2, String text3, String text4, int number2,
            int number3, int number4, int number5, String text5, String text6, String text7, String text8);

    @Override
    public native void O0OOOOoo(int number1, int number2);

    @Override
    public native void O0OOOoo();

    public native void O0OOo0O0(String text1, String text2);

    @Override
    public native void O0OOo0OO();

    @Override
    public native void O0OOo0o0(String text1, String text2);

    @Override
    public native void O0OOoOO();

    @Override
    public native int O0OOoo0();

    @Override
    public native String O0OOooO0();

    @Override
    public native void O0Oo0OO(String text);

    @Override
    public native String O0Oo0o0();

    @Override
    public native void O0OoO0(String text1, String text2);

    public native void O0OoOO();

    @Override
    public native String O0OooO();

    @Override
    public native String O0Oooo(String text);

    @Override
    public native void O0Ooooo(String text1, String text2);

    @Override
    public native void O0o0O0(int number1, int number2);

    @Override
    public native void O0o0O0O0();

    @Override
    public native void O0o0O0OO();

    @Override
    public native void O0o0O0oo(int number, SdkResultListener.OnResultCallback callback);

    @Override
    public native String O0o0OO0(String text1, String text2);

    @Override
    public native void O0o0OOO0(int number, float fraction);

    @Override
    public native void O0o0OOo0();

    @Override
    public native int O0o0OOoo();

    @Override
    public native void O0o0o0O0(String text1, String text2);

    @Override
    public native void O0o0oo0(String text);

    @Override
    public native void O0o0ooO0(String text1, String text2);

    @Override
    public native void O0o0ooOO(String text1, String text2, String text3, String text4);

    @Override
    public native void O0oO0o0(String text);

    @Override
    public native void O0oOO0();

    @Override
    public native void O0oOOoo(HashMap<String, String> params);

    @Override
    public native void O0oo0(String text);

    @Override
    public native void O0oo0O0(String text);

    @Override
    public native void O0ooO0O();

    @Override
    public native String O0ooOOOO();

    @Override
    public native void O0ooOOo0(String text);

    @Override
    public native String O0ooOo0(String text);

    @Override
    public native void O0ooo0o0(String text);

    @Override
    public native void O0ooo0oo(String text);

    @Override
    public native void O0oooO0();

    @Override
    public native boolean O0oooo0();

    @Override
    public native int O0ooooO0();

    @Override
    public native void O0oooooo();

    public native void OO0O();

    /**
     * Shares its first five parameter types with o0ooOO0; the sixth is a String here and a HashMap
     * there.
     */
    @Override
    public native void OO0O0o0(int number1, String text1, int number2, int number3, int number4, String text2,
            String text3, String text4);

    @Override
    public native String OO0OO();

    @Override
    public native void OO0OO0(String text, HashMap<String, String> params);

    @Override
    public native int OO0OOO();

    @Override
    public native void OO0OOo0(int number1, int number2);

    @Override
    public native boolean OO0o0O0();

    @Override
    public native void OO0oOO(String text1, String text2);

    @Override
    public native void OO0ooO0(String text1, String text2, String text3, float fraction, String text4, String text5,
            String text6);

    @Override
    public native void OOO0O(String text);

    @Override
    public native boolean OOO0O0o(String text, int number);

    @Override
    public native void OOO0OO();

    @Override
    public native void OOO0OOOO(boolean flag);

    @Override
    public native void OOO0o0(String text);

    @Override
    public native void OOO0o0OO(String text1, String text2);

    @Override
    public native void OOO0o0o();

    /**
     * Has the same (String, int, double) signature as o0o0O, so the compiler cannot catch a call
     * that meant the other one.
     */
    @Override
    public native void OOO0o0o0(String text, int number, double amount);

    @Override
    public native void OOO0o0oo();

    @Override
    public native String OOO0oOO();

    @Override
    public native void OOOO0o();

    @Override
    public native void OOOOO0o0(String text1, String text2);

    /**
     * Takes a BufferedInputStream and returns a String; this declaration does not say whether the
     * stream is closed after reading.
     */
    @Override
    public native String OOOOo0OO(BufferedInputStream input);

    @Override
    public native void OOOOo0oo(String text);

    @Override
    public native void OOOOoo0(String text1, String text2, String text3, String text4);

    @Override
    public native boolean OOOOooOO(String text);

    @Override
    public native void OOOo0O0(String text);

    @Override
    public native void OOOoO();

    @Override
    public native boolean OOOooO0();

    @Override
    public native String OOOooOO(String text1, String text2);

    @Override
    public native void OOOooo(String text1, String text2);

    @Override
    public native void OOo0O(int number1, int number2);

    @Override
    public native void OOo0O0o();

    @Override
    public native void OOo0O0o0(String text);

    @Override
    public native void OOo0OOO(String text);

    @Override
    public native void OOo0OOOO(String text1, String text2);

    @Override
    public native void OOo0OOo();

    @Override
    public native void OOo0OOo0(String text);

    /**
     * Has the same type order as o0OOo0oo plus one trailing String.
     */
    @Override
    public native void OOo0OOoo(int number1, int number2, String text1, String text2, int number3, String text3,
            String text4, String text5, String text6);

    @Override
    public native void OOo0o0(int number, SdkResultListener.OnResultCallback callback);

    @Override
    public native boolean OOo0o0OO();

    @Override
    public native void OOo0o0o0();

    @Override
    public native void OOo0oOO(String text1, int number, String text2);

    @Override
    public native boolean OOo0oo0();

    public native void OOo0ooo0(Context context);

    public native int OOo0oooo(int number);

    public native int OOoO0O0(int number);

    @Override
    public native void OOoO0oo();

    @Override
    public native boolean OOoOOo();

    public native void OOoOOoo();

    @Override
    public native void OOoOo();

    /**
     * Returns a HashMap<String, String>, the same map type that the params-taking natives, such as
     * O0oOOo and ooooOo, accept.
     */
    @Override
    public native HashMap<String, String> OOoo0O();

    @Override
    public native void OOoo0OO(String text);

    @Override
    public native boolean OOoo0o(String text);

    @Override
    public native void OOooO0O(int number, HashMap<String, String> params);

    @Override
    public native void OOooO0o(String text);

    @Override
    public native void OOooOOO0(int number);

    @Override
    public native void OOooOOOO(String text);

    @Override
    public native String OOooOOo();

    @Override
    public native String OOooOOo0();

    @Override
    public native void OOooo0oo();

    @Override
    public native String OOooooo();

    @Override
    public native void OOooooo0(String text);

    @Override
    public native void Oo0(String text);

    /**
     * Its (String, int, int, int) signature, shared with o0ooO0, matches the value types
     * ShowAdTask and ShowBannerTask capture: name, width, x and y.
     */
    @Override
    public native void Oo0O(String text, int number1, int number2, int number3);

    @Override
    public native void Oo0O0o(String text);

    @Override
    public native void Oo0OO();

    @Override
    public native void Oo0OOO0();

    @Override
    public native String Oo0OOo();

    @Override
    public native int Oo0OOo0();

    @Override
    public native void Oo0OOoo(int number);

    @Override
    public native String Oo0o0o0();

    @Override
    public native void Oo0o0oo(String text1, String text2, int number1, String text3, String text4, String text5,
            int number2, int number3, String text6);

    @Override
    public native String Oo0ooo0();

    @Override
    public native void OoO0(String text);

    @Override
    public native void OoO0o();

    @Override
    public native void OoO0o0(String text1, String text2, String text3, String text4, String text5);

    @Override
    public native void OoOOO();

    @Override
    public native void OoOOOO(double amount1, String text, int number1, double amount2, int number2);

    /**
     * Has the same type order as o0OO0oo plus one trailing String.
     */
    @Override
    public native void OoOOo(String text1, int number1, String text2, String text3, int number2, String text4,
            String text5, String text6, String text7);

    @Override
    public native void Ooo0(String text);

    @Override
    public native void Ooo0O();

    @Override
    public native long Ooo0o0();

    @Override
    public native int OooO();

    @Override
    public native int OooO0(String text);

    @Override
    public native boolean OooO0o0();

    @Override
    public native void OooO0oo(String text1, String text2);

    public native void Oooo0(boolean flag);

    @Override
    public native void Oooo0OO(String text);

    @Override
    public native void Oooo0o0();

    @Override
    public native void OoooO(String text);

    @Override
    public native void OoooO0();

    @Override
    public native String Ooooo();

    @Override
    public native void OooooOO(String text1, String text2);

    @Override
    public native void Ooooooo(SdkResultListener.PayResultListener listener);

    @Override
    public native void d(String tag, String message);

    /**
     * Unlike Activity.dispatchTouchEvent, this returns void, so it cannot report whether the event
     * was consumed.
     */
    @Override
    public native void dispatchTouchEvent(MotionEvent event);

    /**
     * These String getters are native, so each call crosses into native code; nothing in Java
     * caches the results.
     */
    @Override
    public native String getAppName();

    @Override
    public native String getChannel();

    @Override
    public native String getOaid();

    @Override
    public native String getSignature();

    @Override
    public native Object o0(String text, List<Map> items);

    @Override
    public native void o0O0O0O();

    @Override
    public native void o0O0O0O0(int number);

    @Override
    public native void o0O0O0o0();

    /**
     * Takes a Reporter, which is the interface AdListener implements.
     */
    @Override
    public native void o0O0O0oo(Reporter reporter);

    @Override
    public native String o0O0OOO(String text);

    @Override
    public native void o0O0Oo(String text1, int number1, int number2, String text2);

    @Override
    public native String o0O0Oo0();

    @Override
    public native void o0O0Ooo(String text1, String text2, float fraction);

    @Override
    public native void o0O0o0O(String text);

    @Override
    public native int o0O0o0OO();

    @Override
    public native void o0O0o0o0(String text);

    @Override
    public native void o0O0oO0();

    @Override
    public native void o0O0oOO();

    @Override
    public native void o0O0ooO0();

    @Override
    public native void o0O0ooo0(int number);

    @Override
    public native void o0OO(HashMap<String, String> params);

    @Override
    public native void o0OO0O0(String text);

    @Override
    public native void o0OO0o(String text1, String text2);

    /**
     * Its String-int-String-String-int-String-String-String parameter order matches the field
     * types of GiftOrderTask.
     */
    @Override
    public native void o0OO0oo(String text1, int number1, String text2, String text3, int number2, String text4,
            String text5, String text6);

    @Override
    public native void o0OOO0o(int number);

    public native void o0OOOO0(String text, int number1, int number2, int number3, int number4);

    @Override
    public native void o0OOOOO(boolean flag, String text);

    @Override
    public native void o0OOOo0(String text);

    @Override
    public native boolean o0OOOoo(String text);

    @Override
    public native String o0OOo0(String text);

    @Override
    public native int o0OOo0OO();

    @Override
    public native void o0OOo0o(String text1, String text2, boolean flag);

    /**
     * Its int-int-String-String-int-String-String-String parameter order matches the field types
     * of IntGiftOrderTask.
     */
    @Override
    public native void o0OOo0oo(int number1, int number2, String text1, String text2, int number3, String text3,
            String text4, String text5);

    @Override
    public native void o0OOoOO(String text1, String text2, String text3);

    @Override
    public native void o0OOoo0(String text);

    @Override
    public native int o0OOooo();

    @Override
    public native boolean o0Oo0OO();

    @Override
    public native void o0Oo0o(String text, int number);

    @Override
    public native String o0Oooo0();

    @Override
    public native void o0Ooooo(int number1, int number2, int number3, String text);

    @Override
    public native void o0o(String text);

    @Override
    public native void o0o0O(String text, int number, double amount);

    @Override
    public native String o0o0O0(String text);

    @Override
    public native void o0o0O0OO();

    @Override
    public native void o0o0OO(int number, String text);

    /**
     * Takes an AdController, the same type that AdParamTask captures and that AdEventListener's
     * handlers receive.
     */
    @Override
    public native boolean o0o0OOoo(AdController adParam);

    @Override
    public native void o0o0o0();

    @Override
    public native void o0o0o0o0(String text1, String text2);

    /**
     * One of several natives that take a Context, along with O0oo0oo, OOooO0OO, o0O0ooO and
     * OOo0ooo0.
     */
    @Override
    public native void o0o0oO(Context context);

    @Override
    public native void o0o0oO0(int number);

    @Override
    public native String o0o0ooO();

    @Override
    public native String o0o0ooo();

    @Override
    public native String o0oO0();

    @Override
    public native void o0oO0O0();

    @Override
    public native void o0oO0o();

    @Override
    public native void o0oOoo(double amount1, double amount2, int number);

    @Override
    public native String o0oo0o(String text);

    @Override
    public native void o0ooO0(String text, int number1, int number2, int number3);

    @Override
    public native void o0ooO0O0(String text, int number1, int number2, int number3, int number4, int number5);

    @Override
    public native void o0ooO0OO();

    @Override
    public native void o0ooO0o(String text, int number, float fraction);

    @Override
    public native String o0ooOO();

    @Override
    public native void o0ooOO0(int number1, String text1, int number2, int number3, int number4,
            HashMap<String, String> params, String text2, String text3);

    @Override
    public native void o0ooOo0(String text);

    public native void o0ooo0O(int number1, String text, long longValue, int number2, HashMap<String, String> params);

    @Override
    public native void o0ooo0o(double amount, int number);

    @Override
    public native void o0ooo0o0(String text1, int number, String text2);

    @Override
    public native String o0oooOO(int number, String text);

    public native void o0oooo0();

    @Override
    public native String o0ooooOO(String text);

    @Override
    public native String o0ooooo0();

    @Override
    public native void oO(int number);

    @Override
    public native void oO0O0OO(int number1, int number2);

    @Override
    public native void oO0OOO0(String text);

    @Override
    public native void oO0Ooo();

    @Override
    public native void oO0o();

    public native void oO0o0(String text1, String text2);

    @Override
    public native void oO0o0OO(String text);

    @Override
    public native String oO0o0o0(String text1, String text2);

    @Override
    public native void oO0o0oo();

    @Override
    public native void oO0oO0(long longValue);

    @Override
    public native void oO0oo(String text, int number1, int number2, int number3, int number4);

    public native void oO0oo0();

    @Override
    public native void oO0ooOO(boolean flag);

    @Override
    public native void oO0ooo0();

    @Override
    public native void oOO();

    @Override
    public native void oOO0(String text);

    @Override
    public native String oOO0o();

    @Override
    public native void oOO0oo(String text);

    @Override
    public native void oOOO0O(String text);

    @Override
    public native int oOOO0o();

    @Override
    public native void oOOO0oo(boolean flag);

    @Override
    public native void oOOOO();

    @Override
    public native void oOOOOo(String text);

    @Override
    public native String oOOOOoo();

    @Override
    public native void oOOOoo(String text);

    @Override
    public native boolean oOOo0O(int number);

    @Override
    public native void oOOo0o0(String text);

    @Override
    public native void oOOoO0(String text1, String text2, String text3, String text4);

    @Override
    public native void oOOooOO(String text, float fraction);

    @Override
    public native void oOo0O(String text1, String text2, String text3, String text4, String text5, int number);

    @Override
    public native void oOo0o0(String text1, String text2, float fraction);

    @Override
    public native String oOooO0(int number);

    @Override
    public native void oOooOO(int number);

    @Override
    public native void oOooo0(String text);

    @Override
    public native void oOoooo(String text);

    /**
     * Fires once this object has been passed to a Lifecycle's addObserver and the owner reaches
     * CREATED; it comes before onStart.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public native void onCreate(LifecycleOwner owner);

    /**
     * The last event in the sequence, after onStop; once ON_DESTROY is dispatched the owner sends
     * this observer no further events.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public native void onDestroy(LifecycleOwner owner);

    /**
     * Fires when the owner leaves RESUMED, before onStop.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public native void onPause(LifecycleOwner owner);

    /**
     * Follows onStart, and can fire many times as the owner pauses and resumes.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public native void onResume(LifecycleOwner owner);

    /**
     * Follows onCreate, and fires again after each onStop that is followed by a restart.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public native void onStart(LifecycleOwner owner);

    /**
     * Follows onPause, and comes before either onDestroy or a new onStart.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public native void onStop(LifecycleOwner owner);

    @Override
    public native void oo0O(HashMap<String, String> params, String text1, int number1, String text2, int number2);

    @Override
    public native void oo0O0(String text);

    public native void oo0O0o();

    @Override
    public native String oo0OO0(int number);

    @Override
    public native void oo0OOOO();

    @Override
    public native void oo0OOo0(boolean flag);

    @Override
    public native void oo0OOoo(boolean flag, String text);

    @Override
    public native void oo0Oo(String text1, String text2);

    @Override
    public native void oo0o0oo(int number1, int number2);

    @Override
    public native boolean oo0oo();

    @Override
    public native String oo0ooO0();

    @Override
    public native void oo0ooOO(String text);

    @Override
    public native void oo0ooo();

    @Override
    public native void ooO0OOO(String text, HashMap<String, String> params, int number);

    @Override
    public native boolean ooO0OOOO();

    @Override
    public native void ooO0OOoo(boolean flag, long longValue);

    @Override
    public native void ooO0Ooo();

    @Override
    public native void ooO0o(String text);

    @Override
    public native int ooO0o0OO(String text);

    @Override
    public native void ooO0o0o0();

    @Override
    public native void ooO0oOO();

    @Override
    public native void ooO0oo(String text);

    @Override
    public native void ooO0ooOO(String text1, String text2, String text3, String text4);

    @Override
    public native String ooO0ooo();

    @Override
    public native void ooOO0o();

    @Override
    public native void ooOOO0oo(int number, String text);

    @Override
    public native void ooOOOO(String text);

    @Override
    public native void ooOOOOO(String text1, String text2);

    @Override
    public native String ooOOOOO0();

    @Override
    public native void ooOOOOOO();

    @Override
    public native void ooOOOOo0();

    @Override
    public native void ooOOo0oo(String text, int number1, double amount, int number2);

    /**
     * Has twelve parameters that mix strings and ints in a fixed order, so swapping two arguments
     * of the same type compiles without warning.
     */
    @Override
    public native void ooOOooO(String text1, int number1, String text2, int number2, String text3, int number3,
            String text4, String text5, int number4, String text6, String text7, int number5);

    @Override
    public native String ooOOooo0();

    @Override
    public native boolean ooOo0o();

    @Override
    public native void ooOoOO(String text1, String text2);

    @Override
    public native int ooOoo0();

    @Override
    public native void ooOooo();

    @Override
    public native void ooOoooo(int number, String text);

    @Override
    public native void ooo0O0OO(int number1, int number2, String text);

    @Override
    public native void ooo0O0o0(String text1, int number1, int number2, String text2);

    @Override
    public native boolean ooo0O0oo(String text);

    @Override
    public native void ooo0OOo();

    @Override
    public native String ooo0OOo0();

    @Override
    public native void ooo0Oo(String text1, String text2, SdkResultListener.OnResultCallback callback);

    @Override
    public native String ooo0o0O(int number1, int number2);

    @Override
    public native void ooo0o0OO(String text);

    @Override
    public native String ooo0o0o0();

    @Override
    public native void ooo0oO0(String text1, String text2);

    @Override
    public native void ooo0ooOO(String text);

    @Override
    public native void oooO0o0(SdkResultListener.LoginListener listener);

    @Override
    public native String oooO0oo(String text);

    @Override
    public native void oooOOO0(int number1, int number2, int number3, String text);

    @Override
    public native void oooOo(int number1, String text, int number2);

    @Override
    public native void oooo0O();

    @Override
    public native void oooo0oo(String text);

    @Override
    public native String ooooO();

    @Override
    public native void ooooO0O0(String text, int number, float fraction);

    @Override
    public native String ooooO0o();

    @Override
    public native void ooooO0oo(int number);

    @Override
    public native boolean ooooOO(String text);

    @Override
    public native void ooooOOoo(String text);

    @Override
    public native void ooooOo(HashMap<String, String> params);

    @Override
    public native void ooooo(String text);

    public native int oooooo0();

    /**
     * Has a single abstract method, so a lambda can implement it; the flag and the message arrive
     * together in one call.
     */
    public interface BoolStringCallback {
        void onResult(boolean success, String message);
    }

    /**
     * Both methods carry a boolean as well as a message, so the method that is called and the flag
     * are two separate signals; with two abstract methods it cannot be a lambda target.
     */
    public interface SuccessFailCallback {
        void onFail(boolean success, String message);

        void onSuccess(boolean success, String message);
    }

    /**
     * Has one method with no arguments, so a lambda or a method reference fits it.
     */
    public interface ExitListener {
        void exit();
    }
}
