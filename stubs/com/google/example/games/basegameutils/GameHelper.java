// Stand-in for the Play Games sign-in helper (stubs/): it holds the API client and how many times
// sign-in is tried by itself at start.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GameHelper {

	final GoogleApiClient client = new GoogleApiClient();

	private int autoSignInAttempts = 1;

	/** Sets how many times sign-in is tried by itself at start. */
	public void b(int attempts) {
		autoSignInAttempts = attempts;
	}

	boolean takeAutoSignInAttempt() {
		if (autoSignInAttempts <= 0) return false;
		autoSignInAttempts--;
		return true;
	}
}
