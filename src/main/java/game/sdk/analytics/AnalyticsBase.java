package game.sdk.analytics;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.api.PlatformAdapter;
import game.sdk.plugin.api.service.analytics.AnalyticsInitCallback;

/** An analytics plug-in: a platform plug-in that also hears of the application, pages, levels and trade. */
public abstract class AnalyticsBase extends PlatformAdapter {
    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String reason);

    public abstract void failLevel(String level, String reason);

    public abstract void setPlayerLevel(int level);

    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    public abstract void buy(String item, int amount, double price);

    public abstract void use(String item, int amount, double price);

    public abstract void profileSignIn(String userId);

    public abstract void profileSignIn(String provider, String userId);

    public abstract void profileSignOff();

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void setAccountId(String accountId);

    public abstract void realTimeUpload(String key, HashMap<String, Object> data);

    public abstract void crashUpload(String key, HashMap<String, Object> data);

    public abstract void setDNAnalyticsInitCallBack(AnalyticsInitCallback callback);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> attributes, int value);

    public abstract void trackCustomParameter(String parameter);

    public abstract void trackCommonParameter(Map<String, Object> parameters);

    public abstract void setDebugMode(boolean debug);
}
