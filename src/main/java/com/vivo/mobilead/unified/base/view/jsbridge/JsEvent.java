package com.vivo.mobilead.unified.base.view.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

// An answer to the page's script: the callback that it named, called with the channel and the data.
public class JsEvent {
    private String callbackName;
    private Entry entry;
    private Kind kind = Kind.CALLBACK;

    public JsEvent setCallbackName(String callbackName) {
        this.callbackName = callbackName;
        return this;
    }

    public JsEvent setEntry(Entry entry) {
        this.entry = entry;
        return this;
    }

    public JsEvent setKind(Kind kind) {
        this.kind = kind;
        return this;
    }

    public String toScript() {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", kind.name().toLowerCase());
            if (entry != null) {
                json.put("channel", entry.channel.name().toLowerCase());
                json.put("data", entry.data == null ? JSONObject.NULL : entry.data);
            }
        } catch (JSONException e) {
            // the keys are plain and the values are JSON: nothing is thrown
        }
        return callbackName + "(" + json + ")";
    }

    public enum Kind {
        CALLBACK
    }

    public enum Channel {
        SUCCESS, FAILURE
    }

    public enum Result {
        VISIBLE, INVISIBLE
    }

    public enum Action {
        READY, PLAYING, PAUSED, COMPLETED, ERROR
    }

    public static class Entry {
        private final Channel channel;
        private final JSONObject data;

        public Entry(Channel channel, JSONObject data) {
            this.channel = channel;
            this.data = data;
        }
    }

    // The ad's visibility on the screen.
    public static class State {
        private final Result result;

        public State(Result result) {
            this.result = result;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", result.name().toLowerCase());
            } catch (JSONException e) {
                // a plain key and a string value: nothing is thrown
            }
            return json;
        }
    }

    // The video's state and position in milliseconds.
    public static class Progress {
        private final Action action;
        private final long position;

        public Progress(Action action, long position) {
            this.action = action;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", action.name().toLowerCase());
                json.put("position", position);
            } catch (JSONException e) {
                // plain keys and plain values: nothing is thrown
            }
            return json;
        }
    }
}
