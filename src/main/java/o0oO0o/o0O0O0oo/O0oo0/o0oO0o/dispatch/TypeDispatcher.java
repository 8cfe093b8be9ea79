/*
 * Sends action records of types 1 to 3 to one StateTypeListener, made on the first such record,
 * and ignores all other types.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch;

import app.ui.touch.action.ActionRecord;
import java.util.List;

import sdk.ui.render.engine.view.AdRenderer;

public class TypeDispatcher {

	public final AdRenderer target;
	public final AdRenderer.EventCallback eventSink;
	public ItemCallback listener;

	public TypeDispatcher(AdRenderer target, AdRenderer.EventCallback sink) {
		this.target = target;
		eventSink = sink;
	}

	public void dispatch(List<ActionRecord> sender) {
		for (ActionRecord item : sender) {
			switch (item.type) {
				case 1:
				case 2:
				case 3:
					// The listener is made once and shared by later dispatch calls, so a list with
					// no record of types 1 to 3 registers no observer.
					if (listener == null) {
						listener = new StateTypeListener(target, eventSink);
					}
					listener.accept(item);
					break;
			}
		}
	}
}
