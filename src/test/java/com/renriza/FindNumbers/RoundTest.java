/*
 * Checks a round in Main: the grid after start, the seconds clock and formatTime, which taps
 * advance, and the result screen with its kept best. It also covers how back, home, exit, pause
 * and resume act at each stage. Every expected time follows from the milliseconds passed to idle.
 */
package com.renriza.FindNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.superstarelection.onetothirty.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class RoundTest extends MainTestBase {

	@Test
	public void startShowsTheShuffledGridBelowTheControlsAndRevealsIt() {
		Main main = start();
		click(main, R.id.btn_start);
		assertTrue(shown(main, R.id.game));
		assertEquals("1", text(main, R.id.txt_number));
		assertEquals("Time: 0", text(main, R.id.txt_time));
		// Each cell's y must be at least the controls' layout height, so no cell lies over them.
		int controlsBottom = main.findViewById(R.id.controls).getLayoutParams().height;
		Set<Float> columns = new HashSet<>(), rows = new HashSet<>();
		for (int number = 1; number <= 30; number++) {
			TextView cell = cell(main, number);
			assertTrue(cell.getY() >= controlsBottom);
			columns.add(cell.getX());
			rows.add(cell.getY());
		}
		// Five distinct x values and six distinct y values place the 30 cells in a 5 by 6 grid.
		assertEquals(5, columns.size());
		assertEquals(6, rows.size());
		idle(1000);
		assertEquals(1f, cell(main, 30).getAlpha(), 0f);
		assertEquals("Time: 1", text(main, R.id.txt_time));
	}

	@Test
	public void theClockCountsSecondsInItsFormat() {
		Main main = start();
		click(main, R.id.btn_start);
		idle(65000);
		assertEquals("Time: 1:05", text(main, R.id.txt_time));
	}

	@Test
	public void formatTimePadsEachPartAfterTheFirst() {
		assertEquals("0", Main.formatTime(0));
		assertEquals("59", Main.formatTime(59));
		assertEquals("1:00", Main.formatTime(60));
		assertEquals("10:09", Main.formatTime(609));
		// 3605 is 1 hour, 0 minutes and 5 seconds: the first part is unpadded and each later part
		// has two digits.
		assertEquals("1:00:05", Main.formatTime(3605));
		assertEquals("1:02:05", Main.formatTime(3725));
		// Days add a fourth part: 172807 seconds gives 2 days, 0 hours, 0 minutes and 7 seconds.
		assertEquals("2:00:00:07", Main.formatTime(2 * 86400 + 7));
	}

	@Test
	public void onlyTheCurrentNumberAdvances() {
		Main main = start();
		click(main, R.id.btn_start);
		tap(main, 1);
		// A right tap and a wrong tap give different pressed colors, and only the right one moves
		// the current number on.
		assertEquals(0xFF2E9E44, pressedColor(cell(main, 1)));
		assertEquals("2", text(main, R.id.txt_number));
		tap(main, 5);
		assertEquals(0xFFC62828, pressedColor(cell(main, 5)));
		assertEquals("2", text(main, R.id.txt_number));
	}

	private static int pressedColor(TextView cell) {
		return ((GradientDrawable) cell.getBackground().getCurrent()).getColor().getDefaultColor();
	}

	@Test
	public void tappingThirtyStopsTheClockAndShowsTheResultKeepingTheLowestBest() {
		Main main = start();
		playRound(main, R.id.btn_start, 7);
		assertTrue(shown(main, R.id.mess));
		// The result appears 3000 ms after the last tap: at 2900 the grid still shows, and at 3000
		// the result does.
		idle(2900);
		assertTrue(shown(main, R.id.game));
		idle(100);
		assertTrue(shown(main, R.id.result));
		assertEquals("Time: 7", text(main, R.id.txt_result));
		assertEquals("Best time: 7", text(main, R.id.txt_high_result));

		// A slower 9 s round changes the shown time but leaves the best and the saved preference
		// at 7.
		playRound(main, R.id.btn_start2, 9);
		assertFalse(shown(main, R.id.result));
		idle(3000);
		assertEquals("Time: 9", text(main, R.id.txt_result));
		assertEquals("Best time: 7", text(main, R.id.txt_high_result));
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(main).getInt("time", 0));
	}

	@Test
	public void backAndHomeReturnToMainAndBackMidRoundDropsTheRound() {
		Main main = start();
		click(main, R.id.btn_start);
		idle(1000);
		main.onBackPressed();
		// Back one second in stops the clock, so three more seconds leave it at Time: 1.
		idle(3000);
		assertEquals("Time: 1", text(main, R.id.txt_time));

		playRound(main, R.id.btn_start, 2);
		main.onBackPressed();
		idle(5000);
		assertTrue(shown(main, R.id.main));

		playRound(main, R.id.btn_start, 2);
		idle(3000);
		click(main, R.id.btn_home);
		assertTrue(shown(main, R.id.main));

		playRound(main, R.id.btn_start, 2);
		idle(3000);
		main.onBackPressed();
		assertTrue(shown(main, R.id.main));
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitFinishes() {
		Main main = start();
		click(main, R.id.btn_exit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pauseHoldsTheClockAndResumeGoesOnOnlyMidRound() {
		Main main = start();
		click(main, R.id.btn_start);
		idle(2000);
		main.onPause();
		// Pausing at 2 s holds the clock through 5 s of idling; after resume, one more second
		// gives 3.
		idle(5000);
		assertEquals("Time: 2", text(main, R.id.txt_time));
		main.onResume();
		idle(1000);
		assertEquals("Time: 3", text(main, R.id.txt_time));

		for (int number = 1; number <= 30; number++) tap(main, number);
		main.onPause();
		main.onResume();
		idle(2000);
		assertEquals("Time: 3", text(main, R.id.txt_time));
	}
}
