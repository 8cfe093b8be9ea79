/*
 * Builds the key/value parameter map for a device report and sends it, and keeps one instance
 * holding the application context, a background Handler and a cached unique id. sendReport calls
 * fillParams, which adds the identity, time, version and optional channel fields, then calls
 * addDeviceIds for the hardware and advertising identifiers. DataLoader.load then posts the map to
 * one of two endpoints. The unique id is read from memory first, then from ConfigStore, and is
 * generated and saved only when both are empty.
 */
package com.vivo.unionsdk.devinfo;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.channel.ChannelInfoReader;
import com.vivo.unionsdk.config.IdStorage;
import com.vivo.unionsdk.config.OaidIdInfo;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.UnionManager;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DeviceParamsBuilder {
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static DeviceParamsBuilder instance;
    /**
     * Unique ids for which addDeviceIds adds no device identifiers; entries are decoded once, when
     * the class is initialised.
     */
    private static final List<String> BLOCKED_DEVICES = new ArrayList<String>() {
        {
            add(StringDecoder.decode(new byte[] {}, 201));
            add(StringDecryptor.decodeAndDecrypt(new byte[] {}, 2));
            add(StringDecryptor.decodeAndDecrypt(new byte[] {}, 126));
            add(StringDecoder.decode(new byte[] {}, 199));
            add(StringDecoder.decode(new byte[] {}, 134));
            add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));
            add(StringDecoder.decode(new byte[] {}, 91));
            add(StringDecryptor.decodeAndDecrypt(new byte[] {}, 8));
            add(StringDecryptor.decodeAndDecrypt(new byte[] {}, 117));
            add(StringDecoder.decode(new byte[] {}, 30));
            add(StringDecoder.decode(new byte[] {}, 80));
            add(StringDecryptor.decodeAndDecrypt(new byte[] {}, 188));
        }
    };
    private Context context;
    /**
     * Bound to the looper of the HandlerThread started in the constructor, so work posted here
     * runs off the caller's thread.
     */
    private Handler handler;
    private String uuid;


    private DeviceParamsBuilder(Context context) {
        this.context = context;
        // The thread is started before getLooper is called, because getLooper waits for a started
        // thread's looper.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[] {}, 249));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so concurrent first calls create one instance; only the application context is
     * kept, so an Activity passed in is not retained. Later calls ignore their context argument.
     */
    public static synchronized DeviceParamsBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceParamsBuilder(context.getApplicationContext());
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 发送数据上报
     * @param params 需要发送的参数
     * @param context 上下文
     * @param includeChannel 是否需要渠道id
     */
    public static void sendReport(HashMap<String, String> params, Context context, int intentRequestType, String deviceAccessToken, String deviceId, String openId, boolean includeChannel) {
        fillParams(params, context, intentRequestType, deviceAccessToken, deviceId, openId, includeChannel);
        String url;
        // Request type 0 picks the first endpoint; every other value, including negatives, picks
        // the second.
        if (intentRequestType == 0) {
            url = StringDecoder.decode(new byte[] {}, 69);
        } else {
            url = StringDecoder.decode(new byte[] {}, 176);
        }
        DataLoader.load(url, params, null, null);
    }

    public String getUniqueId() {
        // The assignment inside the condition fills the cache from ConfigStore, so the store is
        // read only while the cached value is empty.
        if (TextUtils.isEmpty(uuid) && TextUtils.isEmpty(uuid = ConfigStore.getInstance(context).getUuid())) {
            // A new random UUID is written back at once, so later calls and later process starts
            // see the same id.
            uuid = UUID.randomUUID().toString();
            ConfigStore.getInstance(context).setUuid(uuid);
        }
        return uuid;
    }


    private static void fillParams(HashMap<String, String> params, Context context, int intentRequestType, String deviceAccessToken, String deviceId, String openId, boolean includeChannel) {
        if (params == null) {
            params = new HashMap<>();
        }
        // A caller-supplied deviceId wins; otherwise the plugin registered for deviceAccessToken
        // supplies both deviceId and openId, and without one the registry token is used and openId
        // stays as passed.
        if (TextUtils.isEmpty(deviceId)) {
            PluginInfo pluginInfo = PluginRegistry.getInstance().getPluginForPackage(deviceAccessToken);
            if (pluginInfo != null) {
                String key = pluginInfo.getKey();
                openId = pluginInfo.getOpenId();
                deviceId = key;
            } else {
                deviceId = PluginRegistry.getInstance().getToken();
            }
        }
        String model = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{}, 121), model);
        // Written under the same key that addDeviceIds reads back for its block-list check, so
        // this put must come before the call at the end of this method.
        String uniqueId = DeviceParamsBuilder.getInstance(context).getUniqueId();
        params.put(StringDecoder.decode(new byte[]{}, 174), uniqueId);
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put(StringDecoder.decode(new byte[]{}, 52), timestamp);
        // Adds a human-readable Date string next to the millisecond timestamp; a failure here is
        // logged and the remaining fields are still added.
        String normalTimestamp = StringDecryptor.decodeAndDecrypt(new byte[]{}, 198);
        try {
            params.put(normalTimestamp, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable th) {
            String extra = th.toString();
            LOG.i(StringDecoder.decode(new byte[]{}, 72), extra);
        }
        String packageVersion = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decode(new byte[]{}, 58), packageVersion);
        String intentType = String.valueOf(intentRequestType);
        params.put(StringDecoder.decode(new byte[]{}, 155), intentType);
        params.put(StringDecoder.decode(new byte[]{}, 35), deviceAccessToken);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70), StringDecryptor.decodeAndDecrypt(new byte[]{}, 144));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133), deviceId);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113), openId);
        // The login version field is present only when UnionManager reports ready, so the server
        // may receive maps without it.
        if (UnionManager.getInstance().isReady()) {
            String loginVersion = "" + Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 252));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), loginVersion);
        }
        //系统版本
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252),  sdkVersion);
        // The value is a fixed prefix joined to the app id from DynamicClientInfo.
        String dynamicSdkVersion = StringDecryptor.decodeAndDecrypt(new byte[]{}, 146) +  DynamicClientInfo.getInstance().getAppId();
        params.put(StringDecoder.decode(new byte[]{}, 73), dynamicSdkVersion);
        // The channel id is sent only when the caller asks for it.
        if (includeChannel) {
            String channelId = ChannelInfoReader.getInstance().getChannel();
            params.put(StringDecoder.decode(new byte[]{}, 202), channelId);
        }
        //唯一标识
        addDeviceIds(params, context);
    }

    /**
     * 添加设备唯一标志ID
     */
    public static void addDeviceIds(HashMap<String, String> params, Context context) {
        // Relies on fillParams having stored the unique id; when this public method is called on a
        // map without it, uniqueId is null and the block-list check is skipped.
        String uniqueId = params.get(StringDecoder.decode(new byte[]{}, 174));
        // A blocked id stops all further fields, so neither the advertising ids nor the IMEI are
        // added.
        if (!TextUtils.isEmpty(uniqueId) && BLOCKED_DEVICES.contains(uniqueId)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 252),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 220));
            return;
        }
        String cloudId = params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89));
        // Also stops early when the unique id equals one of two fixed values and no cloud id is in
        // the map; a null uniqueId matches neither.
        if ((TextUtils.equals(uniqueId, StringDecryptor.decodeAndDecrypt(new byte[]{}, 35))
                || TextUtils.equals(uniqueId, StringDecoder.decode(new byte[]{}, 22)))
                && TextUtils.isEmpty(cloudId)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 156)
                    , StringDecryptor.decodeAndDecrypt(new byte[] {}, 1));
            return;
        }
        // Advertising ids are looked up only on Android 9 (API 28) and later; older devices get
        // none of these keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IdInfo deviceId = Device.getDeviceAvalidIds(context);
            if (deviceId != null) {
                String vaid = deviceId.getVaid();
                params.put(StringDecoder.decode(new byte[]{}, 44), vaid);
                // Only an OaidIdInfo carries an OAID; for other IdInfo types the value starts
                // empty and the stored value from IdStorage is used, defaulting to an empty
                // string.
                String oaid = deviceId instanceof OaidIdInfo ? ((OaidIdInfo) deviceId).getOaid() : "";
                if (TextUtils.isEmpty(oaid)) {
                    oaid = new IdStorage(context).get(StringDecoder.decode(new byte[]{}, 173), "");
                }
                params.put(StringDecoder.decode(new byte[]{}, 76), oaid);
            } else {
                // Without any id info, empty values are put under two keys so the fields are still
                // present in the request.
                params.put(StringDecoder.decode(new byte[]{}, 15), "");
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), "");
            }
        }
        // The IMEI is added only when a stored preference flag is true and the device runs below
        // Android 10 (API 29); a null context skips it.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199), false) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), imei);
        }
    }
}
