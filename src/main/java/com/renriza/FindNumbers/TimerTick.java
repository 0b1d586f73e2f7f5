/*
 * Adds one second to elapsedSeconds, refreshes the time label and reposts Main's timerTick field
 * after 1000 ms, a loop that removeCallbacks ends.
 */
package com.renriza.FindNumbers;

import android.widget.TextView;

import com.superstarelection.onetothirty.R;

final class TimerTick implements Runnable	{

	private Main activity;
	
	TimerTick(Main activity) {
		this.activity = activity;
	}
	
	public final void run() {
		activity.elapsedSeconds++;
		((TextView)activity.findViewById(R.id.txt_time)).setText(activity.getString(R.string.time) + " " + Main.formatTime(activity.elapsedSeconds));
		activity.handler.postDelayed(activity.timerTick, 1000);
	}
}
