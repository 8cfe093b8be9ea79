package com.vivo.mobilead.util;

/** Builds a line of text from its parts. */
public final class TextComposer {
    private TextComposer() {
    }

    public static String compose(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
