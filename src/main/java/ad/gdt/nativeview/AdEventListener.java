/*
 * Declares one callback that dispatches an event by type name together with its JSON data.
 */
package ad.gdt.nativeview;

import org.json.JSONObject;

public interface AdEventListener {
    void dispatchEvent(String type, JSONObject data);
}
