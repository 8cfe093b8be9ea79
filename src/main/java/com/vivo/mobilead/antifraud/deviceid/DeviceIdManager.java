/*
 * Obtains a device ID either by sending a request to a server or by reading it back from local
 * stores, and hands results to a global server-id callback. The constructor builds three things: a
 * delayed fetch task, a response callback, and a Request wired to getExtraInfo and getAppId.
 * startFetch runs the fetch task, which either reposts itself or hands the Request to a ReportTask
 * that sends it through HttpSender. Replies come back to the response callback, which calls
 * parseResponse on code 1100 and maps other failures to negative error codes. getDeviceId answers
 * synchronously from a cached value or the stores, and falls back to an encoded crash report.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.cellinfo.RuntimeChecks;
import com.vivo.mobilead.antifraud.codec.BytesEncoder;
import com.vivo.mobilead.antifraud.codec.CodecUtils;
import com.vivo.mobilead.antifraud.http.HttpSender;
import com.vivo.mobilead.antifraud.report.ConfigManager;
import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.antifraud.report.RequestFailureReporter;
import com.vivo.mobilead.antifraud.report.RetryPolicyManager;
import com.vivo.mobilead.antifraud.report.ServerConfig;
import com.vivo.mobilead.antifraud.thread.DelayedTask;
import com.vivo.mobilead.antifraud.thread.HandlerThreadManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class DeviceIdManager {

    /**
     * Negative codes passed to the server-id callback's onError; the failure handler maps request
     * codes 0–1 to -1, 2–3 to -2 and every other code to -3.
     */
    private static final int ERROR_UNAVAILABLE = -1;    //私有字段
    private static final int ERROR_REFUSED = -2;
    private static final int ERROR_SERVER = -3;
    private static int ERROR_UNKNOWN = -4;

    private static final String NO_VALUE = null;

    /**
     * Single Request built in the constructor and reused by every fetch attempt; the fetch task
     * reads it through getRequest.
     */
    private Request request; //接口实现，请求接口，获取到deviceid
    /**
     * Counts consecutive reposts of the fetch task; reset to 0 once the task goes on to send.
     */
    private AtomicInteger requestCount = new AtomicInteger(0);  //原子整形
    private HttpSender.ResponseCallback<?> responseHandler;

    public static DeviceIdManager getInstance() {
        return DeviceIdManager.InstanceHolder.getInstance();
    }

    private DeviceIdManager() {
        // The fetch task reposts itself one second later while three conditions hold: a server
        // config exists, its retry limit is positive, and the process is not the main one. It
        // keeps doing so until the counter passes the limit. Example with max retry 3: runs 1–3
        // repost, and the 4th run falls through, resets the counter and sends.
        fetchTask = new DelayedTask(true, 1) {
            @Override
            public final void run() {   //开始执行
                try {
                    ServerConfig config = ConfigManager.getInstance().getServerConfig();
                    if (config != null && config.getMaxRetry() > 0 &&
                            !RuntimeChecks.isMainProcess()) {
                        if (getRequestCount(DeviceIdManager.this).incrementAndGet() <= config.getMaxRetry()) {
                            HandlerThreadManager.getInstance().postDelayed(this, 1, 1000L, false);
                            return; //流程结束
                        }
                    }

                    // Reset here so a later startFetch gets the full number of delayed reposts
                    // again.
                    getRequestCount(DeviceIdManager.this).set(0);//确保初始状态
                    Request request = getRequest(DeviceIdManager.this);

                    boolean debugConfig = request.enabled;
                    // Sending happens only when reporting is enabled in the global option;
                    // otherwise the run ends with nothing sent and no callback.
                    if (VivoAntiFraud.option.isReportEnabled()) {//配置信息
                        ReportTask reportTask = new ReportTask(request, debugConfig, request.level, false, 0, false);
                        reportTask.execute();
                    }
                } catch (Exception ignored) {
                }
            }
        };

        // Receives the server reply for the Request; the JSON result code is read under a key
        // built at runtime.
        responseHandler = new HttpSender.ResponseCallback<Object>(true, 2) {//服务器返回响应
            @Override
            public final void onSuccess(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    int errorCode = jsonResponse.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 224));
                    // Only 1100 counts as success; any other code goes through onFailure, so retry
                    // handling and error reporting share one path.
                    if (errorCode != 1100) {//成功码
                        onFailure("", errorCode);//返回错误信息
                    } else {
                        // requestState comes from ResponseCallback; when it is marked cancelled
                        // the callback gets -3 instead of an ID, even though the server answered
                        // 1100.
                        if (requestState.cancelled) {
                            VivoAntiFraud.getServerIdCallback().onError(ERROR_SERVER);
                        } else {
                            // A success reply without a usable ID is also routed to onFailure with
                            // code 1100, which lands in the default branch (-3) if the base class
                            // treats it as final.
                            if (!parseResponse(jsonResponse)) {//解析字段
                                onFailure("", errorCode);   //错误
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final boolean onFailure(String response, int errorCode) {
                // For code 1902, while the next attempt index stays below maxRetry, the request
                // body is replaced with the stored ID for the current test mode before the base
                // class handles the failure.
                if (errorCode == 1902) {    //错误码 1902
                    if (requestState.retryCount + 1 < requestState.maxRetry) {
                        boolean testMode = VivoAntiFraud.option.isTestMode();
                        DeviceIdStore store = DeviceIdStore.getInstance();
                        String deviceId = store.readId(testMode ? 1 : 0);
                        requestState.body = deviceId.getBytes();//读取已存储deviceid
                    }
                }
                // The base class decides whether the failure is final; only a final failure is
                // recorded and mapped to a callback error, and the same boolean is returned.
                boolean handled = super.onFailure(response, errorCode);
                if (handled) {
                    // Records the body and URL of the failed request for failure reporting.
                    RequestFailureReporter.InstanceHolder.getInstance().init(new String(requestState.body),  requestState.url);
                    // 将请求错误码映射为回调错误码
                    int errorType;
                    switch (errorCode) {    //错误码类型
                        case 0:
                        case 1:
                            errorType = ERROR_UNAVAILABLE;
                            break;
                        case 2:
                        case 3:
                            errorType = ERROR_REFUSED;
                            break;
                        default:
                            errorType = ERROR_SERVER;
                            break;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(errorType);
                    }
                }
                return handled;
            }
        };
        // Method references make the Request pull a fresh extra info string and app key each time
        // a ReportTask runs, not values captured at construction.
        request = new Request(this::getExtraInfo, this::getAppId, true,
                1, responseHandler, "");
    }

    /**
     * Used by InstanceHolder to create the singleton; it just delegates to the private
     * constructor.
     */
    public DeviceIdManager(byte b) {
        this();
    }

    /**
     * Reads a retry count and an interval under runtime-built keys; -1 marks a missing key, so the
     * retry policy changes only when both values are present and non-negative.
     */
    private static void applyLimits(JSONObject config) {
        int limitDefault = -1;
        int retryMax = config.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), limitDefault);
        int intervalDefault = -1;
        int interval = config.optInt(StringDecoder.decode(new byte[]{}, 72), intervalDefault);
        if (retryMax >= 0 && interval >= 0) {
            RetryPolicyManager.InstanceHolder.getInstance().setRetryPolicy(interval, retryMax); //设置重传
        }
    }

    /**
     * Builds a URL from a config part and a suffix. An empty suffix gives null, and an empty
     * configUrl falls back to a built-in default. A suffix with one built-in prefix is returned
     * unchanged. A configUrl lacking another prefix gets one of two prefixes chosen by isHttps;
     * otherwise the two parts are joined directly.
     */
    public static String joinPath(String configUrl, String suffix, boolean isHttps) {
        if (TextUtils.isEmpty(suffix)) {
            return null;
        }
        if (TextUtils.isEmpty(configUrl)) {
            configUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 41);
        }
        if (suffix.startsWith(StringDecoder.decode(new byte[]{}, 152))) {
            return suffix;
        }
        if (!configUrl.startsWith(StringDecoder.decode(new byte[]{}, 28))) {
            // When configUrl equals the suffix it is replaced by a fixed string, so the suffix is
            // not appended to itself.
            if (configUrl.equals(suffix)) {
                configUrl = StringDecoder.decode(new byte[]{}, 30);
            }
            StringBuilder builder = isHttps ?
                    new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 181)) :
                    new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));
            builder.append(configUrl).append(suffix);
            return builder.toString();
        }
        return configUrl + suffix;
    }

    /**
     * Static accessors let the anonymous fetch task reach private fields of the enclosing
     * instance.
     */
    public static AtomicInteger getRequestCount(DeviceIdManager manager) {
        return manager.requestCount;
    }

    public static Request getRequest(DeviceIdManager manager) {
        return manager.request;
    }

    /**
     * Starts a new thread per call, so the callback runs off the caller's thread.
     */
    public final void fetchDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean debug) {
        new Thread(new FetchRunnable(this, debug, callback)).start();  //启动runnable callback 为业务提供的回调
    }
    // 获取设备ID的任务，未达到重试上限时延时重新投递
    private DelayedTask fetchTask;

    /**
     * Every call reuses the same fetchTask, so the repost counter is shared across calls.
     */
    public final void startFetch() {
        fetchTask.execute();
    }

    /**
     * 解析设备ID对象，如果成功获得则返回true
     */
    public final boolean parseResponse(JSONObject json) {
        String deviceId;
        String nsp;
        try {
            // Expects a nested data object: a missing one throws and yields false, while a missing
            // ID field gives an empty string and also yields false.
            JSONObject dataJSON = json.getJSONObject(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164)));
            deviceId = dataJSON.optString(CodecUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 152)));

            int version = -1;
            version = dataJSON.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), version);
            int timeoutInSecond = -1;
            timeoutInSecond = dataJSON.optInt(StringDecoder.decode(new byte[]{}, 162), timeoutInSecond);
            // The retry policy from the reply is applied even when the ID turns out empty, because
            // this step comes before the empty check.
            if (version >= 0 && timeoutInSecond >= 0) {
                //保存策略
                RetryPolicyManager.InstanceHolder.getInstance().setRetryPolicy(timeoutInSecond, version);
            }
            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Once an ID has been read the method returns true even if storing or the callback throws,
        // so the response handler never reports that case as a missing ID.
        try {
            DeviceIdManager2 dim = DeviceIdManager2.getInstance();
            dim.write(deviceId);                                    //存储deviceid
            if (VivoAntiFraud.getServerIdCallback() != null) {
                // Caches the ID so later getDeviceId calls answer from memory.
                ContextHolder.value = deviceId;
                // The callback receives the ID behind a fixed prefix, as getDeviceId tags its own
                // results.
                nsp = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210)).append(deviceId).toString();
                VivoAntiFraud.getServerIdCallback().onSuccess(nsp); //返回消息
            }
            HandlerThreadManager.destroy();
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Tries sources in order: the cached value, the primary store, the stored ID, then a
     * mode-specific read. Each source's result carries a different prefix. When all are empty an
     * encoded crash report is returned rather than null.
     */
    public final synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(ContextHolder.value)) {
            StringBuilder stringBuilder = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245));
            stringBuilder.append(ContextHolder.value);
            return stringBuilder.toString();
        }
        DeviceIdManager2 dim = DeviceIdManager2.getInstance();
        String deviceId = dim.getPrimaryId();                //获取deviceid
        if (!TextUtils.isEmpty(deviceId)) {
            // Only the primary-store result is cached; results from the later sources are looked
            // up again on every call.
            ContextHolder.value = deviceId;
            String nsp = new StringBuilder(StringDecoder.decode(new byte[]{}, 66)).append(ContextHolder.value).toString();
            return nsp;
        }
        DeviceIdStore store = DeviceIdStore.getInstance();
        String dsId = store.getStoredId();              //获取storedId
        if (!TextUtils.isEmpty(dsId)) {
            String nsp = new StringBuilder(StringDecoder.decode(new byte[]{}, 241)).append(dsId).toString();
            return nsp;
        }
        // Without an option the mode cannot be chosen, so an encoded IllegalAccessException report
        // is returned; if encoding fails, the error text is Base64-encoded instead.
        if (VivoAntiFraud.option == null) {               //option没有创建
            String err = CodecUtils.decodeString(StringDecoder.decode(new byte[]{}, 28));
            try {
                return new StringBuilder(StringDecoder.decode(new byte[]{}, 47)).append(BytesEncoder.encode(CrashReporter.getInstance().getCrashReport(new IllegalAccessException(err)).getBytes())).toString();
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 167));
                builder.append(Base64.encodeToString((err + StringDecoder.decode(new byte[]{}, 146) + e).getBytes(), Base64.DEFAULT));
                return builder.toString();
            }
        }
        // Mode is 1 in test mode and 0 otherwise; getExtraInfo adds bit 2 on top of the same
        // value.
        int mode = VivoAntiFraud.option.isTestMode() ? 1 : 0;
        String id = store.readId(mode);                 //获取存储信息
        if (!TextUtils.isEmpty(id)) {
            // The found ID is encoded before returning. An encoding failure yields an encoded
            // crash report, and if that fails too, Base64 text of the error.
            try {
                StringBuilder builder = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180));
                return builder.append(BytesEncoder.encode(id.getBytes())).toString();
            } catch (Exception e) {
                try {
                    StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 145));
                    return builder.append(BytesEncoder.encode(CrashReporter.getInstance().getCrashReport(e).getBytes())).toString();
                } catch (Exception encodeError) {
                    StringBuilder builder = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
                    builder.append(Base64.encodeToString(encodeError.toString().getBytes(), Base64.DEFAULT));
                    return builder.toString();
                }
            }
        }

        // Reached when every source is empty; an IllegalStateException report is returned in place
        // of an ID.
        try {
            StringBuilder builder = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230));
            builder.append(BytesEncoder.encode(CrashReporter.getInstance().getCrashReport(new IllegalStateException()).getBytes()));
            return builder.toString();
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 10));
            builder.append(Base64.encodeToString(e.toString().getBytes(), Base64.DEFAULT));
            return builder.toString();
        }
    }

    /**
     * Mode bits are 1 for test mode and 2 when the server config is missing or enabled. Example:
     * test mode with no config gives 1|2 = 3. The ID read here becomes the request body in
     * ReportTask.
     */
    public String getExtraInfo() {
        ServerConfig serverConfig = ConfigManager.getInstance().getServerConfig();
        boolean reportEnabled = serverConfig == null || serverConfig.isEnabled();
        boolean testMode = VivoAntiFraud.option.isTestMode();
        int mode = (testMode ? 1 : 0)
                | (reportEnabled ? 2 : 0);
        return DeviceIdStore.getInstance().readId(mode);                            //获取id信息
    }

    public String getAppId() {
        return VivoAntiFraud.option.getAppKey();
    }

    /**
     * Holder idiom: INSTANCE is created on first use of this class, and class initialization makes
     * that happen once.
     */
    public static final class InstanceHolder {                                //内部类，定义私有实例
        private static final DeviceIdManager INSTANCE = new DeviceIdManager((byte) 0);

        private InstanceHolder() {
        }

        public static DeviceIdManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Carries the providers and the response callback; ReportTask fills extraInfo and appId from
     * the providers just before each send.
     */
    public static class Request {

        private static String packageName = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String flavor = "";
        private static int versionCode = -1;
        private static String versionName = "";
        private static boolean debuggable;
        private static boolean testMode;
        public boolean enabled;
        public int level;
        public HttpSender.ResponseCallback<?> responseHandler;
        private ExtraInfoProvider extraInfoProvider;
        private AppIdProvider appIdProvider;
        private String name;
        private String extraInfo;
        private String appId;

        public interface ExtraInfoProvider {

            String getExtraInfo();
        }

        public interface AppIdProvider {

            String getAppId();
        }

        public Request() {
            this.extraInfo = null;
            this.appId = null;
            this.appIdProvider = null;
            this.responseHandler = null;
        }

        public Request(ExtraInfoProvider provider,
                       AppIdProvider appIdProvider, boolean enabled, int level,
                       HttpSender.ResponseCallback<?> handler, String name) {

            this.extraInfo = null;
            this.appId = null;
            this.appIdProvider = null;
            this.responseHandler = null;
            this.extraInfoProvider = provider;
            this.appIdProvider = appIdProvider;

            this.enabled = true;
            this.level = 1;
            this.responseHandler = handler;
            this.name = name;
        }

        /**
         * Static accessors used by ReportTask to read and fill the private fields; the setters
         * return the value they store.
         */
        public static ExtraInfoProvider getExtraInfoProvider(Request thiz) {
            return thiz.extraInfoProvider;
        }

        public static String setExtraInfo(Request thiz, String info) {
            thiz.extraInfo = info;
            return info;
        }

        public static String getAppId(Request thiz) {
            return thiz.appId;
        }

        public static String getExtraInfo(Request thiz) {
            return thiz.extraInfo;
        }

        public static AppIdProvider getAppIdProvider(Request thiz) {
            return thiz.appIdProvider;
        }

        public static String setAppId(Request thiz, String id) {
            thiz.appId = id;
            return id;
        }

        /**
         * Runs a ReportTask only when reporting is enabled in the option, the same check the fetch
         * task makes.
         */
        public final void execute() {                                               //执行报告
            this.runTask(this.enabled);
        }

        private void runTask(boolean enabled) {
            if (VivoAntiFraud.option.isReportEnabled()) {                           //读入检测配置信息
                ReportTask reportTask = new ReportTask(this, enabled, this.level, false, 0, false);
                reportTask.execute();
            }
        }
    }
}
