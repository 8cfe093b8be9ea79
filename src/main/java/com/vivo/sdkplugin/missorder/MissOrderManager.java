/*
 * Handles orders that were paid but never delivered to the game. requestMissOrders posts device
 * and app parameters plus the given order numbers to the miss-orders URL, and its parser passes
 * the returned array to dispatchMissOrders. That method builds OrderResultInfo objects, reports a
 * summary, replaces transNos with their transaction numbers and hands the list to the handler.
 * hasAnyTransNo later checks a list against that record. sendCompleteOrders and
 * reportCompleteOrders send confirmed numbers, joined by joinParams, either as a command or as an
 * HTTP request; transNos is the one piece of state these calls share.
 */
package com.vivo.sdkplugin.missorder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.devinfo.DeviceParamsBuilder;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.pay.AccountManager;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 丢单处理工具类。
 *
 */
public class MissOrderManager {

    /**
     * The context supplies the package name, version and device ids for every request. The handler
     * may be null, in which case dispatchMissOrders does nothing.
     */
    public MissOrderManager(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.missOrderHandler = handler;
    }

    private Context context;
    /**
     * When null, dispatchMissOrders returns before parsing, so transNos is never filled.
     */
    private MissOrderEventHandler missOrderHandler;

    /**
     * 最近一次分发给游戏的丢单订单号。
     */
    private final List<String> transNos = new ArrayList<>();

