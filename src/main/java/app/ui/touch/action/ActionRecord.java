/*
 * Describes one configured action: its numeric type, which TouchActionHandler.setupActions uses to
 * pick a behaviour, some display fields, and a payload that applyExtractors fills from the data of
 * each firing. Before the handler asks its listener whether to handle the record, it writes state
 * from the renderer under the touch point.
 */
package app.ui.touch.action;

import ad.bidding.util.AppLogger;
import app.sdk.core.render.attr.AnimationAttribute;
import sdk.ui.render.engine.attr.AttributeExtractor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRecord
{
    public final int type;
    public final String tag;
    public final String text;
    public final JSONObject payload;
    public final Map<String, AnimationAttribute> extractors;
    public final String subtitle;
    public final JSONObject meta;
    public final JSONObject extras;
    public final boolean visible;
    public final String title;
    public final String message;
    /**
     * Set after the first call that gets past the empty-input check. From then on, applyExtractors
     * uses each map value itself as the extractor instead of calling getExtractor().
     */
    public boolean extracted;
    /**
     * TouchActionHandler copies a renderer's action state here before asking shouldHandle. It is 0
     * when no renderer was hit.
     */
    public int state;
    
    public ActionRecord(final int type, final String tag) {
        this(type, tag, null, null, null, null, null, false, null, null);
    }

    /**
     * subtitle names the animation to play, meta and extras are data for the renderers, and the
     * extractors fill the payload from the data of each firing.
     */
    public ActionRecord(final int type, final String tag, final String text, final Map<String, AnimationAttribute> extractors, final String subtitle, final JSONObject meta, final JSONObject extras, final boolean visible, final String title, final String message) {
        this.extracted = false;
        this.state = 0;
        this.type = type;
        this.tag = tag;
        this.text = text;
        // Each record gets its own new payload object, so extractor results can be stored even
        // when every other optional argument is null.
        this.payload = new JSONObject();
        this.extractors = extractors;
        this.subtitle = subtitle;
        this.meta = meta;
        this.extras = extras;
        this.visible = visible;
        this.title = title;
        this.message = message;
    }
    
    public int getState() {
        return this.state;
    }
    
    public void setState(final int state) {
        this.state = state;
    }
    
    public void applyExtractors(final JSONObject jsonObject) {
        // Null or empty data, or no extractors, leave both the payload and the extracted flag
        // untouched.
        if (jsonObject == null || this.extractors == null || jsonObject.length() <= 0 || this.extractors.size() <= 0) {
            return;
        }
        for (final Map.Entry<String, AnimationAttribute> entry : this.extractors.entrySet()) {
            final AttributeExtractor attributeExtractor = this.extracted ? (AttributeExtractor)entry.getValue() : entry.getValue().getExtractor();
            final Object value = attributeExtractor.extract(jsonObject);
            // A null result skips the key, so a value put by an earlier call stays in the payload.
            if (value == null) {
                continue;
            }
            this.putPayload(entry.getKey(), value);
        }
        this.extracted = true;
    }
    
    public void putPayload(final String key, final Object value) {
        try {
            this.payload.putOpt(key, value);
        }
        catch (JSONException ex) {
            AppLogger.logException(ex.getMessage(), ex);
        }
    }
}
