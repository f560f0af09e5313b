/*
 * Stand-in for Google's ad request (no ad service can be had here): a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
