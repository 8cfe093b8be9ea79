/*
 * Drives UnionSdkManager's public calls against a GameServiceStandIn bound through AbleService.
 * The main looper is drained for 500 ms after each step so that posted work runs. Callback results
 * land in lists that are compared whole, which checks both the values and how many answers came.
 * PaidService makes the service report paid; RecordingService records each command key and does
 * nothing else. Connections default to service version 500 and one test uses 6000. Two tests
 * connect with passPrivacy false and then call UnionManager.init to show that held requests run
 * afterwards.
 */
package com.vivo.unionsdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.GameServiceStandIn;
import com.vivo.sdkplugin.AbleService;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The SDK over the game-service stand-in, which speaks the older callback protocol (version 500). */
@RunWith(RobolectricTestRunner.class)
public class UnionSdkManagerTest {
    private Application app;
    private Activity activity;
    /**
     * Every pay result code in the order it arrived; List.of(-1) means exactly one answer, and
     * that answer was -1.
     */
    private final List<Integer> results = new ArrayList<>();
    /**
     * Passed to AbleService.connect; tests set it to false before connecting so requests wait
     * until UnionManager.init.
     */
    private boolean passPrivacy = true;
    private final VivoPayCallback payCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
            results.add(resultCode);
        }
    };

    /** The stand-in set to paid: this code lies among the tests alone. */
    static class PaidService extends GameServiceStandIn {
        @Override
        protected boolean isPaid() {
            // Makes the pay flow end with result 0 instead of -1.
            return true;
        }
    }

    static class RecordingService extends GameServiceStandIn {
        /**
         * Command keys in the order doCommand received them.
         */
        final List<Integer> commands = new ArrayList<>();

        @Override
        public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) {
            // super is not called, so no command is carried out or answered.
            commands.add(commandKey);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh activity for each test, fully set up, that hosts each request.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void connect(ExecuteServiceAIDL.Stub service) {
        // Version 500 unless a test asks for another.
        connect(service, 500);
    }

    private void connect(ExecuteServiceAIDL.Stub service, int serviceVersion) {
        // Binds the service, then drains the looper so the connection completes before the test
        // calls into the SDK.
        AbleService.connect(app, service, serviceVersion, passPrivacy);
        idle();
    }

    private void idle() {
        // Runs every main-looper task, posted or delayed, that falls due within 500 ms of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private VivoPayInfo payInfo() {
        // No CP order number is set, which payWithModeNeedsTheGamesOrderNumber depends on.
        return new VivoPayInfo.Builder().setAppId("appId").setProductName("gems").setOrderAmount("600").build();
    }

    @Test
    public void payEndsUnpaidWithTheStandIn() {
        connect(new GameServiceStandIn());
        UnionSdkManager.getInstance().requestPay(activity, payInfo(), payCallback);
        idle();
        // With the plain GameServiceStandIn a pay ends with one -1.
        assertEquals(List.of(-1), results);
    }

    @Test
    public void payEndsPaidWhenTheTestSetsTheStandInToPaid() {
        connect(new PaidService());
        UnionSdkManager.getInstance().requestPay(activity, payInfo(), payCallback);
        idle();
        // PaidService turns the same pay into a single 0.
        assertEquals(List.of(0), results);
    }

    @Test
    public void loginAnswersNotSignedIn() {
        connect(new GameServiceStandIn());
        final List<String> events = new ArrayList<>();
        UnionSdkManager.getInstance().addAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                events.add("login");
            }

            @Override
            public void onVivoAccountLogout(int requestCode) {
                events.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        });
        UnionSdkManager.getInstance().jumpToAccountCenter(activity);
        idle();
        // Only the cancel callback fires; login and logout stay silent.
        assertEquals(List.of("cancel"), events);
    }

    @Test
    public void exitConfirmsAtOnceWithAServiceTooOldForTheExitPage() {
        connect(new GameServiceStandIn());
        final List<String> events = new ArrayList<>();
        UnionSdkManager.getInstance().requestExit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                events.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                events.add("confirm");
            }
        });
        idle();
        // Confirm comes straight back and cancel never fires.
        assertEquals(List.of("confirm"), events);
    }

    @Test
    public void roleInfoIsSentToTheService() {
        RecordingService service = new RecordingService();
        connect(service);
        // Drops any commands sent while connecting, so only the one from reportRoleInfo is
        // compared.
        service.commands.clear();
        UnionSdkManager.getInstance().reportRoleInfo(new VivoRoleInfo("1", "10", "hero", "s1", "server"));
        idle();
        // reportRoleInfo produces exactly one command, key 10024.
        assertEquals(List.of(10024), service.commands);
    }

    @Test
    public void realNameQueryFailsOnAServiceOlderThanTheQuery() {
        connect(new GameServiceStandIn());
        final List<Boolean> answers = new ArrayList<>();
        UnionSdkManager.getInstance().requestRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                answers.add(true);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                answers.add(false);
            }
        });
        idle();
        // Exactly one failure answer and no success.
        assertEquals(List.of(false), answers);
    }

    @Test
    public void aPayBeforeThePrivacyConsentRunsOnceTheServiceIsConnected() {
        // Connecting without privacy consent, so the SDK holds the requests that follow.
        passPrivacy = false;
        connect(new GameServiceStandIn());
        UnionSdkManager.getInstance().requestPay(activity, payInfo(), payCallback);
        idle();
        // Nothing answers before consent.
        assertTrue(results.isEmpty());
        // Initialising UnionManager releases the held pay, which then ends with -1 as in
        // payEndsUnpaidWithTheStandIn.
        UnionManager.getInstance().init(app);
        idle();
        assertEquals(List.of(-1), results);
    }

    @Test
    public void aRechargeBeforeThePrivacyConsentRunsOnceTheServiceIsConnectedAndClosesTheEarlierWait() {
        passPrivacy = false;
        connect(new GameServiceStandIn());
        VivoRechargeInfo recharge = new VivoRechargeInfo("appId", "open-1", "600");
        UnionSdkManager.getInstance().requestRecharge(activity, recharge, payCallback);
        idle();
        // The wait dialog shown for the first held recharge.
        Dialog firstWait = ShadowDialog.getLatestDialog();
        // A second held recharge has to close the first dialog rather than stack a new one over
        // it.
        UnionSdkManager.getInstance().requestRecharge(activity, recharge, payCallback);
        idle();
        assertFalse(firstWait.isShowing());
        assertTrue(results.isEmpty());
        UnionManager.getInstance().init(app);
        idle();
        // A single -1 after init, so the two held recharges produce one answer between them.
        assertEquals(List.of(-1), results);
    }

    @Test
    public void aCommandSentWhileDisconnectedReachesTheServiceOnceAcrossReconnects() {
        RecordingService service = new RecordingService();
        connect(service);
        // Robolectric records every bindService connection; the last one is the SDK's binding to
        // the service.
        List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
        ServiceConnection connection = connections.get(connections.size() - 1);
        ComponentName name = new ComponentName("", "");
        // Disconnecting before the call makes reportRoleInfo hold its command.
        connection.onServiceDisconnected(name);
        UnionSdkManager.getInstance().reportRoleInfo(new VivoRoleInfo("1", "10", "hero", "s1", "server"));
        idle();
        // A second disconnect with no connect in between must neither drop nor duplicate the held
        // command.
        connection.onServiceDisconnected(name);
        // Reconnecting with the same service instance delivers the held command.
        connection.onServiceConnected(name, service);
        idle();
        // The list is not cleared here, so frequency counts only key 10024; exactly one copy must
        // arrive in spite of the double disconnect.
        assertEquals(1, Collections.frequency(service.commands, 10024));
    }

    @Test
    public void completedOrdersAreReportedToTheServiceOnceTheMissOrderHandlerIsRegistered() {
        RecordingService service = new RecordingService();
        // Version 6000 instead of the default 500.
        connect(service, 6000);
        service.commands.clear();
        UnionSdkManager.getInstance().registerMissOrderHandler(app, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orderResultInfos) {
            }
        });
        UnionSdkManager.getInstance().reportProductIds(List.of("t1", "t2"));
        // Registration comes first, and the product ids are reported after it.
        idle();
        // the handler's registration, then the completed orders
        assertEquals(List.of(10005, 10019), service.commands);
    }

    @Test
    public void rechargeAndSignPayAreRefusedByAServiceTooOldForThem() {
        connect(new GameServiceStandIn());
        // Both requests are made before a single drain, and each callback collects its own answer.
        UnionSdkManager.getInstance().requestRecharge(activity, new VivoRechargeInfo("appId", "open-1", "600"), payCallback);
        final List<Integer> signResults = new ArrayList<>();
        UnionSdkManager.getInstance().requestSignPay(activity, new SignPayInfo("appId", "agreement-1", "sig"), new SignPayResultCallback() {
            @Override
            public void onSignPayResult(int resultCode, String message) {
                signResults.add(resultCode);
            }
        });
        idle();
        // The recharge answers -1 through payCallback.
        assertEquals(List.of(-1), results);
        assertEquals(List.of(-1), signResults);
    }

    @Test
    public void payWithModeNeedsTheGamesOrderNumber() {
        connect(new GameServiceStandIn());
        // Mode 1 with payInfo(), which carries no CP order number, fails with -1.
        UnionSdkManager.getInstance().payWithMode(activity, payInfo(), payCallback, 1);
        idle();
        assertEquals(List.of(-1), results);
    }
}
