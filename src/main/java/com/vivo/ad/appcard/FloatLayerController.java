package com.vivo.ad.appcard;

// What plays under a float layer: it pauses while a layer hides it and resumes after.
public interface FloatLayerController {
    void pause();

    void resume();
}
