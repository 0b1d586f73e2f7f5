// Stand-in for the Play Games leaderboards API (stubs/).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface Leaderboards {

	/** Submits a score to the board. */
	void a(GoogleApiClient client, String leaderboardId, long score);

	/** The Intent that shows the board. */
	Intent a(GoogleApiClient client, String leaderboardId);

	/** Loads the player's score on the board for a time span and a collection. */
	PendingResult a(GoogleApiClient client, String leaderboardId, int span, int collection);

	interface LoadPlayerScoreResult extends Result {

		Status b();

		/** The player's score, or null when there is none. */
		LeaderboardScore c();
	}
}
