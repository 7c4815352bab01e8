/*
 * Shows the splash picture with a pumpkin centred on it, both starting fully transparent, then
 * runs a tween timeline from show(): a one-second parallel fade in, a one-second hold and a
 * one-second parallel fade out, three seconds in all. render() advances the timeline by each
 * frame's delta before drawing, so the sprites are drawn with the alpha reached this frame. When
 * the timeline completes, its callback switches the game to the main menu.
 */
package com.bramenix.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bramenix.game.core.SpriteTween;
import com.bramenix.hessian.HorsemanGame;

/**
 * Fades the splash picture and its pumpkin in, holds them, fades them out and opens the main
 * menu.
 */
public class SplashScreen implements Screen {

	private HorsemanGame game;
	private OrthographicCamera camera;
	private Sprite splashSprite, pumpkinSprite;
	private TweenManager manager;

	public SplashScreen(HorsemanGame game) {
		this.game = game;
	}

	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);

		// Both sprites begin at alpha 0, so the first frame draws nothing visible and the fade
		// starts from black.
		splashSprite = new Sprite(game.assets.get("data/splash/splashscreen.png", Texture.class));
		splashSprite.setSize(800, 480);
		splashSprite.setColor(1, 1, 1, 0);
		pumpkinSprite = new Sprite(game.assets.get("data/splash/splashpumpkin.png", Texture.class));
		// Centred on the 800x480 view: a 200x100 texture, for example, lands at ((800-200)/2,
		// (480-100)/2) = (300, 190).
		pumpkinSprite.setPosition((800 - pumpkinSprite.getWidth()) / 2, (480 - pumpkinSprite.getHeight()) / 2);
		pumpkinSprite.setColor(1, 1, 1, 0);

		// SpriteTween must be registered for Sprite before any Tween targets a Sprite, so this
		// precedes building the timeline.
		Tween.registerAccessor(Sprite.class, new SpriteTween());
		manager = new TweenManager();
		// With the COMPLETE trigger set below, this runs once, after the fade out ends, not after
		// each child tween.
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				game.setScreen(game.mainMenu);
			}
		};

		Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(splashSprite, SpriteTween.ALPHA, 1f).target(1).ease(TweenEquations.easeInQuad))
			.push(Tween.to(pumpkinSprite, SpriteTween.ALPHA, 1f).target(1).ease(TweenEquations.easeInQuad))
			.end()
			.pushPause(1f)
			.beginParallel()
			.push(Tween.to(splashSprite, SpriteTween.ALPHA, 1f).target(0).ease(TweenEquations.easeInQuad))
			.push(Tween.to(pumpkinSprite, SpriteTween.ALPHA, 1f).target(0).ease(TweenEquations.easeInQuad))
			.end()
			.setCallback(cb)
			.setCallbackTriggers(TweenCallback.COMPLETE)
			.start(manager);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The tween manager only advances when given time, so the fade lasts three seconds of
		// summed frame deltas; the completion callback is invoked from within this call.
		manager.update(delta);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		splashSprite.draw(game.batch);
		pumpkinSprite.draw(game.batch);
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
