// Stand-in for the AdMob ad request, which can't be had here: a plain value that AdView logs.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
