/*
 * Test harness shared by the screen tests. start builds an activity with an accelerometer and a
 * magnetic sensor registered, and send delivers sensor events to whatever listeners that activity
 * has registered. run launches a screen chosen by system properties, replays scripted readings and
 * prints every text and image view after each one.
 */
package com.valtevia.compassnavigationsystem;

import static android.hardware.Sensor.TYPE_ACCELEROMETER;
import static android.hardware.Sensor.TYPE_MAGNETIC_FIELD;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The app's start here, as the README shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/**
	 * Set by start and read by send, so start must run before any send; being static, it always
	 * points at the most recently started activity's manager.
	 */
	static SensorManager sm;

	static <T extends Activity> ActivityController<T> start(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen);
		sm = (SensorManager) controller.get().getSystemService(Activity.SENSOR_SERVICE);
		// Both sensors are added before setup() so the activity's create and resume steps can
		// already look them up by type.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(TYPE_ACCELEROMETER));
		shadowOf(sm).addSensor(ShadowSensor.newInstance(TYPE_MAGNETIC_FIELD));
		return controller.setup();
	}

	static void send(int type, float... values) throws InterruptedException {
		Thread.sleep(2);
		shadowOf(sm).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(type)).setValues(values).build());
	}

	@Test
	public void run() throws Exception {
		String screen = "com.valtevia.compassnavigationsystem." + System.getProperty("screen", "Compass");
		View content = start(Class.forName(screen).asSubclass(Activity.class)).get().findViewById(android.R.id.content);
		show(content);
		// Readings are groups of a sensor tag and three numbers, separated by ';' or spaces. For
		// example, "acc 0 0 9.8;mag 20 1 -40" sends two events. An empty property sends none, and
		// a short group or non-numeric value throws.
		Scanner readings = new Scanner(System.getProperty("readings", "").replace(';', ' '));
		while (readings.hasNext()) {
			String sensor = readings.next();
			// Only the tag "acc" selects the accelerometer; any other tag is sent as a magnetic
			// reading.
			send(sensor.equals("acc") ? TYPE_ACCELEROMETER : TYPE_MAGNETIC_FIELD, Float.parseFloat(readings.next()),
					Float.parseFloat(readings.next()), Float.parseFloat(readings.next()));
			System.out.println("-- after the " + sensor + " reading");
			show(content);
		}
	}

	/**
	 * Walks the view tree depth-first, so output follows layout order; views that are neither
	 * text, image nor group print nothing.
	 */
	private static void show(View view) {
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ImageView) System.out.println("needle rotation: " + view.getRotation());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
	}
}
