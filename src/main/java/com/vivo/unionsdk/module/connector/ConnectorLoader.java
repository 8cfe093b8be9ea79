/*
 * Reads a string map and instantiates a Connector for each entry whose key carries a certain
 * prefix. Each Connector is registered with the ChannelChecker singleton, and then all registered
 * connectors are started together.
 */
package com.vivo.unionsdk.module.connector;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ConnectorLoader {

    // Entries whose key has the expected prefix name a Connector class to instantiate and register.
    public static void load(Context context, Map<String, String> meta){

        // Iteration follows the map's own key order, which becomes the order in which connectors
        // are added and later connected.
        Set<String> keys = meta.keySet();
        Iterator iterator = keys.iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if (!TextUtils.isEmpty(key)) {
                if(key.startsWith(StringDecryptor.decodeAndDecrypt(new byte[] {}, 59))) {
                    String value = meta.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // Needs a public no-argument constructor. A missing class, a failing
                            // constructor, or a class that is not a Connector (a
                            // ClassCastException) is logged, reported and skipped without stopping
                            // the loop.
                            Connector extension = (Connector)Class.forName(value).newInstance();
                            ChannelChecker.getInstance().add(extension);
                        } catch (Exception e) {
                            String msg = StringDecoder.decode(new byte[]{}, 253) + value + StringDecryptor.decodeAndDecrypt(new byte[] {}, 39);
                            LOG.e(StringDecoder.decode(new byte[]{}, 6), msg, e);
                            CrashReporter.getInstance().report(e, false);
                        }
                    }
                }
            }
        }

        // Runs even when nothing was registered here. The list persists, so a second call to load
        // connects the earlier connectors again.
        ChannelChecker.getInstance().start(context);
    }

}
