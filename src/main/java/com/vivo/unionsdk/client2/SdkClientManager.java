/*
 * Coordinates SDK startup around one process-wide instance reached through Holder. initWithConfig
 * prepares remote config, crash reporting, activity tracking and optional hostname checking,
 * creates a proxy ISdkClient, and starts ClientLoader. The ClientLoadCallback later stores the
 * real client through the static setters. Until then callers use the proxy, which records each
 * accepted call as a ReflectCall in the shared InitTaskQueue. initClient hands the loaded client
 * and the merged configParams to that queue.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config.RemoteConfigCache;
import com.vivo.unionsdk.tasks.InitTaskQueue;
import com.vivo.unionsdk.tasks.ReflectCall;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.hostverify.CertHostnameVerifier;
import com.vivo.unionsdk.manifest.SdkStartupHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.pay.UnionManager;
import com.vivo.unionsdk.activity.tracker.ActivityTracker;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class SdkClientManager {
    /**
     * Method names the proxy may drop when DoubleCallInterceptor reports a repeated call.
     */
    private static final Set<String> interceptedMethods = new HashSet<>();
    /**
     * Method names that make the proxy fetch device ids; the static block copies every intercepted
     * name into it.
     */
    private static final Set<String> monitoredMethods = new HashSet<>();

    private ISdkClient sdkClient;
    private ISdkClient loadedClient;
    private Context appContext;
    private SdkInitCallback initCallback;
    private ISdkClient proxyClient;
    /**
     * Stays 1 until initWithConfig copies the type from VivoConfigInfo; the proxy passes it to
     * UnionManager.
     */
    private int appType = 1;

    /**
     * Base verifier that the installed default verifier delegates to for hosts not in the
     * exclusion text.
     */
    private final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(false);
    /**
     * Shared parameter map filled by VivoConfigInfo.appendToMap and putConfigParam, and later
     * given to the InitTaskQueue.
     */
    private final Map<String, String> configParams = new HashMap<>();
    private final InitTaskQueue initializer = new InitTaskQueue();
    /**
     * Set to null by collectActivityInfos, after which registration and collection are skipped.
     */
    private ActivityTracker activityCollector = new ActivityTracker();

    static {
        interceptedMethods.add(StringDecoder.decode(new byte[]{}, 74));
        interceptedMethods.add(StringDecoder.decode(new byte[]{}, 101));
        interceptedMethods.add(StringDecoder.decode(new byte[]{}, 44));
        monitoredMethods.addAll(interceptedMethods);
        monitoredMethods.add(StringDecryptor.decode(new byte[]{}, 132));
        monitoredMethods.add(StringDecoder.decode(new byte[]{}, 194));
        monitoredMethods.add(StringDecoder.decode(new byte[]{}, 76));
    }

    private ISdkClient createProxyClient() {
        // Every call is queued as a ReflectCall and the proxy itself returns null.
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A call is dropped only when its name is intercepted and
                // DoubleCallInterceptor.intercept returns true; every other call is logged and
                // queued.
                if (!interceptedMethods.contains(method.getName()) || !DoubleCallInterceptor.intercept(method.toGenericString())) {
                    String traceInfo = StringDecoder.decode(new byte[]{}, 42) + method.toGenericString()
                            + StringDecoder.decode(new byte[]{}, 193) + Helpers.isDynamicEnv();
                    LOG.d(StringDecoder.decode(new byte[]{}, 239), traceInfo);
                    // One particular method name also sets UnionManager's status to true with the
                    // current appType.
                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 240), method.getName())) {
                        UnionManager.getInstance().setStatus(true, getAppType(SdkClientManager.this));
                    }
                    if (monitoredMethods.contains(method.getName())) {
                        // appContext is null until initWithConfig runs, so a monitored call made
                        // before then passes null here.
                        Device.getDeviceAvalidIds(getAppContext(SdkClientManager.this));
                    }
                    ReflectCall reflectTask = new ReflectCall(method, args);
                    initializer.enqueue(reflectTask);
                    // The call is still queued when no client is loaded yet; only a warning is
                    // logged.
                    if (sdkClient == null) {
                        String exceptionMsg = StringDecoder.decode(new byte[]{}, 4) + method.toGenericString();
                        LOG.w(StringDecryptor.decode(new byte[]{}, 228), exceptionMsg);
                    }
                } else {
                    String interceptMsg = StringDecoder.decode(new byte[]{}, 174) + method.toGenericString();
                    LOG.e(StringDecryptor.decode(new byte[]{}, 243), interceptMsg);
                }
                // Every proxy method returns null to its caller, whether the call was queued or
                // dropped.
                return null;
            }
        };
        // The proxy is defined with this class's loader, not the loaded client's loader.
        return (ISdkClient) Proxy.newProxyInstance(
                SdkClientManager.class.getClassLoader(), new Class[]{ISdkClient.class}, handler);
    }

    private SdkClientManager() {
    }

    public static SdkClientManager getInstance() {
        return Holder.getInstance();
    }

    public ISdkClient getProxyClient() {
        // Created on first use and then reused; initWithConfig calls this to create it early.
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    public ClassLoader getClientClassLoader() {
        // Before ClientLoadCallback stores the client, this returns the manager's own loader.
        if (sdkClient != null) {
            return sdkClient.getClass().getClassLoader();
        } else {
            return SdkClientManager.class.getClassLoader();
        }
    }

    private void installHostnameVerifier(Context context) {
        try {
            // A remote switch with a local default decides whether to go on; when it equals one
            // fixed value, no verifier is installed.
            String switchValue = RemoteConfigCache.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 211),
                    StringDecryptor.decode(new byte[]{}, 169));
            if (TextUtils.equals(switchValue, StringDecryptor.decode(new byte[]{}, 92))) {
                return;
            }
            String targetApps = RemoteConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 156), "");
            // Plain substring match on the configured text: an empty list matches no package, so
            // nothing is installed.
            if (!targetApps.contains(context.getPackageName())) {
                return;
            }
            final String excludes = RemoteConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 10), "");
            HostnameVerifier newVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    if (!TextUtils.isEmpty(excludes)) {
                        // Also a substring match, so a hostname found anywhere in the exclusion
                        // text is rejected; for example, "a.com" matches inside "b.a.com".
                        if (excludes.contains(hostname)) {
                            LOG.e(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 209));
                            return false;
                        }
                    }

                    try {
                        return hostnameVerifier.verify(hostname, sslSession);
                    } catch (Exception e) {
                        return false;
                    }
                }
            };
            // Becomes the default for HttpsURLConnection instances created afterwards that do not
            // set their own verifier.
            HttpsURLConnection.setDefaultHostnameVerifier(newVerifier);
        } catch (Exception e) {
            // A failure before the default is replaced leaves the existing default verifier in
            // place.
            LOG.e(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 35), e);
        }
    }

    public void initWithConfig(Context androidContext, String appKey, VivoConfigInfo info) {
        // The remote config cache is initialized before installHostnameVerifier reads it.
        // appContext and appType are set before the proxy is created, because its handler reads
        // both when calls arrive.
        SdkStartupHelper.verifyClientInterfaces();
        RemoteConfigCache.getInstance().init(androidContext);
        StabilityReporter.InitTiming timing = new StabilityReporter.InitTiming();
        long startTime = System.currentTimeMillis();

        this.appContext = androidContext.getApplicationContext();
        CrashReporter.getInstance().init(androidContext);

        ActivityTracker collector = this.activityCollector;
        if (null != collector) {
            collector.register(androidContext);
        }

        info.appendToMap(configParams);
        this.appType = info.getAppType();
        UnionManager.getInstance().setStatus(info.isPassPrivacy(), info.getAppType());

        // Creates the proxy early so calls made while the client loads are queued.
        getProxyClient();
        installHostnameVerifier(androidContext);
        ClientLoader loader = new ClientLoader();

        ClientLoadCallback callback = new ClientLoadCallback(this,
                loader, timing, startTime, androidContext, appKey, info);
        loader.startLoad(androidContext, callback, info.getAppType());
        // Covers only the time until startLoad returns.
        timing.totalMillis = System.currentTimeMillis() - startTime;
    }

    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putConfigParam(String paramName, String paramValue) {
        // A later put with the same name overwrites the earlier value.
        this.configParams.put(paramName, paramValue);
    }

    public static Set getInterceptedMethods() {
        return interceptedMethods;
    }

    public static Set getMonitoredMethods() {
        return monitoredMethods;
    }

    public void initClient(Context context, String appkey, VivoConfigInfo info) {
        info.appendToMap(configParams);
        Context androidContext = context;
        // loadedClient is null until ClientLoadCallback has run; the inline callback only logs,
        // while the config's own init callback is passed alongside it.
        initializer.init(loadedClient, androidContext, appkey, configParams, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptor.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 184));
            }
        }, info.getInitCallback());
    }

    public void reportEvent(final Context ctx, String apiName, String apiParams) {
        final HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 57));

        params.put(StringDecoder.decode(new byte[]{}, 33), apiName);
        params.put(StringDecoder.decode(new byte[]{}, 208), apiParams);
        // This field depends on whether apiName equals one fixed name, which picks one of two
        // fixed values.
        params.put(StringDecoder.decode(new byte[]{}, 100), TextUtils.equals(StringDecryptor.decode(new byte[]{}, 39), apiName) ?
                StringDecryptor.decode(new byte[]{}, 7) : StringDecoder.decode(new byte[]{}, 12));

        ReportHelper.reportCommon(params, ctx);
    }

    /**
     * Works once: the first call unregisters, returns the collected infos and drops the tracker,
     * and later calls get an empty SparseArray.
     */
    public SparseArray<ActivityInfo> collectActivityInfos(Context activity) {
        if (null == activityCollector) {
            return new SparseArray<>();
        }

        activityCollector.unregister(activity);
        SparseArray<ActivityInfo> infos = activityCollector.getActivityInfos();
        activityCollector = null;
        return infos;
    }

    /**
     * These static accessors take the instance explicitly so ClientLoadCallback and
     * InitFinishCallback can reach its private state.
     */
    public static int getAppType(SdkClientManager thiz) {
        return thiz.appType;
    }

    public static Map getConfigParams(SdkClientManager thiz) {
        return thiz.configParams;
    }

    public static InitTaskQueue getInitializer(SdkClientManager thiz) {
        return thiz.initializer;
    }

    public static SdkInitCallback getInitCallback(SdkClientManager thiz) {
        return thiz.initCallback;
    }

    public static ISdkClient getSdkClient(SdkClientManager thiz) {
        return thiz.sdkClient;
    }

    public static Context getAppContext(SdkClientManager thiz) {
        return thiz.appContext;
    }

    public static HostnameVerifier getHostnameVerifier(SdkClientManager thiz) {
        return thiz.hostnameVerifier;
    }

    /**
     * Both setters return the client they were given.
     */
    public static ISdkClient setLoadedClient(SdkClientManager thiz, ISdkClient client) {
        thiz.loadedClient = client;
        return client;
    }

    public static ISdkClient setSdkClient(SdkClientManager thiz, ISdkClient client) {
        thiz.sdkClient = client;
        return client;
    }

    /**
     * The instance is built when Holder is first used, and JVM class initialization makes that
     * happen only once.
     */
    public static class Holder {
        private static final SdkClientManager instance = new SdkClientManager();

        public static SdkClientManager getInstance() {
            return instance;
        }
    }
}
