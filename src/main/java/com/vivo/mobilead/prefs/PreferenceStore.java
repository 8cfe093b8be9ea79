/*
 * A lazily created singleton that holds a private SharedPreferences file, opened through the
 * context that AdManager2 supplies.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdManager2;

import app.crypto.strings.StringDecoder;

public class PreferenceStore {

    private SharedPreferences prefs;

    /**
     * The volatile field, together with the double-checked locking in getInstance, makes threads
     * see a fully built instance and creates it at most once.
     */
    private static volatile PreferenceStore instance = null;

    private PreferenceStore() {
        // The constructor runs only once. If no context is set at that moment, prefs stays null
        // for the life of the singleton.
        if (AdManager2.getInstance().getContext() != null) {
            this.prefs = AdManager2.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 39), Context.MODE_PRIVATE);
        }
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        SharedPreferences sharedPreferences = prefs;
    }
}
