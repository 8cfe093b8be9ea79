/*
 * Drives a built and shown OperationDialog inside a Robolectric activity and records each callback
 * into one shared StringBuilder, so the order of calls can be asserted as a single string. open()
 * sets the message, the three button texts and both callbacks through the Builder. A null delete
 * text leaves the delete button GONE, and a non-null one makes it VISIBLE. The tests click buttons
 * by view id and check which callback fired and, for confirm, that the host activity is finishing.
 */
package com.ss.android.downloadlib.addownload.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fy.gyws.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OperationDialogTest {
    /**
     * Every dialog a test opens appends here; JUnit makes a new test instance per test method, so
     * it starts empty each time.
     */
    private final StringBuilder calls = new StringBuilder();

    private OperationDialog open(Activity activity, String deleteText) {
        OperationDialog dialog = new OperationDialog.Builder(activity)
                .setMessage("Install?").setConfirmText("Yes").setCancelText("No").setDeleteText(deleteText)
                .setCallback(new Callback() {
                    @Override
                    public void onConfirm() {
                        calls.append("confirm;");
                    }

                    @Override
                    public void onCancel() {
                        calls.append("cancel;");
                    }
                })
                .setDeleteCallback(() -> calls.append("delete;"))
                .build();
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmAnswersAndFinishesTheHostActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperationDialog dialog = open(activity, null);
        assertEquals("Install?", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.delete_tv).getVisibility());

        dialog.findViewById(R.id.confirm_tv).performClick();
        // Lets any work the click posted to the main looper run before the callback string and the
        // activity state are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("confirm;", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAndDeleteTakeTheirOwnCallbacks() {
        open(Robolectric.buildActivity(Activity.class).setup().get(), null)
                .findViewById(R.id.cancel_tv).performClick();
        OperationDialog dialog = open(Robolectric.buildActivity(Activity.class).setup().get(), "Delete");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.delete_tv).getVisibility());
        dialog.findViewById(R.id.delete_tv).performClick();
        // Both dialogs append to the same builder, so the string holds the first dialog's cancel
        // and then the second dialog's delete, in click order.
        assertEquals("cancel;delete;", calls.toString());
    }
}
