/*
 * Tests the pay dialogs after an authentication is in progress. setUp connects AbleService and
 * authenticates, so failures appear in answers as failed codes. A status extra that names no
 * dialog finishes the host with 107. Confirming the pay sends 10026 and 10027 and waits for the
 * 50203 answer. An answer without an order fails with 105, and cancelling fails with 106. The
 * error dialog's right button starts a VIEW intent, and its left button fails with 101 and closes
 * the dialog.
 */
package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.vivo.sdkplugin.AbleService;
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
public class PayActivityTest {
    private final AbleService.Answers answers = new AbleService.Answers();
    /**
     * Shared across the test, so its command list holds setUp's authentication commands as well as
     * the dialog's commands.
     */
    private final AbleService service = new AbleService();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Connecting first sends the authentication's commands to this service, where they are
        // recorded.
        service.connect(app);
        AbleService.authenticate(activity, answers);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AbleService.disconnect();
    }

    @Test
    public void aStatusThatNamesNoDialogClosesTheHostWith107() {
        Intent intent = new Intent(activity, DialogHostActivity.class);
        intent.putExtra(DialogHostActivity.EXTRA_DIALOG, PayActivity.class.getName());
        // The status's parameter name and the values it is compared with are hidden; the stand-in gives "".
        intent.putExtra("", "1");
        ActivityController<DialogHostActivity> host = Robolectric.buildActivity(DialogHostActivity.class, intent).setup();
        // Idling runs the host's posted work, so the host is already finishing when it is checked.
        AbleService.idle();
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();
        assertEquals(List.of("failed 107"), answers);
    }

    @Test
    public void confirmedPayAsksTheServiceForTheOrder() {
        PayActivity.PayConfirmDialog dialog = new PayActivity.PayConfirmDialog(activity);
        dialog.show();
        dialog.layout.getRightButton().performClick();
        AbleService.idle();
        // Only the last two commands are compared, because setUp's authentication recorded earlier
        // ones.
        assertEquals(List.of(10026, 10027), service.commands.subList(service.commands.size() - 2, service.commands.size()));
        // The service answers with the order (50203); its parameter names are hidden and decode to "".
        CommandClient.getInstance().onReceiveServerCommand(50203, "{\"\":\"\"}", true);
        AbleService.idle();
        // An answer with the order goes on to the proxy client's pay, which waits for the loaded client.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void anAnswerWithoutAnOrderFailsWith105AndCancelEndsWith106() {
        PayActivity.PayConfirmDialog dialog = new PayActivity.PayConfirmDialog(activity);
        dialog.show();
        dialog.layout.getRightButton().performClick();
        // The answer's value isn't an order, so the pay fails with 105 once the looper runs.
        CommandClient.getInstance().onReceiveServerCommand(50203, "{\"\":\"no order\"}", true);
        AbleService.idle();
        assertEquals(List.of("failed 105"), answers);

        // A new authentication comes before the second dialog; its left button appends failed 106
        // at once, with no idle needed.
        AbleService.authenticate(activity, answers);
        PayActivity.PayConfirmDialog second = new PayActivity.PayConfirmDialog(activity);
        second.show();
        second.layout.getLeftButton().performClick();
        assertEquals(List.of("failed 105", "failed 106"), answers);
    }

    @Test
    public void theErrorDialogOpensTheBrowserOrFailsWith101() {
        PayActivity.PayErrorDialog dialog = new PayActivity.PayErrorDialog(activity);
        dialog.show();
        dialog.layout.getRightButton().performClick();
        // The right button starts a VIEW intent from the activity and gives no answer.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(answers.isEmpty());
        dialog.layout.getLeftButton().performClick();
        // The left button fails with 101 and dismisses the dialog.
        assertEquals(List.of("failed 101"), answers);
        assertFalse(dialog.isShowing());
    }
}
