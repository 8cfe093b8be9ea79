package app.sdk.core.render.attr;

/**
 * Reads a dimension given in a template as a number or a numeric string.
 */
public class DimensionValue {

    public static Number parse(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        return Float.parseFloat(String.valueOf(value).trim());
    }
}
