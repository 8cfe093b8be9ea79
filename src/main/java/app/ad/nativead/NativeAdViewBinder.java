/*
 * Records which child views of an ad layout hold its parts: a Builder keeps the root view plus
 * integer view IDs for icon, call-to-action, body, title, price, media and advertiser, and the
 * binder is made from it. The constructor reads every ID through the Builder's static getters but
 * discards them, storing only the root view in mainView. The Builder's setters and build() are
 * native, so from Java the IDs change only by writing the public fields directly, and any left
 * unset stay 0.
 */
package app.ad.nativead;

import android.support.util.vrvyLr;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class NativeAdViewBinder {
    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(108);
    }
    /**
     * Holds the Builder's root view unchanged; getMainView is native, so this public field is the
     * only copy Java code here can read.
     */
    public View mainView; //主View

    public NativeAdViewBinder(@NonNull NativeAdViewBinder.Builder builder) {
        // Every builder value is read, but only the root view is kept.
        Builder.getFlags(builder);
        Builder.getMediaId(builder);
        Builder.getBodyId(builder);
        Builder.getAdvertiserId(builder);
        Builder.getTitleId(builder);
        Builder.getPriceId(builder);
        Builder.getCallToActionId(builder);
        Builder.getIconId(builder);
        this.mainView = Builder.getRootView(builder);

    }

    public native View getMainView();

    public static final class Builder {
        public int iconId;
        public int callToActionId; // 点击事件id
        public int bodyId; // 内容描述id
        public int titleId; // 标题id
        public int priceId;
        public int mediaId;
        public int advertiserId; // 广告提供商id
        /**
         * Always 0, since it is final and the only constructor sets it to 0.
         */
        public final int flags;
        public View rootView; // Main view

        static {
            // Registers the native implementations of this class's methods.
            vrvyLr.classes2Init0(158);
        }

        /**
         * The view is not checked, so a null here becomes the binder's null mainView.
         */
        public Builder(View view) {
            // The returned map is discarded, so this call leaves the builder unchanged.
            Collections.emptyMap();
            flags = 0;
            rootView = view;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        public static View getRootView(Builder builder) {
            return builder.rootView;
        }

        public static int getAdvertiserId(Builder builder) {
            return builder.advertiserId;
        }

        public static int getMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int getCallToActionId(Builder builder) {
            return builder.callToActionId;
        }

        public static int getBodyId(Builder builder) {
            return builder.bodyId;
        }

        public static int getPriceId(Builder builder) {
            return builder.priceId;
        }

        @NonNull
        public final native NativeAdViewBinder.Builder setBodyId(int id);

        @NonNull
        public final native NativeAdViewBinder.Builder setAdvertiserId(int id);

        @NonNull
        public final native NativeAdViewBinder.Builder setIconId(int id);

        @NonNull
        public final native NativeAdViewBinder.Builder setTitleId(int id);

        @NonNull
        public final native NativeAdViewBinder.Builder setPriceId(int id);

        @NonNull
        public final native NativeAdViewBinder.Builder setMediaId(int id);

        @NonNull
        public final native NativeAdViewBinder build();

    }
}
