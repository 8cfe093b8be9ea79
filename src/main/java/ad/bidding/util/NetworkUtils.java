/*
 * Reports connectivity state and network generation, and prepares HttpURLConnection objects with a
 * configured connect timeout. The network type comes from the active NetworkInfo: below Nougat it
 * is queried on each call, while from Nougat on the static initializer caches it in
 * cachedNetworkType and a default-network callback refreshes it whenever a network becomes
 * available or is lost. A mobile connection is mapped from its subtype to a 2G, 3G or 4G value
 * unless the app context supplies a callback, whose answer is used instead. Request recording and
 * connection pairing are delegated to gdtadv.
 */
package ad.bidding.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import ad.bidding.sdk.core.common.runtime.AppContext;
import ad.bidding.sdk.client.core.runtime.AppContextProvider;

import yaq.gdtadv;

public class NetworkUtils {
    public static final boolean IS_BELOW_NOUGAT = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N);
    public static volatile String redirectPattern = "";
    public static volatile String urlPattern = "";
    /**
     * Written by the static initializer and the default-network callback and read by
     * getNetworkType, so it is volatile to make each update visible across threads.
     */
    public static volatile AppContextProvider.NetworkType cachedNetworkType;

    /**
     * Below Nougat no callback keeps the cache current, so the system is asked directly on every
     * call.
     */
    public static AppContextProvider.NetworkType getNetworkType() {
        if (IS_BELOW_NOUGAT) {
            return getSystemNetworkType();
        }
        return cachedNetworkType;
    }

    public static boolean isRedirectCode(int code) {
        return code == 302 || code == 301 || code == 303;
    }

    /**
     * Any failure while reading connectivity is swallowed and reported as not connected, as are a
     * missing service and the lack of an active network.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm;
        Context context = AppContext.getInstance().getContext();
        boolean isConnected = false;
        try {
            cm = (ConnectivityManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3));
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    isConnected = true;
                }
            }
        } catch (Throwable th) {
        }
        return isConnected;
    }

    public static AppContextProvider.NetworkType getSystemNetworkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getContext().getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174));
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return AppContextProvider.NetworkType.UNKNOWN;
            }
            // Type 0 is mobile and 1 is Wi-Fi in ConnectivityManager's constants; any other type,
            // a null active network or an exception gives UNKNOWN.
            int type = info.getType();
            if (type == 0) {
                return getMobileNetworkType(manager);
            }
            if (type == 1) {
                return AppContextProvider.NetworkType.WIFI;
            }
            return AppContextProvider.NetworkType.UNKNOWN;
        } catch (Exception e) {
            return AppContextProvider.NetworkType.UNKNOWN;
        }
    }

    public static AppContextProvider.NetworkType getMobileNetworkType(ConnectivityManager connectivityManager) {
        // When an app callback is present, its answer is returned and the subtype mapping below is
        // skipped.
        AppContextProvider.AppCallback callback = AppContext.getInstance().getCallback();
        if (callback != null) {
            return callback.onFallback();
        }
        // Stays 0 when there is no active network or the lookup throws, which falls through to the
        // default UNKNOWN case.
        int networkType = 0;
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                networkType = info.getSubtype();
            }
        } catch (Throwable th) {
        }
        // Map the mobile network subtype to a network generation
        switch (networkType) {
            case 1:
            case 2:
            case 16:
                return AppContextProvider.NetworkType.NET_2G;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 17:
                return AppContextProvider.NetworkType.NET_3G;
            // For example subtype 13 returns NET_4G, while 16 returns NET_2G despite its higher
            // number.
            case 13:
            case 15:
            case 18:
            case 19:
            case 20:
                return AppContextProvider.NetworkType.NET_4G;
            default:
                return AppContextProvider.NetworkType.UNKNOWN;
        }
    }

    public static HttpURLConnection prepareConnection(HttpURLConnection httpURLConnection) throws IOException {
        return prepareConnectionOnNetwork(httpURLConnection, null);
    }

    public static HttpURLConnection prepareConnectionOnNetwork(HttpURLConnection connection, Network network) throws IOException {
        // A null connection yields null; otherwise the same object is returned after the timeout
        // is set, so a stored 5 becomes 5000 ms and an absent value 3000 ms.
        if (connection != null) {
            // The setting is the connect timeout in seconds.
            connection.setConnectTimeout(1000 * AppContext.getInstance().getPrefs().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), 3));
            return connection;
        }
        return null;
    }

    public static void recordRequest(HttpURLConnection connection, URL url) {
        gdtadv.getVresult(435, 1, connection, url);
    }

    public static Pair<HttpURLConnection, Boolean> getConnectionPair(HttpURLConnection connection, URL url) {
        // The delegate's result is cast to Pair, so any other object throws ClassCastException
        // here, and the element types are not checked.
        return (Pair) gdtadv.getobjresult(437, 1, connection, url);
    }

    static {
        Pattern.compile(urlPattern, 2);
        Pattern.compile(redirectPattern, 2);
        AppContext.getInstance().getPrefs().getInt(StringDecoder.decode(new byte[]{}, 158), 0);
        // The first value is read once at class load, and from Nougat on getNetworkType returns it
        // until the callback first fires.
        cachedNetworkType = getSystemNetworkType();
        if (!IS_BELOW_NOUGAT) {
            // From Nougat on, the cached type follows the default network.
            ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    cachedNetworkType = getSystemNetworkType();
                }

                @Override
                public void onLost(Network network) {
                    cachedNetworkType = getSystemNetworkType();
                }
            });
        }
    }
}
