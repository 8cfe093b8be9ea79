/*
 * Callback that receives one ActionRecord at a time.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch;

import app.ui.touch.action.ActionRecord;

public interface ItemCallback {
	void accept(ActionRecord item);
}
