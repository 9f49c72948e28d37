/*
 * Checks the Compass screen from start to finish. Both text lines start with a placeholder. An
 * accelerometer event followed by a magnetic event then updates the heading text, the field
 * strength and the needle rotation. Events sent while paused change nothing. JUnit makes a new
 * instance for each test, so each test gets its own freshly set-up activity.
 */
package com.valtevia.compassnavigationsystem;

import static android.hardware.Sensor.TYPE_ACCELEROMETER;
import static android.hardware.Sensor.TYPE_MAGNETIC_FIELD;
import static com.valtevia.compassnavigationsystem.Launch.send;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
	private static final String PLACEHOLDER = "Sorry, Compass Navigation System is \nnot available on your device.";
	/**
	 * Built once per test instance, and Launch.start also repoints the shared sensor manager that
	 * send relies on.
	 */
	private final ActivityController<Compass> compass = Launch.start(Compass.class);

	private String text(int id) {
		return ((TextView) compass.get().findViewById(id)).getText().toString();
	}

	/**
	 * The magnetic vector always has Y 1 and Z -40, so its strength is sqrt(20²+1²+40²) =
	 * sqrt(2001) ≈ 44.7 for either sign of magneticX, and only the heading and needle are expected
	 * to differ.
	 */
	private void assertReadingShows(float magneticX, String heading, float needle) throws InterruptedException {
		send(TYPE_ACCELEROMETER, 0, 0, 9.8f);
		send(TYPE_MAGNETIC_FIELD, magneticX, 1, -40);
		assertEquals(heading, text(R.id.Txt));
		assertEquals("\t44.7 \u03bc T", text(R.id.TxtMagfield));
		assertEquals(needle, compass.get().findViewById(R.id.imgNeedle).getRotation(), 0.01);
	}

	@Test
	public void showsPlaceholderUntilReadingsThenHeadingOnBothSidesOfNorth() throws Exception {
		assertEquals(PLACEHOLDER, text(R.id.Txt));
		assertEquals(PLACEHOLDER, text(R.id.TxtMagfield));
		assertReadingShows(20, "\t87.1o\nNorth-West", 87.14f);
		assertReadingShows(-20, "\t272.8o\nNorth-East", 272.86f);
	}

	@Test
	public void ignoresReadingsWhilePausedAndUpdatesAfterResume() throws Exception {
		compass.pause();
		// These events reach no updated text while paused, so the later resumed check must send
		// both readings again.
		send(TYPE_ACCELEROMETER, 0, 0, 9.8f);
		send(TYPE_MAGNETIC_FIELD, 20, 0, -40);
		assertEquals(PLACEHOLDER, text(R.id.Txt));
		compass.resume();
		assertReadingShows(20, "\t87.1o\nNorth-West", 87.14f);
	}
}
