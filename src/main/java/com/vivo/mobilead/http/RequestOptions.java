package com.vivo.mobilead.http;

/** Told the parsed result of a request. */
public interface RequestOptions<T> {
    void onResult(T result);
}
