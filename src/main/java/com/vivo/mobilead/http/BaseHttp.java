package com.vivo.mobilead.http;

/** Base of the SDK's HTTP classes. */
public abstract class BaseHttp {
}
