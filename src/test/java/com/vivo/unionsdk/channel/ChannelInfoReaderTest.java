/*
 * Tests the channel reader for an app with no channel. After init, the test polls until the
 * channel is known, and the channel turns out to be "". A callback registered afterwards receives
 * it once the main looper runs. Each later load overwrites the stored channel with what it reads.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.pay.UnionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoReaderTest {
    @Test
    public void anApkWithoutAChannelAnswersAnEmptyChannel() throws Exception {
        UnionManager.getInstance().setStatus(false, 1); // before the privacy consent
        ChannelInfoReader reader = ChannelInfoReader.getInstance();
        reader.init(RuntimeEnvironment.getApplication());
        final List<String> channels = new ArrayList<>();
        // Polls up to 100 times at 50 ms intervals, about 5 seconds, and stops once getChannel
        // isn't null.
        for (int i = 0; i < 100 && reader.getChannel() == null; i++) {
            Thread.sleep(50);
        }
        // Consent is switched on only after the read has finished.
        UnionManager.getInstance().setStatus(true, 1);
        assertEquals("", reader.getChannel());
        reader.registerCallback(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {
                channels.add(channelInfo);
            }
        });
        // Idling runs any posted delivery before channels is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(""), channels);

        // Each later load reads the channel again and stores what it read.
        reader.loadChannelInfo();
        // "stale" is saved between the two loads, and the second load replaces it with the "" it
        // reads.
        ConfigStore.getInstance(RuntimeEnvironment.getApplication()).saveChannel("stale");
        reader.loadChannelInfo();
        assertEquals("", ConfigStore.getInstance(RuntimeEnvironment.getApplication()).getChannelInfo());
    }
}
