/*
 * Checks each tile press against activity.currentNumber. A correct press sets block_true, plays
 * the touch sound unless muted or paused, and advances the number; pressing 30 instead stops the
 * clock, shows the message and posts ResultTask after 3 s. A wrong press only sets block_wrong,
 * leaving time and number unchanged.
 */
package com.renriza.FindNumbers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.superstarelection.onetothirty.R;

final class TileTouchListener implements View.OnTouchListener {
	
	private Main activity;
	
	TileTouchListener(Main activity) {
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN counts, so one press acts once whatever move or up events follow.
		if (event.getAction() ==	MotionEvent.ACTION_DOWN) {
			int number = Integer.valueOf(((TextView)v).getText().toString());
			if (number == activity.currentNumber) {
				v.setBackgroundResource(R.drawable.block_true);
				if (!activity.prefs.getBoolean("mute", false) && activity.isActive) {
					activity.soundPool.play(activity.touchSoundId, 1, 1, 0, 0, 1);
				}
				if (activity.currentNumber == 30)
				{
					activity.handler.removeCallbacks(activity.timerTick);
					activity.findViewById(R.id.mess).setVisibility(View.VISIBLE);
					if (!activity.prefs.getBoolean("mute", false) && activity.isActive) {
						activity.soundPool.play(activity.completeSoundId, 0.7f, 0.7f, 0, 0, 1);
					}
					activity.handler.postDelayed(activity.resultTask, 3000);
				}
				else
				{
					activity.currentNumber++;
					((TextView)activity.findViewById(R.id.txt_number)).setText(String.valueOf(activity.currentNumber));
				}
			} else
			{
				v.setBackgroundResource(R.drawable.block_wrong);
			}
		}		
		// Returning false leaves the event unconsumed.
		return false;
	}
}
