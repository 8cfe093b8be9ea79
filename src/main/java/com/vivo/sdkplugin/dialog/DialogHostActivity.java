/*
 * Hosts a BaseDialog inside an activity. onCreate copies the intent's string extras, except the
 * class name, into a parameter map and builds the named class by reflection. It then forwards back
 * presses and destruction to that dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.unionsdk.ui.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity that SDK pages (BaseDialog delegates) run in. The intent names the page's class in
 * EXTRA_DIALOG; its other string extras are the page's parameters.
 */
public class DialogHostActivity extends Activity {
    public static final String EXTRA_DIALOG = "dialog";
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<String, String>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Extras that are not strings are skipped, so only String values reach the page.
                if (value instanceof String && !EXTRA_DIALOG.equals(key)) {
                    params.put(key, (String) value);
                }
            }
        }
        // The class needs a public (Activity, Map) constructor. Any failure, including an absent
        // or unknown class name, finishes the activity at once and leaves dialog null.
        try {
            dialog = (BaseDialog) Class.forName(getIntent().getStringExtra(EXTRA_DIALOG))
                    .getConstructor(Activity.class, Map.class).newInstance(this, params);
        } catch (Exception e) {
            finish();
            return;
        }
        dialog.onCreate();
    }

    @Override
    public void onBackPressed() {
        // The dialog handles back first; default handling runs when there is no dialog or it
        // returns false.
        if (dialog == null || !dialog.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.onDestroy();
        }
        super.onDestroy();
    }
}
