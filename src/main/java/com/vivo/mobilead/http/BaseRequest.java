/*
 * Base for HTTP requests. It holds a fixed type and URL, volatile done and canceled flags that
 * other threads can set and read, and an optional listener. Subclasses supply parse() and
 * getParams(), and deliver() passes parsed data to the listener when one is set.
 */
package com.vivo.mobilead.http;

import java.util.Map;

import app.crypto.strings.StringDecoder;

public abstract class BaseRequest<T> extends BaseHttp {
	private final int type;
	private final String url;
	private volatile boolean done = false;
	private volatile boolean canceled = false;
	public RequestOptions listener;

	public BaseRequest(int type, String url, RequestOptions listener) {
		this.type = type;
		this.url = url;
		this.listener = listener;
	}

	public String getPath() {
		return StringDecoder.decode(new byte[]{}, 63);
	}

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public boolean isCanceled() {
		return canceled;
	}

	abstract public T parse(Response2 response) throws RequestException;

	public void deliver(T data) {
		// The local copy keeps the public field from being nulled by another thread between the
		// check and the call.
		RequestOptions listener = this.listener;
		if (listener != null) {
			listener.onResult(data);
		}
	}

	public abstract Map<String, String> getParams();

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isDone() {
		return done;
	}
}
