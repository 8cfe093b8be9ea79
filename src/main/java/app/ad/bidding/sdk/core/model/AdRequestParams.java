package app.ad.bidding.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

/** The values that a request's sub result carries. */
public class AdRequestParams {
    public final Map<String, Object> values = new HashMap<>();
}
