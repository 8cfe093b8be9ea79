/*
 * Reads a device identifier by calling a method on a content provider whose URI and method name
 * come from decoded strings. The result Bundle carries a status int and the identifier string, and
 * the string is used only when the status is 0. An empty string is returned on any exception or a
 * missing result.
 */
package com.vivo.mobilead.antifraud.device.source;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Bundle 方式获取id
 */

public final class BundleIdFetcher extends IdFetcher {

    private final Context context;

    public BundleIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchIdentifier() {
        String id = "";
        Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
        try {
            Bundle bundle = null;
            // Above API 17 it calls through an acquired ContentProviderClient; older versions call
            // through the ContentResolver directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(StringDecoder.decode(new byte[]{}, 10), null, null);
                    // close() replaced release() on ContentProviderClient from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 93), null, null);
            }
            // A null bundle or an absent status key gives -1, so only an explicit 0 reads the
            // identifier.
            int code = bundle != null ? bundle.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), -1) : -1;
            if (code == 0) {
                // Bundle.getString returns null for a missing key, so id may be null here.
                id = bundle.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
            }
        } catch (Exception ignored) {
        }
        return id;
    }
}
