/*
 * Stores ad records in a SQLite table through a single shared instance. insert, update and delete
 * are posted to one background HandlerThread created by init, so writes run one at a time, in
 * posting order, off the caller's thread. queryAll instead runs synchronously on whichever thread
 * calls it. Every operation opens the shared database through openDatabase and gives it back
 * through closeDatabase; an atomic counter makes the first open create the writable connection and
 * the last close release it. The row id returned by insert is stored in the record's expire-time
 * field, and update and delete later put that field into their WHERE clause.
 */
package com.vivo.mobilead.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdDatabase {

    private static volatile AdDatabase instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static AdDatabase getInstance() {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    instance = new AdDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Handler on the writer thread; it stays null until init runs, and while it is null insert,
     * update and delete return without doing anything.
     */
    private Handler handler;


    private HandlerThread handlerThread;
    // Number of callers currently holding the shared database open
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * Set by init. While it is null, openDatabase returns null and closeDatabase only logs, so
     * queryAll called before init returns an empty list.
     */
    private DatabaseHelper dbHelper;
    /**
     * Shared connection, opened when openCount goes from 0 to 1 and set back to null when the
     * count returns to 0.
     */
    private SQLiteDatabase database;

    /**
     * Reference-counted open: only the call that raises the count from 0 to 1 calls
     * getWritableDatabase, and later calls reuse that connection. Each successful call must be
     * matched by one closeDatabase. Sharing the instance lock with closeDatabase keeps a close
     * from clearing the field between another thread's increment and its return.
     */
    private synchronized SQLiteDatabase openDatabase() {
        if (dbHelper == null) {
            LogUtil.info(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), StringDecoder.decodeAndDecrypt(new byte[]{}, 160));
            return null;
        }
        if (openCount.incrementAndGet() == 1) {
            try {
                database = dbHelper.getWritableDatabase();
            } catch (RuntimeException e) {
                // Rolls the count back when opening fails, so the next caller tries the open again
                // instead of being handed the still-null field.
                openCount.decrementAndGet();
                throw e;
            }
        }
        return database;
    }

    /**
     * Must run before any write is posted. It builds the helper from the application context
     * rather than the passed one, and starts the single thread on which every insert, update and
     * delete runs.
     */
    public synchronized void init(Context context) {
        dbHelper = new DatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }


    /**
     * Queues the insert and returns at once, giving the caller no result; a null record is dropped
     * only on the worker thread, after the timing log.
     */
    public void insert(final AdRecord record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String name = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248) + System.currentTimeMillis();
                LogUtil.info(StringDecoder.decodeAndDecrypt(new byte[]{}, 131), name);
                if (record == null) {
                    return;
                }
                try {
                    LogUtil.info(StringDecryptor.decodeAndDecrypt(new byte[]{}, 9), StringDecryptor.decodeAndDecrypt(new byte[]{}, 175) + record.getRequestId() +
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 100) + record.getToken() +
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 76) + record.getTargetUrl());
                    SQLiteDatabase db = getDatabase(AdDatabase.this);
                    long rowId = db.insert(StringDecoder.decodeAndDecrypt(new byte[]{}, 208), null, contentValuesOf(AdDatabase.this, record));
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that
                    // value goes into the record's expire-time field. Update and delete use this
                    // field in their WHERE clause, and because all three run on the same thread in
                    // posting order, an update posted after the insert already sees the id.
                    record.setExpireTime(rowId);
                    LogUtil.info(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), StringDecryptor.decodeAndDecrypt(new byte[]{}, 8) + System.currentTimeMillis());
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 114), StringDecryptor.decodeAndDecrypt(new byte[]{}, 129) + e);
                } finally {
                    // Runs even when getDatabase or insert throws, so the open count stays
                    // balanced; if init was never called, closeDatabase only logs.
                    release(AdDatabase.this);
                }
            }
        });
    }

    /**
     * Static forwarder to the private buildValues, called from the anonymous runnable with
     * AdDatabase.this.
     */
    public static ContentValues contentValuesOf(AdDatabase adDatabase, AdRecord record) {
        return adDatabase.buildValues(record);
    }

    /**
     * Static forwarder to openDatabase; the caller must later call release once.
     */
    public static SQLiteDatabase getDatabase(AdDatabase database) {
        return database.openDatabase();
    }

    /**
     * Posts a change to the row's priority column only. The row is matched by the record's
     * expire-time value, which insert filled with the row id.
     */
    public void update(final AdRecord record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                try {
                    LogUtil.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 219), StringDecoder.decodeAndDecrypt(new byte[]{}, 217) + record.getRequestId() +
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 96) + record.getToken() +
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 220) + record.getExpireTime() +
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 20) + record.getPriority());
                    SQLiteDatabase db = getDatabase(AdDatabase.this);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 38), record.getPriority());
                    // The WHERE clause is a fixed string followed by the expire-time number,
                    // passed with no selection arguments.
                    String where = StringDecoder.decodeAndDecrypt(new byte[]{}, 30) + record.getExpireTime();
                    int result = db.update(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), values, where, null);
                    // update returns the number of changed rows, and the log shows whether at
                    // least one matched; with -1 from a failed insert, the result is normally
                    // false.
                    LogUtil.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 126), StringDecryptor.decodeAndDecrypt(new byte[]{}, 32) + record.getExpireTime() + StringDecoder.decodeAndDecrypt(new byte[]{}, 51) + (result > 0));
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 183), StringDecoder.decodeAndDecrypt(new byte[]{}, 119) + e);
                } finally {
                    release(AdDatabase.this);
                }
            }
        });
    }

    /**
     * Static forwarder to closeDatabase, giving back one hold taken through getDatabase.
     */
    public static void release(AdDatabase adDatabase) {
        adDatabase.closeDatabase();
    }

    /**
     * Runs on the calling thread, not the writer thread, and turns every row the selection matches
     * into a new AdRecord. The cursor is closed and the open-count hold given back on both the
     * normal and the rethrow path. Exceptions are logged and the rows read so far are still
     * returned.
     */
    public List<AdRecord> queryAll() {
        List<AdRecord> pos = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                SQLiteDatabase database = openDatabase();
                cursor = query(database);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // getColumnIndexOrThrow throws if a column is missing; that exception ends
                        // the loop, leaving only the rows already read.
                        int priorityIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 33));
                        int priority = cursor.getInt(priorityIndex);
                        // A negative stored priority becomes 5, then every value is shifted up by
                        // one: -3 is read as 6, 0 as 1 and 4 as 5.
                        if (priority < 0) {
                            priority = 5;
                        }
                        priority = priority + 1;
                        int startTimeIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
                        long start = cursor.getLong(startTimeIndex);
                        int requestIdIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
                        String requestId = cursor.getString(requestIdIndex);
                        int tokenIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decodeAndDecrypt(new byte[]{}, 148));
                        String token = cursor.getString(tokenIndex);
                        int expireIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 186));
                        long expireTime = cursor.getLong(expireIndex);
                        int contentVersionIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25));
                        int cacheVersion = cursor.getInt(contentVersionIndex);
                        int titleIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114));
                        String title = cursor.getString(titleIndex);
                        int descIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 177));
                        String desc = cursor.getString(descIndex);
                        int targetUrlIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53));
                        String targetUrl = cursor.getString(targetUrlIndex);
                        int adTypeIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 188));
                        int adType = cursor.getInt(adTypeIndex);
                        int statusIndex = cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
                        int status = cursor.getInt(statusIndex);
                        AdRecord record = new AdRecord(requestId, token, start, cacheVersion, priority, expireTime);
                        record.setTitle(title);
                        record.setDescription(desc);
                        record.setTargetUrl(targetUrl);
                        record.setAdType(adType);
                        record.setStatus(status);
                        pos.add(record);
                    }
                } else {
                    LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
                }
            } catch (Exception e) {
                // Every Exception, including the NullPointerException from a null database before
                // init, is logged here so the method still returns the list.
                LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 157), StringDecoder.decodeAndDecrypt(new byte[]{}, 93), e);
            }
        } catch (Throwable t) {
            // Release the cursor and the database before letting the error propagate
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 192), StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), e);
                }
            }
            closeDatabase();
            // Only non-Exception throwables such as Errors reach this block, so the rethrow needs
            // no throws clause.
            throw t;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 79), StringDecryptor.decodeAndDecrypt(new byte[]{}, 227), e);
            }
        }
        // Matches the openDatabase call above and runs even after the inner catch swallowed an
        // error.
        closeDatabase();
        String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 36) + pos.size();
        LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18), msg);
        return pos;
    }

    /**
     * Posts removal of the row whose id insert stored in the record's expire-time field; the row
     * is deleted outright.
     */
    public void delete(final AdRecord record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                try {
                    LogUtil.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), StringDecoder.decodeAndDecrypt(new byte[]{}, 106) + record.getRequestId() +
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 151) + record.getToken() +
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 139) + record.getExpireTime() +
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 139) + record.getPriority());
                    SQLiteDatabase db = getDatabase(AdDatabase.this);
                    ContentValues values = new ContentValues();
                    values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), 2);
                    String where = StringDecryptor.decodeAndDecrypt(new byte[]{}, 41) + record.getExpireTime();
                    // delete returns the number of removed rows; the log is true only when at
                    // least one matched.
                    int result = db.delete(StringDecoder.decodeAndDecrypt(new byte[]{}, 95), where, null);
                    LogUtil.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 72), StringDecoder.decodeAndDecrypt(new byte[]{}, 236) + record.getExpireTime() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 96) + (result > 0));
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204), StringDecoder.decodeAndDecrypt(new byte[]{}, 184) + e);
                } finally {
                    release(AdDatabase.this);
                }
            }
        });
    }

    /**
     * Maps each record field to its column. The target URL is added only when non-empty, so a null
     * or empty URL leaves that column out of the insert and the table's default or NULL applies.
     */
    private ContentValues buildValues(AdRecord record) {
        ContentValues values = new ContentValues();
        String requestId = record.getRequestId();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 250), requestId);

        Integer version = record.getCacheVersion();
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), version);

        Long startTime = record.getTimestamp();
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 11), startTime);

        Integer priority = record.getPriority();
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), priority);

        String token = record.getToken();
        values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), token);

        String title = record.getTitle();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), title);

        String desc = record.getDescription();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 58), desc);

        Integer status = record.getStatus();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 201), status);

        Integer adType = record.getAdType();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 11), adType);

        if (!TextUtils.isEmpty(record.getTargetUrl())) {
            String targetUrl = record.getTargetUrl();
            values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 34), targetUrl);
        }
        return values;
    }

    /**
     * A null column list selects every column, which queryAll relies on when it looks up each
     * column by name. The caller owns the returned cursor and must close it.
     */
    private Cursor query(SQLiteDatabase database) {
        String selection = new StringBuffer()
                .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 66))
                .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37)).toString();
        return database.query(StringDecoder.decodeAndDecrypt(new byte[]{}, 161), null, selection,
                null, null, null, null);
    }


    /**
     * Each call gives back one hold taken by openDatabase. The connection is closed and the field
     * cleared only when the count reaches zero, so the next openDatabase opens a fresh one. Errors
     * thrown by close are swallowed.
     */
    private synchronized void closeDatabase() {
        if (dbHelper == null) {
            LogUtil.info(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), StringDecryptor.decodeAndDecrypt(new byte[]{}, 209));
            return;
        }
        // When no connection is held, the count is left unchanged.
        if (database == null) {
            LogUtil.info(StringDecoder.decodeAndDecrypt(new byte[]{}, 204), StringDecryptor.decodeAndDecrypt(new byte[]{}, 89));
            return;
        }
        try {
            // The last holder closes the shared database
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {

        }
    }
}
