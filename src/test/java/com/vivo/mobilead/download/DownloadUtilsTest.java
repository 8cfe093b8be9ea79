package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;

import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    @Test
    public void setsUpTheDownloadManagerAndMapsItsStatuses() {
        DownloadUtils.init2(RuntimeEnvironment.getApplication());
        assertEquals(0, DownloadManager.getInstance().queryDownloads(null, null, null).size());

        assertEquals(4, DownloadUtils.mapStatus(Downloads.Impl.STATUS_SUCCESS));
        assertEquals(5, DownloadUtils.mapStatus(Downloads.Impl.STATUS_HTTP_DATA_ERROR));
        assertEquals(2, DownloadUtils.mapStatus(Downloads.Impl.STATUS_PAUSED_BY_APP));
        assertEquals(8, DownloadUtils.mapStatus(Downloads.Impl.STATUS_PENDING));
        assertEquals(3, DownloadUtils.mapStatus(Downloads.Impl.STATUS_RUNNING));
    }
}
