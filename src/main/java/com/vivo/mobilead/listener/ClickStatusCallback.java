package com.vivo.mobilead.listener;

/** A view that tells whether and when it was touched, and whether that was a tap. */
public interface ClickStatusCallback {
    long getTouchTime();

    boolean isClicked();

    boolean isTouchable();
}