    /**
     * 判断传入的订单号中是否有已记录的订单号。
     */
    public boolean hasAnyTransNo(List<String> transNoList) {
        // Returns false when nothing has been recorded yet or the input is null or empty, without
        // calling disjoint.
        if (transNos.size() == 0 || transNoList == null || transNoList.size() == 0) {
            return false;
        }

        boolean result;
        try {
            // disjoint is true when the two collections share no element, so the negation is true
            // on any overlap. Example: recorded [A, B] and input [C, B] gives true.
            result = !Collections.disjoint(transNoList, transNos);
        } catch (Exception e) {
            // Any exception is logged and treated as no match.
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 122), e);
            return false;
        }

        return result;
    }

    /**
     * 把订单号拼接成一个字符串，最多取前100个，跳过空订单号。
     *
     */
    private String joinParams(List<String> transNos) {
        // Callers check the result with TextUtils.isEmpty, so null here means nothing is sent.
        if (transNos == null || transNos.isEmpty()) {
            return null;
        }

        // The cap applies to list positions, not to non-empty entries. With 150 numbers only the
        // first 100 are considered, and empty ones among them are skipped, not replaced.
        int size = Math.min(transNos.size(), 100);
        StringBuffer param = new StringBuffer();
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(transNos.get(i))) {
                // The separator goes only between kept entries, so [A, "", B] becomes A,
                // separator, B, with no leading or doubled separator.
                if (param.length() > 0) {
                    param.append(StringDecoder.decode(new byte[]{}, 113));
                }
                param.append(transNos.get(i));
            }
        }
        return param.toString();
    }

    /**
     * 把已完成的订单号通过命令发送给服务端。
     */
    public void sendCompleteOrders(List<String> transNos) {
        // The parameter shadows the transNos field, so the argument is joined, not the recorded
        // list.
        String params = joinParams(transNos);
        if (!TextUtils.isEmpty(params)) {
            SendCompleteOrderCommand sendCompleteOrderCommand = new SendCompleteOrderCommand();
            sendCompleteOrderCommand.setParams(params);
            // The command is sent through the shared CommandClient, tagged with this app's package
            // name.
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), sendCompleteOrderCommand);
        }
    }


    // 记录订单号集合
    public void updateTransNos(List<String> newTransNos) {
        // A null list keeps the previous record, while an empty list clears it.
        if (newTransNos == null) {
            return;
        }

        try {
            // clear before addAll replaces the record instead of merging into it.
            transNos.clear();
            transNos.addAll(newTransNos);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), e);
        }
    }

    /**
     * 上报已确认完成的订单号，结果只打日志。
     */
    public void reportCompleteOrders(List<String> confirmTransNos, final String reason) {
        // The same joinParams rules apply: at most 100 positions, blanks skipped, and nothing is
        // sent when the result is empty.
        String params = joinParams(confirmTransNos);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        // The map is built fresh on each call. Device ids go in first, so a later put with the
        // same key would overwrite one.
        HashMap<String, String> deviveMap = new HashMap<>();
        DeviceParamsBuilder.addDeviceIds(deviveMap, context);
        String version = Helpers.formatPackageVersion(context);
        deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), version);
        deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 51));
        String packageName = context.getPackageName();
        deviveMap.put(StringDecoder.decode(new byte[]{}, 74), packageName);
        // The IMEI is added only below Android 10 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), imei);
        }
        String model = Device.getProductName();
        deviveMap.put(StringDecoder.decode(new byte[]{}, 130), model);
        deviveMap.put(StringDecoder.decode(new byte[]{}, 205), params);
        // The plugin key comes from the cookie stored for the plugin info URL. When none is found,
        // the key entry is left out.
        PluginInfo pluginInfo = CookieHelper.parsePluginInfo(ApiUrls.PLUGIN_INFO_URL);
        if (pluginInfo != null) {
            String key = pluginInfo.getKey();
            deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), key);
        }
        deviveMap.put(StringDecoder.decode(new byte[]{}, 172), reason);
        // The parser returns an empty LoadResponse and both callbacks only log, so a failed report
        // is not retried here.
        DataLoader.load(ApiUrls.COMPLETE_ORDERS_URL, deviveMap, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadResponse response) {
                LOG.d(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 72));
            }

            @Override
            public void onDataLoadFailed(RequestError error) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), StringDecryptor.decodeAndDecrypt(new byte[]{}, 32));
            }
        }, new DataParser() {
            @Override
            public LoadResponse parseData(JSONObject json) {
                return new LoadResponse();
            }
        });

    }

    /**
     * 向服务端发送订单查询命令。
     */
    public void queryOrders() {
        QueryOrderCommand alipayQueryCommand = new QueryOrderCommand();
        // The query command carries no parameters and goes to the server under this app's package
        // name.
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), alipayQueryCommand);
    }

    /**
     * Builds the same device parameters as reportCompleteOrders, but takes the key from the
     * account login info. allTransNos is sent as given, without joinParams joining or capping.
     */
    public void requestMissOrders(String reason, String allTransNos) {
        HashMap<String, String> deviveMap = new HashMap<>();
        DeviceParamsBuilder.addDeviceIds(deviveMap, context);
        String version = Helpers.formatPackageVersion(context);
        deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134), version);
        deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 207));
        String packageName = context.getPackageName();
        deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), packageName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219), imei);
        }
        String model = Device.getProductName();
        deviveMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), model);
        PluginInfo pluginInfo = AccountManager.getInstance().getLoginInfo();
        if (pluginInfo != null) {
            String key = pluginInfo.getKey();
            deviveMap.put(StringDecoder.decode(new byte[]{}, 95), key);
        }
        deviveMap.put(StringDecoder.decode(new byte[]{}, 119), allTransNos);
        DataLoader.load(ApiUrls.MISS_ORDERS_URL, deviveMap, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadResponse response) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 80));
            }

            @Override
            public void onDataLoadFailed(RequestError error) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), StringDecryptor.decodeAndDecrypt(new byte[]{}, 163));
            }
        }, new DataParser() {
            @Override
            public LoadResponse parseData(JSONObject json) throws JSONException {
                // The array is turned back into a string and parsed again in dispatchMissOrders.
                JSONArray orders = json.getJSONArray(StringDecoder.decode(new byte[]{}, 136));
                if (orders == null) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 97), StringDecryptor.decodeAndDecrypt(new byte[]{}, 20));
                    return null;
                }

                // 分发丢单
                dispatchMissOrders(orders.toString());

                // The parser returns null in every case, because results reach the game through
                // the handler, not through the load callback.
                return null;
            }
        });
    }

    public void dispatchMissOrders(String ordersString) {
        if (TextUtils.isEmpty(ordersString)) {
            return;
        }

        if (missOrderHandler != null) {
            try {

                List<OrderResultInfo> orderResultInfos = new ArrayList<>();
                List<String> transNosList = new ArrayList<>();
                // Every element is cast to a JSONObject and must hold all three string fields. A
                // missing field throws JSONException, which aborts the whole batch: nothing is
                // reported, recorded or handed to the handler.
                JSONArray orders = new JSONArray(ordersString);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject order = (JSONObject) orders.get(i);
                    OrderResultInfo build = new OrderResultInfo.Builder()
                            .cpOrderNumber(order.getString(StringDecoder.decode(new byte[]{}, 137)))
                            .transNo(order.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158)))
                            .build();
                    orderResultInfos.add(build);
                    transNosList.add(build.getTransNo());
                    // 上报数据
                    sb.append(order.getString(StringDecoder.decode(new byte[]{}, 15)));
                    // The report string puts a separator between entries but not after the last
                    // one. Three orders give x, sep, y, sep, z.
                    if (i < orders.length() - 1) {
                        sb.append(StringDecoder.decode(new byte[]{}, 23));
                    }
                }

                // An empty array returns early, so the previous transNos record stays intact.
                if (orderResultInfos.isEmpty()) {
                    return;
                }

                // 先上报，再记录订单号并回调给游戏
                ReportHelper.reportParams(context, StringDecoder.decode(new byte[]{}, 70), new String[]{sb.toString()});
                // Recording happens before process, so hasAnyTransNo called from inside the
                // handler already sees this batch.
                updateTransNos(transNosList);

                missOrderHandler.process(orderResultInfos);
            } catch (JSONException e) {
                // Only the message is logged, and the handler is not called for a malformed batch.
                LOG.e(StringDecoder.decode(new byte[]{}, 238), e.getMessage());
            }
        }
    }
}
