/*
 * Checks AuthManager.authenticate when the game service app is absent from the test device. The
 * app id is set on the singleton before authenticating. Once the main looper drains, the
 * activity's next started intent is an ACTION_VIEW redirect. Neither verifyOk nor verifyFailed has
 * been called by then.
 */
package com.vivo.unionsdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.unionsdk.open.AuthenticCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {
    @Test
    public void withoutTheGameServiceAppTheAuthenticationSendsThePlayerToIt() {
        final List<String> answers = new ArrayList<>();
        // setup() takes the activity through create, start and resume, so it can start another
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.getInstance().setAppId("appId");
        AuthManager.getInstance().authenticate(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                answers.add("ok");
            }

            @Override
            public void verifyFailed(int code) {
                answers.add("failed " + code);
            }
        }, activity, activity.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intents an activity starts; this reads the first one it
        // recorded.
        Intent redirect = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, redirect.getAction());
        // The callback stays silent, and the redirect is the only answer.
        assertTrue(answers.isEmpty());
    }
}
