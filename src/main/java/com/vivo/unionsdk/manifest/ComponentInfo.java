/*
 * Holds one immutable name, the base of the manifest model's entries.
 */
package com.vivo.unionsdk.manifest;

public class ComponentInfo {
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
