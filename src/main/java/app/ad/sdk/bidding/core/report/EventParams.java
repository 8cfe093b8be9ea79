package app.ad.sdk.bidding.core.report;

import org.json.JSONException;
import org.json.JSONObject;

// Extra values of a reported event, sent as one JSON text.
public class EventParams {
    public final JSONObject values = new JSONObject();

    public EventParams put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            // a key that JSON can't hold is left out
        }
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
