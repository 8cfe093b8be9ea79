// Stand-in for the template view engine's context (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.event.EventManager;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

public class VafContext {
    private final Context context;
    private final StringLoader stringLoader = new StringLoader();
    private final ViewManager viewManager;
    private final EventManager eventManager = new EventManager();

    public VafContext(Context context) {
        this.context = context;
        this.viewManager = new ViewManager(context);
    }

    public Context forViewConstruction() {
        return context;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }
}
