/*
 * Shows the game-over screen: a scrolling parallax background behind a sign, a game-over title and
 * the score, which fade in together over one second when the screen is shown. When that fade
 * completes, a callback places a replay and a home button on the sign and enables them. A touch on
 * either button fades everything out again, then either resets and opens the game screen or opens
 * the main menu. Any typed key goes straight to the main menu. Each fade builds a new tween
 * manager, so render only advances the latest sequence.
 */
package com.bramenix.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bramenix.game.core.FontTween;
import com.bramenix.game.core.ImageButton;
import com.bramenix.game.core.ParallaxBackground;
import com.bramenix.game.core.ParallaxLayer;
import com.bramenix.game.core.SpriteTween;
import com.bramenix.hessian.HorsemanGame;

public class GameOverScreen implements Screen , InputProcessor{

	/**
	 * show and render both read this, so a setScore call while the screen is visible still updates
	 * the drawn text.
	 */
	private int score;
	
	private OrthographicCamera camera;
	private HorsemanGame game;
    /**
     * Only x is used, as an ever-growing scroll offset; show does not reset it, so scrolling
     * carries on across visits.
     */
    private Vector2 velocity;
    private ParallaxBackground backgroundParallax;

    //Tweening stuff
    private Sprite signSprite, overSprite;
    /**
     * Index 0 is replay and index 1 is home; touchDown maps actions by this order.
     */
    private ImageButton[] buttons;
    
    //font
    private BitmapFont font;
    /**
     * Used only to measure the score text for layout; render draws the score through the font
     * directly.
     */
    private Label scoreInfo;

    //TWEEN MANAGER!
    private TweenManager manager;
    
    /**
     * False until the fade-in completes and again once a button starts a fade-out; it gates both
     * drawing and hit-testing of the buttons.
     */
    private boolean drawButtons;

	public GameOverScreen(HorsemanGame g)
	{
		game = g;
		velocity = new Vector2();
	}
	
	public void setScore(int scoreIn)
	{
		score = scoreIn;
	}
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0.51f, 0.68f, 0.87f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// Refreshing the text first keeps the label's measured width in step with the current
		// score for the centring below.
		scoreInfo.setText("Score: " + score);
        scoreInfo.setX(camera.viewportWidth/2);
        scoreInfo.setY(camera.viewportHeight/2 - scoreInfo.getHeight());
		
		float deltaTime = Gdx.graphics.getDeltaTime();
        // Adds frame time plus one, so at 60 fps the offset grows by about 1.017 each frame.
        velocity.x += deltaTime + 1f;
		backgroundParallax.setCameraPosition(velocity.x);
		backgroundParallax.render(velocity.x);
		
		//Update the manager
		manager.update(delta);
		
		//using the batch
		game.batch.begin();
		// The sign is drawn first so the title and score text land on top of it.
		signSprite.draw(game.batch);
		overSprite.draw(game.batch);
		
		// Centres the text horizontally by the label's measured width and puts it one label height
		// above the middle.
		font.draw(game.batch, "Score: " + score, 
				(camera.viewportWidth - scoreInfo.getWidth())/2f, 
				camera.viewportHeight/2 + scoreInfo.getHeight());
		
		if (drawButtons)
		{
			for(int i = 0; i < buttons.length; i++)
			{
				buttons[i].draw(game.batch);
			}
		}
		game.batch.end();
		
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		
		// loading bitmap, Label and tweening!
		camera = new OrthographicCamera(); 
		camera.setToOrtho(false, 800, 480);
		
		//FOR THE PARALLAX BACKGROUND
	        TextureAtlas atlas = game.assets.get("data/backgrounds/horizons.pack", TextureAtlas.class);
	        TextureRegion mountains = atlas.findRegion("snowymountains");
	        TextureRegion night = atlas.findRegion("nightsky");
	        TextureRegion clouds = atlas.findRegion("fog");
	        TextureRegion trees = atlas.findRegion("trees");
	        TextureRegion ground = atlas.findRegion("ground");

