/*
 * Receives the outcome of a load: the parsed response on success, an error otherwise.
 */
package com.vivo.unionsdk.net;

public interface DataLoadCallback {
    void onDataLoadSucceeded(LoadResponse response);

    void onDataLoadFailed(RequestError error);
}
