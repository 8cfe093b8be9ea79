/*
 * Builds a theme layout model from a JSON object. The constructor reads two integer counts,
 * optional header and footer margin blocks, an optional array parsed into an ItemList of SkinItem
 * entries, and an array of NamedItem entries. Each inner class reads its own fields with optInt or
 * optString, so absent keys become defaults rather than errors. Lists keep JSON order, while the
 * maps give lookup by title or name. An exception inside the constructor's try block is printed
 * and stops further parsing, leaving later fields at their defaults or null.
 */
package app.data.json2;

import android.support.util.vrvyLr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.bidding.util.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeConfig {

    /**
     * Holds the simple class name, used as the log tag for the warnings below.
     */
    public String tag;

    public int total;
    public int limit;


    public Dimensions header;
    public Dimensions footer;


    public ItemList sections;
    public List<NamedItem> items;

    public HashMap<String, NamedItem> itemsByName;

    static {
        vrvyLr.classes3Init0(180);
    }

    public native int O0oo0();

    public native ItemList OOo0OOo();

    public native Dimensions OOooooo0();

    public native Dimensions o0oO0o();

    public native int oo0OOOO();

    /**
     * A null json logs a warning and leaves every field at its Java default (0 or null).
     */
    public ThemeConfig(JSONObject json) {
        tag = ThemeConfig.class.getSimpleName();
        if (json != null) {
            try {
                total = json.optInt(StringDecoder.decode(new byte[]{14, 102, 9, 126, 33, 76, 45, 85}, 125));
                limit = json.optInt(StringDecryptor.decrypt(new byte[]{}, 95));
                // header is built only when the key maps to a JSON object; otherwise it stays null
                // without a warning, unlike footer.
                if(json.optJSONObject(StringDecoder.decode(new byte[]{}, 155)) != null)
                    header = new Dimensions(json.optJSONObject(StringDecoder.decode(new byte[]{}, 96)));
                if(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 100)) != null)
                    footer = new Dimensions(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 199)));
                else
                    AppLogger.logWarning(tag, StringDecryptor.decrypt(new byte[]{}, 100));

                if(json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 223)) != null)
                    sections = new ItemList(json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 105)));

                // Once this point is reached, items and itemsByName are non-null even if the array
                // is absent or empty.
                JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 59));

                items = new ArrayList<>();
                itemsByName = new HashMap<>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws if an element is not an object; the catch then ends
                        // the loop, keeping the items already added.
                        JSONObject j = array.getJSONObject(i);
                        NamedItem item = new NamedItem(j);
                        // A duplicate name overwrites the earlier map entry, so itemsByName can
                        // hold fewer entries than items, which keeps every one in order.
                        itemsByName.put(NamedItem.nameOf(item), item);
                        items.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.logWarning(tag, StringDecryptor.decrypt(new byte[]{}, 122));
        }
    }

    public class ItemList {
        public HashMap<String, SkinItem> entriesByTitle;
        public List<SkinItem> entries;

        /**
         * jsonArray must be non-null, which the caller checks before constructing. A non-object
         * element ends parsing at that index, keeping earlier entries.
         */
        public ItemList(JSONArray jsonArray) {
            entries = new ArrayList<>();
            entriesByTitle = new HashMap<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    SkinItem item = new SkinItem(object);
                    this.entries.add(item);
                    // For entries sharing a title, the map keeps the last one while the list keeps
                    // all of them.
                    entriesByTitle.put(item.title, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class Dimensions {
        public int marginLeft;
        public int marginRight;
        public int marginTop;
        public int marginBottom;

        /**
         * Each margin defaults to 0 when its key is absent or not numeric.
         */
        public Dimensions(JSONObject json) {
            marginLeft = json.optInt(StringDecryptor.decrypt(new byte[]{}, 109));
            marginTop = json.optInt(StringDecryptor.decrypt(new byte[]{}, 138));
            json.optInt(StringDecryptor.decrypt(new byte[]{}, 29));
            marginRight = json.optInt(StringDecoder.decode(new byte[]{}, 124));
            marginBottom = json.optInt(StringDecryptor.decrypt(new byte[]{}, 118));
            json.optInt(StringDecryptor.decrypt(new byte[]{}, 179));
        }
    }

    public class SkinItem {
        public int width;
        public int height;
        public int right;
        public int bottom;
        public int top;
        public int left;
        public int padding;

        public int order;
        public String title;

        public SkinItem(JSONObject jsonObject) {
            // A missing title becomes an empty string, so several untitled entries share one key
            // in entriesByTitle.
            this.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 122));
            this.width = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 184));
            this.height = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 96));
            this.left = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 37));
            this.top = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 141));
            this.right = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 141));
            this.bottom = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 28));
            this.padding = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 90));
            // order defaults to -1 rather than 0, so a missing value can be told apart from an
            // explicit zero.
            this.order = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 221), -1);
        }
    }

    public class NamedItem {
        public String name;
        public int rank;
        public int level;
        public int count;
        public int offset;

        /**
         * Returns the item's name; item must be non-null.
         */
        public static String nameOf(NamedItem item) {
            return item.name;
        }

        public NamedItem(JSONObject json) {
            name = json.optString(StringDecryptor.decrypt(new byte[]{}, 195));
            // rank and level default to -1 when missing, while count and offset default to 0.
            rank = json.optInt(StringDecoder.decode(new byte[]{}, 241), -1);
            count = json.optInt(StringDecoder.decode(new byte[]{}, 35));
            offset = json.optInt(StringDecoder.decode(new byte[]{}, 112));
            level = json.optInt(StringDecoder.decode(new byte[]{}, 59), -1);
        }
    }
}
