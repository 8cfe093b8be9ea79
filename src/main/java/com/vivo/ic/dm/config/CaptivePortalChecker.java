/*
 * Decides whether the current network can really reach the internet by sending an HTTP probe and
 * keeping the last verdict per network. isReachable or start runs checkNetwork (directly, or on a
 * ThreadManager thread when called from the main looper). checkNetwork picks the probe URL and the
 * network conditions, runProbe retries and follows redirects, and readProbeResponse turns one
 * response into a verdict. The worker publishes the outcome into state and lastSsid under lock and
 * wakes waiters with notifyAll. One instance exists per type, 1 from getInstance and 2 from
 * getAltInstance.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class CaptivePortalChecker {

    /**
     * Monitor that isReachable waits on and that the worker holds while it publishes state and
     * lastSsid, so a waiter never sees the verdict without the matching network identifier.
     */
    private final Object lock;

    /**
     * Values of state: a check moves it to running (1), and then to failed (2) or succeeded (3);
     * only 3 counts as reachable.
     */
    private static final int STATE_RESET = 0;
    public static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCEEDED = 3;

    private static final int CHECK_TIMEOUT_SEC = 6;

    private int type;
    /**
     * Case-insensitive regexes tried in order against a 200 or 204 body; the first one that finds
     * a match makes that response count as reachable.
     */
    private static final String[] portalPatterns = {};
    public static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 193);
    private static final String HOST_HEADER = StringDecoder.decode(new byte[]{}, 194);
    private static final String USER_AGENT = StringDecoder.decode(new byte[]{}, 15);
    private static final int MAX_RETRIES = 3;
    private static final int TIMEOUT_MS = 6000;
    public static final int MAX_REDIRECTS = 7;

    /**
     * Lazily created singletons, one per check type.
     */
    private static CaptivePortalChecker instance;
    private static CaptivePortalChecker altInstance;
    /**
     * Null means not yet resolved; checkNetwork then builds it once from ConfigStore, and an empty
     * string makes every later check fail without touching the network.
     */
    public String probeUrl = null;
    /**
     * Volatile because isReachable and startIfNotStarted read it without holding lock while the
     * worker thread writes it.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Network identifier (Wi-Fi SSID or SIM operator code) read right after the last check
     * finished, used to detect a network change.
     */
    private String lastSsid = null;

    /**
     * Keeps the check type and presets probeUrl from a constant unless a system property equals a
     * given value; if it does, probeUrl stays null and is resolved later from configuration.
     */
    private CaptivePortalChecker(int type) {
        this.lock = new Object();
        this.type = type;
        String debugType = getSystemProperty(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 158));
        if (!debugType.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200))) {
            this.probeUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 126);
        }
    }

    /**
     * Runs only from the idle state; once a check has finished, state is 2 or 3, so this never
     * starts a second check.
     */
    public void startIfNotStarted(Context context) {
        if (this.state == STATE_IDLE) {
            start(context);
        }
    }

    /**
     * Reuses a cached success only if the network identifier is unchanged; otherwise it starts a
     * check and waits for it. Returns false at once while DownloadManager is not initialised.
     */
    public boolean isReachable(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }

        String curSsid = getNetworkIdentifier(context);
        // A changed network, no earlier check or a non-success verdict all force a new probe, so
        // failures are retried on every call.
        if (this.lastSsid == null || !this.lastSsid.equals(curSsid) || this.state != STATE_SUCCEEDED) {
            // Off the main thread start runs the whole probe before returning; from the main
            // thread it only posts the task, and the wait below bounds the delay.
            start(context);
            synchronized (this.lock) {
                // Checked under lock so a notifyAll sent before the wait begins is not missed;
                // after 5000 ms the method returns with whatever state holds then, normally false.
                if (this.state != STATE_FAILED && this.state != STATE_SUCCEEDED) {
                    try {
                        this.lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return this.state == STATE_SUCCEEDED;
    }

    private String getNetworkIdentifier(Context context) {
        // Wi-Fi SSID first, falling back to the SIM operator code, so switching between Wi-Fi and
        // mobile data also counts as a network change.
        String simOperatorCode = getWifiSsid(context);
        return TextUtils.isEmpty(simOperatorCode) ? getSimOperatorCode(context) : simOperatorCode;
    }

    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93));
            if (cm == null) {
                return null;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Outside Wi-Fi there is no SSID, so the caller falls back to the SIM operator code.
            if (info == null || ConnectivityManager.TYPE_WIFI != info.getType()) {
                return null;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 187));
            if (wifiManager == null) {
                return null;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }
            return wifiInfo.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "0" when there is no usable operator and null only on an unexpected failure. For
     * "46001" it returns "46001"; for "310260123" only the first six characters are read, giving
     * "310260".
     */
    private String getSimOperatorCode(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, 44));
            if (mTelephonyManager == null) {
                return String.valueOf(0);
            }
            String operator = mTelephonyManager.getSimOperator();
            // Operator strings shorter than five characters are treated as absent.
            if (operator == null || operator.length() < 5) {
                return String.valueOf(0);
            }
            StringBuilder builder = new StringBuilder();
            try {
                int length = operator.length();
                if (length > 6) {
                    length = 6;
                }
                for (int i = 0; i < length; i++) {
                    if (Character.isDigit(operator.charAt(i))) {
                        builder.append(operator.charAt(i));
                    } else {
                        // Skips leading non-digits but stops at the first non-digit after a digit,
                        // so "ab12x3" yields "12".
                        if (builder.length() > 0) {
                            break;
                        }
                    }
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(0);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    // Reads a system property via reflection, falling back to defaultValue when missing or empty.
    private static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            // Calls a static getter by reflection with a single String argument; any failure,
            // including a missing class or method, falls back to the default.
            value = (String)Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218))
                    .getMethod(StringDecoder.decode(new byte[]{}, 139), new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Throwable e) {
            value = defaultValue;
            e.printStackTrace();
        }

        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    /**
     * Launches one check in the background, or inline when called off the main thread, unless one
     * is already running. The verdict arrives only through state, lastSsid and notifyAll on lock.
     */
    public void start(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // A second caller does not start another probe; isReachable then waits on lock for the
        // running one to notify.
        if (this.state == STATE_RUNNING) {
            VLog.i(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 242) + this.type);
            return;
        }
        // Set before the task is created so calls that follow on the same thread see the check as
        // running.
        this.state = STATE_RUNNING;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The network probe runs outside lock so waiters are not held off during the
                // blocking I/O.
                boolean isReachable = CaptivePortalChecker.checkNetworkOf(CaptivePortalChecker.this, context, CaptivePortalChecker.getType(CaptivePortalChecker.this));
                synchronized (CaptivePortalChecker.getLock(CaptivePortalChecker.this)) {
                    CaptivePortalChecker.setState(CaptivePortalChecker.this, isReachable ? 3 : 2);
                    // The identifier is read after the probe, so the verdict is tied to the
                    // network current when the check finished.
                    CaptivePortalChecker.setLastSsid(CaptivePortalChecker.this, CaptivePortalChecker.getNetworkId(CaptivePortalChecker.this,context));
                    VLog.i(StringDecoder.decode(new byte[]{}, 183), StringDecryptor.decodeAndDecrypt(new byte[]{}, 31) + CaptivePortalChecker.getLastSsid(CaptivePortalChecker.this) + StringDecoder.decode(new byte[]{}, 81) + CaptivePortalChecker.getState(CaptivePortalChecker.this));
                    CaptivePortalChecker.getLock(CaptivePortalChecker.this).notifyAll();
                }
            }
        };
        // From the main looper the probe is posted to a ThreadManager thread; any other thread
        // runs it synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(task, StringDecryptor.decodeAndDecrypt(new byte[]{}, 11));
        } else {
            task.run();
        }
    }

    /**
     * Static accessors that the anonymous task in start uses to read and write this instance's
     * fields.
     */
    public static int getType(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.type;
    }

    public static boolean checkNetworkOf(CaptivePortalChecker captivePortalChecker, Context context, int networkType) {
        return captivePortalChecker.checkNetwork(context, networkType);
    }

    public static Object getLock(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.lock;
    }

    public static int setState(CaptivePortalChecker captivePortalChecker, int newState) {
        captivePortalChecker.state = newState;
        return newState;
    }

    public static String setLastSsid(CaptivePortalChecker captivePortalChecker, String newSsid) {
        captivePortalChecker.lastSsid = newSsid;
        return newSsid;
    }

    public static String getNetworkId(CaptivePortalChecker captivePortalChecker, Context context) {
        return captivePortalChecker.getNetworkIdentifier(context);
    }

    public static int getState(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.state;
    }

    public static String getLastSsid(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.lastSsid;
    }


    /**
     * Resolves the probe URL on first use, then decides whether this network type may be probed at
     * all. Type 2 always probes; other types probe only over a connected Wi-Fi network.
     */
    private boolean checkNetwork(final Context context, final int networkType) {
        if (this.probeUrl == null) {
            String url = ConfigStore.getInstance().getValue(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33), null);
            if (url == null) {
                this.probeUrl = "";
            } else {
                // The configured value is wrapped in a fixed prefix and suffix to form the full
                // URL.
                this.probeUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 178) + url + StringDecryptor.decodeAndDecrypt(new byte[]{}, 248);
            }
        }
        if (TextUtils.isEmpty(this.probeUrl)) {
            return false;
        }
        // The alternate instance skips the active-network checks and passes its type straight on
        // to the connection factory.
        if (2 == networkType) {
            return runProbe(networkType);
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14))).getActiveNetworkInfo();
        // An active network of type 0 (mobile in ConnectivityManager) fails at once without a
        // probe.
        if (info != null && info.getType() == 0) {
            return false;
        }
        if (info == null || info.getState() != NetworkInfo.State.CONNECTED || ConnectivityManager.TYPE_WIFI != info.getType()) {
            return false;
        }
        return runProbe(networkType);
    }

    /**
     * Sends the probe, repeating it after each redirect or timeout, and returns the final verdict.
     * Redirects and timeouts share one counter capped at 10.
     */
    private boolean runProbe(int networkType) {
        boolean result = false;
        ProbeState state = new ProbeState();
        state.originalUrl = this.probeUrl;
        state.currentUrl = state.originalUrl;

        HttpURLConnection probeConn = null;
        int attempts = 0;
        int done = 0;
        boolean result2 = false;
        // done becomes 1 once a response has been read, or after the third timeout.
        while (done == 0 && attempts < 10) {
            try {
                probeConn = openConnection(state.currentUrl, networkType);
                // A null connection from the factory ends the check as unreachable.
                if (probeConn == null) {
                    if (probeConn != null) {
                        probeConn.disconnect();
                    }
                    return false;
                }
                result2 = readProbeResponse(state, probeConn);
                if (probeConn != null) {
                    probeConn.disconnect();
                }
                done = 1;
            } catch (RedirectException redirect) {
                // handleRedirect has already moved ProbeState.currentUrl, so the next pass
                // requests the new location.
                VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 190) + attempts);
                attempts++;
                if (probeConn != null) {
                    probeConn.disconnect();
                }
            } catch (SocketTimeoutException timeOut) {
                // Each timeout uses one attempt; by the third attempt the check stops as
                // unreachable, e.g. a first timeout at attempts 0 makes it 1, and a third makes it
                // 3.
                String str = StringDecryptor.decodeAndDecrypt(new byte[]{}, 231);
                StringBuilder append = new StringBuilder().append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67)).append(attempts);
                VLog.i(str, append.toString());
                attempts++;
                if (attempts >= 3) {
                    done = 1;
                    result2 = false;
                }
                if (probeConn != null) {
                    probeConn.disconnect();
                }
            } catch (Exception e) {
                // Any other Exception ends the loop at once with false.
                if (probeConn != null) {
                    probeConn.disconnect();
                }
                VLog.i(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 2) + e);
                e.printStackTrace();
                result2 = false;
                break;
            } catch (Error err) {
                // Errors propagate after the connection is closed.
                if (probeConn != null) {
                    probeConn.disconnect();
                }
                throw err;
            }
        }
        result = result2;
        VLog.i(StringDecoder.decode(new byte[]{}, 92), StringDecryptor.decodeAndDecrypt(new byte[]{}, 235) + result + StringDecryptor.decodeAndDecrypt(new byte[]{}, 75) + this.type);
        return result;
    }

    /**
     * Opens the probe connection through ConnectionFactory for the given network type, with 6000
     * ms connect and read timeouts and two fixed request headers. Returns null when the factory
     * gives no connection.
     */
    private HttpURLConnection openConnection(String originalUrl, int networkType) throws IOException {
        HttpURLConnection probeConn = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(new URL(originalUrl), null, networkType);
        if (probeConn == null) {
            return null;
        }
        probeConn.setConnectTimeout(6000);
        probeConn.setReadTimeout(6000);
        probeConn.setRequestProperty(StringDecoder.decode(new byte[]{}, 9), StringDecryptor.decodeAndDecrypt(new byte[]{}, 17));
        probeConn.setRequestProperty(StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 34));
        probeConn.setDoOutput(true);
        probeConn.setDoInput(true);
        return probeConn;
    }

    /**
     * Interprets one response: a 200 or 204 body is read as one string (line breaks removed) and
     * matched against portalPatterns; 301, 302, 303 and 307 are passed to handleRedirect; any
     * other status returns false.
     */
    private boolean readProbeResponse(ProbeState state, HttpURLConnection probeConn) throws RedirectException {
        boolean result = false;
        InputStream input = null;
        BufferedReader reader = null;
        String line2;
        try {
            int status2 = probeConn.getResponseCode();
            VLog.d(StringDecoder.decode(new byte[]{}, 23), StringDecryptor.decodeAndDecrypt(new byte[]{}, 201) + status2);
            if (status2 == 204 || status2 == 200) {
                input = probeConn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(input, StringDecoder.decode(new byte[]{}, 101)));
                StringBuilder builder = new StringBuilder();
                while (true) {
                    line2 = reader.readLine();
                    if (line2 == null) {
                        break;
                    }
                    builder.append(line2);
                }
                line2 = builder.toString();
                Matcher matcher = null;
                VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 210) + line2);
                // An empty body, as a 204 normally has, leaves the result false.
                if (!TextUtils.isEmpty(line2)) {
                    for (String pattern : portalPatterns) {
                        Matcher matcher2 = Pattern.compile(pattern, 2).matcher(line2);
                        if (matcher2.find()) {
                            matcher = matcher2;
                            break;
                        }
                    }
                    if (matcher != null) {
                        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), StringDecryptor.decodeAndDecrypt(new byte[]{}, 199) + matcher.group());
                        result = true;
                    } else {
                        result = false;
                    }
                }
            } else if (301 == status2 || 302 == status2 || 303 == status2 || 307 == status2) {
                // Returns only if the redirect cannot be followed; otherwise its RedirectException
                // leaves through the Throwable handler below.
                handleRedirect(state, probeConn, status2);
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (SSLPeerUnverifiedException e3) {
            // An unverified TLS peer is counted as reachable.
            VLog.i(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 244) + e3);
            result = true;
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
        } catch (IOException io2) {
            // Any other I/O failure, including a read timeout, is logged and gives false instead
            // of propagating.
            VLog.i(StringDecoder.decode(new byte[]{}, 66), StringDecryptor.decodeAndDecrypt(new byte[]{}, 249) + io2);
            io2.printStackTrace();
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Also covers RedirectException, so the streams are closed before runProbe sees the
            // redirect.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e2222) {
                    e2222.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e22222) {
                    e22222.printStackTrace();
                }
            }
            throw th;
        }
        return result;
    }

    /**
     * Follows a redirect by resolving Location against originalUrl, storing it in currentUrl and
     * throwing RedirectException. Returns without throwing, so the probe ends as unreachable,
     * after 7 redirects or when Location is missing or cannot be parsed.
     */
    private void handleRedirect(ProbeState state, HttpURLConnection probeConn, int status) throws RedirectException {
        VLog.i(StringDecoder.decode(new byte[]{}, 181), StringDecryptor.decodeAndDecrypt(new byte[]{}, 198) + status);
        if (state.redirectCount >= 7) {
            return;
        }
        String location = probeConn.getHeaderField(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 229) + location);
        try {
            location = new URI(state.originalUrl).resolve(new URI(location)).toString();
        } catch (URISyntaxException use) {
            VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 123) + location + StringDecryptor.decodeAndDecrypt(new byte[]{}, 66) + state.originalUrl);
            return;
        }
        state.redirectCount++;
        state.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * Type 1 instance, created under the class lock on first use.
     */
    public static CaptivePortalChecker getInstance() {
        if (instance == null) {
            synchronized (CaptivePortalChecker.class) {
                if (instance == null) {
                    instance = new CaptivePortalChecker(1);
                }
            }
        }
        return instance;
    }

    /**
     * Type 2 instance; checkNetwork probes for it without checking for Wi-Fi.
     */
    public static CaptivePortalChecker getAltInstance() {
        if (altInstance == null) {
            synchronized (CaptivePortalChecker.class) {
                if (altInstance == null) {
                    altInstance = new CaptivePortalChecker(2);
                }
            }
        }
        return altInstance;
    }

    // Redirect bookkeeping for a single probe run.
    public static class ProbeState {
        /**
         * Redirects followed so far; handleRedirect stops at 7.
         */
        public int redirectCount;
        public String currentUrl;
        public String originalUrl;

        private ProbeState() {
        }
    }

    // Thrown when the probe has to be repeated against ProbeState.currentUrl.
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }
}
