// Stand-in for the ad service SDK, which is not rebuilt here: it never has an ad.
// An empty view where a layout places the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, so no banner ever loads, unlike the real view.
	 */
	public void loadAd(AdRequest request) {
	}
}
