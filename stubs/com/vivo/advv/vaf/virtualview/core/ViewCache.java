// Stand-in for the template view engine's cache of expression attributes (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

public class ViewCache {
    private final List<Object[]> items = new ArrayList<>();

    /** Keeps an attribute whose value is an expression, to be bound when data comes. */
    public void put(ViewBase view, int key, String value, int type) {
        items.add(new Object[]{view, key, value, type});
    }
}
