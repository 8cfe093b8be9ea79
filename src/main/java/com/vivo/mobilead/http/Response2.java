package com.vivo.mobilead.http;

import java.io.InputStream;
import java.util.Map;

/** A 200 answer: its body and its headers (first value of each). */
public class Response2 {
    public final InputStream stream;
    public final InputStream data;
    public final Map<String, String> headers;
    public final Map<String, String> key;

    public Response2(InputStream stream, Map<String, String> headers) {
        this.stream = stream;
        this.data = stream;
        this.headers = headers;
        this.key = headers;
    }
}
