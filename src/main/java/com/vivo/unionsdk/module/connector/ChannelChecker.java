/*
 * Keeps one process-wide list of Connector objects and connects each one to a Context on request.
 * The holder class creates the single instance on first use. add appends to the list, and start
 * walks it in insertion order.
 */
package com.vivo.unionsdk.module.connector;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecryptor;

public class ChannelChecker {

    /**
     * The live list is returned by getConnectors, so callers share it. add must not run inside
     * start's loop, because a for-each over an ArrayList fails on structural change.
     */
    private List<Connector> connectors = new ArrayList<>();

    private ChannelChecker(){

    }

    public static class InstanceHolder {
        private static final ChannelChecker INSTANCE = new ChannelChecker();

        public static ChannelChecker getInstance() {
            return ChannelChecker.InstanceHolder.INSTANCE;
        }
    }

    public static ChannelChecker getInstance() {
        return ChannelChecker.InstanceHolder.getInstance();
    }

    public List<Connector> getConnectors(){
        return connectors;
    }

    public void add(Connector connector) {
        connectors.add(connector);
    }

    // A failing connector is reported and does not stop the others.
    public void start(Context context) {
        // Errors as well as exceptions are caught here, and each one is reported with the flag
        // false.
        for(Connector connector : connectors) {
            try {
                connector.connect(context);
            } catch (Throwable e) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[] {}, 110), StringDecryptor.decodeAndDecrypt(new byte[] {}, 69), e);
                CrashReporter.getInstance().report(e, false);
            }
        }
    }

}
