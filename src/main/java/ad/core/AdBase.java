package ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.vrvyLr;
import android.view.MotionEvent;

public abstract class AdBase {

    /**
     * Set during construction by calling native getLogTag, before any subclass constructor body
     * runs.
     */
    public String TAG = getLogTag();

    /**
     * Private and zero until changed. Only code within this class can reach it.
     */
    private int delayLoadTime = 0;

    public ad.agent.MsgAgent baseMsgAgent;                    //消息中心
    public ad.agent.InitAgent baseInitAgent;                  //初始化
    public ad.agent.SplashAgent baseSplashAgent;              //开屏
    public ad.agent.BannerAgent baseBannerAgent;              //横幅
    public ad.agent.InterstitialAgent baseIntersitialAgent;   //插页
    public ad.agent.RewardVideoAgent baseRewardVideoAgent;    //激励视频

    static {
        // Runs once before any native method of AdBase executes.
        vrvyLr.classes2Init0(275);
    }

    public native String getLogTag();
    public native boolean init(Activity activity);
    public native void openSplash(String pkgId, String appId, String clsName, String imgUrl);
    public native void loadAdSource(final AdPreferences prefs);
    public native void openAD(AdController controller, AdContainer container);
    public native int getDelayLoadAdTime();
    public native void setDelayLoadAdTime(int time);
    public native void loadAndShowAD(AdController controller);
    public native void clearTimeOutAd(AdController controller);
    public native void loadAD(AdController controller);
    public native void closeAD(AdController controller);
    public native app.ad.nativead.NativeAdView getNativeAd(AdController controller);
    public native void applicationAttachBaseContext(Application application, Context context);
    public native void applicationOnCreate(Application application);
    public native void dispatchTouchEvent(MotionEvent event);
    public native void onResume();
    public native void onPause();
    public native void onDestroy();
    public native boolean onBackPressed();
    /**
     * Private, so only code within this class can call it.
     */
    private native void a(String adId, AdController controller);
    /**
     * Subclasses supply only checkAD and getName. Every other operation is native.
     */
    public abstract void checkAD(AdController controller);
    public abstract String getName();
}
