// Stand-in for Play Services' result callback (stubs/).
package com.google.android.gms.common.api;

public interface ResultCallback {

	/** Receives the result. */
	void a(Result result);
}
