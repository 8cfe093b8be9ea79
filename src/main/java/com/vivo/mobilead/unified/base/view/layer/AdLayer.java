package com.vivo.mobilead.unified.base.view.layer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.click.ClickSource;

// A layer over a paused reward video that asks the user before the ad closes. Subclasses fill it
// with the data; each part that is touched tells the screen its action and closes the layer.
public abstract class AdLayer<T> extends Dialog {
    protected T data;
    protected final LinearLayout content;
    private AdLayerCallbacks.ActionCallback actionCallback;
    private int touchX;
    private int touchY;

    public AdLayer(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setActionCallback(AdLayerCallbacks.ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void bindShowListener(DialogInterface.OnShowListener listener) {
        setOnShowListener(listener);
    }

    public void bindDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    @Override
    public void show() {
        content.removeAllViews();
        fill(content);
        super.show();
    }

    // Adds the layer's parts for the data.
    protected abstract void fill(LinearLayout content);

    // Makes the view a part that tells the action, with where it was touched.
    protected void bindAction(View view, final int action) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionCallback != null) {
                    actionCallback.onAction(action, new AdLayerItems.Item(touchX, touchY), ClickSource.CLICK);
                }
            }
        });
    }

    protected Button addButton(LinearLayout content, CharSequence text, int action) {
        Button button = new Button(getContext());
        button.setText(text);
        bindAction(button, action);
        content.addView(button);
        return button;
    }
}
