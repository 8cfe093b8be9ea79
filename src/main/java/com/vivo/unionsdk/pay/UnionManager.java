/*
 * Drives SDK start-up: init sends a start-up report whose shape depends on whether the config
 * manager enables the current source type, may refresh account state, runs plugin setup and then
 * replays a connection result saved before it ran. Plugin setup refreshes remote config to store a
 * per-device enable flag and installs the plugin only for third-party apps on non-vivo devices
 * that pass a remote switch and a minimum API level. setStatus and setReportMode adjust the ready
 * flag, source type and report mode that init reads.
 */
package com.vivo.unionsdk.pay;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.config.RemoteConfigCache;
import com.vivo.unionsdk.module.plugin.install.PluginInstaller;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class UnionManager {
    private boolean ready = true;
    /**
     * Sent in the disabled-branch report of init.
     */
    private int reportMode = 1;
    /**
     * Passed to the config manager and the report in init; changed only through setStatus.
     */
    private int sourceType = 1;
    // The connection result that arrived before the privacy consent, replayed on init.
    private int pendingResult = -1;

    /* 单例模式 */
    public static class SingletonHolder {
        /**
         * Created once when the holder class is first loaded, which the JVM does lazily and under
         * its class-init lock.
         */
        public static final UnionManager instance = new UnionManager();
    }

    public static UnionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The config key depends on whether the device is a vivo phone; the stored flag is computed
     * only when the refresh callback fires.
     */
    private void checkDeviceProduct(Context context) {
        final String productKey = Helpers.isVivoMobile() ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 135) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 219);
        RemoteConfigCache.getInstance().refresh(context.getPackageName(), new RemoteConfigCache.RefreshCallback() {
            @Override
            public void onRefreshed() {
                String config = RemoteConfigCache.getInstance().getConfig(productKey, "");
                // Enabled when the config is non-empty and contains either the fixed token or this
                // device's product name.
                boolean configEnable = !TextUtils.isEmpty(config)
                        && (config.contains(StringDecoder.decode(new byte[]{}, 232))
                        || config.contains(Device.getProductName()));
                ConfigStore.getInstance(context).put(productKey, configEnable);
            }
        });
    }

    /**
     * -1 is the "nothing pending" marker, so saving -1 leaves nothing to replay.
     */
    public void savePendingResult(int code) {
        this.pendingResult = code;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * ready is always updated, but type -1 keeps the current sourceType; for example
     * setStatus(false, -1) changes only ready.
     */
    public void setStatus(boolean ready, int type) {
        this.ready = ready;
        if (type == -1){
            return;
        }
        this.sourceType = type;
    }

    public void initPlugin(Context context) {
        if (context == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 222));
            return;
        }
        checkDeviceProduct(context);
        boolean pluginSwitchOn = TextUtils.equals(RemoteConfigCache.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69), StringDecryptor.decodeAndDecrypt(new byte[]{}, 55)), StringDecryptor.decodeAndDecrypt(new byte[]{}, 92));
        // The minimum API level defaults to 23 when the config is absent, and 23 is also the
        // fallback passed to the parser.
        int iMinSdkVersion = Helpers.stringToInt(RemoteConfigCache.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 78), String.valueOf(23)), 23);
        if (Helpers.isThirdApp() && pluginSwitchOn && Build.VERSION.SDK_INT >= iMinSdkVersion && !Helpers.isVivoMobile()) {
            PluginInstaller.checkAndInstall(context);
        }
        String vivoMobileLog = StringDecryptor.decodeAndDecrypt(new byte[]{}, 220) + Helpers.isVivoMobile();
        LOG.d(StringDecoder.decode(new byte[]{}, 198), vivoMobileLog);

    }
    public void init(Context context) {
        // init forces ready back to true, so setReportMode calls after init are ignored until
        // setStatus clears it.
        ready = true;
        Context applicationContext = context.getApplicationContext();
        boolean isJavaCallEnable = ConfigManager.getInstance().isEnabled(context, sourceType);

        if (isJavaCallEnable) {
            HashMap<String, String> param = new HashMap<>();
            // In this branch the report uses the current time in milliseconds and a fixed type of
            // 1, not sourceType or reportMode.
            String initType = String.valueOf(System.currentTimeMillis());
            param.put(StringDecoder.decode(new byte[]{}, 85), initType);
            param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 65));
            param.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 71));
            ReportHelper.reportCommon(param, applicationContext, 1, applicationContext.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16), StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
            String reportMode = String.valueOf(this.reportMode);
            params.put(StringDecoder.decode(new byte[]{}, 8), reportMode);
            ReportHelper.reportCommon(params, context, sourceType, context.getPackageName(), null);
        }

        // Rechecks the same condition, so account state is refreshed only on the branch that sent
        // the reportMode report.
        if (!ConfigManager.getInstance().isEnabled(context, sourceType)) {
            UnionSdkManager.getInstance().refreshAccountState();
        }
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230), StringDecryptor.decodeAndDecrypt(new byte[]{}, 214));
        initPlugin(context);
        // The saved result is replayed once, after plugin setup, and then cleared so a second init
        // does not replay it.
        if (pendingResult != -1) {
            UnionSdkManager.getInstance().onInitResult(pendingResult);
            pendingResult = -1;
        }
    }

    /**
     * Takes effect only while ready is false, for example setStatus(false, 2) then
     * setReportMode(3) before init makes the init report carry 3.
     */
    public void setReportMode(int mode) {
        if (ready) {
            return;
        }
        this.reportMode = mode;
    }
}