	        // Both packs come from game.assets, so they must already be loaded before show runs.
	        TextureAtlas gamePack = game.assets.get("data/character/hessian.pack",
					TextureAtlas.class);
			TextureRegion buttonReplay = gamePack.findRegion("reload");
			TextureRegion buttonHome = gamePack.findRegion("home");
			//have two buttons
			buttons = new ImageButton[2];
			buttons[0] = new ImageButton(buttonReplay);
			buttons[1] = new ImageButton(buttonHome);
			
	    	backgroundParallax = new ParallaxBackground(new ParallaxLayer[]{

	            //from back to front

	            new ParallaxLayer(night,
	                    new Vector2(0f,0f),
	                    new Vector2(0,280),
	                    new Vector2(0,200)),

	            new ParallaxLayer(mountains,
	                    new Vector2(0.1f,0.1f),
	                    new Vector2(0,100),
	                    new Vector2(0,256)

	            ),
	            new ParallaxLayer(trees,
	                    new Vector2(0.3f,0.3f),
	                    new Vector2(0,0),
	                    new Vector2(0,400)
	            ),
	            new ParallaxLayer(clouds,
	                    new Vector2(0.2f,0.2f),
	                    new Vector2(0,0),
	                    new Vector2(0,150)
	            ),
	            new ParallaxLayer(ground,
	                    new Vector2(0.3f,0.3f),
	                    new Vector2(0,0),
	                    new Vector2(0,480)),

	    		}, 800, 480);
	    		// The alpha set and tweened below is stored on this font object, so it persists
	    		// after the screen is left.
	    		font = game.assets.get("data/fonts/chiller.fnt", BitmapFont.class);
	    		// The font starts transparent; the FontTween.ALPHA tween fades it in.
	    		font.setColor(1, 1, 1, 0);
	    		
	    		//create a label too
	    		Label.LabelStyle ls = new Label.LabelStyle(font,Color.WHITE);
	    		scoreInfo = new Label("Score: " + score, ls);
	    		
	    		//The sign, centered on screen
	    		TextureRegion sign = gamePack.findRegion("charredpaper");
	    		signSprite = new Sprite(sign);
	    		// Centres the sign in the 800x480 world that the batch draws in and touches are
	    		// unprojected to, whatever the screen's size.
	    		signSprite.setPosition(camera.viewportWidth/2 - 
						(signSprite.getRegionWidth()/2),
						camera.viewportHeight/2 - 
						(signSprite.getRegionHeight()/2));
	    		// The sign and the title start fully transparent so the timeline can fade them in.
	    		signSprite.setColor(1, 1, 1, 0);
	    		
	    		//The GAME OVER TEXT!
	    		TextureRegion gameover = gamePack.findRegion("gameover");
	    		overSprite = new Sprite(gameover);
	    		// A new sprite's y is 0 here, so the title's bottom edge sits 100 units above the
	    		// centre, at y 340 in the 480-high world.
	    		overSprite.setPosition(camera.viewportWidth/2 -
						(overSprite.getRegionWidth()/2),
						camera.viewportHeight/2 + overSprite.getY() + 100);
	    		overSprite.setColor(1, 1, 1, 0);
	    		
	    		//register for TWEENING PURPOSES
	    		Tween.registerAccessor(Sprite.class, new SpriteTween());
	    		// The tween engine looks up an accessor by the target's class, so both must be
	    		// registered before the timeline below starts.
	    		Tween.registerAccessor(BitmapFont.class, new FontTween());
	    		
	    		//callback for tween completion
	    		TweenCallback cb = new TweenCallback() {
	                @Override
	                public void onEvent(int type, BaseTween<?> source) {

	                    // Runs only on COMPLETE, once after all three parallel fades finish.
	                    tweenCompleted();
	                }
	            };
	            
	            //Create the manager
	            manager = new TweenManager();
	            
	            // A single parallel block inside a sequence: the three fades run together for one
	            // second, and the callback fires when the whole timeline ends.
	            Timeline.createSequence()
	                .beginParallel()
	                .push(Tween.to(overSprite, SpriteTween.ALPHA, 1f).target(1).
	                	ease(TweenEquations.easeInQuad))
	                .push(Tween.to(signSprite, SpriteTween.ALPHA, 1f).target(1).
	    				ease(TweenEquations.easeInQuad))
	                .push(Tween.to(font, FontTween.ALPHA, 1f).target(1).
	    				ease(TweenEquations.easeInQuad))
	                .end()
	                .setCallback(cb)
	                .setCallbackTriggers(TweenCallback.COMPLETE)
	                .start(manager);
	            
