/*
 * Checks Main's audio. Music starts at half volume, and the sound button mutes it and saves "mute"
 * so the next start stays muted. Pause silences the music until resume, and tile sounds play only
 * while unmuted and not paused.
 */
package com.renriza.FindNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.superstarelection.onetothirty.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class SoundTest extends MainTestBase {

	@Test
	public void muteIsRememberedAcrossStartsAndUnmuteBringsTheMusicBack() {
		Main main = start();
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		// Volume is read on the left channel: 0.5 is the unmuted level and 0 is muted.
		assertEquals(0.5f, music.getLeftVolume(), 0f);
		click(main, R.id.btn_sound);
		assertEquals("Sound", text(main, R.id.btn_sound));
		assertEquals(0f, music.getLeftVolume(), 0f);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("mute", false));

		main = start();
		assertEquals("Sound", text(main, R.id.btn_sound));
		assertEquals(0f, music.getLeftVolume(), 0f);
		// Resume must keep a muted player at 0 rather than restore 0.5.
		main.onResume();
		assertEquals(0f, music.getLeftVolume(), 0f);
		click(main, R.id.btn_sound);
		assertEquals("Mute", text(main, R.id.btn_sound));
		assertEquals(0.5f, music.getLeftVolume(), 0f);
	}

	@Test
	public void pauseSilencesTheMusicUntilResume() {
		Main main = start();
		main.onPause();
		assertEquals(0f, music.getLeftVolume(), 0f);
		main.onResume();
		assertEquals(0.5f, music.getLeftVolume(), 0f);
	}

	@Test
	public void tileSoundsPlayOnlyUnmutedAndActive() {
		Main main = start();
		click(main, R.id.btn_sound);
		click(main, R.id.btn_start);
		tap(main, 1);
		// The muted tap adds nothing, so the later count of 1 comes from tap 2 alone; after pause,
		// tap 3 adds nothing more.
		assertEquals(0, plays(main).size());

		click(main, R.id.btn_sound);
		tap(main, 2);
		assertEquals(1, plays(main).size());

		main.onPause();
		tap(main, 3);
		assertEquals(1, plays(main).size());
	}

	/** The shadow lists plays only by resource or path, and these sounds come from assets. */
	private static List<ShadowSoundPool.Playback> plays(Main main) {
		return ReflectionHelpers.getField(shadowOf(main.soundPool), "playedSounds");
	}
}
