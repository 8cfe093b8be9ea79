/*
 * Layout helpers for ad views. They parse a bracketed four-value rect string into AdStyleConfig
 * pixel edges, convert rp values to pixels through the VafContext's ViewManager, read one field
 * from a view's JSON action parameter, and size native express ads. getExpressWidthRatio takes the
 * minimum width from getSizeForType to clamp the requested ad width, then divides it by the screen
 * width in dp.
 */
package com.vivo.mobilead.unified.base.style;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdStyleConfig;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONObject;

public final class ViewStyleUtils {

    public static AdStyleConfig parseRectStyle(VafContext vafContext, String value) {
        if (value == null) {
            return null;
        } else {
            String tmp = value.trim();
            // The trimmed text must start and end with the two delimiter strings. substring(1,
            // length - 1) then drops exactly one character at each end before splitting on the
            // separator.
            if (tmp.startsWith(StringDecoder.decode(new byte[]{}, 109)) && tmp.endsWith(StringDecoder.decode(new byte[]{}, 160))) {
                String[] rectArray = tmp.substring(1, tmp.length() - 1).split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237));
                // Exactly four parts are required, read as left, top, right, bottom. Any other
                // count is logged and gives null.
                if (rectArray.length == 4) {
                    float[] floatRect = new float[rectArray.length];

                    int i;
                    try {
                        for(i = 0; i < rectArray.length; ++i) {
                            // Each part picks its unit by suffix. The first suffix keeps the
                            // number as is, the second converts it with toPixels, and no suffix
                            // treats it as dp through Utils.dp2px. Both suffix branches cut the
                            // last two characters before parsing.
                            if (rectArray[i].endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187))) {
                                floatRect[i] = Float.parseFloat(rectArray[i].substring(0, rectArray[i].length() - 2));
                            } else if (rectArray[i].endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64))) {
                                floatRect[i] = (float)toPixels(vafContext, (double)Float.parseFloat(rectArray[i].substring(0, rectArray[i].length() - 2)));
                            } else {
                                floatRect[i] = (float) Utils.dp2px(Float.parseFloat(rectArray[i]));
                            }
                        }
                    } catch (Exception e) {
                        // Setting i to -1 marks a failure, because i equals the array length only
                        // when the loop finished every part. One bad part makes the whole result
                        // null.
                        i = -1;
                    }

                    if (i == rectArray.length) {
                        AdStyleConfig style = new AdStyleConfig();
                        style.setLeft(floatRect[0]);
                        style.setTop(floatRect[1]);
                        style.setRight(floatRect[2]);
                        style.setBottom(floatRect[3]);
                        return style;
                    } else {
                        return null;
                    }
                } else {
                    VVLog.e(StringDecoder.decode(new byte[]{}, 117), StringDecryptor.decodeAndDecrypt(new byte[]{}, 183) + rectArray.length);
                    return null;
                }
            } else {
                VVLog.e(StringDecoder.decode(new byte[]{}, 99), StringDecryptor.decodeAndDecrypt(new byte[]{}, 112));
                return null;
            }
        }
    }

    public static int toPixels(VafContext vafContext, double value) {
        if (vafContext == null) {
            // Without a context or view manager, the value is only truncated toward zero, with no
            // unit conversion; for example, 12.7 becomes 12.
            return (int)value;
        } else {
            ViewManager vm = vafContext.getViewManager();
            return vm != null ? vm.rp2px(value) : (int)value;
        }
    }

    public static String getActionParamString(ViewBase target) {
        if (target != null) {
            String result = target.getActionParam();
            // A null target, an empty parameter, or text that is not a JSON object each give an
            // empty string rather than null.
            if (!TextUtils.isEmpty(result) && !com.vivo.advv.TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    return JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 61), jsonObject);
                } catch (Exception e) {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static int[] getSizeForType(int type) {
       // Each call builds a fresh {width, height} pair in dp, so callers may change it. Type 0 and
       // any unlisted type get {240, 210}, and 7 is the only size taller than it is wide.
       int[] arr = new int[]{240, 210};
        switch (type) {
            case 0:
            default:
                break;
            case 1:
                arr = new int[]{240, 173};
                break;
            case 2:
                arr = new int[]{240, 125};
                break;
            case 3:
                arr = new int[]{240, 100};
                break;
            case 4:
                arr = new int[]{240, 100};
                break;
            case 5:
                arr = new int[]{240, 210};
                break;
            case 6:
                arr = new int[]{240, 210};
                break;
            case 7:
                arr = new int[]{131, 292};
        }

        return arr;
    }

    public static float getExpressWidthRatio(AdParams adParams, Context context,int type) {
        if (adParams != null && context != null) {
            // If the screen width converts to zero dp, the division below cannot be done, so the
            // neutral ratio 1.0 is returned instead.
            int screenWidthDp = DensityUtils.px2dip(context, ScreenUtils.getScreenWidth(context));
            if (screenWidthDp == 0) {
                return 1.0F;
            } else {
                int[] arr = getSizeForType(type);
                int targetWidth;
              // A width of -1 means none was requested, so 360 dp is used.
              if (adParams != null && adParams.getNativeExpressWidth() != -1)
                  targetWidth = adParams.getNativeExpressWidth();
                else
                  targetWidth=360;

                // The screen cap is checked first, so the type minimum applies only when the
                // target fits the screen. On a 392 dp screen: -1 gives 360/392 ≈ 0.918; 500 is
                // capped to 392, giving 1.0; 200 with type 0 is raised to 240, giving about 0.612.
                // On a 200 dp screen, a target of 150 is raised to 240 and yields 1.2, so the
                // ratio can exceed 1.
                if (targetWidth > screenWidthDp) {
                   targetWidth = screenWidthDp;
                } else if (targetWidth < arr[0]) {
                   targetWidth = arr[0];
                }

                return (float) targetWidth / (float) screenWidthDp;
            }
        } else {
            return 1.0F;
        }
    }

}
