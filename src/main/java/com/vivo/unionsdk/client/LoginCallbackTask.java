package com.vivo.unionsdk.client;

import com.vivo.unionsdk.pay.AccountCookieManager;
import com.vivo.unionsdk.utils.ThreadUtils;

/** When the cookies are in place, opens the login page on the main thread. */
public class LoginCallbackTask implements AccountCookieManager.SyncCallback {
    public final LoginTask loginTask;

    public LoginCallbackTask(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runOnUiThread(new LoginToastTask(this));
    }
}
