/*
 * Robolectric tests that drive a NativeAdContainer from binding through attach, events and detach.
 * The first test builds a ContainerNode renderer whose handleCommand logs each command it
 * receives, and gives it two animations and one click action record. It then binds the renderer to
 * a container made from an AdItem that carries a background colour, an entrance animation name and
 * two PlaybackTimers. The checks cover view wrapping, timers starting on attach, events reaching a
 * native-view listener and a render listener, and timers stopping on detach. The second test binds
 * a renderer that has no view, so the container itself becomes the root and sizes itself from
 * measure specs.
 */
package ad.gdt.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fy.gyws.vivo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.template.engine.core.AdItem;
import ad.template.engine.core.PlaybackTimer;
import ad.template.engine.core.preset.AnimationData;
import app.sdk.core.render.attr.AnimationAttribute;
import app.ui.touch.action.ActionRecord;
import node.ContainerNode;
import node.LeafView;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation.AnimatedElement;
import o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation.RotationProperties;
import sdk.ui.render.engine.attr.AttributeExtractor;
import sdk.ui.render.engine.view.AdRenderer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdContainerTest {

    /**
     * Advances the main looper's clock by the given span and runs every task and animator frame
     * that falls due in it. Attach callbacks and animators are posted to the main looper, so
     * nothing they do is visible until this runs.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void containerBindsRendersForwardsEventsAndRunsTimersWhileAttached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        // Logs each command as "command=value" so the test can see which entries of an action's
        // extra JSON objects get applied. It returns true for every command.
        ContainerNode<LeafView<FrameLayout>, FrameLayout> renderer = new ContainerNode<LeafView<FrameLayout>, FrameLayout>() {
            @Override
            public boolean handleCommand(String cmd, AttributeExtractor attr) {
                seen.add(cmd + "=" + attr.getValue());
                return true;
            }
        };
        FrameLayout view = new FrameLayout(activity);
        renderer.setViewNode(new LeafView<>(view));
        // The "enter" animation rotates the renderer to 90° over 100 ms. Its name matches the
        // AdItem's entrance animation below, which is why the rotation reaches 90 after attach
        // without any event.
        renderer.animations.add(new AnimatedElement(new AnimationData("enter", 0, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION, 0f, 90f).setDuration(100)));
        // The "pulse" animation tilts the renderer on X to 20° over 100 ms. The click record names
        // "pulse", so dispatching "click" is expected to play it.
        renderer.animations.add(new AnimatedElement(new AnimationData("pulse", 0, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION_X, 0f, 20f).setDuration(100)));
        // Type 1, tag "click". The map ties "price" to attribute "p", so an event carrying
        // {"p":12} shows up as price 12 in the forwarded payload. Its two JSON objects, with keys
        // "9" and "8", become the two handleCommand calls checked below.
        ActionRecord click = new ActionRecord(1, "click", null,
                Collections.singletonMap("price", new AnimationAttribute("p")), "pulse",
                new JSONObject().put("9", "meta"), new JSONObject().put("8", "extra"), false, null, null);
        renderer.actions.add(click);

        // The two timers are later read through startedAt, which is -1 when stopped and at least 0
        // while running, and through elapsed.
        PlaybackTimer impressions = new PlaybackTimer(1000);
        PlaybackTimer clicks = new PlaybackTimer(2000);
        AdItem item = new AdItem(activity, "#336699", new AnimationData(null, 0, "enter"), impressions, clicks);
        NativeAdContainer container = new NativeAdContainer(item);
        container.bindRenderer(renderer);

        // With a background colour the renderer's view is wrapped, and the background is added later, behind it.
        FrameLayout root = (FrameLayout) container.getRootView();
        // Before attach, the wrapper's only child is the renderer's own view, at index 0.
        assertSame(view, root.getChildAt(0));
        activity.setContentView(root);
        // Running the tasks due now adds the background. It is inserted at index 0, so the child
        // checked there carries the container's tag and the renderer's view moves to index 1.
        idle(0);
        assertEquals("gdtdmmt", root.getChildAt(0).getTag(R.string.m7b));

        // Attached: the timers run and the item's entrance animation plays.
        assertTrue(impressions.startedAt >= 0 && clicks.startedAt >= 0);
        // 200 ms covers the 100 ms "enter" animator, so the rotation has settled at its end value,
        // 90.
        idle(200);
        assertEquals(90f, view.getRotation(), 0f);

        // An event fires the tagged record; the container passes it on and applies its data.
        List<String> events = new ArrayList<>();
        // The listener records "tag:price" from each forwarded event, which turns the click into
        // the string "click:12".
        container.setNativeView((sender, data) -> events.add(data.tag + ":" + data.payload.opt("price")));
        container.dispatchEvent("click", new JSONObject().put("p", 12));
        // Idling lets the 100 ms "pulse" animator finish, so rotationX has reached 20.
        idle(200);
        assertEquals("[click:12]", events.toString());
        assertEquals(20f, view.getRotationX(), 0f);
        assertEquals("[9=meta, 8=extra]", seen.toString());

        // A render listener is asked through the forwarder, which applies the action's data too.
        List<String> asked = new ArrayList<>();
        container.setRenderListener(new AdRenderer.RendererListener() {
            @Override
            public boolean shouldHandle(AdRenderer r, ActionRecord action) {
                asked.add(action.tag);
                return true;
            }

            @Override
            public void onActionStart(AdRenderer r, ActionRecord action) {
            }

            @Override
            public void onActionEnd(AdRenderer r, ActionRecord action) {
            }
        });
        // The log is cleared so that only the forwarder's own applications of the action data are
        // counted.
        seen.clear();
        // The renderer's rendererListener is the forwarder that the container installs. Calling it
        // directly asks the test listener and also applies the record's two JSON objects again.
        assertTrue(renderer.rendererListener.shouldHandle(renderer, click));
        assertEquals("[click]", asked.toString());
        assertEquals("[9=meta, 8=extra]", seen.toString());

        // Detached: the timers stop and keep the time run so far.
        ((ViewGroup) root.getParent()).removeView(root);
        assertEquals(-1, impressions.startedAt);
        assertTrue(impressions.elapsed >= 0);
    }

    @Test
    public void viewlessContainerRendererUsesTheContainerAndItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerNode<LeafView<FrameLayout>, FrameLayout> renderer = new ContainerNode<LeafView<FrameLayout>, FrameLayout>() {
        };
        renderer.setViewNode(new LeafView<>(null));
        // An AdItem with only a context: no background colour, no entrance animation and no
        // timers.
        NativeAdContainer container = new NativeAdContainer(new AdItem(activity, null, null, null, null));
        container.bindRenderer(renderer);
        // With no renderer view to wrap, the container itself is the root.
        assertSame(container, container.getRootView());

        // Width is EXACTLY 320 and height is AT_MOST 50. The measured 320 × 50 shows the container
        // takes the full width and the full height bound.
        container.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertEquals(320, container.getMeasuredWidth());
        assertEquals(50, container.getMeasuredHeight());
    }
}
