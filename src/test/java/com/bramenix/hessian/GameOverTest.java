package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.bramenix.phone.Phone;

import org.junit.Test;

public class GameOverTest extends GameTest {
	// Centres of Replay and Home on the sign, in screen pixels.
	static final int REPLAY_X = 272, HOME_X = 552, BUTTONS_Y = 308;

	/** A run that scores 20 with one pumpkin and then meets a cannon ball. */
	private void loseWithTwenty() throws Exception {
		startToMenu();
		startRun(VILLAGER);
		phone.frame();
		// With the VILLAGER seed, this pumpkin meets the villager and scores 20.
		phone.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		phone.seconds(2.5f);
		// The next roll, three seconds after the first, fires a cannon ball.
		MathUtils.random.setSeed(CANNON);
		assertTrue(phone.until(game.gameOver, 120));
	}

	@Test
	public void scoreAndSignFadeInThenReplayStartsAFreshRun() throws Exception {
		loseWithTwenty();
		Sprite sign = read(game.gameOver, "signSprite");
		Sprite title = read(game.gameOver, "overSprite");
		BitmapFont font = read(game.gameOver, "font");
		phone.frame();
		// One frame in, the fade has begun, and the buttons stay hidden until it ends.
		assertTrue(sign.getColor().a < 1);
		assertFalse(read(game.gameOver, "drawButtons"));
		// The fade-in takes about a second, so 1.1 seconds reaches full alpha.
		phone.seconds(1.1f);
		assertEquals(1, sign.getColor().a, 0.01f);
		assertEquals(1, title.getColor().a, 0.01f);
		assertEquals(1, font.getColor().a, 0.01f);
		assertEquals("Score: 20", text(game.gameOver));
		assertTrue(read(game.gameOver, "drawButtons"));

		phone.tap(REPLAY_X, BUTTONS_Y);
		// Half a second into Replay's fade-out the screen has not yet changed.
		phone.seconds(0.5f);
		assertTrue(font.getColor().a < 1);
		assertTrue(phone.until(game.gameScreen, 60));
		phone.frame();
		assertEquals("Score: 0", text(game.gameScreen));
		// A key typed in the run is the run's alone.
		phone.press(KeyEvent.KEYCODE_A);
		assertSame(game.gameScreen, game.getScreen());
	}

	@Test
	public void homeFadesOutToTheMenuOnAScreenTwiceTheSize() throws Exception {
		loseWithTwenty();
		// The tap is doubled with the surface, so buttons are hit through the camera's
		// unprojection at any size.
		phone.resize(2 * Phone.WIDTH, 2 * Phone.HEIGHT);
		phone.seconds(1.1f);
		phone.tap(2 * HOME_X, 2 * BUTTONS_Y);
		phone.seconds(0.5f);
		// Home fades out first; the screen changes only afterwards.
		assertSame(game.gameOver, game.getScreen());
		assertTrue(phone.until(game.mainMenu, 60));
	}

	@Test
	public void aTypedKeyGoesStraightToTheMenu() throws Exception {
		loseWithTwenty();
		// The key comes while the fade-in runs and the buttons are still hidden.
		phone.press(KeyEvent.KEYCODE_A);
		assertSame(game.mainMenu, game.getScreen());
	}
}
