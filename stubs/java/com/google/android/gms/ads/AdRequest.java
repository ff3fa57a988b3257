// Stand-in for the ad service SDK, which is not rebuilt here: it never has an ad.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
