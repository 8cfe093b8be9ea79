/*
 * Passes the end of initialization on to the callback registered through setInitCallback, then
 * records how long initialization took after the client became ready and logs the shared timing.
 */
package com.vivo.unionsdk.client2;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.strings.StringDecoder;

public class InitFinishCallback implements SdkInitCallback {
    public final long startTime;
    public final ClientLoadCallback this$1;

    public InitFinishCallback(ClientLoadCallback this$1,
                              long startTime) {
        this.this$1 = this$1;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        // The callback is read at finish time, so one set after initWithConfig is still notified;
        // with none set, only timing is recorded.
        if (SdkClientManager.getInitCallback(this$1.manager) != null) {
            SdkClientManager.getInitCallback(this$1.manager).onInitFinished();
        }

        this.this$1.timing.initFinishMillis = System.currentTimeMillis() - startTime;
        String timeInfo = StringDecoder.decode(new byte[]{}, 88) + String.valueOf(this$1.timing);
        LOG.d(StringDecoder.decode(new byte[]{}, 48), timeInfo);
    }
}
