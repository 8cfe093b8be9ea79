/*
 * Keeps the app's channel string in a process-wide singleton and hands it, together with a status
 * from a config request, to registered callbacks on the main thread. init must run first. It
 * stores the application context and either restores the channel and status from ConfigStore or
 * starts ChannelQuery with this object as callback. loadChannelInfo asks NetChannelReader when no
 * channel is known. onReadResult stores the first result, reports it and runs requestChannelInfo
 * if callbacks are waiting. Every delivery goes through postCallbacks, which empties the callback
 * list.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInfo;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ChannelInfoReader implements ChannelInfoCallback {
    private Context context;
    private String channel;

    /**
     * channelReady becomes true once a channel comes from ConfigStore or a first read result, and
     * requesting marks a NetChannelReader call that onReadResult has not yet answered.
     */
    private AtomicBoolean channelReady = new AtomicBoolean(false);
    private AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * 0 by default or after an unrecognised config status, 1 after config status 1 (also
     * persisted), 2 after config status 0; only 1 changes what postCallbacks delivers.
     */
    private int channelStatus = 0;
    private String cachedChannel = null;

    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Vector synchronizes each single operation; registerCallback fills the list, and
     * postCallbacks reads and clears it on the main thread.
     */
    private List<ChannelInfoCallback> callbacks = new Vector();

    public static class InstanceHolder {
        /**
         * The holder defers creating the instance until getInstance is first called, and class
         * initialization creates it only once.
         */
        private static final ChannelInfoReader instance = new ChannelInfoReader();

        public static ChannelInfoReader getInstance() {
            return instance;
        }
    }

    private ChannelInfoReader() {
    }

    public static ChannelInfoReader getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getChannel() {
        return this.channel;
    }

    public void loadChannelInfo() {
        // Nothing happens when a channel is already known, when init has not supplied a context,
        // or while a read is outstanding.
        if (!TextUtils.isEmpty(this.channel)) {
            return;
        }

        if (this.context == null) {
            return;
        }

        if (requesting.get()) {
            return;
        }

        // Clearing channelReady makes onReadResult accept the coming result instead of only
        // logging it.
        this.channelReady.set(false);

        requesting.set(true);

        NetChannelReader.getChannelInfo(this.context, this.context.getPackageName(), this);
    }

    public void init(Context context) {
        // Keeping the application context stops the singleton from holding a reference to whatever
        // context the caller passed.
        this.context = context.getApplicationContext();
        ConfigStore configStore = ConfigStore.getInstance(this.context);
        this.channel = configStore.getChannelInfo();
        if (TextUtils.isEmpty(this.channel)) {
            // With no saved channel, ChannelQuery gets this object as callback and channelReady
            // stays false.
            ChannelQuery.queryChannel(this.context, this);
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 3), StringDecryptor.decodeAndDecrypt(new byte[]{}, 169));
            channelReady.set(true);
            channelStatus = ConfigStore.getInstance(this.context).getChannelStatus();
        }
    }

    public void registerCallback(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        // Before the channel is ready the callback waits in the list until onReadResult runs
        // requestChannelInfo.
        if (this.channelReady.get()) {
            if (this.channelStatus == 1) {
                // With status 1 no config request is made, and postCallbacks delivers this.channel
                // in place of the value passed.
                postCallbacks(this.cachedChannel);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 75));
        }
    }


    @Override
    public void onReadResult(String channel) {
        requesting.set(false);
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133), StringDecryptor.decodeAndDecrypt(new byte[]{}, 165) + this.callbacks.size());
        // Only the first result after channelReady was cleared is stored and saved; later results
        // are only logged.
        if (!this.channelReady.get()) {
            this.channelReady.set(true);
            this.channel = channel;
            ConfigStore.getInstance(this.context).saveChannel(channel);

            reportChannelInfo();

            // The config request runs only when callbacks are waiting, since postCallbacks does
            // nothing for an empty list.
            if (this.callbacks.size() > 0) {
                requestChannelInfo();
            }
        } else {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), StringDecryptor.decodeAndDecrypt(new byte[]{}, 192));
        }
    }

    private void requestChannelInfo() {
        // With no channel, waiting callbacks receive an empty string and no config request is
        // made.
        if (TextUtils.isEmpty(this.channel)) {
            postCallbacks(null);
        } else {
            ConfigRequest.requestConfig(this.context.getPackageName(), this.channel, new ResultCallback() {
                @Override
                public void onResult(int status, String channel) {
                    // Example: status 1 sets channelStatus 1 and saves it, so the stored channel
                    // is delivered; status 0 sets 2 and delivers the returned channel, or an empty
                    // string for null; any other status resets to 0 and is reported as text.
                    switch (status) {
                        case 0:
                            ChannelInfoReader.this.channelStatus = 2;
                            break;
                        case 1:
                            ChannelInfoReader.this.channelStatus = 1;
                            ConfigStore.getInstance(ChannelInfoReader.this.context).setChannelStatus(1);
                            break;
                        default:
                            ChannelInfoReader.this.channelStatus = 0;
                            ReportHelper.reportParams(ChannelInfoReader.this.context, StringDecoder.decode(new byte[]{}, 119), new String[]{String.valueOf(status)});
                            break;
                    }

                    ChannelInfoReader.this.postCallbacks(channel);
                }
            });
        }
    }

    public interface ResultCallback {
        void onResult(int status, String channel);
    }

    private void reportChannelInfo() {
        // Nothing is sent for an empty channel or while DynamicClientInfo reports a connection.
        if (TextUtils.isEmpty(this.channel) || DynamicClientInfo.getInstance().isConnected()) {
            return;
        }
        SendChannelInfoCommand sendChannelInfoCommand = new SendChannelInfoCommand();
        sendChannelInfoCommand.setParams(this.channel);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), sendChannelInfoCommand);
        LOG.d(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 43) + this.channel);
    }


    private void postCallbacks(final String channel) {
        if (this.callbacks.size() == 0) {
            return;
        }

        // deliver the result on the main thread, then drop all pending callbacks
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null channel becomes an empty string, but with channelStatus 1 the stored
                // channel is delivered instead.
                String resultData = channel != null ? channel : "";

                if (ChannelInfoReader.this.channelStatus == 1) {
                    resultData = ChannelInfoReader.this.channel;
                }
                // The list is read when the runnable runs, so callbacks added after posting but
                // before running are also called and then cleared.
                for (int i = 0; i < ChannelInfoReader.this.callbacks.size(); i++) {
                    ChannelInfoCallback callback = (ChannelInfoCallback) ChannelInfoReader.this.callbacks.get(i);
                    callback.onReadResult(resultData);
                }
                ChannelInfoReader.this.callbacks.clear();

                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 61), StringDecryptor.decodeAndDecrypt(new byte[]{}, 59) + resultData);
            }
        });
    }
}
