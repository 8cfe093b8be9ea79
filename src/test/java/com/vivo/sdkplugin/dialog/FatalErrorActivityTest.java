/*
 * Checks that DialogHostActivity, given the fatal-error dialog's class name and a message extra,
 * shows that message in the dialog. Back leaves the dialog open and the process alive, and the
 * process is killed only after the right button is clicked and the main looper runs.
 */
package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class FatalErrorActivityTest {
    @Test
    public void hostShowsTheMessageAndItsButtonEndsTheProcess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogHostActivity.class);
        intent.putExtra(DialogHostActivity.EXTRA_DIALOG, FatalErrorActivity.class.getName());
        // The message's parameter name is hidden; the stand-in decoder gives "".
        intent.putExtra("", "The game data is damaged");
        Robolectric.buildActivity(DialogHostActivity.class, intent).setup();

        // The host creates and shows the dialog during setup, so the most recently shown dialog is
        // the fatal-error dialog.
        FatalErrorActivity.FatalErrorDialog dialog = (FatalErrorActivity.FatalErrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The game data is damaged", dialog.layout.getContentView().getText().toString());

        // Back is ignored: the dialog stays showing and the process isn't killed.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        dialog.layout.getRightButton().performClick();
        // Idling runs any work the click posted before the kill is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
