// Stand-in for the AdMob banner view, which can't be had here: it shows nothing, makes no network
// call and only logs each ad request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + request);
	}

	/**
	 * Empty; AdMob's pauses the ad refresh.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
