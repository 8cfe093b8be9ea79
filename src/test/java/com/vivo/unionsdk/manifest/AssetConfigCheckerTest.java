package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetConfigCheckerTest {
    @Test
    public void aMissingModelManifestIsReportedAsAnError() {
        // The model manifest's asset name is hidden; no asset answers to it.
        AssetConfigChecker checker = new AssetConfigChecker(RuntimeEnvironment.getApplication());
        assertThrows(IllegalArgumentException.class, checker::doTask);
    }
}
