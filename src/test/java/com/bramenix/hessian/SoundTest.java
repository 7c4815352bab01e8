/*
 * Toggles sound with the menu's second button and checks the stored preference, the button's label
 * and the music. The setting lives in SharedPreferences under "sound", so a new activity started
 * afterwards reads it back: with sound off, neither the menu, the run nor game over plays a track.
 */
package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Music;
import com.bramenix.game.core.ImageButton;

import org.junit.Test;

public class SoundTest extends GameTest {

	private ImageButton soundButton() throws ReflectiveOperationException {
		// Index 1 is the second button from the top, which sits at SOUND_Y.
		return GameTest.<ImageButton[]>read(game.mainMenu, "buttons")[1];
	}

	private Music track(String name) {
		return game.assets.get("data/music/" + name, Music.class);
	}

	@Test
	public void theSoundButtonSwitchesTheMusicAndTheStoredSettingOutlivesARestart() throws Exception {
		startToMenu();
		SharedPreferences prefs = phone.activity.getSharedPreferences("angry-hessian", Context.MODE_PRIVATE);
		// While sound is on the label reads "soundoff", naming what a tap will do.
		assertEquals("soundoff", name(soundButton().text));
		assertTrue(track("ofurtune-30.mp3").isPlaying());

		phone.tap(BUTTON_X, SOUND_Y);
		// The default of true means a false result can only come from a stored false.
		assertFalse(prefs.getBoolean("sound", true));
		assertEquals("soundon", name(soundButton().text));
		assertFalse(track("ofurtune-30.mp3").isPlaying());

		phone.tap(BUTTON_X, SOUND_Y);
		// Here the default is false, so true proves a stored true rather than a missing key.
		assertTrue(prefs.getBoolean("sound", false));
		assertEquals("soundoff", name(soundButton().text));
		assertTrue(track("ofurtune-30.mp3").isPlaying());

		// A third tap leaves sound off before the restart.
		phone.tap(BUTTON_X, SOUND_Y);
		// The activity again, from the start: sound stays off and no screen plays a track.
		startToMenu();
		assertEquals("soundon", name(soundButton().text));
		assertFalse(track("ofurtune-30.mp3").isPlaying());
		startRun(CANNON);
		assertFalse(track("MonsterHarassment30.mp3").isPlaying());
		assertTrue(phone.until(game.gameOver, 90));
		assertFalse(track("ofurtune-30.mp3").isPlaying());
	}
}
