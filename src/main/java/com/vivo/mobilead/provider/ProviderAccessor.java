/*
 * Reads and writes content-provider data for a stored context, choosing the target Uri from an
 * integer type code. bulkInsert2 accepts codes 6 and 7, and queryString accepts codes 0 to 5; some
 * codes append the authority argument to a fixed prefix and others ignore it. Any other code
 * returns false or null without touching the resolver. Resolver exceptions are logged and give the
 * same false or null results.
 */
package com.vivo.mobilead.provider;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ProviderAccessor {

    /**
     * Dereferenced inside each try block, so a null context surfaces as a caught exception and a
     * false or null result.
     */
    private Context context;

    public ProviderAccessor(Context context) {
        this.context = context;
    }

    /**
     * Returns true when bulkInsert reports a non-zero row count; for example, three values all
     * inserted give count 3 and true, while a provider that inserts none gives 0 and false.
     */
    public boolean bulkInsert2(int type, String authority, ContentValues[] values) {
        Uri uri = null;
        switch (type) {
            case 6:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99) + authority);
                break;
            case 7:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18) + authority);
                break;
            default:
                break;
        }

        if (uri == null) {
            return false;
        }
        try {
            int count = context.getContentResolver().bulkInsert(uri, values);
            LogUtil.info(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 151),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 129) + count);
            return count != 0;
        } catch (Exception e) {
            VOpenLog.w(StringDecoder.decode(new byte[]{}, 196), StringDecryptor.decodeAndDecrypt(new byte[]{}, 230));

            return false;
        }
    }


    /**
     * Reads the named column from the first row only; no matching code, a null cursor, an empty
     * cursor, or an exception during the lookup each give null.
     */
    public String queryString(int type, String authority) {
        Uri uri = null;

        switch (type) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 137));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 223) + authority);
                break;
            case 2:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222) + authority);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
                break;
            case 4:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86) + authority);
                break;
            case 5:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        }
        String value = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode(new byte[]{}, 188)));
                }
            } else {
                LogUtil.info(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 96),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 222));
            }
        } catch (Exception e) {
            VOpenLog.w(StringDecoder.decode(new byte[]{}, 95), StringDecryptor.decodeAndDecrypt(new byte[]{}, 119));
            value = null;
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

}
