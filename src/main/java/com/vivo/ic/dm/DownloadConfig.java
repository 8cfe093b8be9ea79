/*
 * Immutable settings for DownloadManager, gathered by Builder and copied field by field into
 * package-private finals that DownloadManager reads directly. By default a Builder allows one
 * concurrent download and one core thread, turns off mobile data, auto start and detection, uses a
 * zero progress gap and has no report listener. Each setter returns the builder so calls chain.
 * build takes a snapshot, so later setter calls don't reach a config that was already built.
 */
package com.vivo.ic.dm;

// The download manager's settings, made by its Builder.
public class DownloadConfig {
    // Told of each change of a download's status and of its progress.
    public interface DataReportListener {
        /**
         * Called on the download thread after each row write, with the row as read back from the
         * provider.
         */
        void onReport(DownloadInfo info);
    }

    /**
     * The folder that each file is written into, named by its row's hint.
     */
    final String downloadDir;
    final boolean allowDownloadInMobile;
    final boolean autoStartDownload;
    /**
     * Handed to GlobalConfigManager as the number of downloads allowed to transfer at once.
     */
    final int concurrentNum;
    /**
     * When on, a failed transfer checks reachability and, if nothing is reachable, marks the row
     * as waiting for the network instead of as a data error.
     */
    final boolean detect;
    /**
     * The minimum number of milliseconds between progress writes during a transfer; 0 writes after
     * every buffer read.
     */
    final long downloadProgressGapMs;
    /**
     * The core size of the download thread pool. Threads beyond it are created on demand and end
     * after ten idle seconds.
     */
    final int coreSize;
    final DataReportListener dataReportListener;

    private DownloadConfig(Builder b) {
        downloadDir = b.downloadDir;
        allowDownloadInMobile = b.allowDownloadInMobile;
        autoStartDownload = b.autoStartDownload;
        concurrentNum = b.concurrentNum;
        detect = b.detect;
        downloadProgressGapMs = b.downloadProgressGapMs;
        coreSize = b.coreSize;
        dataReportListener = b.dataReportListener;
    }

    public static class Builder {
        private final String downloadDir;
        private boolean allowDownloadInMobile;
        private boolean autoStartDownload;
        private int concurrentNum = 1;
        private boolean detect;
        private long downloadProgressGapMs;
        private int coreSize = 1;
        private DataReportListener dataReportListener;

        public Builder(String downloadDir) {
            this.downloadDir = downloadDir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            autoStartDownload = autoStart;
            return this;
        }

        public Builder setConcurrentNum(int num) {
            concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            this.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(long gapMs) {
            downloadProgressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int size) {
            coreSize = size;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            dataReportListener = listener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
