/*
 * Detects shakes from the default accelerometer and reports them to the ShakeListener set through
 * onResult. The constructor registers for sensor updates at game rate through isReady, and onReset
 * unregisters. Each reading that arrives at least 50 ms after the last accepted one is compared
 * with the previous reading. The change in acceleration, divided by the elapsed milliseconds and
 * scaled by 10000, must reach FORCE_THRESHOLD, and shakes less than 600 ms after the last one are
 * ignored.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener, TaskCallback {

	private Sensor sensor;
	private SensorManager sensorManager;
	private long lastUpdateTime;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastShakeTime;

	private ShakeListener shakeListener;

	private Context context;

	public ShakeDetector(Context c) {
		context = c;
		isReady();
	}

	@Override
	public void onResult(ShakeListener shakeListener) {
		this.shakeListener = shakeListener;
	}

	@Override
	public boolean isReady() {
		// Register sensor listener
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			try {
				sensorManager.registerListener(this, sensor,
						SensorManager.SENSOR_DELAY_GAME);
			} catch (Exception e) {
				e.printStackTrace();
			}

		// Returns true whether or not a sensor was found and registration succeeded.
		return true;
	}

	@Override
	public void onReset() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private static final int FORCE_THRESHOLD = 3000;

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		long currentTime = System.currentTimeMillis();
		// On the first reading lastUpdateTime is 0, so the interval is huge and the force is near
		// zero; that reading only seeds the last values.
		long timeInterval = currentTime - lastUpdateTime;
		if (timeInterval < 50)
			return;
		lastUpdateTime = currentTime;

		float x = sensorEvent.values[SensorManager.DATA_X];
		float y = sensorEvent.values[SensorManager.DATA_Y];
		float z = sensorEvent.values[SensorManager.DATA_Z];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// Example: a change of (9, 12, 0) over 50 ms has length 15, and 15 / 50 * 10000 = 3000,
		// just enough to count as a shake.
		double force = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;

		if (force >= FORCE_THRESHOLD
				&& currentTime - lastShakeTime > 600) {
			shakeListener.onShake();
			lastShakeTime = currentTime;
		}
	}
}
