package com.vivo.ad.model;

/**
 * What an interactive template view shows and how it is worked: its animation, its click area
 * and its interaction, whose type holds one bit for each way in (shake, slide, click).
 */
public class AdDisplayModel {
    public static final int SHAKE = 1;
    public static final int SLIDE = 2;
    public static final int CLICK = 4;

    private int interactType;
    private String animationFile;
    private AdStyleConfig styleConfig;
    private AdAnimationParams animationParams;

    public static boolean isShakeType(int interactType) {
        return interactType > 0 && (interactType & SHAKE) != 0;
    }

    public static boolean isTouchType(int interactType) {
        return interactType > 0 && (interactType & SLIDE) != 0;
    }

    public static boolean isClickType(int interactType) {
        return interactType > 0 && (interactType & CLICK) != 0;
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
