/*
 * Checks Main just after launch. The main screen shows with the grid and result hidden, the grid
 * already holds its cells, and the buttons have their first labels. System bars are hidden on
 * focus and again when they come back.
 */
package com.renriza.FindNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.superstarelection.onetothirty.R;

import org.junit.Test;

public class StartTest extends MainTestBase {

	/**
	 * Assertions mask with these three flags, so other system UI flags do not affect them.
	 */
	private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

	@Test
	public void opensOnTheMainScreenWithItsCellsAndLabels() {
		Main main = start();
		assertTrue(shown(main, R.id.main));
		assertFalse(shown(main, R.id.game));
		assertFalse(shown(main, R.id.result));
		// controls, mess and the 30 cells
		assertEquals(32, ((ViewGroup) main.findViewById(R.id.game)).getChildCount());
		assertEquals("Sign in", text(main, R.id.btn_sign));
		assertEquals("Mute", text(main, R.id.btn_sound));
	}

	@Test
	public void hidesTheSystemBarsOnFocusAndWhenTheyComeBack() {
		Main main = start();
		View decor = main.getWindow().getDecorView();
		main.onWindowFocusChanged(true);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);

		decor.setSystemUiVisibility(0);
		main.findViewById(R.id.all).dispatchSystemUiVisibilityChanged(0);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
	}
}
