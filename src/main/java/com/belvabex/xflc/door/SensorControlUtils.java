/*
 * Detects shakes from the accelerometer and passes them to one InSensorListener, at most once
 * every two seconds. A single shared instance from getInstance holds the sensor manager, the
 * listener and the time of the last reported shake. registerSensor must be called before any
 * events arrive, and unRegisterSensor stops them. Registering again replaces the stored listener.
 */
package com.belvabex.xflc.door;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorControlUtils implements SensorEventListener {

    private SensorManager sensorManager;
    private InSensorListener inSensorListener;
    /**
     * Time in milliseconds of the last shake passed on; the starting value of 0 lets the first
     * shake through.
     */
    private long lastSensorTime = 0;

    static SensorControlUtils sensorControlUtils;

    /**
     * Creates the shared instance on first call and returns that same object afterwards.
     */
    public static SensorControlUtils getInstance() {
        if (sensorControlUtils == null) {
            sensorControlUtils = new SensorControlUtils();
        }
        return sensorControlUtils;
    }

    private SensorControlUtils() {
    }

    /**
     * Returns false when there is no sensor service or no accelerometer, and then no events
     * arrive; the listener is stored in either case.
     */
    public boolean registerSensor(Context context, InSensorListener inSensorListener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.inSensorListener = inSensorListener;
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                return true;
            }
        }
        return false;
    }

    public void unRegisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any exception, such as one from a null listener, is printed and that event is dropped.
        try {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // A reading counts as a shake when any axis exceeds 17 m/s²; gravity alone gives about
            // 9.8, so a phone held still does not trigger. For example, x = -18 passes because its
            // absolute value is 18.
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                // Example: a shake is reported at t=1000; one at 2500 is ignored because the gap
                // is 1500, and one at 3100 is reported because the gap is 2100.
                if (Math.abs(System.currentTimeMillis() - lastSensorTime) > 2000) {
                    lastSensorTime = System.currentTimeMillis();
                    inSensorListener.onSensorChange();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface InSensorListener {
        void onSensorChange();
    }
}
