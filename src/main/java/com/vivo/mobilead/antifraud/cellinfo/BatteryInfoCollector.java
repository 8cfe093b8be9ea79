/*
 * Builds a map of five integer readings from a sticky broadcast Intent, using the context held in
 * ContextHolder. The filter action, extra names and map keys are all produced by StringDecoder or
 * StringDecryptor at call time.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class BatteryInfoCollector {
    /** Reads integer extras from the sticky broadcast without registering a real receiver. */
    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> map = new HashMap<>();
        Context context = ContextHolder.context;
        // Without a context nothing can be queried, so callers get an empty map rather than null.
        if (context == null) {
            return map;
        }
        int[] values;
        try {
            // A null receiver just returns the current sticky Intent, or null if none exists, so
            // nothing needs unregistering.
            Intent intent = context.registerReceiver(null,
                    new IntentFilter(StringDecoder.decode(new byte[]{}, 82)));
            if (intent == null) {
                return map;
            }
            // Missing extras fall back to defaults: 100 for the third reading and 0 for the rest.
            values = new int[]{
                    intent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), 0),
                    intent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), 0),
                    intent.getIntExtra(StringDecoder.decode(new byte[]{}, 47), 100),
                    intent.getIntExtra(StringDecoder.decode(new byte[]{}, 71), 0),
                    intent.getIntExtra(StringDecoder.decode(new byte[]{}, 95), 0)
            };
        } catch (Exception e) {
            return map;
        }
        // Entries are added only after all five reads succeed, so a failed read never leaves a
        // partial map.
        map.put(StringDecoder.decode(new byte[]{}, 91), values[0]);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), values[1]);
        map.put(StringDecoder.decode(new byte[]{}, 110), values[2]);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), values[3]);
        map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), values[4]);
        return map;
    }
}
