/*
 * Shows a static precautions screen. It sets the app's shared background color and a bold dark-red
 * title. It then adds two numbered tips: keep away from outside magnetic fields, and rotate the
 * device through 360 degrees before navigating.
 */
package com.valtevia.compassnavigationsystem;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Precautions extends Activity {
	TextView  TxtTitle, TxtExplain;
	RelativeLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_precautions);
		layout=(RelativeLayout)findViewById(R.id.layout);
		layout.setBackgroundColor(Color.rgb(102, 102, 127));
		TxtTitle=(TextView)findViewById(R.id.TxtTitle);
		TxtExplain=(TextView)findViewById(R.id.TxtExplain);
		TxtTitle.setText(Html.fromHtml("<b>Precautions</b>"));
		TxtTitle.setTextColor(Color.rgb(127,0,0));
		// Html.fromHtml renders the b, br and sup tags, so the numbers appear bold and the degree
		// mark appears as a superscript o.
		TxtExplain.setText(Html.fromHtml("<b>1.</b> There should be no external magnetic field. So that your device can give you accurate results."
				+ "<br><b>2.</b> Before start navigation calibrate(Rotate at 360<sup>o</sup>) your device."));
		
	}
}
