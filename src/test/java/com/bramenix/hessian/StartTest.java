/*
 * Runs the loading screen frame by frame, checking that its bar shows exactly the AssetManager's
 * progress, never goes back, and is seen strictly between 0 and 1 at least once; then expects the
 * splash, the menu, and the banner centred at the bottom of its parent.
 */
package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bramenix.phone.Phone;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void loadingBarThenSplashThenMenuWithTheBannerAtTheBottomCentre() throws Exception {
		phone = new Phone();
		game = phone.game;
		assertSame(game.loading, game.getScreen());
		float last = 0;
		boolean between = false;
		// The shared frame counter caps loading at 1000 frames so a stalled load fails instead of
		// looping forever.
		while (game.getScreen() == game.loading && phone.frame < 1000) {
			phone.frame();
			// Once the screen has changed, the bar is no longer updated, so it is not read.
			if (game.getScreen() != game.loading) break;
			float shown = read(read(game.loading, "bar"), "progress");
			// Exact equality holds because render hands getProgress() to the bar in the same
			// frame, and frame() waits for the loader thread to finish its work before drawing.
			assertEquals(game.assets.getProgress(), shown, 0f);
			assertTrue(shown >= last);
			// Set by any frame with partial progress, so a bar that jumped straight from 0 to 1
			// fails the check.
			between |= shown > 0 && shown < 1;
			last = shown;
		}
		assertTrue(between);
		assertSame(game.splash, game.getScreen());
		assertTrue(phone.until(game.mainMenu, 300));

		View banner = phone.activity.adView;
		View layout = (View) banner.getParent();
		// The banner's bottom edge equals the parent's height, so it is flush with the bottom.
		assertEquals(layout.getHeight(), banner.getBottom());
		// Both sides use integer division, so a one-pixel rounding still compares equal only when
		// the centres truly match.
		assertEquals(layout.getWidth() / 2, (banner.getLeft() + banner.getRight()) / 2);
		assertTrue(banner.getWidth() > 0 && banner.getWidth() < layout.getWidth());
	}
}
