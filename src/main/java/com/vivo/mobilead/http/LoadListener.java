package com.vivo.mobilead.http;

import com.vivo.ad.model.AdError;

/** Told whether a material was preloaded. */
public interface LoadListener {
    void onSuccess();

    void onFailure(AdError error);
}
