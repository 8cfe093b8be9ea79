/*
 * Opens the SDK's SQLite database and keeps one table in it, created from fixed SQL fragments. The
 * default constructor uses the application context, a fixed database name and version 4. Any
 * version change, up or down, drops the table and recreates it, so stored rows do not survive a
 * schema change. Failures while creating or dropping are logged and not rethrown.
 */
package com.vivo.mobilead.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Passing the application context keeps the helper from holding a reference to a
        // shorter-lived caller context such as an Activity.
        this(context.getApplicationContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 6));
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        // Version 4 is the schema version handed to SQLiteOpenHelper. Changing it runs onUpgrade
        // or onDowngrade on the next open, which wipes the table.
        this(context, name, 4);
    }

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Exceptions are logged rather than thrown, so opening the database still succeeds
            // without the table if the SQL fails.
            createTables(db);
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 102),
                    StringDecoder.decode(new byte[]{}, 127) + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops before recreating, because creating over an existing table would fail. The guard
        // skips the rebuild unless the version actually increased.
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher. A downgrade instead rebuilds the table like an upgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }


    private void createTables(SQLiteDatabase db) {
        try {
            String sql = buildCreateSql(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55));
            db.execSQL(sql);
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 221),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 82) + e.getMessage());
        }
    }

    private void dropTables(SQLiteDatabase db) {
        try {
            String sql = buildDropSql(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74));
            db.execSQL(sql);
        } catch (Exception e) {
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 73) + e.getMessage());
        }
    }

    private String buildCreateSql(String tableName) {
        // The statement is a fixed prefix, then the table name, then the column fragments in this
        // exact order. Reordering or removing a piece changes the SQL that onCreate runs.
        return StringDecoder.decode(new byte[]{}, 20) + tableName
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 84)
                + StringDecoder.decode(new byte[]{}, 72)
                + StringDecoder.decode(new byte[]{}, 25)
                + StringDecoder.decode(new byte[]{}, 77)
                + StringDecoder.decode(new byte[]{}, 179)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 115)
                + StringDecoder.decode(new byte[]{}, 73)
                + StringDecoder.decode(new byte[]{}, 164)
                + StringDecoder.decode(new byte[]{}, 253)
                + StringDecoder.decode(new byte[]{}, 59)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 117)
                + StringDecoder.decode(new byte[]{}, 198)
                + StringDecoder.decode(new byte[]{}, 179)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 138)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 220)
                + StringDecoder.decode(new byte[]{}, 41)
                + StringDecoder.decode(new byte[]{}, 190)
                + StringDecoder.decode(new byte[]{}, 88)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 141)
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 21)
                + StringDecoder.decode(new byte[]{}, 6)
                + StringDecoder.decode(new byte[]{}, 70)
                + StringDecoder.decode(new byte[]{}, 249);
    }

    private String buildDropSql(String tableName) {
        // A fixed prefix followed directly by the table name, with no separator added here.
        return StringDecoder.decode(new byte[]{}, 110) + tableName;
    }
}
