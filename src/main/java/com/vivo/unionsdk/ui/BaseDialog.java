package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A page of the SDK that runs inside a host activity: the host hands it the activity's
 * lifecycle, and the page closes by finishing the host.
 */
public abstract class BaseDialog {
    protected final Activity activity;
    protected final Map<String, String> params;
    protected final String packageName;

    public BaseDialog(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        this.packageName = activity.getPackageName();
    }

    public void onCreate() {
        onInit();
        addContent();
    }

    public void onInit() {
    }

    public void addContent() {
    }

    public int getDialogType() {
        return 0;
    }

    public boolean canDismiss() {
        return true;
    }

    public void onDismiss() {
    }

    /** Back closes the page when it may be dismissed; true when the press was used. */
    public boolean handleBackPressed() {
        if (canDismiss()) {
            close();
        }
        return true;
    }

    public void lockPortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void close() {
        onDismiss();
        activity.finish();
    }
}
