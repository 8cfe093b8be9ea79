/*
 * Builds and sends report events. reportParams turns an event ID and positional values into a map
 * keyed by a decoded prefix plus position. Every reportCommon overload ends in
 * DeviceParamsBuilder.sendReport; the shortest one first looks up the caller's plugin key and app
 * ID in PluginRegistry. reportPayment instead builds its own map of device IDs, product, payment
 * and channel values and posts it with DataLoader to ApiUrls.REPORT_URL. It passes the outcome to
 * reportStatus, which sends it back through reportParams as a status event carrying app version,
 * result, message and connection type.
 */
package com.vivo.unionsdk.devinfo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.channel.ChannelInfoReader;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
   private static void reportWithVersion(Context context, boolean success, String message) {
      // The event ID is a fixed decoded constant, and the status is one of two decoded constants
      // picked by success.
      String eventId = StringDecoder.decode(new byte[0], 136);
      String status;
      if (success) {
         status = StringDecoder.decode(new byte[0], 208);
      } else {
         status = StringDecoder.decode(new byte[0], 132);
      }

      // Any failure while collecting or sending the values silently drops the report.
      try {
         // The four values land under keys numbered 1 to 4 in this order: app version name,
         // status, message, connection type.
         reportParams(context, eventId, new String[]{Helpers.getAppVersionName(context, context.getPackageName()), status, message, NetworkUnit.getConnectionType(context)});
      } catch (Exception e) {
      }

   }

   public static void clearCookies(Context context) {
      DeviceParamsBuilder.getInstance(context);
   }

   public static void reportParams(Context context, String eventId, String... params) {
      // An empty event ID or a null context sends nothing.
      if (!TextUtils.isEmpty(eventId) && context != null) {
         HashMap<String, String> report = new HashMap<>();
         report.put(StringDecoder.decode(new byte[0], 111), eventId);

         // Parameters are stored under numbered keys starting at 1.
         for (int i = 1; i <= params.length; ++i) {
            // For example, reportParams(ctx, id, "a", "b") stores id under the event key, "a"
            // under the prefix plus "1" and "b" under the prefix plus "2".
            report.put(StringDecoder.decode(new byte[0], 188) + i, params[i - 1]);
         }

         reportCommon(report, context);
      }
   }

   public static void reportCommon(HashMap<String, String> params, Context context) {
      String packageName = context.getPackageName();
      PluginRegistry registry = PluginRegistry.getInstance();
      // When no plugin is registered for this package, the key and app ID are both passed on as
      // null.
      PluginInfo pluginInfo = registry.getPluginForPackage(packageName);
      String key;
      String appId;
      if (pluginInfo != null) {
         key = pluginInfo.getKey();
         appId = pluginInfo.getAppId();
      }
      else {
         key = null;
         appId = null;
      }

      // The app type comes from UnionSdkManager for this package, and the flag is always true on
      // this path.
      reportCommon(params, context, UnionSdkManager.getAppTypeFor(context, packageName), packageName, key, appId, true);
   }

   public static void reportCommon(HashMap<String, String> params, Context context, int appType, String packageName, String key) {
      reportCommon(params, context, appType, packageName, key, true);
   }

   public static void reportCommon(HashMap<String, String> params, Context context, int appType, String packageName, String key, String appId) {
      reportCommon(params, context, appType, packageName, key, appId, true);
   }

   /**
    * Unlike the overload that takes an app ID, this one passes null as the app ID to sendReport.
    */
   public static void reportCommon(HashMap<String, String> params, Context context, int appType, String packageName, String key, boolean flag) {
      DeviceParamsBuilder.sendReport(params, context, appType, packageName, key, null, flag);
   }

   public static void reportCommon(HashMap<String, String> params, Context context, int appType, String packageName, String key, String appId, boolean flag) {
      DeviceParamsBuilder.sendReport(params, context, appType, packageName, key, appId, flag);
   }

   public static void reportPayment(final Context context, VivoPayInfo payInfo) {
      HashMap<String, String> params = new HashMap<>();
      // Device IDs come from DeviceParamsBuilder.addDeviceIds, and the remaining values are added
      // raw, without ApiUrls.encode.
      DeviceParamsBuilder.addDeviceIds(params, context);
      String value = Device.getProductName();
      params.put(StringDecoder.decode(new byte[0], 114), value);
      params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 50), StringDecoder.decode(new byte[0], 136));
      value = payInfo.getAppId();
      params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 56), value);
      // The transaction number and the CP order number are added only when non-empty.
      if (!TextUtils.isEmpty(payInfo.getTransNo())) {
         params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 164), payInfo.getTransNo());
      }

      if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
         params.put(StringDecoder.decode(new byte[0], 249), payInfo.getCpOrderNo());
      }

      value = ChannelInfoReader.getInstance().getChannel();
      params.put(StringDecoder.decode(new byte[0], 59), value);
      params.put(StringDecoder.decode(new byte[0], 168), StringDecryptor.decodeAndDecrypt(new byte[0], 99));
      DataLoader.load(ApiUrls.REPORT_URL, params, new DataLoadCallback() {
         @Override
         public void onDataLoadFailed(RequestError error) {
            // A request failure reports failure with the error's message.
            ReportHelper.reportStatus(context, false, error.getMessage());
         }

         @Override
         public void onDataLoadSucceeded(LoadResponse response) {
            // Success needs a non-null response with code 200, and then reports the channel as the
            // message.
            if (response != null && response.getCode() == 200) {
               ReportHelper.reportStatus(context, true, ChannelInfoReader.getInstance().getChannel());
            } else {
               Context reportContext = context;
               String message;
               // A null response reports an empty message; otherwise the response data is cast to
               // String and reported.
               if (response == null) {
                  message = "";
               } else {
                  message = (String) response.getData();
               }

               ReportHelper.reportStatus(reportContext, false, message);
            }

         }
      }, new DataParser() {
         @Override
         public LoadResponse parseData(JSONObject json) throws JSONException {
            // A null JSON object gives a null response, and data and code are set only when their
            // keys are present.
            if (json != null) {
               LoadResponse response = new LoadResponse();
               if (json.has(StringDecoder.decode(new byte[0], 136))) {
                  String data = json.getString(StringDecryptor.decodeAndDecrypt(new byte[0], 70));
                  response.setData(data);
               }

               if (json.has(StringDecoder.decode(new byte[0], 243))) {
                  int code = json.getInt(StringDecoder.decode(new byte[0], 109));
                  response.setCode(code);
               }

               return response;
            } else {
               return null;
            }
         }
      });
   }

   public static void reportStatus(Context context, boolean success, String message) {
      // Delegates to reportWithVersion, which adds the app version and connection type to the
      // event.
      reportWithVersion(context, success, message);
   }

   public static void reportStub(Context context, String value) {
   }
}
