package ad.core;

import app.sdk.ad.core.OpenResult;
import game.sdk.ads.core.AdOpenInfo;

/** The ad controller's listeners. */
public class AdController2 {

    /** An ad's events, for the controller that raised them. */
    public interface AdEventListener {
        void onStatusChanged(AdController controller, int status);

        void onClicked(AdController controller);

        void onNativeLoaded(AdController controller);

        /** The open's result, for the SDK manager's listener. */
        default void onOpenResult(AdController controller, OpenResult result, AdMeta meta) {
        }

        /** The open's result, for the splash's listener. */
        default void onOpenResult(AdController controller, AdOpenInfo openInfo, AdMeta meta) {
        }
    }

    /** An ad's status: loading, shown, opened or failed to open. */
    public interface AdStatusListener {
        void onAdLoading();

        void onAdOpenFail(int errCode);

        void onAdOpenSuccess();

        void onAdShow();
    }
}
