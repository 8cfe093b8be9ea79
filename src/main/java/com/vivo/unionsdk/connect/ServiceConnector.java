/*
 * Chooses, builds and starts a connector to an installed service, then turns its connection result
 * into an SDK state. connect() marks the state as 2 and calls doConnect, which picks
 * PluginServiceConnector or LegacyConnector from the installed version code and channel. The
 * chosen connector reports back through onConnectResult. setState then passes the state to
 * UnionSdkManager and may show a toast before sending a report.
 */
package com.vivo.unionsdk.connect;

import android.content.Context;
import android.widget.Toast;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.manifest.SdkStartupHelper;
import com.vivo.unionsdk.pay.ConfigManager;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class ServiceConnector implements BaseConnector.ConnectListener {
    private BaseConnector connector;
    private Context context;
    /**
     * Starts at 1, becomes 2 while connecting, then takes whatever value setState receives.
     */
    private int state;
    private String appKey;
    private boolean useNewConnector;
    private int channel;

    public ServiceConnector(Context context, String appKey, int channel) {
        this.useNewConnector = false;
        this.state = 1;
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.channel = channel;
    }

    public int getState() {
        return this.state;
    }

    public BaseConnector getConnector() {
        return this.connector;
    }

    public void connect() {
        // Stops a second connect() from starting a new connection while the state is still 2.
        if(this.state == 2) {
            LOG.w(StringDecryptor.decrypt(new byte[]{}, 193), StringDecryptor.decrypt(new byte[]{}, 92));
        } else {
            this.state = 2;
            this.doConnect(true);
        }

    }

    private void setState(int state) {
        this.state = state;
        // The new state is published before the toast and the report, so UnionSdkManager sees it
        // first.
        UnionSdkManager.getInstance().onInitResult(this.state);
        if(state == 3 || state == 4) {
            if(!Helpers.isVivoMobile()) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, ApiUrls.getText(StringDecryptor.decrypt(new byte[]{}, 250)), 0).show();
            }
        }
        HashMap<String, String> args = new HashMap<>();
        args.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 99), StringDecryptor.decrypt(new byte[]{}, 43));
        args.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 149), String.valueOf(this.state));
        ReportHelper.reportCommon(args, this.context, this.channel, this.context.getPackageName(), null);
    }

    /**
     * With false, no connector is built and the state goes straight to 5.
     */
    public void doConnect(boolean useNewStrategy) {
        LOG.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 99), StringDecoder.decodeAndDecrypt(new byte[]{}, 200) + useNewStrategy);
        if(!useNewStrategy) {
            this.setState(5);
        } else {
            if(this.connector != null) {
                // Any earlier connector is stopped before its field is replaced.
                this.connector.stop();
            }

            // The installed service's version decides which connector can be used
            int versionCode = Helpers.getAppVersionCode(this.context, StringDecryptor.decrypt(new byte[]{}, 184));
            // A negative version code always selects the legacy connector. For example, channel 0
            // at version 8 and channel 2 at version 599 fall back to legacy. Channel 0 at version
            // 9 uses the plugin connector, and other channels use it for any non-negative version.
            if(versionCode < 0) {
                this.useNewConnector = false;
            } else if(this.channel == 0 && versionCode < 9) {
                this.useNewConnector = false;
            } else if(this.channel == 2 && versionCode < 600) {
                this.useNewConnector = false;
            } else {
                this.useNewConnector = true;
            }

            // For one specific host package, any version below 600 forces legacy regardless of
            // channel.
            if(this.context.getPackageName().equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 145)) && versionCode < 600) {
                this.useNewConnector = false;
            }

            if(this.useNewConnector) {
                this.connector = new PluginServiceConnector(this.context, this.appKey, this.channel, versionCode, this);
                SdkStartupHelper.startWorkerIfEnabled(context);
            } else {
                this.connector = new LegacyConnector(this.context, this.appKey, this.channel, this);
                SdkStartupHelper.startWorkerIfEnabled(context);
            }

            // The result arrives later through onConnectResult, since this object is passed in as
            // the listener.
            this.connector.initConnection();
        }
    }

    @Override
    public void onConnectResult(int state) {
        // Any non-zero result drops the connector and starts ConfigManager, while state 0 keeps
        // the connector.
        if(state != 0) {
            this.connector = null;
            ConfigManager.getInstance().start();
        }

        this.setState(state);
    }
}
