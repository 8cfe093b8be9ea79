/*
 * Holds what one manifest activity entry carries beyond its name: its theme resource, its intent
 * filters and a resource id. The package parser fills these in through the setters after
 * construction.
 */
package com.vivo.unionsdk.manifest;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.crypto.strings.StringDecryptor;

public class ActivityComponent extends ComponentInfo {
    /**
     * Never null. getIntentFilters returns this same list, so a caller that changes it changes the
     * component's filters.
     */
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();
    private int theme;
    private int resourceId;

    public ActivityComponent(String name) {
        super(name);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void addIntentFilter(IntentFilter filter) {
        // Null filters are dropped, so the list never holds a null entry.
        if (filter != null) {
            this.intentFilters.add(filter);
        }
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    @Override
    public String toString() {
        // Joins the name and the filter list's own toString between three decoded literals.
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 222) + getName() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 181) + this.intentFilters + StringDecryptor.decodeAndDecrypt(new byte[]{}, 228);
    }
}
