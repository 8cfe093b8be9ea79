/*
 * Checks that the manifest declares exactly one launcher activity, com.ads.SplashActivity, and
 * that it and SdkGameActivity both load and initialise. After SdkGameActivity's static setup, its
 * static accessor returns a shared AdUnit.
 */
package com.fy.gyws.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.eldaza.SdkGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherResolvesToSplashAndGameHostLoads() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("com.ads.SplashActivity", found.get(0).activityInfo.name);
        // Passing true runs the static initialisers, so an exception thrown in them fails this
        // test.
        Class.forName("com.ads.SplashActivity", true, getClass().getClassLoader());

        // SdkGameActivity's static setup: one shared lifecycle for the process.
        Class.forName("com.eldaza.SdkGameActivity", true, getClass().getClassLoader());
        // The shared unit exists as soon as the class is initialised, before any activity instance
        // is made.
        assertNotNull(SdkGameActivity.access$000());
    }
}
