/*
 * A response object holding status, token, expiry time, open id, user name, flag and level, each
 * stored by its own setter exactly as given.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.LoadResponse;

// The account that an authentication answer names.
public class AuthInfo extends LoadResponse {
    /**
     * The int fields start at 0 and the String fields start at null until their setters run.
     */
    private int status;
    private String token;
    private int expireTime;
    private String openId;
    private String userName;
    private int flag;
    private int level;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
