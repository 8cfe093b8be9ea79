/*
 * Keeps the app id, config info and application context given to init; start hands them to
 * SdkClientManager and sends a common report, so init must come first or start fails on a null
 * context. The started flag that start sets is what resolveFlag returns when the Helpers device
 * check is false and the saved flag is off. isEnabled reads a stored flag chosen by device type,
 * forces it off for network type 2, then passes it through resolveFlag.
 */
package com.vivo.unionsdk.pay;

import android.content.Context;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ConfigManager {
    private boolean started = false;
    private Context appContext;
    private String appId;
    private VivoConfigInfo configInfo;

    public static class ConfigManagerHolder {
        public static ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.instance;
    }

    private ConfigManager() {

    }

    public void init(Context context, String appId, VivoConfigInfo info) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = info;
    }

    public void start() {
        // Set before the client is initialised and never cleared.
        started = true;
        LOG.d(StringDecoder.decode(new byte[] {}, 20), StringDecoder.decode(new byte[] {}, 89));
        SdkClientManager.getInstance().initClient(appContext, appId, configInfo);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(new byte[] {}, 4), StringDecoder.decode(new byte[] {}, 64));
        ReportHelper.reportCommon(map, appContext, 1, appContext.getPackageName(), null);
    }

    public boolean resolveFlag(boolean savedFlag) {
        // 非 vivo 手机且开关未开启时，以是否已 start 为准
        if (!Helpers.isVivoMobile() && !savedFlag) {
            return started;
        } else {
            return savedFlag;
        }
    }

    public boolean isEnabled(Context context, int networkType) {
        boolean configInProject;
        if (Helpers.isVivoMobile()) {
            configInProject = ConfigStore.getInstance(context).getFlag(StringDecoder.decode(new byte[] {}, 243));
        } else {
            // Off the checked device type the stored flag is inverted, so a false flag reads as
            // enabled.
            configInProject = !ConfigStore.getInstance(context).getFlag(StringDecryptor.decodeAndDecrypt(new byte[] {}, 166));
        }
        String tag = StringDecoder.decode(new byte[] {}, 84);
        String msg = tag + Helpers.isVivoMobile() + StringDecryptor.decodeAndDecrypt(new byte[] {}, 148) + configInProject;
        LOG.d(StringDecoder.decode(new byte[] {}, 120), msg);
        // Forcing false here does not guarantee a false result: off the checked device type,
        // resolveFlag turns false into started, so after start() it returns true.
        if (networkType == 2){
            configInProject = false;
        }
        return getInstance().resolveFlag(configInProject);
    }
}
