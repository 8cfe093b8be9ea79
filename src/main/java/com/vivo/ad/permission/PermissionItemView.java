/*
 * Builds and fills one row for a Permission. createView makes a vertical container holding a 15dp
 * title and an 11dp description. bindData writes the permission's title, and its description
 * followed by a fixed suffix. bindData uses the text views created by createView, so createView
 * must run first.
 */
package com.vivo.ad.permission;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PermissionItemView extends Connector<Permission> {

    private TextView titleView;
    private TextView describeView;
    private LinearLayout container;


    public PermissionItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData() {
        Permission permission = getData();
        // With no data, the views keep whatever text they already had.
        if (permission == null) {
            return;
        }

        titleView.setText(permission.getTitle());
        describeView.setText(permission.getDescribe() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 139));
    }

    @Override
    public View createView() {
        // Without a context, no views are created and the method returns null.
        if (context == null) {
            return null;
        }

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 157)));
        describeView = new TextView(context);
        describeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        describeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(titleView);
        container.addView(describeView);

        // Padding is given in dp and converted with DensityUtils.dip2px.
        int left = DensityUtils.dip2px(context, 20f);
        int top = DensityUtils.dip2px(context, 10f);
        int right = DensityUtils.dip2px(context, 38.33f);
        int bottom = DensityUtils.dip2px(context, 23f);

        // Only left and top padding reach the container; right and bottom are set to zero.
        container.setPadding(left, top, 0, 0);

        return container;
    }
}
