/*
 * Holds the app id, open id and amount of a top-up, plus a transaction number set afterwards, and
 * maps them to request parameters.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A top-up of the player's balance; the service numbers it. */
public class VivoRechargeInfo {
    private final String appId;
    private final String openId;
    private final String orderAmount;
    private String transNo;

    public VivoRechargeInfo(String appId, String openId, String orderAmount) {
        this.appId = appId;
        this.openId = openId;
        this.orderAmount = orderAmount;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * VivoPayInfo.put skips null values, so transNo is missing from the map until setTransNo gives
     * it a non-null value.
     */
    public Map<String, String> toMapParams() {
        HashMap<String, String> map = new HashMap<>();
        VivoPayInfo.put(map, "appId", appId);
        VivoPayInfo.put(map, "openId", openId);
        VivoPayInfo.put(map, "orderAmount", orderAmount);
        VivoPayInfo.put(map, "transNo", transNo);
        return map;
    }
}
