/*
 * Tracks the download and install of one advertised app. Download work runs on worker threads
 * through the shared DownloadManager, and button text goes to the registered Connector views on
 * the UI thread. Clicks come in through onDownloadEvent, which chooses start, resume or pause from
 * the stored status. The download layer then reports back through onStatusChanged, updateProgress,
 * updateButtonForStatus, checkAndStart or beginDownload. Once a checked file is cached, installApk
 * opens the system installer and schedules a 3 s check and a 10 minute timeout, which end in
 * markInstalled or resetDownload. The task registers in DownloadTracker under its package name and
 * removes itself when the flow ends.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import androidx.core.content.FileProvider;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.ForegroundManager;
import com.vivo.mobilead.unified.base.view.Connector;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.HashUtils;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 管理单个应用下载任务：下载、暂停/恢复、安装及状态上报
 */
public class AppDownloadTask {
    /**
     * Null when the constructor got null; isComplete, computeStatus, refreshInstallState and
     * checkAndStart test for that before reading its extra.
     */
    private AdModel adInfo;
    private String title;
    private String iconUrl;
    private String appName;
    private String packageName;
    /**
     * Filled by startDownload or enqueueDownload; -1 from DownloadUtils.getDownloadId means no
     * task exists yet, and resume and pause look the id up again while it is at most 1.
     */
    private long downloadId;     //下载管理器的任务ID

    // 观察者列表
    private final CopyOnWriteArrayList<Connector> listeners = new CopyOnWriteArrayList<>();

    /**
     * Counts timeoutTask runs; once the count passes 4 the download is dropped, and cancelDownload
     * sets it back to 0.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    // 下载状态
    private int status = 1;

    // 操作锁
    private final AtomicBoolean resumePending = new AtomicBoolean(false);
    /**
     * Each pending flag is set by onDownloadEvent when it issues start, resume or pause, and all
     * three are cleared in updateButtonForStatus, so repeated clicks in between issue no second
     * request.
     */
    private final AtomicBoolean pausePending = new AtomicBoolean(false);
    private final AtomicBoolean startPending = new AtomicBoolean(false);

    /**
     * installApk sets INSTALLER, markInstalled sets NOTIFY and resetDownload returns to IDLE;
     * computeStatus maps these to 6, 7 and 4.
     */
    private int installMode = InstallMode.IDLE;
    /**
     * Made once per instance in the constructor and sent with every download report, so the
     * reports of one download can be tied together.
     */
    private String requestId;

    //上报相关
    private int actionType = 9;
    /**
     * Set from onDownloadEvent's second argument when it starts a download, and sent by
     * reportStart.
     */
    private int source = 1;
    /**
     * These flags let reportStart, reportState and reportClose each send at most one report per
     * instance.
     */
    private volatile boolean startReported = false;
    private volatile boolean pauseReported = false;
    private volatile boolean closeReported = false;

    /**
     * Also set in the constructor when a matching file is already cached, so refreshInstallState
     * will not start the installer for it by itself.
     */
    private boolean installStarted = false;  //防止重复安装
    /**
     * True from installApk until finishInstallCheck, cancelCheck or refreshInstallState clears it;
     * finishInstallCheck and cancelCheck report only while it is true.
     */
    private boolean timerActive = false;    //安装检测状态
    /**
     * Cleared when startDownload enqueues a new download, so a later successful install is
     * reported again.
     */
    private boolean installNotified = false;  //安装完成通知上报

    /**
     * With null input it returns at once, leaving every field unset and nothing registered in
     * DownloadTracker.
     */
    public AppDownloadTask(AdModel adInfo) {
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;

        AdExtra adExtra = adInfo.getAdExtra();
        if (adExtra != null) {
            title = adExtra.getTitle();
            iconUrl = adExtra.getIconUrl();
            appName = adExtra.getAppName();
            packageName = adExtra.getPackageName();

            long fileSize = adExtra.getFileSize();
            // A cached file whose size matches counts as install already started.
            if(CacheManager.getInstance().isCached(AdManager2.getInstance().getContext(),packageName,fileSize)){
                this.installStarted = true;
            }
        }
        requestId = HashUtils.generateRequestId();
        // Registers even when the extra was missing, in which case the key is a null packageName.
        DownloadTracker.getInstance().put(packageName, this);
    }

