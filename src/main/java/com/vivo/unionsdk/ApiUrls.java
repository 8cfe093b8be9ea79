package com.vivo.unionsdk;

import android.app.Application;
import android.content.res.Resources;

import com.vivo.unionsdk.utils.Helpers;

import java.net.URLEncoder;

/**
 * The service addresses and the texts that the SDK shows. The addresses are settings that the
 * app fills; an empty one makes a request fail as with no network.
 */
public class ApiUrls {
    public static String REPORT_URL = "";
    public static String CONFIG_URL = "";
    public static String PLUGIN_INFO_URL = "";
    public static String MISS_ORDERS_URL = "";
    public static String COMPLETE_ORDERS_URL = "";

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The app's string resource of that name, or the name itself. */
    public static String getText(String name) {
        try {
            Application app = Helpers.currentApplication();
            Resources res = app.getResources();
            int id = res.getIdentifier(name, "string", app.getPackageName());
            return id == 0 ? name : res.getString(id);
        } catch (Exception e) {
            return name;
        }
    }
}
