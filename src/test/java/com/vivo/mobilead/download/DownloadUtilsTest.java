/*
 * Covers download plumbing: DownloadUtils starting the download manager, translating its status
 * codes into the SDK's own, and finding an earlier download by file name and title. It then checks
 * that AppDownloadTask notices the advertised package is already installed and tells its button
 * connector. The second test needs AdManager2 initialised and the package registered with the
 * shadow package manager before the task is built.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.unified.base.view.Connector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    @Test
    public void setsUpTheDownloadManagerAndMapsItsStatuses() {
        DownloadUtils.init2(RuntimeEnvironment.getApplication());
        // A freshly set-up manager holds no downloads, so a query with no filter returns an empty
        // list.
        assertEquals(0, DownloadManager.getInstance().queryDownloads(null, null, null).size());

        assertEquals(4, DownloadUtils.mapStatus(Downloads.Impl.STATUS_SUCCESS));
        assertEquals(5, DownloadUtils.mapStatus(Downloads.Impl.STATUS_HTTP_DATA_ERROR));
        assertEquals(2, DownloadUtils.mapStatus(Downloads.Impl.STATUS_PAUSED_BY_APP));
        assertEquals(8, DownloadUtils.mapStatus(Downloads.Impl.STATUS_PENDING));
        assertEquals(3, DownloadUtils.mapStatus(Downloads.Impl.STATUS_RUNNING));

        // an earlier download of the same app is found by its title
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // Both rows share the encoded package file-name hint, and only the title tells them apart.
        // getDownloadId therefore has to match on both and return the second row's id.
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, DownloadUtils.encodeFileName("com.example.game"));
        values.put(Downloads.Impl.COLUMN_TITLE, "Other");
        resolver.insert(Downloads.Impl.CONTENT_URI, values);
        values.put(Downloads.Impl.COLUMN_TITLE, "Game");
        long id = ContentUris.parseId(resolver.insert(Downloads.Impl.CONTENT_URI, values));
        assertEquals(id, DownloadUtils.getDownloadId("Game", "com.example.game"));
    }

    @Test
    public void anInstallFoundByTheTimeoutCheckIsShownOnTheButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdManager2.getInstance().init(context, "app", "media");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(context.getPackageManager()).installPackage(installed);
        // The ad names the same package that the shadow package manager now reports as installed.
        AppDownloadTask task = new AppDownloadTask(new AdModel(new JSONObject("{\"adExtra\":{\"packageName\":\"com.example.game\"}}")));
        final List<String> shown = new ArrayList<>();
        task.addListener(new Connector() {
            @Override
            public void setInstallText(String text) {
                shown.add(text);
            }

            @Override
            public CharSequence getText() {
                return null;
            }
        });
        // the timeout check runs on the worker thread
        Thread check = new Thread(task::refreshInstallState);
        check.start();
        check.join();
        // The label update reaches the connector only once the main looper is idled after the
        // worker finishes, and exactly one update is expected.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown.size());
    }
}
