package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The client used without the game-service app. */
@RunWith(RobolectricTestRunner.class)
public class VivoSdkImplTest {
    private final List<String> events = new ArrayList<>();
    private VivoSdkImpl client;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        client = new VivoSdkImpl();
        client.initSdk(RuntimeEnvironment.getApplication(), "appId", new HashMap<String, String>(), new SdkInitCallback() {
            @Override
            public void onInitFinished() {
            }
        }, null);
    }

    @Test
    public void exitDialogConfirmsOrCancels() {
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                events.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                events.add("confirm");
            }
        };
        client.exit(activity, callback);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        client.exit(activity, callback);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm", "cancel"), events);
    }

    @Test
    public void realNameQueryFailsWhenTheServerCantBeReached() throws Exception {
        client.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                events.add("success");
            }

            @Override
            public void onGetRealNameInfoFailed() {
                events.add("failed");
            }
        });
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), events);
    }
}
