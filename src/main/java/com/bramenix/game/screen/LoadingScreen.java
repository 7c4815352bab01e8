package com.bramenix.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bramenix.game.core.ProgressBar;
import com.bramenix.hessian.HorsemanGame;

/**
 * First screen: drives the AssetManager's queue a step each frame and shows its progress on a
 * bar, then starts the menu music and hands over to the splash.
 */
public class LoadingScreen implements Screen {

	private HorsemanGame game;
	private OrthographicCamera camera;
	private ProgressBar bar;

	public LoadingScreen(HorsemanGame game) {
		this.game = game;
	}

	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		// The bar's own atlas is needed before the queue delivers it, so it loads at once.
		game.assets.load("data/button.pack", TextureAtlas.class);
		// finishLoading blocks until everything queued so far is loaded, not only this atlas.
		game.assets.finishLoading();
		TextureAtlas atlas = game.assets.get("data/button.pack", TextureAtlas.class);
		bar = new ProgressBar(720, 30);
		bar.setEmptyBar(atlas.createPatch("empty"));
		bar.setFullBar(atlas.createPatch("full"));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// update() turns true once the queue is done. That frame starts the music and switches
		// screens, and it returns before drawing, so the bar is never drawn at 1.
		if (game.assets.update()) {
			game.loadMusic();
			game.playMusic(0);
			game.setScreen(game.splash);
			return;
		}
		// getProgress runs from 0 to 1.
		bar.updateProgress(game.assets.getProgress());
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		bar.draw(game.batch, 1);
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
