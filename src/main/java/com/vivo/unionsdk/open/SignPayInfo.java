/*
 * Holds the app id, agreement number and signature of a signing request, plus a uid set later, and
 * turns them into request parameters.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A withholding agreement that the player signs for later payments. */
public class SignPayInfo {
    private final String appId;
    private final String cpAgreementNo;
    private final String signature;
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo, String signature) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
        this.signature = signature;
    }

    /**
     * True only when all three constructor values are non-empty; uid is not checked, so check()
     * can pass before setUid is called.
     */
    public boolean check() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo) && !TextUtils.isEmpty(signature);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Null fields are left out and empty ones kept; for example, before setUid the map has at most
     * three keys.
     */
    public Map<String, String> toMapParams() {
        HashMap<String, String> map = new HashMap<>();
        VivoPayInfo.put(map, "appId", appId);
        VivoPayInfo.put(map, "cpAgreementNo", cpAgreementNo);
        VivoPayInfo.put(map, "signature", signature);
        VivoPayInfo.put(map, "uid", uid);
        return map;
    }

    @Override
    public String toString() {
        return "SignPayInfo" + toMapParams();
    }
}
