/*
 * Turns accelerometer readings into shake callbacks. The constructor fetches the sensor service,
 * onResume registers this object as a listener, and onPause unregisters it. Each reading whose
 * magnitude exceeds standard gravity by more than the threshold calls the listener, and it does so
 * on every such reading, not once per shake.
 */
package com.cylanex.paysdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇：onResume 到 onPause 之间监听加速度，超过阈值时回调
 */
public class ShakeUtils implements SensorEventListener {
    /**
     * 去掉重力后的加速度阈值（m/s²）
     */
    private static final double THRESHOLD = 12;
    private final SensorManager sensorManager;
    private OnShakeListener listener;

    public ShakeUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device with no accelerometer nothing is registered, so onShake is never called.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For a reading of (30, 0, 9.8), the magnitude is about 31.56; minus about 9.81 for
        // gravity this leaves about 21.75, which is above 12, so onShake fires. A phone at rest
        // gives about 0. With no listener set, readings are ignored.
        if (listener != null && Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > THRESHOLD) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
