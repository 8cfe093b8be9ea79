/*
 * Load response that adds a message and an enabled flag, both set through their setters.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.LoadResponse;

public class ConfigResponse extends LoadResponse {
    private String message;
    private boolean enabled;

    public boolean isSuccess() {
        // Success means the inherited code equals 200, and any other code counts as failure.
        return getCode() == 200;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
