// Stand-in for the phone that runs the game, on Robolectric: its GL driver (a GL10 that answers
// every call with a default value), the GL thread that draws the frames, an 800x480 screen, touch,
// keys, and Robolectric's MediaPlayer as the music player.
package com.bramenix.phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.bramenix.hessian.HorsemanGame;
import com.bramenix.hessian.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {
	public static final int WIDTH = 800, HEIGHT = 480;
	/** Milliseconds between frames, about 60 a second. */
	public static final int FRAME_MS = 16;

	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			Phone::answer);
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final HorsemanGame game;
	private final AndroidGraphics graphics;
	// The AssetManager's loader thread.
	private final AsyncExecutor loader;
	public int frame;

	/** Starts MainActivity as the launcher does and gives it its GL surface. */
	public Phone() throws ReflectiveOperationException {
		GdxNativesLoader.disableNativesLoading = true;
		// Each track lasts a day, which no run reaches: when a looping track ends, Robolectric's
		// MediaPlayer schedules its next end twice, so the pending ends double with every loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		Field listener = AndroidApplication.class.getDeclaredField("listener");
		listener.setAccessible(true);
		game = (HorsemanGame) listener.get(activity);
		Field executor = AssetManager.class.getDeclaredField("executor");
		executor.setAccessible(true);
		loader = (AsyncExecutor) executor.get(game.assets);
	}

	/** The GL and EGL drivers: defaults for everything, and a version for GL_VERSION. */
	public static Object answer(Object proxy, Method method, Object[] args) {
		Class<?> type = method.getReturnType();
		if (type == String.class) {
			return args != null && Integer.valueOf(GL10.GL_VERSION).equals(args[0]) ? "OpenGL ES-CM 1.0" : "";
		}
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type.isPrimitive() && type != void.class) return 0;
		return null;
	}

	/**
	 * One frame of the GL thread. While assets load, it first waits until the AssetManager's loader
	 * thread has done all that it was given, so that loading takes the same frames on every run.
	 */
	public void frame() {
		if (game.getScreen() == game.loading) loader.submit(() -> null).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		graphics.onDrawFrame(gl);
		frame++;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	public void seconds(float seconds) {
		frames(Math.round(seconds * 1000 / FRAME_MS));
	}

	/** Runs frames until the game shows the screen; false if it did not within the limit. */
	public boolean until(Screen screen, int maxFrames) {
		for (int i = 0; i < maxFrames && game.getScreen() != screen; i++) frame();
		return game.getScreen() == screen;
	}

	/** The surface sized anew, as when the phone turns or the game comes back to the screen. */
	public void resize(int width, int height) {
		graphics.onSurfaceChanged(gl, width, height);
	}

	public View view() {
		return graphics.getView();
	}

	/** A finger going down, moving or lifting at a point of the screen, in pixels from its top left. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down for one frame, then up. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void key(int action, int keyCode) {
		view().dispatchKeyEvent(new KeyEvent(action, keyCode));
	}

	/** A key down for one frame, then up. */
	public void press(int keyCode) {
		key(KeyEvent.ACTION_DOWN, keyCode);
		frame();
		key(KeyEvent.ACTION_UP, keyCode);
		frame();
	}
}
