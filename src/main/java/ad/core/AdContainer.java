package ad.core;

import android.app.Activity;
import android.view.View;

public interface AdContainer {
    /**
     * Each view added arrives with an accessibility label string.
     */
    public void addADView(View view, String accessibilityLabel);
    public Activity getActivity();
}
