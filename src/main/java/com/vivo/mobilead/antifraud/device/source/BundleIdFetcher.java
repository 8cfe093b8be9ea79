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
        String str = "";
        Uri uriParse = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
        try {
            Bundle bundle = null;
            if (Build.VERSION.SDK_INT > 17) {
                ContentProviderClient contentProviderClientAcquireContentProviderClient = this.context.getContentResolver().acquireContentProviderClient(uriParse);
                if (contentProviderClientAcquireContentProviderClient != null) {
                    bundle = contentProviderClientAcquireContentProviderClient.call(StringDecoder.decode(new byte[]{}, 10), null, null);
                    if (Build.VERSION.SDK_INT >= 24) {
                        contentProviderClientAcquireContentProviderClient.close();
                    } else {
                        contentProviderClientAcquireContentProviderClient.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(uriParse, StringDecoder.decode(new byte[]{}, 93), null, null);
            }
            int i = bundle != null ? bundle.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), -1) : -1;
            if (i == 0) {
                str = bundle.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
