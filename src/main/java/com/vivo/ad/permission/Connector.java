package com.vivo.ad.permission;

import android.content.Context;
import android.view.View;

/** Shows one item of a list in the view it makes: the view is made once, then filled with each item given. */
public abstract class Connector<T> {
    protected final Context context;
    private T data;
    private View view;

    public Connector(Context context) {
        this.context = context;
    }

    public T getData() {
        return data;
    }

    /** Takes the item and returns the view that shows it. */
    public View bind(T data) {
        this.data = data;
        if (view == null) {
            view = createView();
        }
        bindData();
        return view;
    }

    public abstract void bindData();

    public abstract View createView();
}
