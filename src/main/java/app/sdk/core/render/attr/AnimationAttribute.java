package app.sdk.core.render.attr;

import sdk.ui.render.engine.attr.AttributeExtractor;

/**
 * An attribute whose value is filled from bound data; it is its own extractor.
 */
public class AnimationAttribute extends AttributeExtractor {

    public AnimationAttribute(Object value) {
        super(value);
    }

    public AttributeExtractor getExtractor() {
        return this;
    }
}
