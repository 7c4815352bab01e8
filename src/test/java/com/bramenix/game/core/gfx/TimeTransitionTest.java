/*
 * Checks a TimeTransition through its whole cycle: finished before any start, progress as elapsed
 * over duration (0.5 of 2 gives 0.25), clamped at 1 and finished after overshooting, a zero
 * duration reading 1 at once, and a stopped transition that stays unfinished at 0 while updated.
 */
package com.bramenix.game.core.gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeTransitionTest {

	@Test
	public void startUpdateClampAndStop() {
		TimeTransition transition = new TimeTransition();
		assertTrue(transition.isFinished());

		transition.start(2);
		assertFalse(transition.isFinished());
		transition.update(0.5f);
		assertEquals(0.25f, transition.get(), 0f);
		transition.update(5);
		assertTrue(transition.isFinished());
		assertEquals(1, transition.get(), 0f);

		transition.start(0);
		assertEquals(1, transition.get(), 0f);
		transition.update(0);
		assertTrue(transition.isFinished());

		transition.start(2);
		// After stop, an update of 1 second must not advance it, though 1 of 2 would otherwise
		// read 0.5.
		transition.stop();
		transition.update(1);
		assertFalse(transition.isFinished());
		assertEquals(0, transition.get(), 0f);
	}
}