        // Makes this screen the input target, so touches and typed keys reach the handlers below.
        Gdx.input.setInputProcessor(this);
        game.myRequestHandler.showAds(true);
        
	}
	
	/**
	 * Places the buttons in a row 30 units above the sign's bottom edge, replay 40 units in from
	 * its left edge and home 80 units in from its right edge. For a 400x300 sign centred in
	 * 800x480, x is 200 and y is 120, so replay goes to (240, 120) and home to (520, 120).
	 */
	private void tweenCompleted()
	{
		Gdx.app.log(HorsemanGame.LOG, "Tween Complete game over");
		// getRegionHeight and getRegionWidth return ints, so the halving is integer division: a
		// 301-high sign gives 150.
		float y = camera.viewportHeight/2  - 
				(signSprite.getRegionHeight()/2) + 30;
		float x = camera.viewportWidth/2 -
				(signSprite.getRegionWidth()/2);
		buttons[0].setPos(40 + x, y);
		buttons[1].setPos(x + signSprite.getRegionWidth() - 80, y);
		drawButtons = true;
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
		
		// Switches at once without the fade-out, even before the buttons appear.
		game.setScreen(game.mainMenu);
		return true;
	}
	
	/**
	 * Fades the sign, title and text to transparent; only on completion is the game reset and
	 * shown, about a second after the touch.
	 */
	private void startNewGame()
	{
		// Cleared first so touches during the fade cannot start a second sequence.
		drawButtons = false;
		TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

            	game.gameScreen.resetGame();
            	game.setScreen(game.gameScreen);
            }
        };
        
        //Create the manager
        manager = new TweenManager();
        
        // Mirrors the fade-in in show with targets of 0; the fresh manager drops any earlier
        // timeline.
        Timeline.createSequence()
            .beginParallel()
            .push(Tween.to(overSprite, SpriteTween.ALPHA, 1f).target(0).
            	ease(TweenEquations.easeInQuad))
            .push(Tween.to(signSprite, SpriteTween.ALPHA, 1f).target(0).
				ease(TweenEquations.easeInQuad))
            .push(Tween.to(font, FontTween.ALPHA, 1f).target(0).
				ease(TweenEquations.easeInQuad))
            .end()
            .setCallback(cb)
            .setCallbackTriggers(TweenCallback.COMPLETE)
            .start(manager);
	}
	
	/**
	 * The same fade-out as startNewGame, but its completion only switches to the main menu without
	 * resetting the game.
	 */
	private void mainMenu()
	{
		drawButtons = false;
		TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

            	game.setScreen(game.mainMenu);
            }
        };
        
        //Create the manager
        manager = new TweenManager();
        
        Timeline.createSequence()
            .beginParallel()
            .push(Tween.to(overSprite, SpriteTween.ALPHA, 1f).target(0).
            	ease(TweenEquations.easeInQuad))
            .push(Tween.to(signSprite, SpriteTween.ALPHA, 1f).target(0).
				ease(TweenEquations.easeInQuad))
            .push(Tween.to(font, FontTween.ALPHA, 1f).target(0).
				ease(TweenEquations.easeInQuad))
            .end()
            .setCallback(cb)
            .setCallbackTriggers(TweenCallback.COMPLETE)
            .start(manager);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		// Screen coordinates, with y growing downward, are converted into the 800x480 world that
		// the button positions use.
		Vector3 touchPos = new Vector3();
		touchPos.set(x, y, 0);
		//unproject!
		camera.unproject(touchPos);
		
		//replay starts a new game, home returns to the main menu
		for(int i = 0; i < buttons.length; i++)
		{
			// drawButtons is checked for each button, so touches are ignored before the fade-in
			// callback and after one action has begun.
			if(drawButtons && buttons[i].isPressed(touchPos)){
				if(i == 0)startNewGame();
				else if(i == 1) mainMenu();
				// Stops at the first hit, so where buttons overlap only the lower index acts.
				break;
			}
				
		}
		
		// Returns true even when nothing was hit, so every touch counts as handled.
		return true;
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

}
