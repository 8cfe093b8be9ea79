/*
 * Chooses an image url from one of four three-slot style tables by style and size and passes it to
 * the shared image loader, and checks whether an ad request can be loaded. The tables are public
 * static arrays shared by every caller, so a slot stays null until something assigns it. The
 * padding helpers turn fixed values into pixels with the app's current density.
 */
package ad.bidding.util;

import android.text.TextUtils;
import android.widget.ImageView;

import ad.bidding.sdk.core.common.runtime.AppContext;
import ad.bidding.loader.ImageLoader;
import app.ads.bidding.sdk.core.request.AdRequest;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ImageDisplay {

    // One image url per size (plain, flag, full round) of each style; the urls are not known here.
    public static final String[] defaultStyles = new String[3];

    /**
     * Same three-slot layout as defaultStyles, read for style 1.
     */
    public static final String[] roundStyles = new String[3];

    /**
     * Read for style 2.
     */
    public static final String[] circleStyles = new String[3];

    /**
     * Read for style 3.
     */
    public static final String[] cornerStyles = new String[3];

    public static int getPaddingSmall(){
        return NumberUtils.toPixels(AppContext.getInstance().getDensity(), 16);
    }

    public static void displayImage(ImageView img) {
        displayImageFlag(img, false);
    }

    public static void displayImageFlag(ImageView img, boolean isFlag){
        // Always uses style 0 and never the full-round slot.
        loadStyledImage(img, 0, false, isFlag);
    }

    public static int getPaddingLarge() {
        return NumberUtils.toPixels(AppContext.getInstance().getDensity(), 44);
    }

    public static void loadStyledImage(ImageView img, int style, boolean fullRound, boolean isFlag) {
        if (img == null ){
            return;
        }

        int size;

        // fullRound takes priority over isFlag, so fullRound true with isFlag true picks slot 2.
        if (fullRound) {
            size = 2;
        } else if (isFlag) {
            size = 1;
        } else {
            size = 0;
        }

        // Unknown styles leave the url null
        String url = null;
        switch (style) {
            case 0:
                url = defaultStyles[size];
                break;
            case 1:
                url = roundStyles[size];
                break;
            case 2:
                url = circleStyles[size];
                break;
            case 3:
                url = cornerStyles[size];
                break;
        }
        ImageLoader.getInstance().loadImage(url, img, null, ResourceKeys.getResourceKey(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254)));
    }

    /**
     * Returns false for a null request or an empty unit id without reaching AppContext; otherwise
     * the ad manager decides, given the template id and 0.
     */
    public static boolean isLoadable(AdRequest requestInfo) {
        if (requestInfo == null || TextUtils.isEmpty(requestInfo.getUnitId())) {
            return false;
        }

        return AppContext.getInstance().getAdManager().loadAd(StringDecoder.decode(new byte[]{}, 59), requestInfo.getTemplateId(), 0);
    }
}
