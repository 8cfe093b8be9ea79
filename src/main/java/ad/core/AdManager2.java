package ad.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ads that are ready to show, by tag, and the view that each is shown in. */
public class AdManager2 {
    public static final AdManager2 INSTANCE = new AdManager2();

    public final Map<String, List<app.ads.banner.core.AdController>> adInfos = new HashMap<>();
    public final Map<app.ads.banner.core.AdController, Object> adViews = new HashMap<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public List<app.ads.banner.core.AdController> getAdInfos(String tag) {
        List<app.ads.banner.core.AdController> infos = adInfos.get(tag);
        return infos == null ? new ArrayList<>() : infos;
    }

    public Object getAdView(app.ads.banner.core.AdController info) {
        return adViews.get(info);
    }
}
