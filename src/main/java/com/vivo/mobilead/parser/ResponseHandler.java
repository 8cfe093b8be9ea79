package com.vivo.mobilead.parser;

import com.vivo.mobilead.http.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a request's JSON answer into its result. */
public abstract class ResponseHandler {
    public abstract Object parse(JSONObject json) throws RequestException, JSONException;

    /** The server's settings that came with the last answer. */
    public static final Config config = new Config();

    public static class Config {
        public int version;
    }

    /** The ad networks that an ad comes from. */
    public static class AdSource {
        public static final Integer VIVO = 1;
        public static final Integer GDT = 2;
        public static final Integer TOUTIAO = 3;
        public static final Integer KUAISHOU = 4;
    }

    /** The result codes of a report. */
    public static class ResponseCode {
        public static final int SUCCESS = 1;
    }
}
