/*
 * Adds access to the backing AdItem and to the root view on top of event dispatch.
 */
package ad.gdt.nativeview;

import android.view.View;

import ad.template.engine.core.AdItem;

public interface NativeAdView extends AdEventListener {
    AdItem getAdItem();

    View getRootView();
}
