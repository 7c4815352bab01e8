package com.bramenix.hessian;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bramenix.phone.Phone;

import java.lang.reflect.Field;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game on the stand-in phone, played with taps and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	// Centres of the menu buttons once they have slid in, in screen pixels.
	static final int BUTTON_X = 400, START_Y = 138, SOUND_Y = 213, HELP_Y = 288, QUIT_Y = 363;
	// Seeds for the run's first roll: a villager and no cannon ball, or a cannon ball and no villager.
	static final long VILLAGER = 5, CANNON = 2;

	Phone phone;
	HorsemanGame game;

	/** Starts the activity and waits until the menu's buttons have slid in. */
	void startToMenu() throws Exception {
		phone = new Phone();
		game = phone.game;
		assertTrue(phone.until(game.mainMenu, 1000));
		// Loading and splash get up to 1000 frames; 0.6 seconds more lets the buttons finish
		// sliding.
		phone.seconds(0.6f);
	}

	/** Taps Start and seeds the dice that the run's first frame rolls. */
	void startRun(long seed) {
		phone.tap(BUTTON_X, START_Y);
		assertTrue(phone.until(game.gameScreen, 60));
		// until stops on the frame that switched screens, before the run's first frame, so no
		// frame may run between the switch and this seed.
		MathUtils.random.setSeed(seed);
	}

	@SuppressWarnings("unchecked")
	static <T> T read(Object target, String field) throws ReflectiveOperationException {
		// getDeclaredField sees only fields of the target's own class, not of its superclasses.
		Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		// The cast is unchecked; a wrong type fails as a ClassCastException where the caller
		// assigns it.
		return (T) f.get(target);
	}

	static String text(Object screen) throws ReflectiveOperationException {
		return GameTest.<Label>read(screen, "scoreInfo").getText().toString();
	}

	static String name(TextureRegion region) {
		// Throws ClassCastException for a region that did not come from an atlas.
		return ((AtlasRegion) region).name;
	}
}
