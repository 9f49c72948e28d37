/*
 * Checks the Precautions screen's title and its two numbered tips, including the title's bold
 * style and dark red colour.
 */
package com.valtevia.compassnavigationsystem;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrecautionsTest {
	@Test
	public void showsBoldRedTitleAndTwoTips() {
		Precautions screen = Robolectric.setupActivity(Precautions.class);
		TextView title = screen.findViewById(R.id.TxtTitle);
		assertEquals("Precautions", title.getText().toString());
		// The title text must be Spanned with a bold StyleSpan covering its first character; plain
		// unstyled text would fail the cast.
		assertEquals(Typeface.BOLD, ((Spanned) title.getText()).getSpans(0, 1, StyleSpan.class)[0].getStyle());
		// Red channel 127 of 255 with no green or blue, a dark red rather than pure red.
		assertEquals(Color.rgb(127, 0, 0), title.getCurrentTextColor());
		assertEquals("1. There should be no external magnetic field. So that your device can give you accurate results."
				+ "\n2. Before start navigation calibrate(Rotate at 360o) your device.",
				((TextView) screen.findViewById(R.id.TxtExplain)).getText().toString());
	}
}
