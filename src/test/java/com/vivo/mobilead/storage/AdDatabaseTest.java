package com.vivo.mobilead.storage;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDatabaseTest {
    @Test
    public void aStoreWhoseTableCannotBeReadAnswersNoRecords() throws Exception {
        // The table and column names are hidden strings, which the stand-in decoder leaves empty,
        // so the SQL fails; the store logs it and answers an empty list instead of failing the caller.
        AdDatabase db = AdDatabase.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        AdRecord record = new AdRecord("request", "token");
        record.setTargetUrl("http://127.0.0.1:9/report");
        db.insert(record);
        db.delete(record);

        assertTrue(db.queryAll().isEmpty());
    }
}
