package sdk.ui.render.engine.attr;

import org.json.JSONObject;

/**
 * One attribute value of a template node. A string value is also the key under which extract
 * reads the value from bound data.
 */
public class AttributeExtractor {
    public final Object value;

    public AttributeExtractor(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Numbers and numeric strings give their int value; anything else gives 0.
     */
    public int getInt() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Object extract(JSONObject data) {
        return value instanceof String ? data.opt((String) value) : value;
    }
}
