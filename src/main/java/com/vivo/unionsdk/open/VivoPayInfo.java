/*
 * Holds one purchase request, built by the game through Builder, with some fields set later
 * through setters, and flattens it into a string map for the service. toMapParams starts from the
 * extra parameters, writes each non-null named field over them, and always adds the two boolean
 * flags as text. SignPayInfo and VivoRechargeInfo share the static put helper, so all three
 * classes skip null values the same way.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** One purchase as the game asks for it; the amount is in fen. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String uid;
    private String token;
    private String accessOpenid;
    private String cpAgreementNo;
    private boolean withHoldPay;
    private boolean pushBySdk;
    /**
     * Holds the extra parameters from appendExtParams; toMapParams copies them, so the map it
     * returns can be changed without touching this one.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    /**
     * Returns the live map; entries added here also reach toMapParams.
     */
    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** An order that the game numbered as well as the service. */
    public boolean hasSecondNum() {
        // Both numbers must be non-empty; if either one is null or empty, the result is false.
        return !TextUtils.isEmpty(cpOrderNo) && !TextUtils.isEmpty(transNo);
    }

    /** The key under which the pay result comes back: the game's order number, else the service's. */
    public String getCallbackKey() {
        // For example, an empty cpOrderNo with transNo "T1" gives "T1"; when both are empty, the
        // result is transNo as it stands, possibly null.
        return TextUtils.isEmpty(cpOrderNo) ? transNo : cpOrderNo;
    }

    /** Older service versions take the amount in yuan. */
    public void unitConvert() {
        // Skipped for a null or empty amount. Otherwise the amount is divided by 100 by moving the
        // decimal point, so "600" becomes "6.00" and "5" becomes "0.05". A non-numeric string
        // throws NumberFormatException, and a second call divides again.
        if (!TextUtils.isEmpty(orderAmount)) {
            orderAmount = new BigDecimal(orderAmount).movePointLeft(2).toPlainString();
        }
    }

    public Map<String, String> toMapParams() {
        // Named fields written after the copy replace extras that share their key, but a null
        // named field leaves such an extra in place.
        HashMap<String, String> map = new HashMap<>(extraMap);
        put(map, "appId", appId);
        put(map, "cpOrderNumber", cpOrderNo);
        put(map, "productName", productName);
        put(map, "productDesc", productDesc);
        put(map, "orderAmount", orderAmount);
        put(map, "vivoSignature", vivoSignature);
        put(map, "extUid", extUid);
        put(map, "notifyUrl", notifyUrl);
        put(map, "expireTime", expireTime);
        put(map, "extInfo", extInfo);
        put(map, "transNo", transNo);
        put(map, "uid", uid);
        put(map, "token", token);
        put(map, "accessOpenid", accessOpenid);
        put(map, "cpAgreementNo", cpAgreementNo);
        // The two flags are always present, as "true" or "false", even when never set.
        map.put("withHoldPay", String.valueOf(withHoldPay));
        map.put("pushBySdk", String.valueOf(pushBySdk));
        return map;
    }

    /**
     * Only non-null values are stored; an empty string still goes in.
     */
    static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "VivoPayInfo" + toMapParams();
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        /**
         * Returns the one instance this builder fills, so setters called after build() still
         * change it.
         */
        public VivoPayInfo build() {
            return info;
        }
    }
}
