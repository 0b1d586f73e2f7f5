/*
 * Calls hideSystemUi on every system UI visibility change, so bars the user reveals get hidden
 * again.
 */
package com.renriza.FindNumbers;

import android.view.View;

final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	
	private Main activity;
	SystemUiListener(Main activity){
		this.activity = activity;
	}
	
	public final void onSystemUiVisibilityChange(int visibility) {
		activity.hideSystemUi();
	}
}
