/*
 * Stand-in for Google's interstitial ad (no ad service can be had here). Loading completes at
 * once and tells the listener; show() uses up the loaded ad and logs it under the tag
 * "InterstitialAd". No ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "shown " + adUnitId);
		}
	}
}
