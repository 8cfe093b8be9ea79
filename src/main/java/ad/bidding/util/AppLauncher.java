/*
 * Builds a launch Intent that opens a URL in one of several configured packages, and answers flag
 * checks against the same configuration. The configuration is read lazily from the runtime
 * services as JSON and parsed into the shared volatile config. Every public check calls initConfig
 * first when config is null. launchAppIntent relies on isFlagEnabled having loaded it, then tries
 * each package in order and returns the first Intent the PackageManager can resolve.
 */
package ad.bidding.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AppLauncher {
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, 71);
    /**
     * Stays null until a parse fully succeeds and is never reset here, so a failed parse is
     * retried on the next check.
     */
    public static volatile LaunchConfig config;

    public static class LaunchConfig {
        public String[] packageNames;
        public String urlTemplate;
        public long flags;
    }

    public static long getDefaultTimeout() {
        return 15;
    }

    public static Intent resolveIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Returns the same Intent object only when some activity matches it with
        // MATCH_DEFAULT_ONLY, otherwise null.
        return resolveInfo == null ? null : intent;
    }

    /**
     * Requires the whole stored flag value to equal flag: with stored flags 10, isExactFlag(10) is
     * true but isExactFlag(2) is false.
     */
    public static boolean isExactFlag(long flag) {
        if (flag <= 0) {
            return false;
        }
        if (config == null) {
            initConfig();
        }
        return config != null && config.flags == flag;
    }

    /**
     * Tests bits instead of equality: with stored flags 10 (binary 1010), isFlagEnabled(2) and
     * isFlagEnabled(8) are true, isFlagEnabled(4) is false.
     */
    public static boolean isFlagEnabled(long flag) {
        if (flag <= 0) {
            return false;
        }
        if (config == null) {
            initConfig();
        }
        return config != null && ((config.flags & flag) > 0);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from parsing
     * twice. A missing "packages" array throws and leaves config null; missing "url" becomes an
     * empty string and missing "flags" becomes 0.
     */
    public static void initConfig() {
        synchronized (AppLauncher.class) {
            if (config != null) {
                return;
            }
            String json = AppContext.getInstance().getServices().getConfig(StringDecryptor.decode(new byte[]{}, 158));
            try {
                JSONObject object = new JSONObject(json);
                JSONArray packages = object.getJSONArray("packages");
                LaunchConfig parsed = new LaunchConfig();
                parsed.packageNames = new String[packages.length()];
                for (int i = 0; i < packages.length(); i++) {
                    parsed.packageNames[i] = packages.getString(i);
                }
                parsed.urlTemplate = object.optString("url");
                parsed.flags = object.optLong("flags");
                config = parsed;
            } catch (Exception e) {
                AppLogger.logException(CONFIG_KEY, e);
            }
        }
    }

    public static boolean isSpecialFlagEnabled() {
        return isExactFlag(8);
    }

    public static Intent launchAppIntent(Context context, String schema, long flag) {
        // A true isFlagEnabled guarantees config is non-null, so the reads below cannot see null.
        if (TextUtils.isEmpty(schema) || !isFlagEnabled(flag)) {
            return null;
        }
        String[] packageNames = config.packageNames;
        String schemaTemplate = config.urlTemplate;
        if (packageNames == null) {
            return null;
        }
        for (String packageName : packageNames) {
            // An empty template skips every package, so no Intent is built at all.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(schemaTemplate)) {
                continue;
            }
            // The schema is substituted into the template's format specifier: template "%s/open"
            // with schema "abc" gives "abc/open".
            String url = String.format(schemaTemplate, schema);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 44), Uri.parse(url));
            intent.setPackage(packageName);
            // NEW_TASK lets the Intent be started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent = resolveIntent(context, intent);
            if (intent != null) {
                AppLogger.logFormat(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 243), packageName, url);
                return intent;
            }
        }
        return null;
    }
}
