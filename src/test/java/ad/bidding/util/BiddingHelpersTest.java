/*
 * Unit tests for small helper classes of the bidding package, each driving one helper through real
 * Android framework objects supplied by Robolectric. Before each test the shared application
 * context is set to the test application and the cached preferences are dropped, so settings
 * written in one test do not leak into the next. Tests that post work to the main thread drain
 * Robolectric's paused main looper themselves before asserting.
 */
package ad.bidding.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.widget.TextView;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class BiddingHelpersTest {

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsStore.prefs = null; // each test has its own settings
    }

    @Test
    public void mainThreadHandlerRunsAtOnceOnTheMainThreadAndPostsFromOthers() throws Exception {
        List<String> ran = new ArrayList<>();
        // On the main thread the runnable runs inside the call, so the list already has one entry
        // with no looper work.
        assertTrue(MainThreadHandler.runOnUiThread(() -> ran.add("main")));
        assertEquals(1, ran.size());
        // From a worker thread the runnable is only posted: after joining the worker the list is
        // unchanged, and the entry appears once the main looper is idled.
        Thread worker = new Thread(() -> MainThreadHandler.runOnUiThread(() -> ran.add("worker")));
        worker.start();
        worker.join();
        assertEquals(1, ran.size());
        ShadowLooper.idleMainLooper();
        assertEquals("worker", ran.get(1));
    }

    @Test
    public void weakCallbackHandlerHandsMessagesToTheCallback() {
        AtomicReference<Integer> got = new AtomicReference<>();
        Handler.Callback callback = msg -> {
            got.set(msg.what);
            return true;
        };
        // The handler is bound to the main looper, so the message reaches the callback only after
        // idling it, with what equal to 7.
        new WeakCallbackHandler(callback, Looper.getMainLooper()).sendEmptyMessage(7);
        ShadowLooper.idleMainLooper();
        assertEquals(7, (int) got.get());
    }

    @Test
    public void weakMultiMapKeepsValuesPerKeyAndRemovesOne() {
        WeakMultiMap<String, Object> map = new WeakMultiMap<>();
        Object a = new Object();
        Object b = new Object();
        map.put("k", a);
        map.put("k", b);
        // Removing one value leaves the other under the same key, and a key never used yields an
        // empty collection rather than null.
        map.remove("k", a);
        assertEquals(1, map.getAll("k").size());
        assertSame(b, map.getAll("k").iterator().next());
        assertTrue(map.getAll("other").isEmpty());
    }

    @Test
    public void gzipUtilsInflates() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write("payload".getBytes());
        }
        assertArrayEquals("payload".getBytes(), GzipUtils.gunzip(bytes.toByteArray()));
        // Bytes without a gzip header make gunzip return null instead of throwing.
        assertNull(GzipUtils.gunzip(new byte[]{1, 2, 3}));
    }

    @Test
    public void hexDigestsOfAMissingFileIsEmpty() {
        // A file that cannot be read yields an empty digest string, not null or an exception.
        assertEquals("", HexDigests.fileDigest(new File("/no/such/file")));
    }

    @Test
    public void reflectUtilsCallsAPrivateMethod() {
        // Finds StringBuilder.append(String) and calls it on a builder holding "a"; the call
        // changes that builder in place, giving "ab".
        Method method = ReflectUtils.findMethod(StringBuilder.class, "append", true, String.class);
        StringBuilder builder = new StringBuilder("a");
        ReflectUtils.invokeMethod(builder, method, false, "b");
        assertEquals("ab", builder.toString());
        // twice is private to this class, yet invokeMethod still calls it and hands back its
        // result, "bb" for "b".
        Method hidden = ReflectUtils.findMethod(BiddingHelpersTest.class, "twice", false, String.class);
        assertEquals("bb", ReflectUtils.invokeMethod(this, hidden, true, "b"));
        // A method name with no match gives null rather than an exception.
        assertNull(ReflectUtils.findMethod(String.class, "noSuchMethod", false));
    }

    private String twice(String text) {
        return text + text;
    }

    @Test
    public void stringUtils2JoinsSpacesAndDecodes() {
        assertEquals("a,b,c", StringUtils2.joinWithSeparator(",", new String[]{"a", "b", "c"}));
        // A zero-width space follows every character, so two characters give four.
        assertEquals("a\u200Bb\u200B", StringUtils2.insertZeroWidthSpaces("ab"));
        // The underscore belongs to the URL-safe base64 alphabet, and the four characters decode
        // to the three bytes of "hi?".
        assertEquals("hi?", StringUtils2.decodeBase64("aGk_"));
        // Text that is not a number gives back the default, compared with zero tolerance.
        assertEquals(1.5f, StringUtils2.parseFloatOrDefault("x", 1.5f), 0f);
    }

    @Test
    public void activityUtilsFindsTheActivityBehindWrappers() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The activity is still found when it sits behind two nested ContextWrappers.
        assertSame(activity, ActivityUtils.getActivityFromContext(new ContextWrapper(new ContextWrapper(activity))));
        assertTrue(ActivityUtils.isActivityAlive(activity));
        // Once finish has been called the activity no longer counts as alive.
        activity.finish();
        assertTrue(!ActivityUtils.isActivityAlive(activity));
    }

    @Test
    public void prefsStoreKeepsValues() {
        PrefsStore.putBoolean("flag", true);
        assertTrue(PrefsStore.getBoolean("flag", false));
        // A key never written returns the caller's default.
        assertEquals(3, PrefsStore.getInt("none", 3));
    }

    @Test
    public void toastUtilShowsTheText() {
        // The toast is shown by way of the main looper, so it exists only after idling; its view
        // is a TextView holding the text.
        ToastUtil.showToastAsync("hello");
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void resourceUtilDecodesBase64Bitmaps() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Builds a 3-by-2 PNG and encodes it with flags 0, Base64.DEFAULT; the decoded bitmap must
        // be 3 pixels wide.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(3, ResourceUtil.decodeBase64Bitmap(Base64.encodeToString(png.toByteArray(), 0)).getWidth());
        assertNull(ResourceUtil.decodeBase64Bitmap(""));
    }

    @Test
    public void vibrationHelperVibratesOnlyWithPermission() {
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // The vibrator must still be idle after the call, as the test application has not been
        // granted vibration.
        VibrationHelper.vibrate();
        assertTrue(!Shadows.shadowOf(vibrator).isVibrating());
    }

    @Test
    public void appLauncherDeepLinksThroughTheFirstPackageThatAnswers() {
        AppLauncher.config = null;
        // The stored JSON lists two candidate packages in order, a URL template with one %s, and
        // flags 3.
        PrefsStore.getEditor().putString(StringDecryptor.decode(new byte[]{}, 158),
                "{\"packages\":[\"a.missing\",\"c.present\"],\"url\":\"app://%s\",\"flags\":3}").commit();
        Intent expected = new Intent(StringDecoder.decode(new byte[]{}, 44), Uri.parse("app://open")).setPackage("c.present");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "c.present";
        info.activityInfo.name = "Deep";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(expected, info);

        // With 2 the intent targets c.present, the first listed package that resolves, and its
        // data is the template filled with "open".
        Intent intent = AppLauncher.launchAppIntent(RuntimeEnvironment.getApplication(), "open", 2);
        assertEquals("c.present", intent.getPackage());
        assertEquals("app://open", intent.getDataString());
        // Asked with 4 instead of 2 under the same settings, the launcher returns null.
        assertNull(AppLauncher.launchAppIntent(RuntimeEnvironment.getApplication(), "open", 4));
        assertTrue(AppLauncher.isExactFlag(3));
    }
}
