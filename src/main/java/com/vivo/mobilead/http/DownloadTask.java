package com.vivo.mobilead.http;

import com.vivo.mobilead.cache2.FileCache;

import java.util.Map;

/** Downloads a material, such as an animation file, into the secondary disk cache. */
public class DownloadTask extends BaseRequest<Boolean> {

    public DownloadTask(String url, RequestOptions options) {
        super(1, url, options);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Boolean parse(Response2 response) {
        return response != null && response.stream != null && FileCache.getInstance().putSecondary(getUrl(), response.stream);
    }
}
