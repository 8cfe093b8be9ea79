/*
 * Sends each download manager report to the AppDownloadTask that DownloadTracker holds for its
 * package name, choosing a call by the status class. A report for a package with no task is
 * dropped.
 */
package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;

/** Hands the download manager's reports to the app download of their package. */
public final class DownloadReporter {
    public static final DownloadConfig.DataReportListener LISTENER = new DownloadConfig.DataReportListener() {
        @Override
        public void onReport(DownloadInfo info) {
            AppDownloadTask task = DownloadTracker.getInstance().get(info.getPackageName());
            if (task == null) {
                return;
            }
            int status = info.getStatus();
            // Success, error and downloading are checked in this order; any other status only
            // updates the button.
            if (Downloads.Impl.isStatusSuccess(status)) {
                task.checkAndStart(status, info.getFileName());
            } else if (Downloads.Impl.isStatusError(status)) {
                task.beginDownload(status);
            } else if (Downloads.Impl.isDownloading(status)) {
                // The start is reported before the status change and the progress.
                task.reportStart();
                task.onStatusChanged(status);
                task.updateProgress(info.getCurrentBytes(), info.getTotalBytes());
            } else {
                task.updateButtonForStatus(status);
            }
        }
    };

    private DownloadReporter() {
    }
}
