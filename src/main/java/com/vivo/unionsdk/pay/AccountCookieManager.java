/*
 * Stores per-account cookie strings in encrypted storage and later pushes the current account's
 * cookies into the WebView CookieManager. One instance comes from the holder, but the application
 * context lives in a static field that getInstance(Context) sets on every call, so that call must
 * come before saveCookie, syncCookies or getLastAccount use it. saveCookie writes the cookies and
 * records the account as the last one. syncCookies works out the account, decrypts its cookie
 * string, splits it with parseCookieString and writes each pair into the WebView store.
 */
package com.vivo.unionsdk.pay;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Account Cookie 管理器
 * 负责同步 Cookie 到 WebView
 */
public class AccountCookieManager {
    /**
     * Shared by every caller of getInstance(Context) and overwritten on each call; holding the
     * application context rather than the passed one keeps no Activity referenced.
     */
    private static Context appContext;

    /**
     * syncCookies calls this once whether it finds no account, finds no cookies, succeeds or
     * throws inside its try block.
     */
    public interface SyncCallback {
        void onComplete();
    }

    public static final class AccountCookieManagerHolder {
        private static final AccountCookieManager instance = new AccountCookieManager();

        public static AccountCookieManager getInstance() {
            return instance;
        }
    }

    public static AccountCookieManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return AccountCookieManagerHolder.getInstance();
    }

    private AccountCookieManager() {
    }

    /**
     * 解析 Cookie 字符串为 Map
     */
    private static Map<String, String> parseCookieString(String cookies) {
        Map<String, String> cookieMap = new HashMap<>();
        if (TextUtils.isEmpty(cookies)) {
            return cookieMap;
        }

        // Null or empty input returns an empty map above; empty segments produced by this split
        // are skipped.
        String[] pairs = cookies.split(StringDecryptor.decodeAndDecrypt(new byte[] {}, 104));
        for (String pair : pairs) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            String[] kv = pair.split(StringDecoder.decode(new byte[] {}, 119));
            // Only segments that split into exactly two parts are kept, so a value holding the
            // separator again, or an empty value (String.split drops trailing empty strings), is
            // ignored; keys are trimmed but values are not, and a repeated key keeps its last
            // value.
            if (kv.length == 2) {
                cookieMap.put(kv[0].trim(), kv[1]);
            }
        }
        return cookieMap;
    }

    /**
     * 保存 Cookie 到加密存储
     *
     * @param info    插件信息
     * @param cookies Cookie 字符串
     * @return 是否保存成功
     */
    public boolean saveCookie(PluginInfo info, String cookies) {
        // A null info, an empty key or empty cookies returns false without touching storage.
        String account = info != null ? info.getKey() : null;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(cookies)) {
            return false;
        }

        try {
            boolean saved = CookieEncryptUtil.encrypt(appContext, account, cookies);
            // The last-account record is updated whatever encrypt returned; only an exception
            // skips it.
            CookieEncryptUtil.updateLastAccount(appContext, account);
            return saved;
        } catch (Exception e) {
            // Any exception from encryption or the last-account update is logged and reported as
            // false.
            LOG.i(StringDecoder.decode(new byte[] {}, 232),
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 246) + e.toString());
            return false;
        }
    }

    /**
     * 同步当前账号的 Cookie 到 WebView
     * 从 CookieHelper 获取当前登录账号，然后从加密存储中获取对应的 Cookie 并同步
     * 如果账号为空，则使用最后登录的账号
     *
     * @param callback 同步完成回调
     */
    public void syncCookies(SyncCallback callback) {
        // Without a callback nothing is synced at all.
        if (callback == null) {
            return;
        }

        String account = null;

        // 从 CookieHelper 获取当前登录账号
        PluginInfo info = CookieHelper.parsePluginInfo(StringDecryptor.decodeAndDecrypt(new byte[] {}, 15));

        // With no plugin info the account stays null and the method completes at once; the
        // last-account fallback applies only when info exists but its key is empty.
        if (info != null) {
            account = info.getKey();
            // 如果账号为空，尝试使用最后登录的账号
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecryptor.decodeAndDecrypt(new byte[] {}, 93),
                        StringDecoder.decode(new byte[] {}, 223) + account);
                // The fallback account is reported even when it is itself empty.
                AccountManager.getInstance().reportLoginStatus(account);
            }
        }

        if (TextUtils.isEmpty(account)) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[] {}, 107),
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 201));
            callback.onComplete();
            return;
        }

        try {
            // 根据账号从加密存储中取出对应的 Cookie 并同步到 WebView
            String cookies = CookieEncryptUtil.decrypt(appContext, account);
            if (TextUtils.isEmpty(cookies)) {
                // Returning here still runs the finally block, so the callback fires.
                return;
            }

            // 确保 WebView 接受 Cookie
            CookieManager.getInstance().setAcceptCookie(true);

            // 解析 Cookie 字符串并遍历
            Map<String, String> cookieMap = parseCookieString(cookies);
            // Every pair is set against the same URL string as key, separator and value; HashMap
            // iteration means the cookies are written in no fixed order.
            for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                CookieManager.getInstance().setCookie(StringDecryptor.decodeAndDecrypt(new byte[] {}, 93),
                        entry.getKey() + StringDecryptor.decodeAndDecrypt(new byte[] {}, 138) + entry.getValue());
            }

            // flush exists from API 21 and forces the in-memory cookie store out to persistent
            // storage.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            }

        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[] {}, 40), StringDecoder.decode(new byte[] {}, 183) + e.toString());
        } finally {
            // Also reached after a caught exception, so the caller is told the sync ended whatever
            // happens inside the try block.
            callback.onComplete();
        }
    }

    /**
     * 获取最后登录的账号
     *
     * @return 最后登录的账号
     */
    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}
