package com.renriza.FindNumbers;

import android.view.View;

/**
 * Hides the system bars again whenever they reappear, keeping the game fullscreen.
 */
final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	
	private Main activity;
	SystemUiListener(Main a){
		activity = a;
	}
	
	public final void onSystemUiVisibilityChange(int arg0) {
		activity.hideSystemUi();
	}
}
