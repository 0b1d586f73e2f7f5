// Stand-in for Play Services' call status (stubs/).
package com.google.android.gms.common.api;

public final class Status {

	private final int code;

	public Status(int code) {
		this.code = code;
	}

	/** The status code; 0 is success. */
	public int f() {
		return code;
	}
}
