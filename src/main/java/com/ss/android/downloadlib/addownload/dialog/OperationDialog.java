/*
 * A modal dialog, built directly or through Builder, that shows a message with confirm, cancel and
 * optional delete buttons inflated from a fixed layout. Each button click sets a flag for what was
 * pressed and then calls dismiss. dismiss finishes the host activity if it is not already
 * finishing, then reports one outcome: onConfirm, the delete callback, or onCancel. The back key
 * is swallowed, so the buttons, or an outside touch when cancelable, are the only ways to close
 * it.
 */
package com.ss.android.downloadlib.addownload.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fy.gyws.vivo.R;

/**
 * dialog的dismiss和closeDialog会触发其持有的activity.finish
 * 所以如果要show之后，超时隐藏这个弹窗，一定要手动调用一次dialog.hide()，hide不会触发onCancel或onConfirm
 */
public class OperationDialog extends Dialog {
    private TextView confirmView;
    private TextView cancelView;
    private TextView messageView;

    private TextView deleteView;

    private String message;
    private String confirmText;
    private String cancelText;
    private String deleteText;

    /**
     * Set only by delete(), just before dismiss; confirmClicked takes priority over it when
     * dismiss picks the outcome.
     */
    private boolean deleteClicked;
    private boolean confirmClicked;
    private Callback callback;

    /**
     * Invoked only after the delete button was clicked, and that button is hidden when deleteText
     * is empty.
     */
    private DeleteCallback deleteCallback;

    private Activity activity;

    /**
     * Collects optional settings. Strings left unset stay null, so the layout's own texts remain,
     * and cancelable defaults to false.
     */
    public static class Builder {
        private Activity activity;
        private String message;
        private String confirmText;
        private String cancelText;
        private String deleteText;
        private boolean cancelable;

        private Callback callback;
        private DeleteCallback deleteCallback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setDeleteText(String deleteText) {
            this.deleteText = deleteText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDeleteCallback(DeleteCallback deleteCallback) {
            this.deleteCallback = deleteCallback;
            return this;
        }

        public OperationDialog build() {
            return new OperationDialog(activity, message, confirmText, cancelText, deleteText, cancelable, callback, deleteCallback);
        }
    }

    /**
     * Views are inflated and labelled here, so every text must be known at construction. callback
     * must be non-null because dismiss calls it on the confirm and cancel paths.
     */
    public OperationDialog(@NonNull Activity context, String message, String confirmText, String cancelText, String deleteText, boolean cancelable, @NonNull Callback callback, DeleteCallback deleteCallback) {
        super(context, R.style.ttdownloader_translucent_dialog);
        this.activity = context;
        this.callback = callback;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.deleteText = deleteText;
        this.deleteCallback = deleteCallback;
        // cancelable only controls closing by an outside touch; an Android Dialog cancel ends in
        // dismiss, so that path reports onCancel.
        setCanceledOnTouchOutside(cancelable);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with the application context and no parent, then installed as the
        // content view.
        View parent = LayoutInflater.from(activity.getApplicationContext()).inflate(getLayoutId(), null);
        setContentView(parent);

        // These lookups must follow setContentView, or findViewById would not find the inflated
        // views.
        confirmView = findViewById(getConfirmId());
        cancelView = findViewById(getCancelId());
        messageView = findViewById(R.id.message_tv);
        deleteView = findViewById(R.id.delete_tv);

        // A null or empty string keeps whatever text the layout defines; TextUtils.isEmpty treats
        // null as empty.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        // Without delete text, the delete button is removed from the layout with GONE, so the
        // delete path cannot be chosen.
        if (!TextUtils.isEmpty(deleteText)) {
            deleteView.setText(deleteText);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    /**
     * No flag is set here, so dismiss reports onCancel.
     */
    private void closeDialog() {
        dismiss();
    }

    private void confirm() {
        confirmClicked = true;
        dismiss();
    }

    private void delete() {
        deleteClicked = true;
        dismiss();
    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so the dialog never closes on back; every
     * other key goes through normal handling.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // 阻隔掉物理键盘的返回事件
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.dispatchKeyEvent(event);

        }
    }

    /**
     * These public id getters are called from initViews during construction and pick which layout
     * and views are used.
     */
    public int getConfirmId() {
        return R.id.confirm_tv;
    }

    public int getLayoutId() {
        return R.layout.ttdownloader_dialog_select_operation;
    }

    public int getCancelId() {
        return R.id.cancel_tv;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isFinishing check avoids calling finish on an activity that is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        // Example: a confirm click sets confirmClicked, so only onConfirm fires; an outside touch
        // leaves both flags false, so onCancel fires.
        if (confirmClicked) {
            callback.onConfirm();
        } else if (deleteClicked){
            deleteCallback.delete();
        } else {
            callback.onCancel();
        }
    }

}
