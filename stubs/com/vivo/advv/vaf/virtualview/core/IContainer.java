// Stand-in for the template view engine's container of a built template (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    ViewBase getVirtualView();
}
