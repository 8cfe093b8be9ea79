/*
 * Tests the authentication chain against AbleService. Each test connects the service and
 * authenticates the registered account. It then feeds a status answer for command 50202 through
 * CommandClient and checks what AbleService.Answers received. A fresh activity is built before
 * each test and torn down afterwards, and disconnect restores the manufacturer.
 */
package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.vivo.unionsdk.cmd.CommandClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginContextTest {
    /**
     * Collects verifyOk and verifyFailed calls for the whole test in order, including calls from a
     * second authentication.
     */
    private final AbleService.Answers answers = new AbleService.Answers();
    private Application app;
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Takes the activity down to destroyed before disconnect restores the manufacturer.
        controller.pause().stop().destroy();
        AbleService.disconnect();
    }

    private void authenticate() {
        AbleService.authenticate(activity, answers);
    }

    /** The game-service app answers the verify command with a status (50202). */
    private void answerVerify(String status) {
        // The status's parameter name is hidden; the stand-in decoder gives "".
        CommandClient.getInstance().onReceiveServerCommand(50202, "{\"\":\"" + status + "\"}", true);
        // Lets the work posted by the answer run before the test reads answers.
        AbleService.idle();
    }

    @Test
    public void theChainChecksRedirectsAndVerifiesThenAnswersOk() {
        AbleService service = new AbleService();
        service.connect(app);
        authenticate();
        // 10026 has reached the service, but no answer exists until a verify status arrives.
        assertTrue(service.commands.contains(10026));
        assertTrue(answers.isEmpty());
        answerVerify("0");
        assertEquals(List.of("ok"), answers);
    }

    @Test
    public void theVerifyStatusSendsToTheClientOrFails() {
        new AbleService().connect(app);
        authenticate();
        // A status of -500 gives no answer; instead a VIEW intent is started from the activity.
        answerVerify("-500");
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertTrue(answers.isEmpty());

        // A second authentication reuses the same connection; a status that can't be read as a
        // number ends with failed 104.
        authenticate();
        answerVerify("not a number");
        assertEquals(List.of("failed 104"), answers);
    }
}
