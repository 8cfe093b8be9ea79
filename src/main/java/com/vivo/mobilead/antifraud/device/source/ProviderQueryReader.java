/*
 * Reads one identifier string from a content provider. The URI and column name are both decoded
 * strings, and only the first row of the query result is used.
 */
package com.vivo.mobilead.antifraud.device.source;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class ProviderQueryReader extends IdFetcher {
    private Context context;

    public ProviderQueryReader(Context context) {
        this.context = context;

    }

    @Override
    public final String fetchIdentifier() {
        String res = "";
        String contentUri = StringDecryptor.decodeString(new byte[]{}, 165);
        Uri uri = Uri.parse(contentUri);

        ContentResolver resolver = context.getContentResolver();
        // Without a resolver there is nothing to query, so the empty default is returned.
        if (resolver == null) return res;

        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // moveToNext places the cursor on the first row, and the column lookup then reads that
            // row by its decoded column name.
            cursor.moveToNext();
            res = cursor.getString(
                    cursor.getColumnIndex(StringDecoder.decodeString(new byte[]{}, 147)));
            cursor.close();
        }
        return res;
    }

}
