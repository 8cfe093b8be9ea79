/*
 * Checks that ConfigValueCache.getValue, given an empty preferences file, returns an id made only
 * of digits and writes the current time into that same file.
 */
package com.vivo.ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigValueCacheTest {

    @Test
    public void issuesAndStoresANewIdWhenNoneIsCached() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("config", 0);

        String id = ConfigValueCache.getValue(context, prefs);

        // The id is also the assertion message, so a failed match prints the value that came back.
        assertTrue(id, id.matches("\\d+"));
        // the id's key and its time's key are hidden strings, here both "": the time is written last
        assertTrue(Math.abs(System.currentTimeMillis() - prefs.getLong("", 0)) < 60_000);
        assertEquals(1, prefs.getAll().size());
    }
}
