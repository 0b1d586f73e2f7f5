// Stand-in for the ads service's banner sizes (stubs/): only the smart banner the game uses.
package com.google.android.gms.ads;

public final class AdSize {

	/** Smart banner: the screen's width. */
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
