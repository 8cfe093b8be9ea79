/*
 * Checks that AdFetchTask, run synchronously through call(), turns a connection failure into an
 * onFailure callback with a non-zero code and a null result. AdManager2 must be initialised and
 * the request URL pointed at a closed local port before the task is built.
 */
package com.vivo.mobilead.http;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.model.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdFetchTaskTest {
    @Test
    public void aRequestThatCannotBeSentIsReportedToTheListener() throws Exception {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        // Nothing listens on this port: the ad server is not part of the project.
        ApiUrls.AD_REQUEST_URL = "http://127.0.0.1:9/ads";
        // Starts at 0, so any non-zero value proves that onFailure ran.
        AtomicInteger code = new AtomicInteger();
        AdFetchTask task = new AdFetchTask("position", "", 1, 1, 1, 0, 1, "", null, null, new AdListListener() {
            @Override
            public void onSuccess(List<AdModel> ads) {
            }

            @Override
            public void onFailure(int errorCode, String message) {
                code.set(errorCode);
            }
        }, 0, -1, "", "", 0, 0);

        // call() runs on the test thread, so the failure callback has already fired by the time it
        // returns.
        assertNull(task.call());
        assertNotEquals(0, code.get());
    }
}
