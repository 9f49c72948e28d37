/*
 * Runs a compass screen. One anonymous sensor listener combines accelerometer and magnetometer
 * readings into a rotation matrix and takes the azimuth from it. It turns the azimuth into a
 * needle angle in degrees, a quadrant label and a field-strength readout. The listener is
 * registered in onCreate and onResume and removed in onPause and onStop. Each event recomputes
 * everything from the latest stored vector of each sensor. Until the first event arrives, both
 * text views show the unavailability message.
 */
package com.valtevia.compassnavigationsystem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Compass extends Activity {
	
	private TextView TxtAngle,TxtMagfield;
	private SensorManager sm;
	private ImageView img;
	private float ang;
	private Vibrator vib;
	private double M;
	private AdView mAdView;
	
	/**
	 * Mvalues and ACCvalues hold the latest magnetometer and accelerometer vectors. Rvalues and
	 * Ivalues are the 3x3 rotation and inclination matrices that getRotationMatrix fills in place.
	 */
	private float[] Mvalues = new float[3], ACCvalues = new float[3], 
		  Rvalues = new float[9], Ivalues = new float[9];
	/**
	 * getOrientation fills this with azimuth, pitch and roll in radians, and only the azimuth at
	 * index 0 is read.
	 */
	private float[] Rot=new float[3];
	private long lasttime=0;
	private String direction="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		
		//banner ad
		MobileAds.initialize(this);
		mAdView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		LinearLayout adlayout=(LinearLayout)findViewById(R.id.adlayout);
		adlayout.setBackgroundColor(Color.rgb(102, 102, 127));
		RelativeLayout layout=(RelativeLayout)findViewById(R.id.compasslayout);
		layout.setBackgroundColor(Color.rgb(102, 102, 127));
		TxtAngle=(TextView)findViewById(R.id.Txt);
		TxtMagfield=(TextView)findViewById(R.id.TxtMagfield);
		TxtAngle.setText(Html.fromHtml("Sorry, Compass Navigation System is <br>not available on your device."));
		TxtMagfield.setText(Html.fromHtml("Sorry, Compass Navigation System is <br>not available on your device."));
		img=(ImageView)findViewById(R.id.imgNeedle);
		sm=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
		vib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		

		// Both sensors share one listener, which tells their events apart by sensor type.
		sm.registerListener(sel, sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
		sm.registerListener(sel, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

	}
	@Override
	protected void onResume() {
		sm.registerListener(sel, sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
		sm.registerListener(sel, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Unregistering with the listener alone removes it from both sensors at once.
		sm.unregisterListener(sel);
		super.onPause();
	}
	@Override
	protected void onStop() {
		sm.unregisterListener(sel);
		super.onStop();
	}
	SensorEventListener sel=new SensorEventListener() {
		
		@Override
		public void onSensorChanged(SensorEvent e) {
			if(System.currentTimeMillis()-lasttime>0){
				lasttime=System.currentTimeMillis();
				switch (e.sensor.getType()) {
				case Sensor.TYPE_ACCELEROMETER:
					ACCvalues = e.values;
					break;
				case Sensor.TYPE_MAGNETIC_FIELD:
					Mvalues = e.values; 
					break;
				}
			}
			// getRotationMatrix returns false when the two vectors cannot give a matrix. In that
			// case Rot keeps the previous azimuth, and the needle stays where it was.
			boolean success = SensorManager.getRotationMatrix(Rvalues, Ivalues, ACCvalues, Mvalues); 
			if (success) {
					SensorManager.getOrientation(Rvalues, Rot); 
			}
			
			M=Math.sqrt(Mvalues[0]*Mvalues[0]+Mvalues[1]*Mvalues[1]+Mvalues[2]*Mvalues[2]);//magnitude of the magnetic field
			
			// azimuth in radians to needle angle in degrees
			if((180*Rot[0])/Math.PI>=0 ){
				// For example, Rot[0]=0.5 gives 28.6 degrees and ang=331.4,
				// while Rot[0]=-0.5 gives ang=28.6.
				ang=(float) (360-((180*Rot[0])/Math.PI));
				
			}
			else
				ang=(float) (360-(((180*Rot[0])/Math.PI)+360));
			
			// The bounds are strict, so at exactly 0, 90, 180, 270 or 360 degrees direction keeps
			// its previous label.
			if(ang>0 && ang<90)
				direction="North-West";
			if(ang>90 && ang<180)
				direction="South-West";
			if(ang>180 && ang<270)
				direction="South-East";
			if(ang>270 && ang<360)
				direction="North-East";
			
			TxtAngle.setText(Html.fromHtml("\t"+truncate(ang)+"<sup>o</sup><br>"+direction));
			TxtMagfield.setText(Html.fromHtml("\t"+truncate(M)+" &mu T"));
			
			// setRotation takes degrees, so the needle turns by the same angle shown in the text.
			img.setRotation(ang);
			// Vibrates for 100 ms on each event whose field magnitude exceeds 80 microtesla, which
			// is above Earth's own field.
			if(M>80){
				vib.vibrate(100);
			}
		}
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
	};
	/**
	 * Drops the digits past the first decimal instead of rounding, moving toward zero. For
	 * example, 28.67 becomes 286 tenths and returns 28.6, and -3.47 returns -3.4.
	 */
	public float truncate(double n){
		return (int)(n*10)/10.0F;
	}

}
