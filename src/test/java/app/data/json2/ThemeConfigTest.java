/*
 * Tests ThemeConfig parsing: a count becomes total, and an item array fills items, a by-name map
 * and section entries. A null input leaves items null.
 */
package app.data.json2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crypto.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ThemeConfigTest {

    @Test
    public void parsesATheme() throws Exception {
        // The keys are hidden: the stand-in runtime reads each empty key as "".
        JSONObject item = new JSONObject().put("", "gem");
        // The first key is built by StringDecoder from the byte array and the number 125; its
        // value 5 is expected back as total.
        JSONObject json = new JSONObject()
                .put(StringDecoder.decode(new byte[]{14, 102, 9, 126, 33, 76, 45, 85}, 125), 5)
                .put("", new JSONArray().put(item));
        // With no header entry, header stays null, and the one item named "gem" appears in items,
        // in itemsByName and as one section entry.
        ThemeConfig theme = new ThemeConfig(json);
        assertEquals(5, theme.total);
        assertNull(theme.header);
        assertEquals(1, theme.items.size());
        assertTrue(theme.itemsByName.containsKey("gem"));
        assertEquals(1, theme.sections.entries.size());
    }

    @Test
    public void noJsonGivesAnEmptyTheme() {
        // A null JSON leaves items null rather than an empty list.
        ThemeConfig theme = new ThemeConfig(null);
        assertNull(theme.items);
    }
}
