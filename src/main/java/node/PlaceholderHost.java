/*
 * Wraps an optional placeholder view, and every state change does nothing while it is null. Hiding
 * sets GONE, so the view takes no layout space. Release hides the view before dropping the
 * reference, and reset enables it again before hiding it.
 */
package node;

import android.view.View;

/**
 * Holds the placeholder view shown in place of content: its visibility and enabled state.
 */
public class PlaceholderHost {
    public View placeholder;

    public void release() {
        hide();
        placeholder = null;
    }


    public void setEnabled(boolean enabled) {
        if (placeholder != null) {
            placeholder.setEnabled(enabled);
        }
    }

    public void setVisible(boolean visible) {
        if (placeholder != null) {
            placeholder.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void reset() {
        setEnabled(true);
        hide();
    }

    public void show() {
        setVisible(true);
    }

    public void hide () {
        setVisible(false);
    }
}
