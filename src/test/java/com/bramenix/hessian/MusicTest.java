/*
 * Checks which music asset plays on each screen: loading ends with the menu track playing and
 * looping, it keeps playing a minute into the menu, a run swaps it for the run track, and game
 * over swaps back.
 */
package com.bramenix.hessian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.bramenix.phone.Phone;

import org.junit.Test;

public class MusicTest extends GameTest {

	@Test
	public void theMenuTrackLoopsTheRunHasItsOwnAndNeverTwoPlayAtOnce() throws Exception {
		phone = new Phone();
		game = phone.game;
		// Loading starts the menu track before handing over, so it is already playing when the
		// splash appears.
		assertTrue(phone.until(game.splash, 1000));
		Music menu = game.assets.get("data/music/ofurtune-30.mp3", Music.class);
		Music run = game.assets.get("data/music/MonsterHarassment30.mp3", Music.class);
		assertTrue(menu.isPlaying());
		assertTrue(menu.isLooping());
		assertFalse(run.isPlaying());

		// The track is still playing in the menu a minute later.
		assertTrue(phone.until(game.mainMenu, 300));
		// Sixty seconds is 3750 frames of 16 ms.
		phone.seconds(60);
		assertTrue(menu.isPlaying());

		// The seed makes the first roll a cannon ball, so the run ends by itself within the 90
		// frames below.
		startRun(CANNON);
		assertTrue(run.isPlaying());
		assertFalse(menu.isPlaying());

		assertTrue(phone.until(game.gameOver, 90));
		assertTrue(menu.isPlaying());
		assertFalse(run.isPlaying());
	}
}
