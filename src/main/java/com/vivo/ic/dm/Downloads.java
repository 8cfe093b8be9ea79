/*
 * Holds the download table's content address, its column names, and its status codes, with tests
 * that sort a status into a group. The provider's schema, its insert whitelist and its row
 * matching all use these names, so changing a constant's value changes which stored column is read
 * or written.
 */
package com.vivo.ic.dm;

import android.net.Uri;

// The download table: its address, its columns and its status codes.
public final class Downloads {
    public static final class Impl {
        public static final String AUTHORITY = "com.vivo.ic.dm.downloads";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

        public static final String _ID = "_id";
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        public static final String COLUMN_MIME_TYPE = "mimetype";
        public static final String COLUMN_PACKAGE_NAME = "package_name";
        public static final String _DATA = "_data";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_CURRENT_BYTES = "current_bytes";
        public static final String COLUMN_TOTAL_BYTES = "total_bytes";
        public static final String COLUMN_LAST_MODIFICATION = "lastmod";

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_WAITING_FOR_NETWORK = 195;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;
        public static final int STATUS_SUCCESS = 200;
        public static final int STATUS_BAD_REQUEST = 400;
        public static final int STATUS_HTTP_DATA_ERROR = 495;

        /**
         * Covers 200 to 299, so STATUS_SUCCESS is the only defined code that passes.
         */
        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        /**
         * Covers 400 to 599; of the defined codes, STATUS_BAD_REQUEST and STATUS_HTTP_DATA_ERROR
         * pass.
         */
        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }

        /**
         * Covers 193 to 196, so STATUS_PAUSED_BY_APP, STATUS_WAITING_FOR_NETWORK and
         * STATUS_QUEUED_FOR_WIFI pass, and so does 194.
         */
        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        /**
         * Only pending (190) and running (192) count; 191 and the paused codes do not.
         */
        public static boolean isDownloading(int status) {
            return status == STATUS_PENDING || status == STATUS_RUNNING;
        }
    }
}
