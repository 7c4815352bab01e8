/*
 * Runs the main menu: a scrolling layered background behind four image buttons that slide in from
 * the left edge when the screen is shown and slide back out before it leaves. show() builds the
 * camera, background, buttons and their target positions, starts the slide-in timeline and takes
 * input, so it must run before render() or touchDown(). Each frame, render() advances the shared
 * TweenManager, scrolls the background and draws the buttons. A touch picks a button by its array
 * index; start and help replace the manager with one running a slide-out timeline whose completion
 * callback switches screens.
 */
package com.bramenix.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.bramenix.game.core.ImageButton;
import com.bramenix.game.core.ImageButtonTween;
import com.bramenix.game.core.ParallaxBackground;
import com.bramenix.game.core.ParallaxLayer;
import com.bramenix.hessian.HorsemanGame;

public class MainMenuScreen implements Screen, InputProcessor  {

	private HorsemanGame game;
	private TweenManager manager; 	
	private Vector2 velocity = new Vector2();
	private ParallaxBackground backgroundParallax;	
	private OrthographicCamera camera;
	/**
	 * Fixed order that touchDown() dispatches on: 0 start, 1 sound toggle, 2 help, 3 quit.
	 */
	private ImageButton[] buttons;
	/**
	 * Centred resting position of each button, indexed like buttons; the slide-in uses x and y as
	 * targets, and the slide-outs reuse y with x = 0.
	 */
	private Vector2[] buttonLocation;
	/**
	 * Regions swapped onto the sound button by getSoundButtonText(); they are kept as fields
	 * because touchDown() needs them after show() returns.
	 */
	private TextureRegion buttonSoundOn, buttonSoundOff;

