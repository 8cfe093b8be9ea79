package com.vivo.mobilead.unified.base.view.layer;

import com.vivo.mobilead.model.click.ClickSource;

// What a layer over a reward video tells its screen.
public class AdLayerCallbacks {
    public interface ActionCallback {
        // The action the user took (501 close, 502 keep watching, 503 the ad's item, 504 leave, 505 the
        // ad's button), with the touched item where there is one.
        void onAction(int action, AdLayerItems.Item item, ClickSource source);
    }
}
