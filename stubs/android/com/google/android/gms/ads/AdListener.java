/*
 * Stand-in for Google's ad listener (no ad service can be had here): the callbacks the app
 * overrides, doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
