/*
 * Provides a game-service binder for Robolectric tests that approves every ability check and
 * records each command key before passing it to the base class. Static helpers install the service
 * app, start the SDK's client bound to that binder, register an account and run authentication.
 * Call connect before authenticate. Each helper ends by idling the main looper so that posted work
 * runs. Answers keeps callback results as strings in arrival order. disconnect puts back the
 * manufacturer value that connect overwrote, so a test that connects should call it when it
 * finishes.
 */
package com.vivo.sdkplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.GameServiceStandIn;
import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.sdkplugin.account.PluginRegistry;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.pay.AuthManager;
import com.vivo.unionsdk.pay.UnionSdkManager;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The game-service stand-in with the abilities that the auth steps ask for; it records the commands. */
public class AbleService extends GameServiceStandIn {
    /**
     * Read when the class loads, before connect overwrites Build.MANUFACTURER, so disconnect can
     * put the real value back.
     */
    private static final String MANUFACTURER = Build.MANUFACTURER;
    /**
     * Command keys in call order; tests clear the list or compare only its tail to isolate one
     * step's commands.
     */
    public final List<Integer> commands = new ArrayList<>();

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        // Answering true for every ability and argument pair lets any capability check made on
        // this binder pass.
        return true;
    }

    @Override
    public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
        // The key is recorded before delegating, so it stays in the list even if the base
        // implementation throws.
        commands.add(commandKey);
        super.doCommand(commandKey, jsonArg, packageName, sdkVersion);
    }

    /** The answers that an authentication gives, in order. */
    public static class Answers extends ArrayList<String> implements AuthenticCallback {
        @Override
        public void verifyOk() {
            add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            add("failed " + code);
        }
    }

    public static void idle() {
        // Advances the paused main looper's clock by 1.1 seconds and runs every task that falls
        // due within that span, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Authenticates a signed-in account; the chain then waits for the verify answer. */
    public static void authenticate(Activity activity, AuthenticCallback callback) {
        PluginInfo account = new PluginInfo();
        account.setAppId("uid-1");
        account.setToken("token-1");
        // The registry is initialised with the activity before the account is registered under the
        // activity's package with no parent, and authentication then runs for that same package.
        PluginRegistry.getInstance().init(activity);
        PluginRegistry.getInstance().register(activity.getPackageName(), account, null);
        AuthManager.getInstance().setAppId("appId");
        AuthManager.getInstance().authenticate(callback, activity, activity.getPackageName());
        idle();
    }

    /** Installs the service app and starts the SDK's built-in client over it. */
    public void connect(Application app) {
        // Uses service version 500 with privacy consent passed; the idle afterwards lets the bind
        // and init work posted by initSdk run.
        connect(app, this, 500, true);
        idle();
    }

    /** Installs the game-service app at the version and starts the SDK's client over the service as its loader does. */
    public static void connect(Application app, ExecuteServiceAIDL.Stub service, int serviceVersion, boolean passPrivacy) {
        // Build.MANUFACTURER is a final static field, so it is changed through reflection; the
        // value it held before is kept in MANUFACTURER.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        serviceApp.versionCode = serviceVersion;
        serviceApp.applicationInfo = new ApplicationInfo();
        serviceApp.applicationInfo.packageName = "";
        // Installing the package in the shadow package manager makes lookups of that package
        // report the given version code.
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        // Any bindService call for this component name receives the given binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), service);
        // Runs before initSdk, so a context left by an earlier connect in the same process is
        // cleared first.
        UnionSdkManager.getInstance().clearContext();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        config.setPassPrivacy(passPrivacy);
        HashMap<String, String> configMap = new HashMap<>();
        // initSdk takes the configuration as a string map filled by appendToMap, not as the config
        // object.
        config.appendToMap(configMap);
        // The init callback is empty because connect doesn't wait for it; callers idle the looper
        // afterwards.
        new DefaultSdkClient().initSdk(app, "appId", configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
            }
        }, null);
    }

    /** Leaves the device as it was before connect. */
    public static void disconnect() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", MANUFACTURER);
    }
}
