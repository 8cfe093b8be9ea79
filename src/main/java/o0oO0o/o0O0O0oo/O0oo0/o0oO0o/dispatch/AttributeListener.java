/*
 * Callback that receives an ActionRecord with the AdRenderer it concerns.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch;

import app.ui.touch.action.ActionRecord;
import sdk.ui.render.engine.view.AdRenderer;

public interface AttributeListener {
	void onEvent(AdRenderer sender, ActionRecord data);
}
