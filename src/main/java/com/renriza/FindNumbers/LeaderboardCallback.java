/*
 * Handles the player-score result requested in Main.e() and may lower the best time stored under
 * "time", which Main and ResultTask read and display.
 */
package com.renriza.FindNumbers;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class LeaderboardCallback implements ResultCallback {
	
	private Main activity;
	
	LeaderboardCallback(Main activity) {
		this.activity = activity;
	}
	
	// takes over the leaderboard's time when it beats the locally stored one
    public final void a(Result loadScoresResult){
    	Leaderboards.LoadPlayerScoreResult scoresResult = (Leaderboards.LoadPlayerScoreResult)loadScoresResult;
    	if (scoresResult != null){
		   	if (!((scoresResult.b().f() == 0) && (scoresResult.c() != null))) return;		 
       		// The leaderboard value is divided by 1000 back to seconds: an e() of 45000 gives 45,
       		// which replaces a stored 60 but not a stored 40.
       		if (!activity.prefs.contains("time") || ((int)scoresResult.c().e() / 1000 < activity.prefs.getInt("time", 0))) {
       			activity.prefsEditor.putInt("time", (int)scoresResult.c().e() / 1000);
       			activity.prefsEditor.commit();
       		}
       	}
    }
}
