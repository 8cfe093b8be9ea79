package com.vivo.sdkplugin.step;

// The chain that runs the steps: proceed() runs the next one.
public interface Session {
    void proceed();
}
