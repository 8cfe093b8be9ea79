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
        String str = "";
        try {
            Uri uriParse = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239));
            Cursor cursorQuery = this.context.getContentResolver().query(uriParse, null, null, new String[]{}, null);
            if (cursorQuery != null) {
                cursorQuery.moveToFirst();
                int columnIndex = cursorQuery.getColumnIndex(StringDecoder.decode(new byte[]{}, 241));
                if (columnIndex >= 0) {
                    str = cursorQuery.getString(columnIndex);
                }
                cursorQuery.close();
            }
            return str;
        } catch (Throwable unused) {
            return "";
        }
    }
}
