/*
 * Checks that a TypeDispatcher built over a bare AdRenderer runs its callback for dispatched
 * ActionRecords as the renderer's state changes, and passes each record on with a payload that
 * holds "lastStateType".
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.dispatch;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.touch.action.ActionRecord;
import node.LeafView;
import sdk.ui.render.engine.view.AdRenderer;

@RunWith(RobolectricTestRunner.class)
public class TypeDispatcherTest {

    @Test
    public void recordFiresWhenItsStateIsEntered() {
        // An anonymous subclass with no overrides, so setState below runs AdRenderer's own logic.
        AdRenderer<LeafView<View>, View> renderer = new AdRenderer<LeafView<View>, View>() {
        };
        List<String> fired = new ArrayList<>();
        // The callback logs each record's tag with the payload's lastStateType, so the assertion
        // checks which records fired, in what order, and the value each one carried.
        TypeDispatcher dispatcher = new TypeDispatcher(renderer,
                (sender, action) -> fired.add(action.tag + ":" + action.payload.opt("lastStateType")));
        ActionRecord pressed = new ActionRecord(2, "pressed");
        dispatcher.dispatch(Arrays.asList(pressed, new ActionRecord(1, "normal"), new ActionRecord(5, "ignored")));

        renderer.setState(1);
        renderer.setState(1);
        renderer.setState(0);
        renderer.setState(4);
        // Four setState calls give only two entries: "pressed" with lastStateType 1, then "normal"
        // with 2. The record tagged "ignored" never fires.
        assertEquals("[pressed:1, normal:2]", fired.toString());
    }
}
