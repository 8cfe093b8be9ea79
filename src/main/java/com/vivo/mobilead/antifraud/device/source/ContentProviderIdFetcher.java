/*
 * Reads a device identifier by querying a provider URI from a decoded string and taking one named
 * column from the first row. It returns an empty string when the cursor is null, when the column
 * is absent, or on any exception.
 */
package com.vivo.mobilead.antifraud.device.source;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * ContentProvider 方式获取id
 */

public final class ContentProviderIdFetcher extends IdFetcher {

    private Context context;

    public ContentProviderIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchIdentifier() {
        String id = "";
        try {
            Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239));
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, new String[]{}, null);
            if (cursor != null) {
                // On an empty cursor, getString throws and the catch returns an empty string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 241));
                if (columnIndex >= 0) {
                    // The stored value can be null, and that null is returned as is.
                    id = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return id;
        } catch (Throwable unused) {
            return "";
        }
    }
}
