// Stand-in for the ads service's listener (stubs/): only the "closed" callback the game uses.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called when a shown ad is closed. */
	public void c() {
	}
}
