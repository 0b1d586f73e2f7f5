// Stand-in for the Play Games entry point (stubs/): its leaderboards keep each board's best score in
// memory, the lowest winning, as for times.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	/** The leaderboards. */
	public static final Leaderboards e = new Leaderboards() {

		private final Map<String, Long> bestScores = new HashMap<String, Long>();

		public void a(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			// Always keeps the lowest score, whereas the real leaderboard service ranks by each
			// board's configured order, larger or smaller is better.
			if (best == null || score < best) bestScores.put(leaderboardId, score);
		}

		public Intent a(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public PendingResult a(GoogleApiClient client, String leaderboardId, int span, int collection) {
			Long best = bestScores.get(leaderboardId);
			final LeaderboardScore score = best == null ? null : new LeaderboardScore(best);
			return new PendingResult(new LoadPlayerScoreResult() {
				public Status b() {
					return new Status(0);
				}

				public LeaderboardScore c() {
					return score;
				}
			});
		}
	};

	private Games() {
	}
}
