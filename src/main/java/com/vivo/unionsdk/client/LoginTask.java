package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.pay.AccountCookieManager;
import com.vivo.unionsdk.utils.SafetyTask;

/** The web login: first puts the last account's cookies into the web view, then opens the page. */
public class LoginTask extends SafetyTask {
    public final VivoSdkImpl client;
    public final Activity activity;

    public LoginTask(VivoSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        AccountCookieManager.getInstance(activity).syncCookies(new LoginCallbackTask(this));
    }
}
