/*
 * Each test uses a created activity and a new client initialised with an empty config map. events
 * records callback calls as strings in order. Closing a login page without signing in reports a
 * cancel. Closing a pay page reports -1 with the order number. A failed sub-resource leaves the
 * login page visible. exit's confirm and cancel buttons reach the callback. A real-name query
 * fails when no server can be reached.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.sdkplugin.dialog.DialogHostActivity;
import com.vivo.unionsdk.cookie.WebPageDialog;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The client used without the game-service app: web pages for login and pay, and a plain exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class VivoSdkImplTest {
    private final List<String> events = new ArrayList<>();
    private VivoSdkImpl client;
    private Activity activity;

    @Before
    public void setUp() {
        // Only create runs on the activity; initSdk gets an empty config map and an init callback
        // that does nothing.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        client = new VivoSdkImpl();
        client.initSdk(RuntimeEnvironment.getApplication(), "appId", new HashMap<String, String>(), new SdkInitCallback() {
            @Override
            public void onInitFinished() {
            }
        }, null);
    }

    /** Opens a page in its host; the page's kind is under a hidden key, which decodes to "". */
    private ActivityController<DialogHostActivity> openPage(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogHostActivity.class)
                .putExtra(DialogHostActivity.EXTRA_DIALOG, WebPageDialog.class.getName())
                .putExtra("", kind);
        // setup takes the host through create, start and resume, so the page is built and shown.
        return Robolectric.buildActivity(DialogHostActivity.class, intent).setup();
    }

    private void openAndClosePage(String kind) {
        // The host is destroyed with no page result, which ends the pending login or pay.
        openPage(kind).destroy();
    }

    @Test
    public void loginPageClosedWithoutSigningInCancelsTheLogin() {
        client.registerAccountCallback(activity, new VivoAccountCallback() {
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
        client.login(activity);
        // Kind "0" opens the login page; closing it gives cancel only, with no login or logout.
        openAndClosePage("0");
        assertEquals(List.of("cancel"), events);
    }

    @Test
    public void anImageThatFailsToLoadLeavesTheLoginPageShown() {
        client.login(activity);
        // The page's root is the first child of the content frame; its first child is the WebView
        // and its second child is checked below.
        ViewGroup page = (ViewGroup) ((ViewGroup) openPage("0").get().findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) page.getChildAt(0);
        // The proxy returns false from every boolean method, including isForMainFrame, and null
        // from the rest, so the request looks like a sub-resource request.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The error goes to the WebViewClient that the page installed, with a null error object.
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        // A failing sub-resource leaves the page's second child GONE.
        assertEquals(View.GONE, page.getChildAt(1).getVisibility());
    }

    @Test
    public void payPageClosedWithoutAResultEndsUnpaid() {
        // Only the app id, the cp order number and the amount are set.
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId("appId").setCpOrderNo("cp-1").setOrderAmount("600").build();
        client.payV2(activity, info, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo result) {
                events.add(resultCode + " " + result.getCpOrderNumber());
            }
        });
        // Kind "1" opens the pay page; closing it reports -1 together with the cp order number
        // that was passed in.
        openAndClosePage("1");
        assertEquals(List.of("-1 cp-1"), events);
    }

    @Test
    public void exitDialogConfirmsOrCancels() {
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                events.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                events.add("confirm");
            }
        };
        client.exit(activity, callback);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Idling after each click runs anything the click posted before the next exit opens a new
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        client.exit(activity, callback);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm", "cancel"), events);
    }

    @Test
    public void realNameQueryFailsWhenTheServerCantBeReached() throws Exception {
        client.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                events.add("success");
            }

            @Override
            public void onGetRealNameInfoFailed() {
                events.add("failed");
            }
        });
        // Polls up to 100 times at 50 ms intervals, idling the main looper each time so that a
        // result posted to it is delivered.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), events);
    }
}
