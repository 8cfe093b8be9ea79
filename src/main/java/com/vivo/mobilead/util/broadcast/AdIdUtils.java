/*
 * Fills in random ids on ad models according to their ad info; the list overload applies the
 * single-model rules to each entry in turn.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdModel;

import java.util.List;
import java.util.UUID;

import app.crypto.strings.StringDecryptor;

public class AdIdUtils {

    /**
     * Builds an id from a random UUID string with every occurrence of a decoded string removed, so
     * each call yields a new value.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), "");
    }

    public static void fillIds(AdModel adModel) {
        if (adModel == null || adModel.getAdInfo() == null) {
            return;
        }
        AdInfo adInfo = adModel.getAdInfo();
        int adType = adInfo.getAdType();
        int sourceType = adInfo.getSourceType();
        // Any non-zero ad type or source type sets a new id and overwrites one already present.
        // Only type 0 with source 0 falls through to the two checks below, and those fill the id
        // only while it is still empty.
        if (!(adType == 0 && sourceType == 0)) {
            adModel.setAdId(generateId());
        }
        if (TextUtils.isEmpty(adModel.getAdId())) {
            List<AdItem> list = adModel.getAdInfo().getAdItems();
            if (list != null && list.size() > 0) {
                AdItem adItem = list.get(0);
                if (adItem != null && adItem.getDuration() > 10) {
                    adModel.setAdId(generateId());
                }
            }
        }
        if (TextUtils.isEmpty(adModel.getAdId())) {
            if (adInfo.getDisplayMode() == 1) {
                adModel.setAdId(generateId());
            }
        }
    }

    public static void fillIds(List<AdModel> adModels) {
        if (adModels == null || adModels.isEmpty()) {
            return;
        }
        for (AdModel adModel : adModels) {
            fillIds(adModel);
        }
    }

}
