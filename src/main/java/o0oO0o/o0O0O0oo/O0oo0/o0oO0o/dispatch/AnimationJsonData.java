/*
 * Holds JSON objects and a map of named attributes. populate extracts a value from a JSON object
 * for each attribute and writes each non-null result into jsonTarget under the attribute's name.
 * The first pass that runs uses each attribute's getExtractor(). After that, populated is set and
 * each attribute is itself cast to AttributeExtractor.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch;

import java.util.Map;

import ad.bidding.util.AppLogger;
import app.sdk.core.render.attr.AnimationAttribute;
import sdk.ui.render.engine.attr.AttributeExtractor;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimationJsonData {

	public JSONObject jsonState;
	public JSONObject jsonTarget;
	public JSONObject jsonProps;
	public int version;
	public String nameTag;
	public Map<String, AnimationAttribute> attributes;
	public boolean populated;

	public void putAttribute(String name, Object value) {
		try {
			// org.json's putOpt does nothing when the key or value is null.
			jsonTarget.putOpt(name, value);
		} catch (JSONException e) {
			AppLogger.logException(e.getMessage(), e);
		}
	}

	public void populate(JSONObject json) {
		if (json != null && attributes != null) {
			// An empty JSON object or attribute map leaves populated unchanged.
			if (json.length() > 0 && attributes.size() > 0) {
				for (Map.Entry<String, AnimationAttribute> item : attributes.entrySet()) {
					// Once populated, the attribute itself is used as the extractor.
					Object value = (populated ? (AttributeExtractor) item.getValue() : item.getValue().getExtractor()).extract(json);
					if (value != null) {
						putAttribute(item.getKey(), value);
					}
				}
				populated = true;
			}
		}
	}
}
