/*
 * Drives the main menu with taps at the buttons' screen positions: the buttons rest at x = 300
 * once slid in and slide left after Start into a run with a zero score, Help opens the
 * instructions, and Quit finishes the activity.
 */
package com.bramenix.hessian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramenix.game.core.ImageButton;

import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void buttonsSlideInAndStartSlidesThemOutIntoAFreshRun() throws Exception {
		startToMenu();
		ImageButton[] buttons = read(game.mainMenu, "buttons");
		// Every button shares one resting x, so they stand in a single column.
		for (ImageButton button : buttons) assertEquals(300, button.getPosX(), 0.01f);
		phone.tap(BUTTON_X, START_Y);
		// 0.3 s is round(300 / 16) = 19 frames, partway through the slide out.
		phone.seconds(0.3f);
		for (ImageButton button : buttons) assertTrue(button.getPosX() < 300);
		// The run must take over within 30 more frames, about half a second.
		assertTrue(phone.until(game.gameScreen, 30));
		phone.frame();
		assertEquals("Score: 0", text(game.gameScreen));
	}

	@Test
	public void helpOpensTheInstructions() throws Exception {
		startToMenu();
		phone.tap(BUTTON_X, HELP_Y);
		assertTrue(phone.until(game.instructions, 60));
	}

	@Test
	public void quitFinishesTheActivity() throws Exception {
		startToMenu();
		assertFalse(phone.activity.isFinishing());
		// The tap itself runs two frames; one more lets the menu act on the release.
		phone.tap(BUTTON_X, QUIT_Y);
		phone.frame();
		assertTrue(phone.activity.isFinishing());
	}
}
