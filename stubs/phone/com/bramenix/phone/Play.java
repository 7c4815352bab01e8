// Starts the game on the stand-in phone from the command line (see README): runs -Dframes frames
// with the taps and held keys given, and prints each screen that the game shows.
package com.bramenix.phone;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		int frames = Integer.getInteger("frames", 600);
		// "x,y@frame" separated by ';', e.g. 400,150@500
		String[] taps = System.getProperty("taps", "").split(";");
		// "KEY@from-to" separated by ';', with Android key names, e.g. DPAD_RIGHT@700-705
		String[] keys = System.getProperty("keys", "").split(";");
		Phone phone = new Phone();
		// The dice of the villagers and cannon balls, the same on every run when a seed is given.
		if (System.getProperty("seed") != null) MathUtils.random.setSeed(Long.getLong("seed"));
		Screen shown = null;
		for (int f = 0; f < frames; f++) {
			for (String tap : taps) {
				if (tap.isEmpty()) continue;
				String[] at = tap.split("@");
				String[] xy = at[0].split(",");
				int start = Integer.parseInt(at[1].trim());
				if (f == start || f == start + 1) {
					phone.touch(f == start ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
							Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				}
			}
			for (String key : keys) {
				if (key.isEmpty()) continue;
				String[] at = key.split("@");
				String[] range = at[1].split("-");
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + at[0].trim());
				if (f == Integer.parseInt(range[0].trim())) phone.key(KeyEvent.ACTION_DOWN, code);
				if (f == Integer.parseInt(range[1].trim())) phone.key(KeyEvent.ACTION_UP, code);
			}
			phone.frame();
			if (phone.game.getScreen() != shown) {
				shown = phone.game.getScreen();
				System.out.printf("frame %d (%.2f s): %s%n", f, f * Phone.FRAME_MS / 1000f, shown.getClass().getSimpleName());
			}
		}
		System.out.println(phone.activity.isFinishing() ? "the activity has finished" : "the activity is running");
	}
}
