package com.vivo.mobilead.manager;

import com.vivo.mobilead.http.UrlChecker;
import com.vivo.mobilead.storage.AdDatabase;
import com.vivo.mobilead.storage.AdRecord;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

/**
 * Logs the SDK's errors and sends the ad reports that the record store keeps: new ones (status 0)
 * and those kept from an earlier try. A report that the server takes is deleted.
 */
public class ErrorReporter {
    private static final String TAG = ErrorReporter.class.getSimpleName();
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable error, boolean fatal, String appId, String templateId, String sdkVersion) {
        LogUtil.error(TAG, (fatal ? "fatal " : "") + appId + " " + templateId + " " + sdkVersion, error);
    }

    public void uploadPending() {
        upload(true);
    }

    public void uploadCached() {
        upload(false);
    }

    private void upload(final boolean pending) {
        TaskRunner.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                UrlChecker checker = new UrlChecker();
                for (AdRecord record : AdDatabase.getInstance().queryAll()) {
                    if ((record.getStatus() == 0) == pending && checker.checkUrl(record.getTargetUrl())) {
                        AdDatabase.getInstance().delete(record);
                    }
                }
            }
        });
    }
}
