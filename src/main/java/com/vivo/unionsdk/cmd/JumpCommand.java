package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Asks the game-service app to open one of its pages over the given activity. */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> params) {
        super(10010);
        addParam("jumpType", String.valueOf(jumpType));
        addParam("orientation", String.valueOf(activity.getResources().getConfiguration().orientation));
        addParams(params);
    }
}
