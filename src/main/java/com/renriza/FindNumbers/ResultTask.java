/*
 * Ends a round three seconds after the last tile: shows the result screen, keeps the lower of this
 * round's time and the stored best, displays both, then handles the interstitial.
 */
package com.renriza.FindNumbers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.superstarelection.onetothirty.R;

final class ResultTask implements Runnable {
	
	private Main activity;
	
	ResultTask(Main activity) {
		this.activity = activity;
	}
	
	public final void run() {
		activity.showScreen(R.id.result);
		activity.handler.removeCallbacks(activity.timerTick);
		activity.handler.removeCallbacks(activity.resultTask);	
		// A missing key or a strictly lower time wins: 47 against a stored 52 stores 47, while a
		// tie writes nothing.
		if (!activity.prefs.contains("time") || activity.elapsedSeconds < activity.prefs.getInt("time", 0))
		{
			activity.prefsEditor.putInt("time", activity.elapsedSeconds);
			activity.prefsEditor.commit();
		}
		((TextView)activity.findViewById(R.id.txt_result)).setText(activity.getString(R.string.time) + " " + Main.formatTime(activity.elapsedSeconds));
		((TextView)activity.findViewById(R.id.txt_high_result)).setText(activity.getString(R.string.best_time) + " " + Main.formatTime(activity.prefs.getInt("time", 0)));
		// Only when a().d() is true is the best time passed to Games.e.a, in milliseconds as in
		// Main.e().
		if (activity.a().d()) {
			Games.e.a(activity.a(), activity.getString(R.string.leaderboard), activity.prefs.getInt("time", 0) * 1000);
		}
		if (activity.interstitialAd != null) {
			if (activity.interstitialAd.a()) {
				activity.interstitialAd.c();
			} else {
				// A() is called with adRequest only when b() is false and a network is active.
				if (!activity.interstitialAd.b()) {
					if (((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
						activity.interstitialAd.a(activity.adRequest);
					}
				}
			}
		}
	}
}
