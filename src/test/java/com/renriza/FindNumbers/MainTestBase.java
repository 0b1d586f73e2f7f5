/*
 * Shared setup and UI helpers for the Main tests, which drive Robolectric's main looper by hand.
 * Each helper that touches the UI then idles the looper, so posted work runs before the next
 * assertion. start() sets the device id and media behavior before building Main, so every test
 * sees the same device.
 */
package com.renriza.FindNumbers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.superstarelection.onetothirty.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Starts Main as the launcher would, on a device with an ANDROID_ID and playable media. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTestBase {

	static final String DEVICE_ID = "test-device";

	/** The music player of the Main started last. */
	static ShadowMediaPlayer music;

	static Main start() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		// Each media source reports a 4000 ms duration and no preparation delay, so the music can
		// prepare and start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = shadow);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Runs the work Main posted during setup without advancing the clock.
		idle(0);
		return main;
	}

	static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(Main main, int id) {
		main.findViewById(id).performClick();
		idle(0);
	}

	static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static boolean shown(Main main, int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The cell showing the number. */
	static TextView cell(Main main, int number) {
		ViewGroup game = main.findViewById(R.id.game);
		for (int i = 0; i < game.getChildCount(); i++) {
			View child = game.getChildAt(i);
			// Cells are the children with no id, which skips controls and mess; each is matched by
			// its number text.
			if (child.getId() == View.NO_ID && ((TextView) child).getText().toString().equals(String.valueOf(number))) return (TextView) child;
		}
		throw new AssertionError("no cell " + number);
	}

	static void tap(Main main, int number) {
		// Only ACTION_DOWN is sent, so these tests rely on a cell reacting to touch-down alone.
		cell(main, number).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Starts a round and taps 1 to 30 after the given seconds. */
	static void playRound(Main main, int startButton, int seconds) {
		click(main, startButton);
		// The clock runs first and all 30 taps happen at one instant, so the round takes exactly
		// the given seconds.
		idle(seconds * 1000L);
		for (int number = 1; number <= 30; number++) tap(main, number);
	}
}
