// Stand-in for the ad service SDK, which is not rebuilt here: it never has an ad.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
