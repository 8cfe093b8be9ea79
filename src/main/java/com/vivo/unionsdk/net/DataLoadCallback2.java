package com.vivo.unionsdk.net;

import java.io.InputStream;

/** A load whose answer is read as a stream, not parsed. */
public abstract class DataLoadCallback2 implements DataLoadCallback {
    public abstract void onDataLoaded(InputStream in);

    @Override
    public void onDataLoadSucceeded(LoadResponse response) {
    }
}
