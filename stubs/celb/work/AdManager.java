package celb.work;

/**
 * Stand-in for the game's ad-aggregation layer (celb). It holds no ad positions and shows no ad:
 * nothing is ever ready and no SKU is configured.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager instance() {
        return INSTANCE;
    }

    public void showPosAds(String posName, String tag) {
    }

    public boolean isVideoReady(String posName) {
        return false;
    }

    public boolean canShow(String posName) {
        return false;
    }

    public Adpos getDefaultSKU() {
        return null;
    }
}
