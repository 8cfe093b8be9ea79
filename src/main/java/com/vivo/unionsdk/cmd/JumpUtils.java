/*
 * Three of the entry points build an Intent and go through start. start returns false for a null
 * activity or when startActivity throws, and true otherwise. The int overload instead sends a
 * JumpCommand through CommandClient and reports nothing back.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/** Opens pages: a link with parameters, a named activity, or a page of the game-service app. */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    public static boolean jumpToClientActivity(Activity activity, String url, String callingPackage, HashMap<String, String> params) {
        // The parameters are appended to the link before it is parsed, and the caller's package
        // goes along as EXTRA_PACKAGE_NAME.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlHelpers.appendParams(url, params)));
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, callingPackage);
        return start(activity, intent);
    }

    public static boolean jumpToGameCenter(Activity activity, String url, String callingPackage, HashMap<String, String> params) {
        // Takes exactly the same path as jumpToClientActivity and applies no package or host of
        // its own.
        return jumpToClientActivity(activity, url, callingPackage, params);
    }

    public static boolean jumpTo(Activity activity, String className, String packageName, HashMap<String, String> params) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every parameter becomes a string extra under its own key; null params add none.
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return start(activity, intent);
    }

    public static void jumpTo(Activity activity, int jumpType, String packageName, HashMap<String, String> params) {
        // A null activity sends nothing, because JumpCommand reads the orientation from it.
        if (activity != null) {
            CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
        }
    }

    private static boolean start(Activity activity, Intent intent) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOG.e(TAG, "cannot open " + intent, e);
            return false;
        }
    }
}
