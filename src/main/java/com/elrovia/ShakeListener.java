/*
 * Accelerometer listener that calls OnShakeListener.onShake when the acceleration vector changes
 * quickly between sampled readings. start() looks up the sensor service and registers at game
 * rate, and stop() unregisters. Readings closer together than UPDATE_INTERVAL are dropped, and
 * each kept reading becomes the baseline for the next one.
 */
package com.elrovia;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the phone from the accelerometer: a fast enough change of acceleration
 * between two readings at least UPDATE_INTERVAL ms apart.
 */
public class ShakeListener implements SensorEventListener {

	private static final int SPEED_SHRESHOLD = 3000;
	private static final int UPDATE_INTERVAL = 70;

	public interface OnShakeListener {
		void onShake();
	}

	private final Context mContext;
	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	public ShakeListener(Context context) {
		mContext = context;
	}

	public void start() {
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// The first event is compared against a lastUpdateTime of 0, so it always passes. Its
		// baseline is the zero vector, but the huge interval makes its speed tiny, so it never
		// fires.
		if (timeInterval < UPDATE_INTERVAL) {
			return;
		}
		lastUpdateTime = currentUpdateTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Speed is the size of the change per millisecond, times 10000. A change of 2.1 over 70 ms
		// gives 2.1/70*10000 = 300, far below 3000, while a change of 21 over 70 ms reaches 3000
		// and fires.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
