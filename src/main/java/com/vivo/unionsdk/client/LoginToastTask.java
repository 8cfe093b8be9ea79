/*
 * Opens a URL through the AccountManager singleton using the activity held by the wrapped
 * LoginCallbackTask's loginTask, then sends a report through ReportHelper for that same activity.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.pay.AccountManager;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import app.crypto.strings.StringDecoder;

public class LoginToastTask extends SafetyTask {

    private final LoginCallbackTask loginCallbackTask;

    public LoginToastTask(LoginCallbackTask loginCallbackTask) {
        this.loginCallbackTask = loginCallbackTask;
    }


    @Override
    public void doTask() {
        // The URL is opened first and the report follows on the same activity.
        AccountManager.getInstance().openUrl(loginCallbackTask.loginTask.activity, StringDecoder.decode(new byte[]{}, 158), 0);
        Activity activity = loginCallbackTask.loginTask.activity;
        ReportHelper.reportParams(activity, StringDecoder.decode(new byte[]{}, 36));
    }

}
