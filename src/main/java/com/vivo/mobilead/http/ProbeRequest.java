package com.vivo.mobilead.http;

import com.vivo.mobilead.cache2.FileCache;

import java.util.Map;

/** Fetches a material into the primary disk cache, with the connection's plain GET (type 0). */
public class ProbeRequest extends BaseRequest<ProbeRequest.ProbeResult> {

    public ProbeRequest(String url, RequestOptions options) {
        super(0, url, options);
    }

    @Override
    public ProbeResult parse(Response2 response) {
        ProbeResult result = new ProbeResult();
        result.success = FileCache.getInstance().putPrimary(getUrl(), response.stream);
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class ProbeResult {
        public boolean success;
    }
}
