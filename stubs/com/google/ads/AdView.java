// Stand-in for the ad service's banner (no ad service here): a plain view that the layout colours;
// loadAd fetches nothing and leaves a log line.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loaded on " + getContext().getClass().getSimpleName());
	}
}
