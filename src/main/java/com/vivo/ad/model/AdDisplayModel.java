package com.vivo.ad.model;

/**
 * What an interactive template view shows and how it is worked: its animation, its click area
 * and its interaction type. Types 1 and 2 are slides; 3 and 5 are shakes; 3, where the ad allows
 * it, and 7 take a tap, 7 playing its animation once.
 */
public class AdDisplayModel {
    private int interactType;
    private String animationFile;
    private AdStyleConfig styleConfig;
    private AdAnimationParams animationParams;

    public static boolean isShakeType(int interactType) {
        return interactType == 3 || interactType == 5;
    }

    public static boolean isTouchType(int interactType) {
        return interactType == 1 || interactType == 2;
    }

    public static boolean isClickType(int interactType) {
        return interactType == 3 || interactType == 7;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public String getAnimationUrl() {
        return animationFile;
    }

    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
    }

    public void setStyleConfig(AdStyleConfig styleConfig) {
        this.styleConfig = styleConfig;
    }

    public AdAnimationParams getAnimationParams() {
        return animationParams;
    }

    public void setAnimationParams(AdAnimationParams animationParams) {
        this.animationParams = animationParams;
    }
}
