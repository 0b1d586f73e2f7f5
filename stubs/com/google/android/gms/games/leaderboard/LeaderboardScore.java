// Stand-in for a Play Games leaderboard score (stubs/).
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {

	private final long rawScore;

	public LeaderboardScore(long rawScore) {
		this.rawScore = rawScore;
	}

	/** The raw score as submitted. */
	public long e() {
		return rawScore;
	}
}
