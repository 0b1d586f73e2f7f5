// Stand-in for the ads service's full-screen ad (stubs/): a load completes at once, and showing one
// displays nothing and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id; the stand-in serves every unit alike. */
	public void a(String unitId) {
	}

	/** Sets or clears the listener. */
	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void a(AdRequest request) {
		// Loads at once even offline; the real load is asynchronous.
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Whether a load is under way: never, since a load completes at once. */
	public boolean b() {
		return false;
	}

	/** Shows the loaded ad, which closes at once. */
	public void c() {
		if (!loaded) return;
		loaded = false;
		if (listener != null) listener.c();
	}
}
