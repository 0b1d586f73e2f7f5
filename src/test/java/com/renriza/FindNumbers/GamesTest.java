/*
 * Checks Play Games sign-in in Main against the Games.e leaderboard. Sign-in copies the board time
 * into the saved "time" preference only when the board is lower, and it fails without a network.
 * The leaderboard button signs in, submits the saved best and opens the board with request code
 * 9999.
 */
package com.renriza.FindNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.superstarelection.onetothirty.R;

import org.junit.Test;

public class GamesTest extends MainTestBase {

	/** The board's best in seconds; the board lives on across tests, so each goes below it. */
	private static int boardSeconds(Main main) {
		// A one-slot array lets the lambda hand back the score; the pending result calls it before
		// a(...) returns, so best[0] is set in time.
		LeaderboardScore[] best = new LeaderboardScore[1];
		Games.e.a(main.a(), main.getString(R.string.leaderboard), 2, 0).a(result -> best[0] = ((Leaderboards.LoadPlayerScoreResult) result).c());
		// Scores are kept in milliseconds, so 7000 gives 7 seconds; with no score yet it returns
		// 1000, so the first test submits 999.
		return best[0] == null ? 1000 : (int) (best[0].e() / 1000);
	}

	@Test
	public void signInTakesOverALowerBoardTimeOnly() {
		Main main = start();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		int board = boardSeconds(main) - 1;
		Games.e.a(main.a(), main.getString(R.string.leaderboard), board * 1000L);
		click(main, R.id.btn_sign);
		assertEquals("Sign out", text(main, R.id.btn_sign));
		assertEquals(board, prefs.getInt("time", 0));

		click(main, R.id.btn_sign);
		assertEquals("Sign in", text(main, R.id.btn_sign));
		// After signing out, a saved time one above the board is replaced by the board time on the
		// next sign-in, while a time below the board is kept.
		prefs.edit().putInt("time", board + 1).commit();
		click(main, R.id.btn_sign);
		assertEquals(board, prefs.getInt("time", 0));

		click(main, R.id.btn_sign);
		prefs.edit().putInt("time", board - 1).commit();
		click(main, R.id.btn_sign);
		assertEquals(board - 1, prefs.getInt("time", 0));
	}

	@Test
	public void signInFailsWithoutANetwork() {
		Main main = start();
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(main, R.id.btn_sign);
		assertEquals("Sign in", text(main, R.id.btn_sign));
		assertFalse(main.a().d());
	}

	@Test
	public void leaderboardSignsInSubmitsTheBestAndOpensTheBoard() {
		Main main = start();
		int best = boardSeconds(main) - 1;
		PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("time", best).commit();
		click(main, R.id.btn_leaderboard);
		assertEquals("Sign out", text(main, R.id.btn_sign));
		assertEquals(best, boardSeconds(main));
		assertEquals(9999, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}
}
