/*
 * Plain JUnit test, with no Robolectric runner, that expects each of the Gdt, Ks and Tt version
 * checks to return false for the SDK classes on the test classpath.
 */
package com.vivo.mobilead.util.sdk;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class VersionCheckerTest {
    @Test
    public void theStandInNetworksAreNotTheVersionsTheSdkWasBuiltFor() {
        assertFalse(GdtVersionChecker.isGdtVersion());
        assertFalse(KsVersionChecker.isKsVersion());
        assertFalse(TtVersionChecker.isTtVersion());
    }
}
