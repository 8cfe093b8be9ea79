package com.vivo.unionsdk.module.plugin.install.model;

import com.vivo.unionsdk.net.LoadResponse;

/** A plugin version that the server offers for install. */
public class InstallRequest extends LoadResponse {
    public boolean available;
    public String pluginName;
    public int versionCode;
    public String downloadUrl;
    public String fileDigest;
}