	public MainMenuScreen(HorsemanGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.87f, 0.76f, 0.76f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Advances whichever timeline the current manager holds, which is what moves the buttons
		// on screen after show().
		manager.update(delta);


		// The background uses the global frame time rather than the delta passed in, while the
		// tween manager above uses delta.
		float deltaTime = Gdx.graphics.getDeltaTime();
		camera.update();
		// Draws in the fixed 800x480 space from show(); resize() leaves the camera unchanged.
		game.batch.setProjectionMatrix(camera.combined);
		updateScenery(deltaTime);


		game.batch.begin();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].draw(game.batch);
		}
		game.batch.end();
	}

	private void updateScenery(float deltaTime) {
		// The scroll offset grows by 5 plus the frame time on every frame, so at 60 frames per
		// second it gains about 5.017 per frame and roughly 301 per second; the field is never
		// reset, not even when show() runs again.
		velocity.x += 5 + deltaTime;
		backgroundParallax.setCameraPosition(velocity.x);
		backgroundParallax.render(velocity.x);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {

		camera = new OrthographicCamera();
		// A fixed 800x480 coordinate space with y pointing up; all button layout below assumes
		// these numbers.
		camera.setToOrtho(false, 800, 480);

		// AssetManager.get throws if this atlas has not finished loading, so this screen must be
		// shown only after loading completes.
		TextureAtlas atlas = game.assets.get("data/backgrounds/horizons.pack",TextureAtlas.class);

		TextureRegion mountains = atlas.findRegion("snowymountains");
		TextureRegion night = atlas.findRegion("nightsky");
		TextureRegion clouds = atlas.findRegion("fog");
		TextureRegion trees = atlas.findRegion("trees");
		TextureRegion ground = atlas.findRegion("ground");

		backgroundParallax = new ParallaxBackground(new ParallaxLayer[] {
				new ParallaxLayer(night, new Vector2(0, 0), new Vector2(0, 280), new Vector2(0,200)),
				new ParallaxLayer(mountains, new Vector2(0.1f, 0.1f), new Vector2(0,100), new Vector2(0, 256)),
				new ParallaxLayer(trees, new Vector2(0.3f,0.3f), new Vector2(0, 0), new Vector2(0, 400)), 
				new ParallaxLayer(clouds, new Vector2(0.2f,0.2f), new Vector2(0,0), new Vector2(0, 150)), 
				new ParallaxLayer(ground, new Vector2(0.3f, 0.3f), new Vector2(0,0), new Vector2(0, 480)),
		}, 800, 480);
		//end background scene		


		//create buttons
		buttons = new ImageButton[4];
		buttonLocation = new Vector2[4];
		TextureAtlas gamePack = game.assets.get("data/character/hessian.pack",TextureAtlas.class);
		TextureRegion buttonBg = gamePack.findRegion("scrollbutton");
		TextureRegion buttonStart = gamePack.findRegion("start");
		TextureRegion buttonQuestion = gamePack.findRegion("help");
		buttonSoundOff = gamePack.findRegion("soundoff");
		buttonSoundOn = gamePack.findRegion("soundon");
		TextureRegion buttonQuit = gamePack.findRegion("quit");

		buttons[0] = new ImageButton(buttonBg, buttonStart);
		// The sound button starts with the region that matches the stored preference, chosen by
		// getSoundButtonText().
		buttons[1] = new ImageButton(buttonBg, getSoundButtonText());
		buttons[2] = new ImageButton(buttonBg, buttonQuestion);		
		buttons[3] = new ImageButton(buttonBg, buttonQuit);

		int buttonMargin = 15;		
		// Total stack height is the three 15-unit gaps between four buttons plus the region height
		// of each button.
		int buttonsHeight = 3 * buttonMargin;
		for (int i = 0; i < buttons.length; i++) {
			buttonsHeight += buttons[i].getRegionHeight();
		}		

		// stack buttons from the bottom up; they start at x = 0 and slide in to their centred location
		for (int i = buttons.length - 1; i >= 0 ; i--) {		
			// Centres each button in the 800-wide space; integer division drops a half unit, so a
			// width of 201 gives x = 299.
			int x = (800 - buttons[i].getRegionWidth()) / 2;
			int y;
			if (i == buttons.length - 1) {				
				// The bottom button sets the base of the stack: the stack is centred vertically
				// and then lowered by 10. With four 60-high buttons, buttonsHeight = 45 + 240 =
				// 285 and y = (480 - 285) / 2 - 10 = 97 - 10 = 87.
				y = (480 - buttonsHeight) / 2 - 10;				
			} else {					
				// Each higher button sits one margin above the button below it, so in the example
				// above the next y is 87 + 60 + 15 = 162; this needs the loop to run from the last
				// index down, so that buttons[i + 1] is already placed.
				y = (int)buttons[i + 1].getPosY() + buttons[i + 1].getRegionHeight() + buttonMargin;				
			}

			// Buttons start at the left edge with their final y, so the slide-in moves them
			// horizontally only.
			buttons[i].setPos(0f, y);
			buttonLocation[i] = new Vector2(x, y);			
		}	

		// Registers the accessor that every ImageButton tween needs; it runs on each show() and
		// registers again for the same class.
		Tween.registerAccessor(ImageButton.class, new ImageButtonTween());		
		manager = new TweenManager();

		// All four tweens run in parallel for 0.5 seconds with a decelerating Quart.OUT ease,
		// moving each button from x = 0 to its centred location.
		Timeline.createSequence()
		.beginParallel()
		.push(Tween.to(buttons[0], ImageButtonTween.POSITION_X, 0.5f).target(buttonLocation[0].x, buttonLocation[0].y).ease(Quart.OUT))
		.push(Tween.to(buttons[1], ImageButtonTween.POSITION_X, 0.5f).target(buttonLocation[1].x, buttonLocation[1].y).ease(Quart.OUT))
		.push(Tween.to(buttons[2], ImageButtonTween.POSITION_X, 0.5f).target(buttonLocation[2].x, buttonLocation[2].y).ease(Quart.OUT))
		.push(Tween.to(buttons[3], ImageButtonTween.POSITION_X, 0.5f).target(buttonLocation[3].x, buttonLocation[3].y).ease(Quart.OUT))
		.end()
		.start(manager);
		// From here on, touch events reach touchDown(), which needs the camera and buttons that
		// this method has just created.
		Gdx.input.setInputProcessor(this);
		
		// Asks the platform handler to display ads while the menu is up.
		game.myRequestHandler.showAds(true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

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
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Unproject converts screen pixels, whose y grows downward, into the 800x480 camera space
		// where the buttons were placed.
		Vector3 touchPos = new Vector3();
		touchPos.set(screenX, screenY, 0);
		camera.unproject(touchPos);
		for (int i = 0; i < buttons.length; i++) {
			// Buttons are tested in index order and the loop stops at the first hit, so
			// overlapping buttons resolve to the lower index.
			if (buttons[i].isPressed(touchPos)) {
				if (i == 0) {
					//start game				
					startNewGame();				
				} else if (i == 1) {
					//sound
					if (game.allowSound()) {
						// allowSound() rereads the stored preference, so this toggle flips the
						// persisted value.
						game.setSound(false);
					} else {
						game.setSound(true);
						// Music starts here only when sound is turned on; setSound(false) stops
						// any playing track by itself.
						game.playMusic(0);
					}
					// Refreshes the button so it shows the region for the new setting.
					buttons[1].text = getSoundButtonText();
				} else if (i == 3) {
					//quit game
					Gdx.app.exit();                		
				} else if (i == 2) {
					//help
					showHelpGame();
				}
				break;
			}
		}
		// Every touch is reported as handled, whether or not it hit a button.
		return true;
	}

	private void startNewGame() {
		// Replacing the manager drops the entrance timeline if it is still running, so from here
		// the buttons follow only the exit tweens; render() uses the new manager on its next
		// frame.
		manager = new TweenManager();
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {				
				// Runs once, when the parallel group completes after 0.5 seconds; the game is
				// reset before the screen switch, so the game screen's show() sees the fresh
				// state.
				game.gameScreen.resetGame();
				game.setScreen(game.gameScreen);		
			}
		};
		 
		// The same four parallel 0.5-second tweens as the entrance, reversed: each button returns
		// to x = 0 at its resting y with an accelerating Quart.IN ease.
		Timeline.createSequence()
				 .beginParallel()
				 .push(Tween.to(buttons[0], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[0].y).ease(Quart.IN))
				 .push(Tween.to(buttons[1], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[1].y).ease(Quart.IN))
				 .push(Tween.to(buttons[2], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[2].y).ease(Quart.IN))
				 .push(Tween.to(buttons[3], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[3].y).ease(Quart.IN))
				 .end()
				 .setCallback(cb)
				 .setCallbackTriggers(TweenCallback.COMPLETE)
				 .start(manager);
	}
	
	private void showHelpGame() {
		// The same exit sequence as startNewGame(); it differs only in the destination screen and
		// in not resetting the game.
		manager = new TweenManager();
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {				
				game.setScreen(game.instructions);		
			}
		};
		 
		Timeline.createSequence()
				 .beginParallel()
				 .push(Tween.to(buttons[0], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[0].y).ease(Quart.IN))
				 .push(Tween.to(buttons[1], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[1].y).ease(Quart.IN))
				 .push(Tween.to(buttons[2], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[2].y).ease(Quart.IN))
				 .push(Tween.to(buttons[3], ImageButtonTween.POSITION_X, 0.5f).target(0, buttonLocation[3].y).ease(Quart.IN))
				 .end()
				 .setCallback(cb)
				 .setCallbackTriggers(TweenCallback.COMPLETE)
				 .start(manager);
	}

	/**
	 * While sound is allowed the button shows soundoff, and while it is not it shows soundon; the
	 * preference is read through allowSound() on each call.
	 */
	private TextureRegion getSoundButtonText() {
		TextureRegion returnButton;
    	if (game.allowSound()) {
    		returnButton = buttonSoundOff;
    	} else {
    		returnButton = buttonSoundOn;
    	}
    	return returnButton;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
