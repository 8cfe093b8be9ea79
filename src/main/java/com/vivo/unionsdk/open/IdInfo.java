/*
 * Holds one immutable identifier string, the vaid, which is set at construction.
 */
package com.vivo.unionsdk.open;

public class IdInfo {
    private final String vaid;

    public IdInfo(String vaid) {
        this.vaid = vaid;
    }

    public String getVaid() {
        return vaid;
    }
}
