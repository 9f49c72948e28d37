// Stand-in for the Google Mobile Ads SDK's AdView: shows a plain placeholder where the banner stands.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// The SDK requests a banner here instead.
		setBackgroundColor(Color.LTGRAY);
	}
}
