package com.qq.e.comm.managers.status;

/** Stand-in for the Tencent GDT SDK's status: it reports the stand-in's version. */
public class SDKStatus {
    /** The stand-in's version, which is no release of the real SDK. */
    public static String getSDKVersion() {
        return "0-stand-in";
    }
}
