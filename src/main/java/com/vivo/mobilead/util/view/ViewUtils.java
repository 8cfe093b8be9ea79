/*
 * Inspects a view's effective visibility through its ancestor chain, its alpha as an integer
 * percent, its screen bounds, and which later-indexed siblings at each level intersect it. The
 * overlap scans climb from the view through each ViewGroup parent, comparing the view's clamped
 * global visible rect with each later sibling's, and format matches with viewToJson or
 * describeView. Bounds come from getLocationOnScreen plus width and height. All methods are static
 * and keep no state.
 */
package com.vivo.mobilead.util.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {
    /**
     * Returns false only when the cap is active (maxCount not -1), an AdInfo exists, it is not
     * unlimited and its count has reached the cap; any null input allows the ad. Example: maxCount
     * 3 with count 3 gives false, count 2 gives true.
     */
    public static boolean isAdAllowed(AdModel adModel, com.vivo.mobilead.model.AdConfig adConfig) {
        if (adModel != null && adConfig != null && adConfig.maxCount != -1) {
            AdInfo adInfo = adModel.getAdInfo();
            if (adInfo != null
                    && !adInfo.isUnlimited()
                    && adInfo.getCount() >= adConfig.maxCount) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts with the view's own name and alpha from describeViewAlpha, then adds a separator,
     * class name, separator and alpha percent for each ViewGroup ancestor, nearest first; ancestor
     * visibility is not checked.
     */
    public static String describeParents(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(describeViewAlpha(view));
        View parent = view;
        while (parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
            // Alpha 0 is reported as 100, as in describeViewAlpha; alpha 0.42 becomes 42 after
            // truncation.
            builder.append(parent.getClass().getSimpleName())
                    .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244))
                    .append((int) (100 * (parent.getAlpha() == 0 ? 1 : parent.getAlpha())));
        }
        return builder.toString();
    }

    /**
     * Returns -1 for a null view or if reading alpha throws; visibility is not checked.
     */
    public static int getVisibleAlphaPercent(View view) {
        if (view == null) {
            return -1;
        }
        try {
            // A view alpha of 0 is treated as 1, but an ancestor alpha of 0 is returned as 0.
            // Example: view 0.8, parent 0.9, grandparent 0.5 gives 50, and the loop stops there
            // even if a higher ancestor is lower still.
            float alpha = view.getAlpha() == 0 ? 1 : view.getAlpha();
            View parent = view;
            // Walks up until an ancestor more transparent than the view is found; that ancestor's alpha is returned
            while (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
                if (parent.getAlpha() < alpha) {
                    alpha = parent.getAlpha();
                    break;
                }
            }
            return (int) (alpha * 100);
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Returns -1 for null or non-VISIBLE views; otherwise alpha times 100 truncated, with 0
     * treated as opaque, so 0.555 gives 55 and 0 gives 100.
     */
    public static int getAlphaPercent(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }

        return (int) ((view.getAlpha() == 0 ? 1 : view.getAlpha()) * 100);
    }

    public static JSONArray getOverlappingViewsJson(View view) {
        // The first getGlobalVisibleRect call only tests whether any part of the view is visible;
        // the rect is fetched again below to keep it.
        if (view == null || view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);
        clampRect(visibleRect);

        JSONArray array = new JSONArray();
        // Climbs one ViewGroup per pass, comparing only children after the current view's index,
        // always against the original view's rect; a non-VISIBLE ancestor discards everything
        // collected by returning null.
        while (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }
            // indexOfChild returns the child count when the view is not found, which leaves the
            // sibling loop empty.
            int child = indexOfChild(view, parent);
            for (int i = child + 1; i < parent.getChildCount(); i++) {

                View sibling = parent.getChildAt(i);

                Rect intersectRect = new Rect();
                sibling.getGlobalVisibleRect(intersectRect);
                clampRect(intersectRect);

                if (Rect.intersects(visibleRect, intersectRect)) {
                    // viewToJson yields null for non-VISIBLE siblings, so intersecting hidden
                    // siblings are left out.
                    JSONObject jsonObject = viewToJson(sibling);
                    if (jsonObject != null) {
                        array.put(jsonObject);
                    }
                }
            }
            view = parent;
        }

        // An empty array means no intersecting later sibling was found; null means the view or an
        // ancestor was not visible.
        return array;
    }

    /**
     * Convert the view information to json, keyed by the view's class name with its screen bounds as value
     */
    public static JSONObject viewToJson(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Right and bottom add width and height to the on-screen top-left corner, so left 10, top
        // 20, width 100, height 50 gives 10, 20, 110, 70 in that order.
        int[] viewCoordinate = new int[2];
        view.getLocationOnScreen(viewCoordinate);
        int left = viewCoordinate[0];
        int top = viewCoordinate[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        String coord = left + StringDecoder.decode(new byte[]{41}, 5) + top + StringDecryptor.decodeAndDecrypt(new byte[]{}, 115) + right + StringDecoder.decode(new byte[]{113}, 93) + bottom;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(view.getClass().getSimpleName(), coord);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same bounds text as viewToJson's value but without the class name, and "" instead of null
     * for a null or non-VISIBLE view.
     */
    public static String getViewBoundsString(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        int[] viewCoordinate = new int[2];
        view.getLocationOnScreen(viewCoordinate);
        int left = viewCoordinate[0];
        int top = viewCoordinate[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        String coord = left + StringDecoder.decode(new byte[]{-14}, 222) + top + StringDecryptor.decodeAndDecrypt(new byte[]{}, 17) + right + StringDecryptor.decodeAndDecrypt(new byte[]{}, 226) + bottom;
        return coord;
    }

    public static String getOverlappingViewsDesc(View view) {
        List<String> descList = collectOverlappingDescriptions(view);
        if (descList == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int count = 0;
        for (String overlappingView : descList) {
            // Hidden siblings arrive as "" from describeView and are skipped; count puts the
            // separator only between kept entries, so three entries get two separators and none at
            // either end.
            if (!TextUtils.isEmpty(overlappingView)) {
                if (count > 0) {
                    result.append(StringDecoder.decode(new byte[]{35}, 24));
                }
                result.append(overlappingView);
                count++;
            }
        }

        return result.toString();
    }

    /**
     * Prefixes the bounds with the class simple name; returns "" for null or non-VISIBLE views,
     * which getOverlappingViewsDesc then drops.
     */
    private static String describeView(View view) {
        if(view == null || view.getVisibility() != View.VISIBLE){
            return "";
        }
        int[] viewCoordinate = new int[2];
        view.getLocationOnScreen(viewCoordinate);

        int left = viewCoordinate[0];
        int top = viewCoordinate[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        String description =  view.getClass().getSimpleName() + StringDecoder.decode(new byte[]{62}, 4) + left
                + StringDecoder.decode(new byte[]{30}, 50) + top + StringDecryptor.decodeAndDecrypt(new byte[]{}, 231)
                + right + StringDecoder.decode(new byte[]{-21}, 199) + bottom;
        return description;
    }

    /**
     * Same walk as getOverlappingViewsJson, but collects describeView strings, including "" for
     * hidden intersecting siblings, and returns null under the same conditions.
     */
    private static List<String> collectOverlappingDescriptions(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);
        clampRect(visibleRect);

        List<String> list = new ArrayList<>();
        while (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }
            int child = indexOfChild(view, parent);
            for (int i = child + 1; i < parent.getChildCount(); i++) {

                View sibling = parent.getChildAt(i);

                Rect intersectRect = new Rect();
                sibling.getGlobalVisibleRect(intersectRect);
                clampRect(intersectRect);

                if (Rect.intersects(visibleRect, intersectRect)) {
                    list.add(describeView(sibling));
                }
            }
            view = parent;
        }

        return list;
    }

    /**
     * Visibility comprehensive observation
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return View.GONE;
        }

        int visibility = view.getVisibility();
        View parent = view;

        // A view that is not VISIBLE reports its own state; a VISIBLE one reports the nearest
        // non-VISIBLE ancestor's state, so an invisible parent gives INVISIBLE even if a
        // grandparent is GONE.
        if (visibility == View.VISIBLE) {
            while (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
                if (parent.getVisibility() != View.VISIBLE) {
                    return parent.getVisibility();
                }
            }
            return View.VISIBLE;
        } else {
            return view.getVisibility();
        }
    }

    /**
     * True only when the view and every ViewGroup ancestor are VISIBLE; alpha and bounds are not
     * considered.
     */
    public static boolean isViewShown(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewGroup parent;
        while (view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                return false;
            }
            view = parent;
        }
        return true;
    }

    /**
     * Unlike the other describers this does not check visibility; alpha 0 is shown as 100.
     */
    private static String describeViewAlpha(View view) {
        if (view == null) {
            return "";
        }
        return view.getClass().getSimpleName()
                + StringDecoder.decode(new byte[]{-5}, 193)
                + (int) (100 * (view.getAlpha() == 0 ? 1 : view.getAlpha()));
    }

    /**
     * Replaces each edge with its absolute value: -20, 10, 80, 60 becomes 20, 10, 80, 60, so the
     * width shrinks from 100 to 60.
     */
    private static void clampRect(Rect rect) {
        if (rect == null) {
            return;
        }
        rect.set(Math.abs(rect.left), Math.abs(rect.top), Math.abs(rect.right), Math.abs(rect.bottom));
    }

    /**
     * Compares by reference and returns getChildCount() when the view is not a direct child.
     */
    private static int indexOfChild(View view, ViewGroup parent) {
        int child = 0;
        while (child < parent.getChildCount() && parent.getChildAt(child) != view) {
            ++child;
        }
        return child;
    }
}
