/*
 * Exercises ContainerNode as the root of a tree of Leaf renderers, which log the commands and
 * draws they receive into a shared list. The first test sends config, commands, an event callback,
 * measurement and drawing through one root. It checks that inactive children get config but not
 * commands, and that the background is drawn before the children. The second shows that an
 * interceptor accepting the data keeps it from every node. The third covers ratio layout: a parent
 * spec passing a size share and padding down to a child, and measure specs derived from an aspect
 * ratio.
 */
package node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.ui.render.engine.attr.AttributeExtractor;
import sdk.ui.render.engine.view.AdRenderer;

@RunWith(RobolectricTestRunner.class)
public class ContainerNodeTest {

    /** A leaf renderer that records the commands it is given. */
    static class Leaf extends AdRenderer<LeafView<View>, View> {
        /**
         * Shared log whose entries are prefixed "leaf:" so they can mix with the canvas entries.
         */
        final List<String> seen;

        Leaf(List<String> seen, View view) {
            this.seen = seen;
            // Wraps the view in a LeafView so the renderer has a view node.
            setViewNode(new LeafView<>(view));
        }

        @Override
        public boolean handleCommand(String cmd, AttributeExtractor attr) {
            seen.add("leaf:" + cmd + "=" + attr.getValue());
            // Returning true reports the command as handled.
            return true;
        }

        @Override
        public void drawChildren(Canvas canvas) {
            seen.add("leaf:draw");
        }
    }

    static ContainerNode<LeafView<FrameLayout>, FrameLayout> container(FrameLayout view) {
        // An empty anonymous subclass gives a concrete ContainerNode over the FrameLayout.
        ContainerNode<LeafView<FrameLayout>, FrameLayout> root = new ContainerNode<LeafView<FrameLayout>, FrameLayout>() {
        };
        root.setViewNode(new LeafView<>(view));
        return root;
    }

    @Test
    public void treeTakesConfigCommandsEventsMeasuresAndDraws() throws Exception {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        ContainerNode<LeafView<FrameLayout>, FrameLayout> root = container(frame);
        List<String> seen = new ArrayList<>();
        Leaf leaf = new Leaf(seen, new View(frame.getContext()));
        Leaf inactive = new Leaf(seen, new View(frame.getContext()));
        // An inactive child still receives config but is skipped for commands.
        inactive.active = false;
        root.children.add(leaf);
        root.children.add(inactive);

        // Config reaches every child; command "60" on the root turns clipping off.
        root.applyConfig(new JSONObject().put("60", 0));
        // Both leaves logged the config, the inactive one included.
        assertEquals("[leaf:60=0, leaf:60=0]", seen.toString());
        assertFalse(frame.getClipChildren());

        // Commands skip inactive children.
        seen.clear();
        // The value under key "7" reaches the active leaf as the attribute value x.
        root.dispatchCommand("7", new JSONObject().put("7", "x"));
        assertEquals("[leaf:7=x]", seen.toString());

        // The event callback reaches the children.
        AdRenderer.EventCallback cb = (r, a) -> { };
        root.applyEventCallback(cb);
        // The active leaf holds the very callback instance passed to the root.
        assertEquals(cb, leaf.eventCallback);

        // Width 200 with ratio 2 and no height: the height is derived, 100.
        root.layoutProps.width = 200;
        // A height of 0 leaves the height open, so the ratio fills it: 200 / 2 = 100.
        root.layoutProps.height = 0;
        root.layoutProps.aspectRatio = 2f;
        // 200 wide EXACTLY and at most 500 high; the derived 100 fits under the 500 limit.
        root.measureContent(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(200, root.getContentWidth());
        assertEquals(100, root.getContentHeight());

        // Drawing paints the background, then the children on top.
        seen.clear();
        root.decorState.backgroundColor = Color.RED;
        // A Canvas subclass that logs drawRect's right and bottom edges as ints, and whether the
        // paint is red.
        root.draw(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                seen.add("rect:" + (int) r + "x" + (int) b + ":" + (paint.getColor() == Color.RED));
            }
        });
        // One red background rect the size of the measured content, then a draw from each leaf,
        // the inactive one included.
        assertEquals("[rect:200x100:true, leaf:draw, leaf:draw]", seen.toString());
    }

    @Test
    public void interceptedConfigReachesNoNode() throws Exception {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        ContainerNode<LeafView<FrameLayout>, FrameLayout> root = container(frame);
        List<String> seen = new ArrayList<>();
        root.children.add(new Leaf(seen, new View(frame.getContext())));
        // An interceptor that returns true for data with key "60" takes that data before any node
        // sees it.
        root.configInterceptor = data -> data.has("60");

        root.applyConfig(new JSONObject().put("60", 0));

        assertTrue(seen.isEmpty());
        // Clipping keeps FrameLayout's default of true.
        assertTrue(frame.getClipChildren());
        // An index past the single child gives null rather than an exception.
        assertNull(root.getChild(5));
    }

    @Test
    public void ratioNodeResolvesShareOfParentAndSecondPassCorrectsWidth() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        ContainerNode<LeafView<FrameLayout>, FrameLayout> root = container(frame);
        View child = new View(frame.getContext());
        // A 10 by 10 size that applyRatio is expected to overwrite.
        child.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        Leaf leaf = new Leaf(new ArrayList<>(), child);
        leaf.viewNode.ratioEnabled = true;
        leaf.layoutProps.widthPercent = 0.5f;
        // Padding as a share of the parent width: 0.1 * 300 = 30.
        leaf.padding.percent = 0.1f;
        root.children.add(leaf);
        root.viewNode.measureOnLayout = true;

        // The parent's new size reaches the ratio-enabled child: half its width, a tenth as padding.
        root.viewNode.applyRatio(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // 0.5 * 300 = 150.
        assertEquals(150, child.getLayoutParams().width);
        assertEquals(30, child.getPaddingLeft());

        // Height 200 with ratio 1.5 under an AT_MOST 300 height: width EXACTLY 300, height AT_MOST 200.
        root.layoutProps.aspectRatio = 1.5f;
        root.viewNode.ratioFromWidth = true;
        // Measuring the frame first gives it a measured size of 300 by 200.
        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // A width spec of 0 is UNSPECIFIED with size 0; the height is AT_MOST 300.
        android.util.Pair<Integer, Integer> specs = root.viewNode.computeMeasureSpecs(0,
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), (int) specs.first);
        // 300 / 1.5 = 200 becomes the AT_MOST height bound.
        assertEquals(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST), (int) specs.second);
    }
}
