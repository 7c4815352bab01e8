package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

public class InstructionsTest extends GameTest {

	@Test
	public void threePagesTurnWithKeysAndTouchesThenTheRunStarts() throws Exception {
		startToMenu();
		phone.tap(BUTTON_X, HELP_Y);
		assertTrue(phone.until(game.instructions, 60));
		// Pages count from 0.
		assertEquals(0, (int) read(game.instructions, "CURRENT_VIEW"));

		phone.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, (int) read(game.instructions, "CURRENT_VIEW"));
		Sprite second = read(game.instructions, "screen2Sprite");
		// The second page slides down from above and settles at 0 within 0.6 seconds.
		assertTrue(second.getY() > 0);
		phone.seconds(0.6f);
		assertEquals(0, second.getY(), 0f);

		// A touch on the left 40% fades in the third page, which stays while the touch is held.
		phone.touch(MotionEvent.ACTION_DOWN, 100, 240);
		phone.frames(3);
		phone.touch(MotionEvent.ACTION_UP, 100, 240);
		// The page turns on release, after the touch was held three frames.
		assertEquals(2, (int) read(game.instructions, "CURRENT_VIEW"));
		// After 2.1 seconds the third page is fully shown and the screen has not moved on.
		phone.seconds(2.1f);
		assertSame(game.instructions, game.getScreen());
		Sprite third = read(game.instructions, "gameSprite");
		assertEquals(1, third.getColor().a, 0.01f);

		// Then a touch anywhere fades it out and starts a fresh run.
		phone.tap(600, 240);
		phone.seconds(1);
		// One second into the fade-out, the page is not yet gone.
		assertTrue(third.getColor().a < 1);
		assertTrue(phone.until(game.gameScreen, 90));
		phone.frame();
		// A fresh run starts at a score of 0.
		assertEquals("Score: 0", text(game.gameScreen));
	}
}
