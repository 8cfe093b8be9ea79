/*
 * Stores download rows in one SQLite table and serves them through the content-provider calls.
 * Query, update and delete each pass the caller's selection through where and args, which add an
 * _id test bound to the address's last path segment when the address names a row, such as the one
 * insert returns. Insert copies only the allowed columns and sets the status and modification time
 * itself, and update stamps the modification time on every change. The helper is made in onCreate,
 * so the other calls rely on the platform having created the provider first.
 */
package com.vivo.ic.dm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

// The download table in SQLite, served at Downloads.Impl.CONTENT_URI.
public class DownloadProvider extends ContentProvider {
    private static final String TABLE = "downloads";
    // The columns that a caller may set when it adds a download.
    private static final String[] INSERTABLE = {Downloads.Impl.COLUMN_URI, Downloads.Impl.COLUMN_TITLE,
            Downloads.Impl.COLUMN_FILE_NAME_HINT, Downloads.Impl.COLUMN_MIME_TYPE, Downloads.Impl.COLUMN_PACKAGE_NAME};
    /**
     * Made in onCreate; SQLiteOpenHelper opens the database file on first use, and each call asks
     * it for a database.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues();
        // Keys outside INSERTABLE are dropped, and each kept value is stored as its string form; a
        // key present with a null value stores null.
        for (String column : INSERTABLE) {
            if (values.containsKey(column)) {
                row.put(column, values.getAsString(column));
            }
        }
        // Set after the copy, so a caller cannot choose the starting status or time: a new row
        // always begins pending, and the table defaults give current_bytes 0 and total_bytes -1.
        row.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        row.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        long id = helper.getWritableDatabase().insert(TABLE, null, row);
        return id < 0 ? null : ContentUris.withAppendedId(Downloads.Impl.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update, even one that sets only the status, moves lastmod to the current time.
        values.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        return helper.getWritableDatabase().update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, where(uri, selection), args(uri, selectionArgs));
    }

    // A row's own address, as insert gives it, narrows the selection to that row.
    private static boolean isRow(Uri uri) {
        // CONTENT_URI has the single segment downloads, so any longer path, such as downloads/7,
        // counts as a row address.
        return uri.getPathSegments().size() > Downloads.Impl.CONTENT_URI.getPathSegments().size();
    }

    private static String where(Uri uri, String selection) {
        // concatenateWhere joins both parts with AND inside parentheses, so "status=?" on
        // downloads/7 becomes "(status=?) AND (_id=?)"; with a null or empty selection only the
        // _id test is left.
        return isRow(uri) ? DatabaseUtils.concatenateWhere(selection, Downloads.Impl._ID + "=?") : selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        // The id goes last, after the caller's arguments, to match the _id placeholder that where
        // puts after the caller's own; the two must keep the same order.
        return isRow(uri) ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // File downloads.db at schema version 1; onUpgrade does nothing, so raising the
            // version would leave the existing table as it is.
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // status has no default, so only rows added through insert are sure to start with a
            // status.
            db.execSQL("CREATE TABLE " + TABLE + " (" + Downloads.Impl._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Downloads.Impl.COLUMN_URI + " TEXT, " + Downloads.Impl.COLUMN_TITLE + " TEXT, "
                    + Downloads.Impl.COLUMN_FILE_NAME_HINT + " TEXT, " + Downloads.Impl.COLUMN_MIME_TYPE + " TEXT, "
                    + Downloads.Impl.COLUMN_PACKAGE_NAME + " TEXT, " + Downloads.Impl._DATA + " TEXT, "
                    + Downloads.Impl.COLUMN_STATUS + " INTEGER, " + Downloads.Impl.COLUMN_CURRENT_BYTES + " INTEGER DEFAULT 0, "
                    + Downloads.Impl.COLUMN_TOTAL_BYTES + " INTEGER DEFAULT -1, "
                    + Downloads.Impl.COLUMN_LAST_MODIFICATION + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
