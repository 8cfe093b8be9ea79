package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.account.PluginInfo;

/** Tells the game-service app which account, and which parent account, this app had signed in. */
public class RestoreLoginStateCommand extends BaseCommand {
    public RestoreLoginStateCommand() {
        super(10025);
    }

    public void setCommandPrams(PluginInfo info) {
        addParam("openId", info.getOpenId());
        addParam("userName", info.getUserName());
        addParam("token", info.getToken());
    }

    public void addParentParam(PluginInfo parent) {
        addParam("parentOpenId", parent.getOpenId());
        addParam("parentToken", parent.getToken());
    }
}
