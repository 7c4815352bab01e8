package com.bramenix.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bramenix.game.core.SpriteTween;
import com.bramenix.hessian.HorsemanGame;

/**
 * Three-step instructions: the first page, then the second sliding down, then a gameplay image
 * fading in; after that, touch or LEFT starts the game.
 */
public class GameInstructionsScreen implements Screen, InputProcessor{
	
	private HorsemanGame game;
	private OrthographicCamera camera;
	
	//static ints storing which view
	public static final int SCREEN_1 = 0;
	public static final int SCREEN_2 = 1;
	public static final int SCREEN_3 = 2;
	
	//current view
	private int CURRENT_VIEW = 0;
	// Set once nothing is held on the third page, so only a new press there starts the game.
	private boolean released;
	
	//a sprite for each region of the screen
	private Sprite screen1Sprite, screen2Sprite, gameSprite;
	//tween manager
	private TweenManager manager;

	public GameInstructionsScreen(HorsemanGame game)
	{
		this.game = game;		
	}

	@Override
	public void show() {
		//orthographic camera..
		camera = new OrthographicCamera();
		// Uses a fixed 800x480 world whatever the screen size.
		camera.setToOrtho(false, 800, 480);
	
		//load the instruction screens
		TextureAtlas gamePack = game.assets.get("data/character/hessian.pack",
					TextureAtlas.class);
		TextureRegion screen1 = gamePack.findRegion("gameplay-left");
		TextureRegion screen2 =gamePack.findRegion("gameplay-right");
		TextureRegion screen3 = gamePack.findRegion("gameplay");
		//setup a sprite for each screen
		
		screen1Sprite = new Sprite(screen1);
		screen2Sprite = new Sprite(screen2);
		gameSprite = new Sprite(screen3);
		// Starts invisible so tweenScreen3 can fade it in.
		gameSprite.setColor(1, 1, 1, 0);
		
		screen1Sprite.setPosition(0, 0);
		// Starts one screen height above the view so tweenScreen2 can slide it down to 0.
		screen2Sprite.setPosition(0, 480);

		Tween.registerAccessor(Sprite.class, new SpriteTween());
		manager = new TweenManager();
		// Only alpha changes, and the sprite starts fully opaque, so this tween has no visible
		// effect.
		Tween.to(screen1Sprite, SpriteTween.ALPHA, 2f).target(1).
		ease(TweenEquations.easeInQuad)
		.start(manager);
		
		Gdx.input.setInputProcessor(this);
		game.myRequestHandler.showAds(true);
		 // Reset on every show, so coming back restarts at the first page.
		 CURRENT_VIEW = SCREEN_1;
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		
		return true;
	}
	
	/**
	 * Fades the gameplay image out, then resets and switches to the game screen when the fade
	 * completes.
	 */
	private void startNewGame()
	{
		
		TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

            	game.gameScreen.resetGame();
            	game.setScreen(game.gameScreen);
            }
        };
        
        // A new manager drops any tweens still running on the old one.
        manager = new TweenManager();
        Tween.to(gameSprite, SpriteTween.ALPHA, 2f).target(0).
		ease(TweenEquations.easeInQuad)
		.setCallback(cb)
		.setCallbackTriggers(TweenCallback.COMPLETE)
		.start(manager);
        
	}
	
	private void tweenScreen2()
	{
		manager = new TweenManager();
		// slide the second screen down into view
	    Timeline.createSequence()
        .beginParallel()
        .push(Tween.to(screen2Sprite, SpriteTween.POSITION_Y, .5f).target(0).
		ease(Quart.OUT))
        .end()
        .start(manager);
	}
	
	private void tweenScreen3()
	{
		manager = new TweenManager();
		Tween.to(gameSprite, SpriteTween.ALPHA, 2f).target(1).
		ease(TweenEquations.easeInQuad)
		.start(manager);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void render(float delta) {
		// what this screen renders depends on CURRENT_VIEW
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		//CHECK ANY BUTTON PRESSES!
		if (Gdx.input.isKeyPressed(Keys.RIGHT) || isTouched(0.6f, 1.0f))
		{
			// The right key or a touch on the right 40% moves only from the first page.
			if (CURRENT_VIEW  == SCREEN_1)
			{
				CURRENT_VIEW = SCREEN_2;
				tweenScreen2();
			}
		}
		// Runs in the same frame as the check above, so holding LEFT or touching the left area can
		// reach the third page right away; the game starts only on a press made after that.
		if ((Gdx.input.isKeyPressed(Keys.LEFT) || isTouched(0.0f, 0.4f)) && CURRENT_VIEW == SCREEN_2)
		{
			CURRENT_VIEW = SCREEN_3;
			released = false;
			tweenScreen3();
		}
		else if ((Gdx.input.isKeyPressed(Keys.LEFT) || isTouched(0.0f, 1.0f)) && CURRENT_VIEW == SCREEN_3)
		{
			if (released) startNewGame();
			released = false;
		}
		else if (CURRENT_VIEW == SCREEN_3)
		{
			released = true;
		}
		
		manager.update(delta);
		
		camera.update();
		
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		
		// Only the current page is drawn, so the sliding page covers the one before it.
		switch (CURRENT_VIEW) {
		case SCREEN_1:
			screen1Sprite.draw(game.batch);
			break;
		case SCREEN_2:
			screen2Sprite.draw(game.batch);
			break;
		case SCREEN_3:
			gameSprite.draw(game.batch);
			break;

		default:
			break;
		}
		
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {}
	
	/**
	 * Checks the first two pointers only; x is scaled to the screen width, so 0.5 is the middle.
	 */
	private boolean isTouched(float startX, float endX) {
	    // Check for touch inputs between startX and endX
	    // startX/endX are given between 0 (left edge of the screen) and 1 (right edge of the screen)
	    for (int i = 0; i < 2; i++) {
	        float x = (float) Gdx.input.getX(i) / (float) Gdx.graphics.getWidth();
	        if (Gdx.input.isTouched(i) && (x >= startX && x <= endX)) {
	            return true;
	        }
	    }
	    return false;
	}

}
