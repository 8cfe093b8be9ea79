package com.vivo.mobilead.model;

/** A touch on an ad's view: where it began and ended, and when it was last touched. */
public class TouchInfo {
    /** A finger that moves further than this, in pixels, slides rather than taps. */
    private static final double TAP_SLOP = 24;

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean ended;
    private boolean touch;
    private long touchTime;

    public void setStartCoordinate(float x, float y) {
        startX = x;
        startY = y;
        ended = false;
    }

    public void setEndCoordinate(float x, float y) {
        endX = x;
        endY = y;
        ended = true;
    }

    public void setTouch(boolean touch, long time) {
        this.touch = touch;
        this.touchTime = time;
    }

    public boolean isTouch() {
        return touch;
    }

    public long getTouchTime() {
        return touchTime;
    }

    /** Whether the last touch ended near where it began: a tap. */
    public boolean isClick() {
        return ended && Math.hypot(endX - startX, endY - startY) <= TAP_SLOP;
    }
}
