/*
 * Records a press on an ad position: the position ID is fixed at creation, and both coordinates
 * stay 0 until set.
 */
package com.vivo.ad.model;

/** Where an ad's position was pressed. */
public class ClickInfo {
    private final String positionId;
    private float pressX;
    private float pressY;

    public ClickInfo(String positionId) {
        this.positionId = positionId;
    }

    public void setPressX(float pressX) {
        this.pressX = pressX;
    }

    public void setPressY(float pressY) {
        this.pressY = pressY;
    }
}
