/*
 * Adds a string value to the name that ComponentInfo holds, forming meta-data pairs.
 */
package com.vivo.unionsdk.manifest;

public class MetaDataEntry extends ComponentInfo {
    private final String value;

    public MetaDataEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
