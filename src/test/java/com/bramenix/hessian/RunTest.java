/*
 * Plays short runs whose first roll is fixed by a seed and inspects the game screen's private
 * arrays by reflection. One seed brings a villager that a thrown pumpkin removes for 20 points or
 * that ends the run on reaching the rider; the other brings a cannon ball that a held shield on
 * the left destroys or that ends the run.
 */
package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.utils.Array;
import com.bramenix.phone.Phone;

import org.junit.Test;

public class RunTest extends GameTest {

	@Test
	public void aPumpkinThatMeetsAVillagerRemovesBothAndScoresTwenty() throws Exception {
		startToMenu();
		startRun(VILLAGER);
		phone.frame();
		Array<Villager> villagers = read(game.gameScreen, "villagers");
		Array<Bullet> bullets = read(game.gameScreen, "bullets");
		assertEquals(1, villagers.size);

		// Held down, RIGHT still throws one pumpkin at a time.
		phone.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		// Ten frames with the key down: a repeating throw would leave several pumpkins.
		phone.frames(10);
		phone.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, bullets.size);
		// The pumpkin spins at its own pace, whatever the villagers on screen.
		assertEquals(10 * Phone.FRAME_MS / 1000f, (float) read(bullets.get(0), "stateTime"), 0.001f);
		// At most 90 frames, stopping as soon as the villager is gone so the later checks see the
		// frame of the hit.
		for (int i = 0; i < 90 && villagers.size > 0; i++) phone.frame();

		assertEquals(0, villagers.size);
		assertEquals(0, bullets.size);
		// One explosion effect is left behind by the hit.
		assertEquals(1, GameTest.<Array<?>>read(game.gameScreen, "explosionEffects").size);
		assertEquals("Score: 20", text(game.gameScreen));
		assertEquals(10000, (float) read(game.gameScreen, "speed"), 0f);
		assertSame(game.gameScreen, game.getScreen());
	}

	@Test
	public void aVillagerThatReachesTheRiderEndsTheRun() throws Exception {
		startToMenu();
		startRun(VILLAGER);
		// Two seconds is 125 frames without input; the villager has not yet arrived, and within
		// 120 more frames it reaches the rider.
		phone.seconds(2);
		assertSame(game.gameScreen, game.getScreen());
		assertTrue(phone.until(game.gameOver, 120));
	}

	@Test
	public void theShieldHeldOnTheLeftBlowsUpACannonBall() throws Exception {
		startToMenu();
		startRun(CANNON);
		phone.frame();
		Array<CannonBall> balls = read(game.gameScreen, "cannonBalls");
		assertEquals(1, balls.size);
		// Held where the menu's Quit button lies after sliding out: only the run takes it.
		phone.touch(MotionEvent.ACTION_DOWN, 100, QUIT_Y);
		// Runs until the ball is gone or 90 frames pass, with the touch still held throughout.
		for (int i = 0; i < 90 && balls.size > 0; i++) phone.frame();
		phone.touch(MotionEvent.ACTION_UP, 100, QUIT_Y);
		phone.frame();

		assertEquals(0, balls.size);
		assertEquals(1, GameTest.<Array<?>>read(game.gameScreen, "explosionEffects").size);
		assertSame(game.gameScreen, game.getScreen());
		assertFalse(phone.activity.isFinishing());
	}

	@Test
	public void aCannonBallWithoutTheShieldEndsTheRun() throws Exception {
		startToMenu();
		startRun(CANNON);
		// After 30 frames, about half a second, the ball has not yet hit; the next 60 frames must
		// bring game over.
		phone.frames(30);
		assertSame(game.gameScreen, game.getScreen());
		assertTrue(phone.until(game.gameOver, 60));
	}
}
