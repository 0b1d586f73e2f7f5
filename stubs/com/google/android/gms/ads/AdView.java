// Stand-in for the ads service's banner view (stubs/): an empty view that keeps only the request it
// loaded; it fetches and draws no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	/** Sets the ad unit id; the stand-in serves every unit alike. */
	public void a(String unitId) {
	}

	/** Sets the banner size; the stand-in draws nothing at any size. */
	public void a(AdSize size) {
	}

	/** Loads a banner for the request. */
	public void a(AdRequest request) {
		// Only records the request; the real banner fetches an ad.
		this.request = request;
	}

	/** Sets or clears the listener; the stand-in banner has no event to tell it. */
	public void a(AdListener listener) {
	}

	/** Destroys the banner: nothing stays loaded. */
	public void d() {
		request = null;
	}

	/** The request of the banner loaded last, or null. */
	public AdRequest getRequest() {
		return request;
	}
}
