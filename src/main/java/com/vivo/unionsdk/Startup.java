package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;

/** Readies the command channel before the client's start sends its first commands. */
public class Startup {
    public static void prepare(Context context) {
        CommandClient.getInstance().init(context);
    }
}
