package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.gyws.vivo.R;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.layer.AdLayer;
import com.vivo.mobilead.util.ButtonTextUtils;

// The layer that asks before a reward video closes early, with the seconds still to watch for
// the reward since the ad showed; the ad's button leads to the ad, and the user keeps watching or
// leaves.
public class AdPlayLayer extends AdLayer<AdModel> {
    private long startTime;

    public AdPlayLayer(Context context, String layerConfig) {
        super(context);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    protected void fill(LinearLayout content) {
        TextView message = new TextView(getContext());
        String text = getContext().getString(R.string.vivo_reward_exit_message);
        if (data != null && data.getAdInfo() != null && startTime > 0) {
            long left = data.getAdInfo().getRewardTime() - (System.currentTimeMillis() - startTime) / 1000;
            text = Math.max(0, left) + " " + text;
        }
        message.setText(text);
        content.addView(message);
        if (data != null) {
            addButton(content, ButtonTextUtils.getButtonText(getContext(), data), 505);
        }
        addButton(content, getContext().getString(R.string.vivo_reward_exit_stay), 502);
        addButton(content, getContext().getString(R.string.vivo_reward_exit_leave), 504);
    }
}
