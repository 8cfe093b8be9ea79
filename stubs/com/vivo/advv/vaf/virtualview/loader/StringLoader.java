// Stand-in for the template view engine's string table (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.loader;

public class StringLoader {

    /** A template attribute's id: the engine keys attributes by their name's hash. */
    public int getStringId(String name, boolean create) {
        return name == null ? 0 : name.hashCode();
    }
}
