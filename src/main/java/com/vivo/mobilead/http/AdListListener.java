package com.vivo.mobilead.http;

import com.vivo.ad.model.AdModel;

import java.util.List;

/** Told the result of an ad list request. */
public interface AdListListener {
    void onSuccess(List<AdModel> ads);

    void onFailure(int code, String message);
}
