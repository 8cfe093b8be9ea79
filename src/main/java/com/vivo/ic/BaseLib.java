package com.vivo.ic;

import android.content.Context;

// Holds the application context that the library's parts share.
public class BaseLib {
    private static Context context;

    public static void init(Context context, String tag) {
        BaseLib.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
