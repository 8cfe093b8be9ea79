package com.vivo.sdkplugin.step;

// One step of the authentication chain; it hands on with session.proceed() or ends the chain.
public interface Step {
    void execute(Session session);
}
