package com.vivo.unionsdk.module.connector;

import android.content.Context;

/** An extension that the app names in its meta-data and that is started with the SDK. */
public interface Connector {
    void connect(Context context);
}
