/*
 * Declares per-session operations with no fields and no shared state: token and readiness queries,
 * binding an AdResponse, handling an AdError with an int code, reporting events as three ints, a
 * progress value as a double, and flush, release and clear.
 */
package app.ad.core;

import app.sdk.core.ads.internal.model.result.AdError;
import app.sdk.core.ads.internal.model.result.AdResponse;

public class AdSession {
    
    public String getToken() {
        throw null;
    }
    
    public boolean isReady() {
        throw null;
    }
    
    public void bindResponse(AdResponse response) {
        throw null;
    }
    
    public void handleError(int errorCode, AdError error) {
        throw null;
    }
    
    public void report(int eventType, int eventCode, int dataSource) {
        throw null;
    }
    
    public double getProgress() {
        throw null;
    }
    
    public void flush() {
        throw null;
    }
    
    public void release() {
        throw null;
    }

    public void clear() {
        throw null;
    }
}
