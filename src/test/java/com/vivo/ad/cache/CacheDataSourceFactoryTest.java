/*
 * Checks that the factory picks the cache location and size from the external-storage permission
 * state each time createDataSource is called. With the app's uid registered and an external folder
 * present, the data source caches under shared storage with a 300 MB limit and 3 MB write
 * fragments. After the manage-external-storage app-op is set to ignored, the next call uses the
 * app's own cache directory with a 100 MB limit.
 */
package com.vivo.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.mobilead.manager.AdManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDataSourceFactoryTest {

    @Test
    public void theVideoCacheIsOnSharedStorageWhenAllowedElseTheAppsOwnAndSmaller() {
        Context context = RuntimeEnvironment.getApplication();
        AdManager2.getInstance().init(context, "app", "media");
        // the storage manager check reads the first external folder and looks the app up by its uid
        ShadowEnvironment.addExternalDir("external");
        int uid = Binder.getCallingUid();
        shadowOf(context.getPackageManager()).setPackagesForUid(uid, context.getPackageName());
        CacheDataSourceFactory factory = new CacheDataSourceFactory(context, "agent");

        CacheDataSource shared = (CacheDataSource) factory.createDataSource();
        // 300 * 1024 * 1024 = 314,572,800 bytes; the L suffix keeps the product a long so it
        // matches the long field.
        assertEquals(300 * 1024 * 1024L, shared.cache.evictor.maxBytes);
        assertTrue(shared.cache.cacheDir.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertEquals(3 * 1024 * 1024, shared.cacheWriteSink.maxFragmentSize);

        // The app-op changes between two calls on the same factory, which shows the location is
        // chosen per call and not fixed in the constructor.
        context.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid,
                context.getPackageName(), AppOpsManager.MODE_IGNORED);
        CacheDataSource own = (CacheDataSource) factory.createDataSource();
        assertEquals(100 * 1024 * 1024L, own.cache.evictor.maxBytes);
        assertTrue(own.cache.cacheDir.getPath().startsWith(context.getCacheDir().getPath()));
        // The folder must also exist as a directory once the data source has been made, not only
        // be named.
        assertTrue(own.cache.cacheDir.isDirectory());
    }
}
