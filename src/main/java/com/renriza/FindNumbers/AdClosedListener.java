/*
 * Reloads the shared interstitial with the activity's adRequest whenever c() is invoked, but only
 * while the device reports an active network connection.
 */
package com.renriza.FindNumbers;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdListener;

final class AdClosedListener extends AdListener {
	
	private Main activity;

	AdClosedListener(Main activity) {
		this.activity = activity;
	}
	
	@Override
	public final void c() {
		if (((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
			 activity.interstitialAd.a(activity.adRequest);
		}
	}
}
