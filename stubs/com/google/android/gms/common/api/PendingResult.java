// Stand-in for Play Services' pending result (stubs/): the result is already there and is handed on at once.
package com.google.android.gms.common.api;

public final class PendingResult {

	private final Result result;

	public PendingResult(Result result) {
		this.result = result;
	}

	/** Hands the result to the callback. */
	public void a(ResultCallback callback) {
		callback.a(result);
	}
}
