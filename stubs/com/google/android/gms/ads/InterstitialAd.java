// Stand-in for Google's ad service (play-services-ads is not served here): it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		// This is always false here, unlike the real class, which returns true once an ad has
		// loaded.
		return false;
	}

	public void show() {
	}
}
