/*
 * Drives a RootNode through its JSON config and string-keyed commands and checks what reaches its
 * adapter, properties and OverlayRecyclerView. Each command's payload is a JSONObject keyed by the
 * same string as the command: "50" carries the item array, "51" the orientation, "52" the flags
 * and "53" the mode. The list is then measured and laid out under Robolectric to check its
 * children, its size from an aspect ratio and the background and border it paints.
 */
package recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootNodeTest {

    /**
     * Builds an EXACTLY measure spec, so the view must take this size whatever it asks for.
     */
    static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void listNodeTakesDataOrientationFlagsAndMode() throws Exception {
        // The cast is needed because build's declared return type is wider than RootNode.
        RootNode root = (RootNode) new RootNode.Builder().build(RuntimeEnvironment.getApplication());
        OverlayRecyclerView list = root.getView();

        // Config seeds the adapter once; later data comes through "50".
        root.applyConfig(new JSONObject().put("title", "first"));
        // Config must come first: the second test shows that "50" data sent before any config is
        // dropped.
        assertTrue(root.adapterNode.hasData());
        root.dispatchCommand("50", new JSONObject().put("50", new JSONArray().put("a").put("b").put("c")));
        // Three items arrived, yet the count is 1; it only reaches 3 once flags 6 arrive below.
        assertEquals(1, root.adapterNode.getItemCount());

        // Flags 6: expanded, visible, orientation value 4.
        root.dispatchCommand("52", new JSONObject().put("52", 6));
        assertEquals(3, root.adapterNode.getItemCount());
        assertTrue(root.propsSink.visible);
        assertEquals(4, root.propsSink.orientationValue);

        // The orientation value is passed to the view node's layout manager as given.
        root.dispatchCommand("51", new JSONObject().put("51", RecyclerView.HORIZONTAL));
        assertEquals(RecyclerView.HORIZONTAL, root.viewNode.layoutManager.getOrientation());
        root.dispatchCommand("53", new JSONObject().put("53", 2));
        assertEquals(2, root.propsSink.mode);

        // The list shows the items.
        list.measure(exactly(300), exactly(100));
        // RecyclerView only creates child views during layout, so without these two calls
        // getChildCount would be 0.
        list.layout(0, 0, 300, 100);
        // Children are TextViews in item order, so the first shows "a" and there is one per item.
        assertEquals("a", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void hidingFlagAndDataBeforeConfigAreDropped() throws Exception {
        RootNode root = (RootNode) new RootNode.Builder().build(RuntimeEnvironment.getApplication());
        root.dispatchCommand("50", new JSONObject().put("50", new JSONArray().put("a")));
        assertFalse(root.adapterNode.hasData());

        // Flag value 1 leaves the root hidden and the adapter empty, matching the data dropped
        // above.
        root.dispatchCommand("52", new JSONObject().put("52", 1));
        assertFalse(root.propsSink.visible);
        assertEquals(0, root.adapterNode.getItemCount());
    }

    @Test
    public void recyclerMeasuresByRatioAndPaintsDecorAroundItself() {
        RootNode root = (RootNode) new RootNode.Builder().build(RuntimeEnvironment.getApplication());
        OverlayRecyclerView list = root.getView();
        // Height 0 with a ratio set makes the height come from the width: 300 / 1.5 gives 200,
        // well inside the AT_MOST limit of 1000.
        root.layoutProps.width = 300;
        root.layoutProps.height = 0;
        root.layoutProps.aspectRatio = 1.5f;

        list.measure(exactly(300), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, list.getMeasuredWidth());
        assertEquals(200, list.getMeasuredHeight());

        list.layout(0, 0, 300, 200);
        root.decorState.backgroundColor = Color.BLUE;
        root.decorState.borderWidth = 4;
        root.decorState.borderColor = Color.GREEN;
        List<String> drawn = new ArrayList<>();
        // This Canvas records only drawRect calls, so the assertion sees the background and border
        // rectangles and no other drawing.
        list.draw(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                drawn.add(paint.getStyle() + ":" + Integer.toHexString(paint.getColor()) + ":" + (int) r + "x" + (int) b);
            }
        });
        // The fill covers the full 300x200 in blue (ff0000ff). The green (ff00ff00) stroke's right
        // and bottom edges are pulled in by half the border width of 4, giving 298 and 198, so the
        // stroke stays inside the view.
        assertEquals("[FILL:ff0000ff:300x200, STROKE:ff00ff00:298x198]", drawn.toString());
    }
}
