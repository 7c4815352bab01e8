/*
 * Follows the banner through the menu, the instructions, a run and game over. Each ad request
 * shows up as one unfilled-request log line, so counting those lines counts requests, and the
 * banner's visibility shows which screens hide it.
 */
package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdTest extends GameTest {

	/** How many ad requests the banner's listener has logged as unfilled. */
	private static long noFills() {
		// Counts only lines under the listener's tag whose message matches exactly, so other
		// logging does not move the count.
		return ShadowLog.getLogsForTag("BannerAdListener").stream()
				.filter(log -> log.msg.equals("onAdFailedToLoad: No fill")).count();
	}

	@Test
	public void theMenuInstructionsAndGameOverShowTheBannerAndTheRunHidesIt() throws Exception {
		startToMenu();
		View banner = phone.activity.adView;
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Reaching the menu has made exactly one request.
		assertEquals(1, noFills());

		phone.tap(BUTTON_X, HELP_Y);
		assertTrue(phone.until(game.instructions, 60));
		phone.frame();
		// Opening the instructions makes a second one, seen after one more frame.
		assertEquals(2, noFills());

		// The arrow presses page through the instructions until the run begins, which can take up
		// to 150 frames with the fades.
		phone.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		phone.press(KeyEvent.KEYCODE_DPAD_LEFT);
		phone.press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(phone.until(game.gameScreen, 150));
		// Seeding before the run's first frame makes its first roll a cannon ball, so the run ends
		// without any input.
		MathUtils.random.setSeed(CANNON);
		phone.frame();
		assertEquals(View.GONE, banner.getVisibility());

		assertTrue(phone.until(game.gameOver, 90));
		phone.frame();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Game over shows the banner again and makes a third request.
		assertEquals(3, noFills());
	}
}
