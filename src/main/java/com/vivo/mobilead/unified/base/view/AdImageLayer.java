/*
 * Fills the base layer's content area top to bottom: the ad's cached image if there is one, then
 * the exit message, then a stay button and a leave button. The image and both buttons are handed
 * to the base layer's bindAction and addButton along with the codes 503, 502 and 501.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.gyws.vivo.R;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.view.layer.AdLayer;

// The layer that asks before a reward video closes early: the ad's image leads to the ad, and
// the user keeps watching or leaves.
public class AdImageLayer extends AdLayer<AdModel> {

    public AdImageLayer(Context context) {
        super(context);
    }

    @Override
    protected void fill(LinearLayout content) {
        // The image is left out when there is no ad, no asset, or no cached bitmap for the image
        // URL. The message and the buttons are added in every case.
        Bitmap image = data == null || data.getAdAsset() == null ? null
                : FileCache.getInstance().getBitmap(data.getAdAsset().getImageUrl());
        if (image != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(image);
            bindAction(imageView, 503);
            content.addView(imageView);
        }
        TextView message = new TextView(getContext());
        message.setText(R.string.vivo_reward_exit_message);
        content.addView(message);
        // Stay is added before leave, so it comes first in the layout.
        addButton(content, getContext().getString(R.string.vivo_reward_exit_stay), 502);
        addButton(content, getContext().getString(R.string.vivo_reward_exit_leave), 501);
    }
}