    // 安装检测任务，3s后执行
    private final Runnable progressCheckTask = new ProgressCheckTask(this);

    // 安装超时检测，10分钟后执行
    private final Runnable timeoutCheckTask = new TimeoutTask(this);

    /**
     * 触发下载
     */
    public void startDownload() {
        // The lookup runs on a worker. A found id means an earlier task exists, so it is resumed
        // and the button shows the running state 192. Otherwise a new task is enqueued and the
        // start toast is shown on the UI thread.
        TaskRunner.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.getDownloadId(title, packageName);
                if (downloadId != -1L) {
                    resumeDownload();
                    updateButtonForStatus(192);
                } else {
                    installNotified = false;
                    enqueueDownload();
                    TaskRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(appName);
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交下载任务
     */
    private void enqueueDownload() {
        // Builds the request from title, a file name derived from packageName, and packageName
        // itself. Any exception is dropped here and leaves downloadId unchanged.
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decrypt(new byte[]{}, 248), title);
            values.put(StringDecryptor.decrypt(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 54));
            values.put(StringDecryptor.decrypt(new byte[]{}, 94), DownloadUtils.encodeFileName(packageName));
            values.put(StringDecryptor.decrypt(new byte[]{}, 198), 3);
            values.put(StringDecoder.decode(new byte[]{}, 185), packageName);

            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
        }

    }

    /**
     * 恢复下载
     */
    public void resumeDownload() {
        // Does nothing, not even the report, when the file is cached and verified and the status
        // is a success status.
        if (isComplete(status)) {
            return;
        }
        TaskRunner.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Resolves the id again from title and packageName when it was never set.
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.getDownloadId(title, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });

        // Sent right away on the caller's thread, before the worker has issued the resume.
        ErrorReporter.reportDownloadResume(adInfo,actionType,requestId);
    }

    /**
     * 安装apk
     */
    public void installApk() {
        try {
            // Status 200 is stored before the installer opens, so later status checks see the
            // download as done.
            status = 200;
            String curPath = DownloadUtils.getFilePath(AdManager2.getInstance().getContext(), packageName);
            TaskRunner.runOnUiThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (Connector connector : listeners) {
                        connector.setInstallText(StringDecoder.decode(new byte[]{}, 86));
                    }
                }
            });

            ErrorReporter.reportInstallStart(adInfo);

            // INSTALLER makes computeStatus return 6 until markInstalled or resetDownload changes
            // the mode.
            installMode = InstallMode.INSTALLER;
            timerActive = true;
            // API 24 and above need a FileProvider content URI with a read grant; older versions
            // open the file path directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApkFile(AdManager2.getInstance().getContext(), curPath);
            } else {
                openFile(AdManager2.getInstance().getContext(), curPath);
            }
            scheduleTimeouts();
            // Set only after launch and scheduling succeed; an exception before this leaves it
            // unchanged.
            installStarted = true;
        } catch (Exception ex) {
        }
    }

    /**
     * Both runnables hold only weak references to this task: after 3 s the check reaches
     * cancelCheck, and after 10 minutes runAfterCancel settles the result.
     */
    private void scheduleTimeouts() {
        TaskRunner.runOnWorkerDelayed(progressCheckTask, 3000);
        TaskRunner.runOnWorkerDelayed(timeoutCheckTask, 10 * 60 * 1000);
    }

    /**
     * Status 1 is the state before any download was started or after a failed one was reset.
     */
    public boolean isIdle() {
        return status == 1;
    }

    /**
     * Reports check result 1 and drops the pending 3 s check, only while the timer is active; the
     * 10 minute timeout stays scheduled.
     */
    public void finishInstallCheck() {
        if (timerActive) {
            timerActive = false;
            TaskRunner.removeCallbacks(progressCheckTask);
            ErrorReporter.reportInstallCheck(adInfo, 1);
        }
    }

    /**
     * 添加回调监听
     */
    public void addListener(Connector listener) {
        // Null and duplicate listeners are ignored; the copy-on-write list lets the UI loops
        // iterate while listeners are added or removed.
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 移除回调监听
     */
    public void removeListener(Connector listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // The manager cancel runs on a worker and the notification cancel on the UI thread, so
        // neither happens before this method returns.
        retryCount.set(0);
        TaskRunner.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });

        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });

    }

    /**
     * 下载进度更新
     */
    public void updateProgress(final long downloadedBytes, final long totalBytes) {
        // Button text is updated even when totalBytes is 0 or below; only the progress
        // notification is skipped then.
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (Connector connector : listeners) {
                    String text = connector.getText().toString();
                    // A label is rewritten only when its current text differs from the fixed one
                    // compared here.
                    if (!StringDecoder.decode(new byte[]{}, 203).equals(text)) {
                        connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 218));
                    }
                }
                if (totalBytes <= 0) {
                    return;
                }
                // Whole-number percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                long progress = (downloadedBytes * 100) / totalBytes;
                DownloadNotifier.getInstance().showProgress(progress, iconUrl, packageName);
            }
        });
    }

    /**
     * True only when the cached file for packageName has the expected size and the given status is
     * a success status; with no ad extra it is always false.
     */
    public boolean isComplete(int status) {
        boolean cached = false;
        if (adInfo != null && adInfo.getAdExtra() != null) {
            AdExtra adExtra = adInfo.getAdExtra();
            cached = CacheManager.getInstance().isCached(AdManager2.getInstance().getContext(), packageName, adExtra.getFileSize());
        }
        return cached && Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Also refreshes the status field from DownloadUtils. A cached file wins and gives 7, 6 or 4
     * from installMode. Otherwise success gives the same mapping, error 5, paused 2, status 190
     * gives 8, running 3, and any other status 1.
     */
    public int computeStatus() {
        status = DownloadUtils.queryDownloadStatus(packageName);
        if (adInfo != null && adInfo.getAdExtra() != null) {
            AdExtra adExtra = adInfo.getAdExtra();
            boolean cached = CacheManager.getInstance().isCached(AdManager2.getInstance().getContext(), packageName, adExtra.getFileSize());
            if (cached) {
                return installMode == InstallMode.NOTIFY
                        ? 7
                        : (installMode == InstallMode.INSTALLER ? 6 : 4);
            }
        }

        if (Downloads.Impl.isStatusSuccess(status)) {
            if (installMode == InstallMode.NOTIFY) {
                return 7;
            } else if (installMode == InstallMode.INSTALLER) {
                return 6;
            } else if (installMode == InstallMode.IDLE) {
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    /**
     * Run by ProgressCheckTask after 3 s. It reports check result 0 only if finishInstallCheck or
     * refreshInstallState has not already cleared the timer.
     */
    public void cancelCheck(ProgressCheckTask check) {
        TaskRunner.removeCallbacks(check);
        if (!timerActive) {
            return;
        }
        timerActive = false;
        ErrorReporter.reportInstallCheck(adInfo,0);
    }

    /**
     * Clears the timer without reporting. An installed package leads to markInstalled. Otherwise a
     * cached, verified file that was never given to the installer is installed now.
     */
    public void refreshInstallState() {
        timerActive = false;
        if (NumberUtils.isAppInstalled(AdManager2.getInstance().getContext(), packageName)) {
            markInstalled();
            return;
        }
        if (adInfo != null && adInfo.getAdExtra() != null) {
            if(CacheManager.getInstance().isCached(AdManager2.getInstance().getContext(),packageName,adInfo.getAdExtra().getFileSize())&&!installStarted){
                installApk();
            }
        }
    }

    /**
     * Listener labels and clearing wait for the UI thread, but the mode change and tracker removal
     * below happen at once.
     */
    private void markInstalled() {
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (Connector connector : listeners) {
                    connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 9));
                }
                listeners.clear();
            }
        });

        // At most one success report per download, because installNotified is cleared only when a
        // new download is enqueued.
        if (!installNotified) {
            installNotified = true;
            ErrorReporter.reportInstallResult(adInfo,1);
        }

        installMode = InstallMode.NOTIFY;
        DownloadTracker.getInstance().remove(packageName);
    }

    /**
     * Sends a failure report on every call, with no guard flag.
     */
    private void resetDownload() {
        installMode = InstallMode.IDLE;
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (Connector connector : listeners) {
                    connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 176));
                }
                listeners.clear();
            }
        });

        ErrorReporter.reportInstallResult(adInfo,0);
        DownloadTracker.getInstance().remove(packageName);
    }

    /**
     * Used when a download has to start over, as checkAndStart does with 495 after a failed check.
     * It stores the status, cancels existing downloads for the package and schedules timeoutTask.
     */
    public void beginDownload(int status) {
        this.status = status;
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (Connector connector : listeners) {
                    connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 36));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadUtils.cancelDownloads(packageName);
        // After 15 s timeoutTask enqueues the download again, or gives up once the retry count
        // passes 4.
        TaskRunner.runDelayed(timeoutTask, 15000);
    }

    public void onStatusChanged(int status) {
        // While the stored status is paused, updates are ignored until another method overwrites
        // status.
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (Connector connector : listeners) {
                    connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 71));
                }
            }
        });
        ErrorReporter.reportDownloadStatus(adInfo, requestId);
    }

    /**
     * Sends the actionType and source that onDownloadEvent stored when it started the download.
     */
    public void reportStart() {
        if (startReported) return;
        startReported = true;
        ErrorReporter.reportDownloadStart(adInfo, actionType, source, requestId);
    }

    /**
     * Only the first call reports; any later state is dropped.
     */
    public void reportState(int state) {
        if (pauseReported) return;
        pauseReported = true;
        ErrorReporter.reportDownloadResult(adInfo, 0, state, requestId);
    }

    public void reportClose() {
        if (closeReported) return;
        closeReported = true;
        ErrorReporter.reportDownloadResult(adInfo, 1, -1, requestId);
    }

    /**
     * Enqueues a new task directly, without looking for an existing id as startDownload does.
     */
    public void retryStart() {
        TaskRunner.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * packageName is not replaced, so the tracker key and download lookups keep the values from
     * construction.
     */
    public void setAdInfo(AdModel ad) {
        if (ad == null || ad.getAdExtra() == null) {
            return;
        }
        adInfo = ad;
        AdExtra extra = ad.getAdExtra();
        title = extra.getTitle();
        iconUrl = extra.getIconUrl();
        appName = extra.getAppName();
    }

    /**
     * Checked in order: paused resumes, running pauses, error relabels, and anything else starts.
     * For example, at status 1 the first click sets startPending and calls startDownload; a second
     * click before updateButtonForStatus does nothing.
     */
    public void onDownloadEvent(int eventType, int source2) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (!resumePending.get()) {
                resumePending.set(true);
                actionType = eventType;
                resumeDownload();
            }
            return;
        }
        if (Downloads.Impl.isDownloading(status)) {
            // Event type 14 never pauses a running download.
            if (eventType == 14 || pausePending.get()) {
                return;
            }
            pausePending.set(true);
            pauseDownload();
            return;
        }
        if (Downloads.Impl.isStatusError(status)) {
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Connector connector : listeners) {
                        connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 96));
                    }
                }
            });
            return;
        }
        if (!startPending.get()) {
            status = 1;
            startPending.set(true);
            actionType = eventType;
            startDownload();
            source = source2;
        }
    }

    /**
     * Clears all three pending flags so the next onDownloadEvent is accepted.
     */
    public void updateButtonForStatus(int status) {
        startPending.set(false);
        resumePending.set(false);
        pausePending.set(false);
        this.status = status;
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Tests the parameter, while the pause branch reads the field, which may have
                // changed before the UI thread runs this.
                if (status == 192) {
                    for (Connector connector : listeners) {
                        connector.setInstallText(StringDecryptor.decrypt(new byte[]{}, 4));
                    }
                    return;
                }
                if (Downloads.Impl.isStatusPause(AppDownloadTask.this.status)) {
                    for (Connector connector : listeners) {
                        connector.setInstallText(StringDecoder.decode(new byte[]{}, 178));
                    }
                }
            }
        });

    }

    /**
     * Does the same as resumeDownload but pauses, and sends no report.
     */
    public void pauseDownload() {
        if (isComplete(status)) return;
        TaskRunner.runOnWorker(new SafeRunnable() {
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.getDownloadId(title, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * True for status 1, a pause status or a success status.
     */
    public boolean isIdleOrFinished() {
        return status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * 校验安装包，通过后安装
     */
    public boolean checkAndStart(int status, String filePath) {
        // The check needs a valid file at filePath and a successful cache under packageName. If
        // either fails, the download starts over through beginDownload(495) and false is returned.
        // Without an ad or extra the check is skipped.
        if (adInfo != null) {
            AdExtra adExtra = adInfo.getAdExtra();
             if(adExtra!=null){
                 long fileSize = adExtra.getFileSize();
                 if(!CacheManager.getInstance().isValidFile(AdManager2.getInstance().getContext(),filePath,fileSize)||!CacheManager.getInstance().cacheFile(AdManager2.getInstance().getContext(),packageName,fileSize)){
                     beginDownload(495);
                     return false;
                 }
             }
        }
        this.status = status;
        // The installer opens only while the app is in the foreground, but the manager task is
        // cancelled either way.
        if (ForegroundManager.getInstance().isForeground()) {
            installApk();
        }
        cancelDownload();
        return true;
    }

    /**
     * Skipped when the name is empty or no context is available; the text is the app name followed
     * by a fixed suffix.
     */
    public void showMessage(String appName) {
        Context context = AdManager2.getInstance().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            Toast.makeText(context, appName + StringDecoder.decode(new byte[]{}, 211), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipped when the name is empty or no context is available; the fixed text comes before the
     * app name.
     */
    public void showToast(String appName) {
        Context context = AdManager2.getInstance().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, 19) + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The provider authority is the host package name plus a fixed suffix; the read-URI grant lets
     * the installer open the file.
     */
    public void installApkFile(Context context, String filePath) {
        Uri contentUri = FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecryptor.decrypt(new byte[]{}, 226),
                new File(filePath));
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, 161));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setDataAndType(contentUri,
                StringDecryptor.decrypt(new byte[]{}, 213));
        context.startActivity(installIntent);
    }

    /**
     * The file path is added to a fixed prefix to form the URI, with no FileProvider or permission
     * grant.
     */
    private void openFile(Context context, String filePath) {
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, 98));
        installIntent.setDataAndType(
                Uri.parse(StringDecryptor.decrypt(new byte[]{}, 17) + filePath),
                StringDecryptor.decrypt(new byte[]{}, 165));
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    /**
     * The weak reference keeps a pending callback from holding the task in memory; it does nothing
     * once the task is collected.
     */
    public static class ProgressCheckTask extends SafeRunnable {
        private WeakReference<AppDownloadTask> weakReference;

        public ProgressCheckTask(AppDownloadTask task) {
            weakReference = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AppDownloadTask appDownloadTask = weakReference.get();
            if (appDownloadTask == null) return;
            appDownloadTask.cancelCheck(this);
        }
    }

    /**
     * Holds the task weakly in the same way as ProgressCheckTask and passes itself on so its
     * callback can be removed.
     */
    public static class TimeoutTask extends SafeRunnable {
        private WeakReference<AppDownloadTask> weakReference;

        public TimeoutTask(AppDownloadTask task) {
            weakReference = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AppDownloadTask mTask = weakReference.get();
            if (mTask == null) return;
            runAfterCancel(mTask, this);
        }
    }

    /**
     * Lets the static nested class reach the private instance method.
     */
    private static void runAfterCancel(AppDownloadTask task, Runnable runnable) {
        task.runAfterCancel(runnable);
    }

    /**
     * Drops the callback, then settles: an installed package sets status 200 and marks it
     * installed, otherwise status 1 and resetDownload.
     */
    private void runAfterCancel(Runnable runnable) {
        TaskRunner.removeCallbacks(runnable);
        if (NumberUtils.isAppInstalled(AdManager2.getInstance().getContext(), packageName)) {
            status = 200;
            markInstalled();
        } else {
            status = 1;
            resetDownload();
        }
    }

    // 重试下载，超过4次后放弃
    private final Runnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // The count starts at 0, so runs 1 to 4 enqueue again and the fifth gives up.
            if (retryCount.incrementAndGet() > 4) {
                TaskRunner.runOnUiThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (Connector listener : listeners) {
                            listener.setInstallText(StringDecryptor.decrypt(new byte[]{}, 238));
                        }
                        showMessage(appName);
                    }
                });
                status = 1;
                // cancelDownload also sets retryCount back to 0, so a later beginDownload gets
                // four retries again.
                cancelDownload();
                listeners.clear();
                DownloadTracker.getInstance().remove(packageName);
                return;
            }
            retryStart();
        }
    };

    /**
     * Plain int constants stored in installMode.
     */
    private static class InstallMode {
        public static final int IDLE = 0;
        public static final int INSTALLER = 1;
        public static final int NOTIFY = 2;
    }
}
