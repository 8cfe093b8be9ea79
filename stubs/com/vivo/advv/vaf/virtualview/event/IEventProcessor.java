// Stand-in for the template view engine's event handler (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.event;

public interface IEventProcessor {
    boolean process(EventData data);
}
