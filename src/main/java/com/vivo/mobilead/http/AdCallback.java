package com.vivo.mobilead.http;

import com.vivo.ad.model.AdModel;

/** Told the result of a single-ad request. */
public interface AdCallback {
    void onSuccess(AdModel model);

    void onError(int code, String message);
}
