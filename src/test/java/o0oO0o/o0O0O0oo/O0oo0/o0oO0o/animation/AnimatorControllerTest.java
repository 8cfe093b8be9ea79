/*
 * Tests AnimatorController as built by AnimatorBuilder from AnimatedElements that wrap
 * ObjectAnimators on one AdRenderer. The builder is given the name "show" and then elements with
 * mixed names and priorities. The first test expects the highest-priority "show" element as
 * target, and the second expects no target once any priority is negative. Playback runs on
 * Robolectric's main looper, advanced by idle. The first test also follows start, pause, resume
 * and a further start with the callback to see when AnimationCallback is told.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.template.engine.core.preset.AnimationData;
import node.LeafView;
import sdk.ui.render.engine.view.AdRenderer;

@RunWith(RobolectricTestRunner.class)
public class AnimatorControllerTest {

    static AdRenderer<LeafView<View>, View> renderer() {
        AdRenderer<LeafView<View>, View> renderer = new AdRenderer<LeafView<View>, View>() {
        };
        // The renderer needs a view node, since the rotation values are read back from this view.
        renderer.setViewNode(new LeafView<>(new View(RuntimeEnvironment.getApplication())));
        return renderer;
    }

    static void idle(long millis) {
        // Advances main-looper time so the animators progress and end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void builderPicksTargetByNameAndPriorityAndControllerPlaysPausesResumes() {
        AdRenderer<LeafView<View>, View> renderer = renderer();
        AnimatedElement rotate = new AnimatedElement(new AnimationData("show", 1, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION, 0f, 90f).setDuration(100));
        // Priority 5 beats the other "show" element's 1.
        AnimatedElement border = new AnimatedElement(new AnimationData("show", 5, null),
                ObjectAnimator.ofInt(renderer, new BorderWidthProperty().BORDER_WIDTH, 0, 8).setDuration(200));
        // Priority 9 is the highest, but the name "hide" keeps this element from being the target.
        AnimatedElement other = new AnimatedElement(new AnimationData("hide", 9, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION_X, 0f, 45f).setDuration(100));
        AnimatorController.AnimatorBuilder builder = new AnimatorController.AnimatorBuilder("show");
        builder.target(rotate);
        builder.target(border);
        builder.target(other);
        AnimatorController controller = (AnimatorController) builder.build();
        // The target is the element with the highest priority among those named "show".
        assertSame(border, controller.target);

        List<String> told = new ArrayList<>();
        AnimationCallback callback = new AnimationCallback() {
            @Override
            public void onAnimationStart() {
                told.add("start");
            }

            @Override
            public void onAnimationEnd() {
                told.add("end");
            }
        };
        controller.start(callback);
        // 300 ms covers the longest animator, which runs 200 ms.
        idle(300);
        assertEquals(90f, renderer.getView().getRotation(), 0f);
        // The "hide" animator never ran, while both "show" animators did, not only the target.
        assertEquals(0f, renderer.getView().getRotationX(), 0f);
        // The border width animator writes into the renderer's decorState rather than into the
        // view.
        assertEquals(8, renderer.decorState.borderWidth);
        // One start and one end for the whole set of animators.
        assertEquals("[start, end]", told.toString());

        // Pause cancels; resume plays again from the start, without the callback.
        controller.start(null);
        idle(50);
        // Paused 50 ms in, partway through the animators.
        controller.pause();
        assertTrue(controller.paused);
        assertFalse(controller.animator.isStarted());
        controller.resume();
        // resume starts the animator again.
        assertTrue(controller.animator.isStarted());
        idle(300);
        assertEquals(90f, renderer.getView().getRotation(), 0f);
        // No new entries, because start(null) left no callback to tell.
        assertEquals("[start, end]", told.toString());

        // A callback given again after that is told again.
        controller.start(callback);
        idle(300);
        // The callback passed again gets another start and end.
        assertEquals("[start, end, start, end]", told.toString());
    }

    @Test
    public void negativePriorityTurnsTargetChoiceOffButStillPlays() {
        AdRenderer<LeafView<View>, View> renderer = renderer();
        AnimatorController.AnimatorBuilder builder = new AnimatorController.AnimatorBuilder("show");
        builder.target(new AnimatedElement(new AnimationData("show", 3, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION_Y, 0f, 30f).setDuration(10)));
        builder.target(new AnimatedElement(new AnimationData("show", -1, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION, 0f, 30f).setDuration(10)));
        builder.target(new AnimatedElement(new AnimationData("show", 7, null),
                ObjectAnimator.ofFloat(renderer, RotationProperties.ROTATION_X, 0f, 30f).setDuration(10)));
        AnimatorController controller = (AnimatorController) builder.build();
        // One priority of -1 leaves no target, even though 3 and 7 are positive.
        assertNull(controller.target);

        controller.start(null);
        // 100 ms covers the 10 ms animators.
        idle(100);
        assertEquals(30f, renderer.getView().getRotationX(), 0f);
        // Both positive-priority animators still played; the -1 element animates ROTATION, which
        // is not checked.
        assertEquals(30f, renderer.getView().getRotationY(), 0f);
    }
}
