/*
 * Runs a payment step as a BaseDialog host: it picks one of two dialogs from a status in its
 * parameter map and reports the outcome through AuthManager. addContent chooses a PayErrorDialog
 * or a PayConfirmDialog. For any other status it closes the host and reports failure 107. Either
 * dialog closes the host when cancelled, so the dialogs end the flow by calling cancel. The
 * confirm dialog fetches order details with a PayOrderRequest, passes them to the proxy client's
 * payV2, and forwards the result code.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.request.PayOrderRequest;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.devinfo.ReportHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay.AuthManager;
import com.vivo.unionsdk.pay.UnionSdkManager;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PayActivity extends BaseDialog {

    /**
     * Dialog for the current status; it stays unchanged when the status matches neither case.
     */
    private CommonDialog currentDialog;

    public PayActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onInit() {
        super.onInit();
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), StringDecryptor.decodeAndDecrypt(new byte[]{}, 177));
        // Null until addContent has picked a dialog; once set, clearing its guard lets the error
        // dialog's button respond again.
        if (currentDialog != null) {
            ((CommonDialog) currentDialog).resetClicked();
        }

        String status = params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93));
        // On a match the host closes first, then failure 102 is reported.
        if (TextUtils.equals(status, StringDecoder.decode(new byte[]{}, 175))) {
            close();
            AuthManager.getInstance().notifyFailed(102);
        }
    }

    @Override
    public void addContent() {
        super.addContent();
        // A missing key gives null, which String.valueOf below turns into the text "null", so the
        // hashCode and equals calls cannot fail.
        String status = params.get(StringDecoder.decode(new byte[]{}, 200));
        String msg = StringDecoder.decode(new byte[]{}, 253) + status;
        LOG.d(StringDecoder.decode(new byte[]{}, 131), msg);

        int i = -1;
        // Matches the hash first, then confirms with equals, because different strings can share a
        // hash. i stays -1 when both checks fail, which leads to the default branch.
        switch ((String.valueOf(status)).hashCode()) {
            case 49:
                if ((String.valueOf(status)).equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143))) {
                    i = 0;
                    break;
                }
                break;
            case 50:
                if ((String.valueOf(status)).equals(StringDecoder.decode(new byte[]{}, 27))) {
                    i = 1;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                ReportHelper.reportParams(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), new String[0]);
                currentDialog = new PayErrorDialog(activity);
                break;
            case 1:
                ReportHelper.reportParams(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 108), new String[0]);
                currentDialog = new PayConfirmDialog(activity);
                break;
            default:
                close();
                // Any unknown or missing status ends here without a new dialog.
                AuthManager.getInstance().notifyFailed(107);
                break;
        }

        if (currentDialog != null) {
            // Cancel covers the dialogs' own cancel() calls and back presses handled by
            // Dialog.onBackPressed, so each such exit also closes the host.
            currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    close();
                }
            });
            currentDialog.show();
        }
    }

    public static void reportEvent(Context context, String eventId, String eventValue) {
        ReportHelper.reportParams(context, eventId, new String[]{eventValue});
    }

    @Override
    public boolean canDismiss() {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), StringDecryptor.decodeAndDecrypt(new byte[]{}, 221));
        // Defers to BaseDialog, unlike the fatal error host, which always allows dismissal.
        return super.canDismiss();
    }

    @Override
    public int getDialogType() {
        return 1;
    }


    /**
     * The right button opens a page in the browser and leaves the dialog up; the left button and
     * back report failure 101 and cancel.
     */
    public static class PayErrorDialog extends CommonDialog {

        public PayErrorDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
            setContent(StringDecoder.decode(new byte[]{}, 23));

            setRightButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12)).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignore repeated clicks until the flag is reset.
                            if (clicked) return;
                            clicked = true;
                            reportEvent(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), StringDecryptor.decodeAndDecrypt(new byte[]{}, 246));
                            // The owner context is cast to Activity, so this dialog must be built
                            // with one, as addContent does.
                            Helpers.openByBrowser(((Activity) getOwnerContext()), StringDecryptor.decodeAndDecrypt(new byte[]{}, 125));
                        }
                    });

            setLeftButtonText(StringDecoder.decode(new byte[]{}, 112)).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 111), StringDecryptor.decodeAndDecrypt(new byte[]{}, 146));
                            // notifyFailed runs before cancel triggers the host's close.
                            AuthManager.getInstance().notifyFailed(101);
                            cancel();
                        }
                    });

            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199), StringDecryptor.decodeAndDecrypt(new byte[]{}, 46));
        }

        @Override
        public void onBackPressed() {
            // Dialog.onBackPressed cancels a cancelable dialog, closing the host, and only then is
            // 101 reported: the reverse of the left button's order.
            super.onBackPressed();
            reportEvent(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 219));
            AuthManager.getInstance().notifyFailed(101);
        }
    }

    public static class PayConfirmDialog extends CommonDialog {

        public PayConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecoder.decode(new byte[]{}, 169));
            setContent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94));

            setRightButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145)).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 57), StringDecryptor.decodeAndDecrypt(new byte[]{}, 250));
                            // dismiss does not fire the cancel listener, so the host stays open
                            // during the order request and payment; a later cancel() still fires
                            // the listener and closes it.
                            dismiss();
                            PayOrderRequest request = new PayOrderRequest();
                            request.setParams(AuthManager.getInstance().getParams());
                            UnionSdkManager.getInstance().sendCommandWithPayListener(request, new PayInfoCallback() {
                                @Override
                                public void onPayInfo(VivoPayInfo vivoPayInfo) {
                                    // No order info means payment cannot start: failure 105 is
                                    // reported and cancel closes the host.
                                    if (vivoPayInfo == null) {
                                        AuthManager.getInstance().notifyFailed(105);
                                        PayConfirmDialog.this.cancel();
                                        return;
                                    }
                                    Activity activity = (Activity) getOwnerContext();
                                    LOG.d(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 40));
                                    SdkClientManager.getInstance().getProxyClient().payV2(activity, vivoPayInfo, new VivoPayCallback() {
                                        @Override
                                        public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                                            // 0 counts as success, and any other code is forwarded
                                            // unchanged as the failure. Both paths then cancel to
                                            // close the host.
                                            if (resultCode == 0) {
                                                AuthManager.getInstance().notifySuccess();
                                            } else {
                                                AuthManager.getInstance().notifyFailed(resultCode);
                                            }
                                            PayConfirmDialog.this.cancel();
                                        }
                                    });
                                }
                            }, getContext().getPackageName());
                        }
                    });
            setLeftButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153)).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEvent(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 7));
                            // Here cancel runs before 106 is reported, so the host closes first.
                            cancel();
                            AuthManager.getInstance().notifyFailed(106);
                        }
                    });

            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), StringDecryptor.decodeAndDecrypt(new byte[]{}, 42));
        }

        @Override
        public void onBackPressed() {
            // As in the error dialog, super cancels and closes the host before 106 is reported.
            super.onBackPressed();
            reportEvent(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0));
            AuthManager.getInstance().notifyFailed(106);
        }
    }

}
