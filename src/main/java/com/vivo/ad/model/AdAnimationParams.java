package com.vivo.ad.model;

/** The shake and slide settings of an interactive template view. */
public class AdAnimationParams {
    private float scaleFactor = 1;
    private float amplitude;
    private float amplitudeY;
    private float sensitivity;
    private float distance;
    private float interval;
    private long firstDelay;
    private long repeatDelay;

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setAmplitudeY(float amplitudeY) {
        this.amplitudeY = amplitudeY;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setFirstDelay(long firstDelay) {
        this.firstDelay = firstDelay;
    }

    public void setRepeatDelay(long repeatDelay) {
        this.repeatDelay = repeatDelay;
    }

    public float getAmplitude() {
        return amplitude;
    }

    /** The second axis's amplitude, which a shake must pass as well. */
    public float getShakeThreshold() {
        return amplitudeY;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    /** The shake's distance, scaled to the view. */
    public float getDistance() {
        return distance * scaleFactor;
    }

    /** The slide's distance in template pixels; the caller scales it. */
    public float getSlideDistance() {
        return distance;
    }

    public float getInterval() {
        return interval;
    }

    /** The wait before the first shake counts. */
    public long getDelay() {
        return firstDelay;
    }
}
