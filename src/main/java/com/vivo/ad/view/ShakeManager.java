package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Watches the accelerometer and tells its listener of a shake: a jolt, beyond gravity, of at
 * least the sensitivity, that swings at least the amplitude sideways and the threshold up or
 * down, once the delay has passed and no sooner than the interval after the last shake.
 */
public class ShakeManager implements SensorEventListener {
    private final SensorManager sensorManager;
    private AnimationListener listener;
    private float sensitivity;
    private float amplitude;
    private float shakeThreshold;
    private float distance;
    private float intervalSeconds;
    private long delayMillis;
    private long startedAt;
    private long lastShakeAt;
    private final float[] lastAcceleration = new float[3];

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setShakeThreshold(float shakeThreshold) {
        this.shakeThreshold = shakeThreshold;
    }

    /** The slide distance of the same view, kept with the shake's settings. */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setInterval(float intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    public void setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        lastShakeAt = 0;
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        System.arraycopy(event.values, 0, lastAcceleration, 0, 3);
        long now = SystemClock.elapsedRealtime();
        double jolt = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        boolean shaken = jolt >= sensitivity && Math.abs(x) >= amplitude && Math.abs(y) >= shakeThreshold;
        if (shaken && now - startedAt >= delayMillis
                && (lastShakeAt == 0 || now - lastShakeAt >= intervalSeconds * 1000)) {
            lastShakeAt = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    /** The last acceleration read, along x, y and z, in m/s². */
    public float[] getLastAcceleration() {
        return lastAcceleration;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
