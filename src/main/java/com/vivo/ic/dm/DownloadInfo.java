/*
 * A snapshot of one download row, read once from the cursor's current position into final fields.
 * Later changes to the table don't show until the row is queried again.
 */
package com.vivo.ic.dm;

import android.database.Cursor;

// One row of the download table.
public class DownloadInfo {
    private final long id;
    private final String uri;
    private final String hint;
    private final String fileName;
    private final String packageName;
    private final int status;
    private final long currentBytes;
    private final long totalBytes;
    private final long lastMod;

    /**
     * Each column is looked up by name with getColumnIndexOrThrow, so a cursor missing any of
     * these columns throws IllegalArgumentException instead of yielding a default. The cursor must
     * already be on a row, and its position is not moved.
     */
    DownloadInfo(Cursor c) {
        id = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl._ID));
        uri = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_URI));
        hint = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_FILE_NAME_HINT));
        // _DATA holds the local file path. DownloadManager writes it when the server first
        // answers, so it can be null before then.
        fileName = c.getString(c.getColumnIndexOrThrow(Downloads.Impl._DATA));
        packageName = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_PACKAGE_NAME));
        status = c.getInt(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_STATUS));
        currentBytes = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_CURRENT_BYTES));
        // TOTAL_BYTES is -1 when the server sent no length.
        totalBytes = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_TOTAL_BYTES));
        lastMod = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_LAST_MODIFICATION));
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getHint() {
        return hint;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getLastMod() {
        return lastMod;
    }
}
