/*
 * Sends device details and the installed plugin's version to a server and turns the JSON reply
 * into an InstallRequest. The request goes to the caller's callback only when it is newer than the
 * installed plugin, is not already installed and is marked available. The parameters are gathered
 * into a map, a DataParser builds the InstallRequest from the reply, and a DataLoadCallback
 * applies the checks. DataLoader.load combines the endpoint, the map, the callback and the parser.
 * On a load failure, or when a check rejects the offer, the caller's callback is not called.
 */
package com.vivo.unionsdk.module.plugin.install.task;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.devinfo.DeviceParamsBuilder;
import com.vivo.unionsdk.install.model.PluginInfo;
import com.vivo.unionsdk.install.model.PluginRegistry;
import com.vivo.unionsdk.module.plugin.install.model.InstallRequest;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class InstallChecker {

    public static void check(final Context context, final InstallCallback callback) {
        HashMap<String, String> params = new HashMap();
        String userId = DeviceParamsBuilder.getInstance(context).getUniqueId();
        params.put(StringDecoder.decode(new byte[]{}, 75), userId);
        String deviceName = Device.getProductName();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 42), deviceName);
        params.put(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 30));
        String osName = Build.VERSION.RELEASE;
        params.put(StringDecoder.decode(new byte[]{}, 240), osName);
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(new byte[]{}, 144), sdkVersion);
        String network = NetworkUnit.getConnectionType(context);
        params.put(StringDecoder.decode(new byte[]{}, 64), network);
        String sdkVersionCode = String.valueOf(4771);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 57), sdkVersionCode);
        // The installed plugin is looked up once here. The success callback compares against this
        // snapshot rather than making a fresh lookup.
        PluginInfo installed = PluginRegistry.getInstance(context).getPluginInfo();
        // With no installed plugin the version sent is 0. Otherwise versionCode is widened to
        // long, so 12 is sent as "12".
        String localVer = String.valueOf(null == installed ? 0L : (long)installed.versionCode);
        params.put(StringDecoder.decode(new byte[]{}, 211), localVer);
        DataLoadCallback loadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadResponse response) {
                // The cast assumes the loader passes back the object built by the parser below.
                // Any other LoadResponse type fails here.
                InstallRequest request = (InstallRequest)response;
                // Skip when the installed plugin is already up to date or the offered one is present.
                if (null != installed && installed.versionCode >= request.versionCode) {
                    LOG.d(StringDecryptor.decodeAndDecrypt(new byte[] {}, 24), StringDecryptor.decodeAndDecrypt(new byte[] {}, 67));
                } else if (PluginRegistry.getInstance(context).isInstalled(request.pluginName)) {
                    String msg = StringDecryptor.decodeAndDecrypt(new byte[] {}, 203) + request.pluginName;
                    LOG.d(StringDecoder.decode(new byte[]{}, 45), msg);
                } else if (request.available) {
                    callback.onInstallRequest(request);
                } else {
                    LOG.d(StringDecryptor.decodeAndDecrypt(new byte[] {}, 181), StringDecryptor.decodeAndDecrypt(new byte[] {}, 172));
                }

            }

            @Override
            public void onDataLoadFailed(RequestError error) {
                // Failures are only logged, so the caller's callback gets no signal of the
                // failure.
                LOG.e(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 99));
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public LoadResponse parseData(JSONObject json) {
                InstallRequest request = new InstallRequest();
                // A missing body gives a request with available false, a null name and versionCode
                // 0. The checks above never pass such a request to the caller's callback.
                if (null == json) {
                    request.available = false;
                    return request;
                } else {
                    request.available = JsonParser.getBoolean(json, StringDecoder.decode(new byte[]{}, 57));
                    request.pluginName = JsonParser.getString(json, StringDecoder.decode(new byte[]{}, 59));
                    request.versionCode = JsonParser.getInt(json, StringDecoder.decode(new byte[]{}, 68));
                    request.downloadUrl = JsonParser.getString(json, StringDecoder.decode(new byte[]{}, 47));
                    JsonParser.getLong(json, StringDecoder.decode(new byte[]{}, 234));
                    request.fileDigest = JsonParser.getString(json, StringDecoder.decode(new byte[]{}, 17));
                    return request;
                }
            }
        };
        // The parser's result is the object that onDataLoadSucceeded casts to InstallRequest.
        DataLoader.load(StringDecoder.decode(new byte[]{}, 201), params, loadCallback, parser);
    }

    /**
     * Implemented in PluginInstaller.checkAndInstall. It receives only offers that passed the
     * version check, the installed-name check and the available check.
     */
    public interface InstallCallback {
        void onInstallRequest(InstallRequest request);
    }

}
