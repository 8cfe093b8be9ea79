/*
 * Reads the channel identifier stored in the calling app's own installed APK and delivers it
 * through a ChannelInfoCallback. queryChannel wraps the package in a ChannelReadTask and hands it
 * to a worker thread. The task finds the APK file, asks ChannelReaderUtil which reader applies,
 * and reports either the channel string or an empty string.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ChannelQuery {

    /**
     * Reads the channel id of the calling app's own package on a worker thread.
     *
     * @param context          context
     * @param channelInfoCallback callback of result
     */
    public static void queryChannel(Context context,
            final ChannelInfoCallback channelInfoCallback) {
        // The package is the caller's own, so the task reads the APK this app was installed from.
        ChannelReadTask channelReadTask = new ChannelReadTask(context, context.getPackageName(),
                channelInfoCallback);
        ThreadUtils.runOnWorkerThread(channelReadTask);
    }

    public static class ChannelReadTask extends SafetyTask {

        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback channelInfoCallback;

        /**
         * packageName主包名
         */
        public ChannelReadTask(Context context, String packageName,
                final ChannelInfoCallback channelInfoCallback) {
            this.context = context;
            this.packageName = packageName;
            this.channelInfoCallback = channelInfoCallback;
        }

        @Override
        public void doTask() {
            // Without a callback there is nowhere to report, so the APK is never opened.
            if (null == channelInfoCallback) {
                return;
            }

            try {
                ApplicationInfo applicationInfo =
                        context.getPackageManager().getApplicationInfo(packageName, 0);
                // sourceDir is the installed APK path; an unknown package makes getApplicationInfo
                // throw, which reaches the catch below and gives an empty result.
                File file = new File(applicationInfo.sourceDir);
                int apkChannelMode = ChannelReaderUtil.getMode(file, packageName);
                ChannalInfo channalInfo = ChannelReaderUtil.readChannel(file, packageName);
                // Modes 1 and 2 replace the generic result with the V1 or V2 reader's output; any
                // other mode keeps what ChannelReaderUtil.readChannel returned.
                if (apkChannelMode == 1) {
                    channalInfo = V1ChannelReader.readChannel(file, packageName);
                } else if (apkChannelMode == 2) {
                    channalInfo = V2ChannelReader.readChannl(file, packageName);
                }

                // A result that fails isRight is logged, with its exception when one was recorded,
                // and reported as an empty string.
                if (!channalInfo.isRight()) {
                    if (null != channalInfo.mException) {
                        LOG.i(StringDecryptor.decrypt(new byte[]{}, 34),
                                StringDecryptor.decrypt(new byte[]{}, 246), channalInfo.mException);
                    } else {
                        LOG.i(StringDecryptor.decrypt(new byte[]{}, 30),
                                StringDecryptor.decrypt(new byte[]{}, 145));
                    }
                    channelInfoCallback.onReadResult("");
                } else {
                    String result = channalInfo.getChannel();
                    LOG.i(StringDecryptor.decrypt(new byte[]{}, 99),
                            StringDecoder.decode(new byte[]{}, 200) + result);
                    channelInfoCallback.onReadResult(result);
                }
            } catch (Exception e) {
                // Any exception, including a null ChannalInfo, is logged and reported as the same
                // empty string, so callers read "" as failure.
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 38),
                        StringDecoder.decode(new byte[]{}, 0), e);
                channelInfoCallback.onReadResult("");
            }
        }

    }
}
