package com.vivo.mobilead.parser;

import com.vivo.mobilead.http.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a request's JSON answer into its result. */
public abstract class ResponseHandler {
    public abstract Object parse(JSONObject json) throws RequestException, JSONException;
}
