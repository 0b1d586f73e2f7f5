// Stand-in for the Play Games base activity (stubs/): sign-in succeeds at once when a network is
// reachable and calls e(); with none it calls d().
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	/** The sign-in helper. */
	protected final GameHelper a = new GameHelper();

	@Override
	protected void onStart() {
		super.onStart();
		if (a.takeAutoSignInAttempt()) b();
	}

	/** The API client. */
	public GoogleApiClient a() {
		return a.client;
	}

	/** Signs in. */
	public void b() {
		// Decided at once; the real helper signs in asynchronously.
		if (a().connect(this)) e(); else d();
	}

	/** Signs out. */
	public void c() {
		a().disconnect();
	}

	/** Sign-in failed. */
	public abstract void d();

	/** Signed in. */
	public abstract void e();
}
