/*
 * Keeps action records keyed by renderer state and registers itself as a state observer of the
 * target on construction. When the target enters a state that has a stored record, the previous
 * state is added to that record as one-based "lastStateType" and the record goes to the event
 * sink.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch;

import app.ui.touch.action.ActionRecord;
import java.util.HashMap;
import java.util.Map;

import sdk.ui.render.engine.view.AdRenderer;

public class StateTypeListener implements AdRenderer.StateObserver, ItemCallback {

	public final Map<Integer, ActionRecord> byState = new HashMap<>(3);
	public final AdRenderer target;
	public final AdRenderer.EventCallback eventSink;

	public StateTypeListener(AdRenderer target, AdRenderer.EventCallback sink) {
		this.target = target;
		eventSink = sink;
		target.addStateObserver(this);
	}

	@Override
	public void onStateChanged(AdRenderer sender, int lastState, int state) {
		if(byState.size() > 0){
			ActionRecord data = byState.get(state);
			if(data != null){
				// A change from state 0 to state 2, with a record stored for type 3, sends
				// lastStateType 1; the same record object is changed and sent each time.
				data.putPayload("lastStateType", lastState + 1);
				eventSink.onEvent(target, data);
			}
		}
	}

	@Override
	public void accept(ActionRecord item) {
		// Types are one-based, state indices zero-based.
		byState.put(item.type - 1, item);
	}
}
