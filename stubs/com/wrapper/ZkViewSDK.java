package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the full-screen template renderer that shows an ad page after a reward video. It is
 * an outside ad service and is not rebuilt: it loads no page, so loadFullView gives null.
 */
public class ZkViewSDK {
    private static final ZkViewSDK INSTANCE = new ZkViewSDK();

    /** Where the user touched the page. */
    public static class Event {
        public int downX;
        public int downY;
    }

    /** What a loaded page tells its host. */
    public interface ActionCallBack {
        void preLoadInfo(Map map, Map map1);

        void onLoadSuccess(Map map, String s, int i, Map map1);

        void onLoadFailed(Map map, String s, Map map1);

        void onSceneExpose(Map map, String s, String s1, int i, Map map1);

        void onVideoStart(Map map, String s, int i, int i1, Map map1);

        void onVideoProgress(Map map, String s, int i, int i1, int i2, Map map1);

        void onVideoPause(Map map, String s, int i, int i1, int i2, Map map1);

        void onVideoPlayEnd(Map map, String s, int i, int i1, int i2, Map map1);

        void doAction(Map map, String s, Event event, String s1, int i, Map map1);

        void doAdClick(Map map, String s, Event event, int i, String s1, int i1, Map map1);

        void doOtherAction(Map map, String s, Event event, int i, Map map1);
    }

    public static ZkViewSDK getInstance() {
        return INSTANCE;
    }

    public View loadFullView(Activity activity, Context context, String path, boolean fullScreen, Map data,
                             int type, Map extra, ActionCallBack callBack) {
        return null;
    }

    public void resume(View view) {
    }

    public void pause(View view) {
    }

    public void setVideoMute(View view, boolean mute) {
    }

    public void release(View view) {
    }
}
