/*
 * The libGDX application object, which owns the shared sprite batch, the asset manager and every
 * screen; the screens reach it through their constructor argument. create() builds them, switches
 * to the loading screen, queues all assets and reads the stored sound preference. loadMusic() must
 * run after the music has loaded and before any playMusic() or stopMusic() call. The sound setting
 * lives both in preferences and in a cached field: allowSound() and setSound() update both, and
 * playMusic() reads the cached one.
 */
package com.bramenix.hessian;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bramenix.game.core.IActivityRequestHandler;
import com.bramenix.game.screen.GameInstructionsScreen;
import com.bramenix.game.screen.GameOverScreen;
import com.bramenix.game.screen.LoadingScreen;
import com.bramenix.game.screen.MainMenuScreen;
import com.bramenix.game.screen.SplashScreen;

public class HorsemanGame extends Game {

	public static final String  LOG           = "HeadlessHorseman";	
	public SpriteBatch batch;
	public AssetManager assets;
	public MainGame gameScreen;
	public MainMenuScreen mainMenu;
	public SplashScreen splash;
	public LoadingScreen loading;
	public GameOverScreen gameOver;
	public GameInstructionsScreen instructions;
	private Preferences prefs;
	private Music mainMusic;
	private Music gameMusic;
	private boolean sound;
	/**
	 * Platform bridge passed in by the launcher; the menu calls it to show ads.
	 */
	public IActivityRequestHandler myRequestHandler;

	public HorsemanGame(IActivityRequestHandler handle) {
		this.myRequestHandler = handle;
	}

	@Override
	public void create () {
		batch = new SpriteBatch();
		assets = new AssetManager();
		gameOver = new GameOverScreen(this);
		mainMenu = new MainMenuScreen(this);		
		splash = new SplashScreen(this);		
		loading = new LoadingScreen(this);
		gameScreen = new MainGame(this);
		instructions = new GameInstructionsScreen(this);
		// Game.setScreen calls the screen's show() at once, so at that moment no assets are queued
		// and prefs is not yet set.
		setScreen(loading);
		// load() only queues these assets; none is available through assets.get until the manager
		// has finished loading it.
		assets.load("data/music/ofurtune-30.mp3", Music.class);		
		assets.load("data/music/MonsterHarassment30.mp3", Music.class);
		assets.load("data/splash/splashscreen.png", Texture.class);
		assets.load("data/splash/splashpumpkin.png", Texture.class);		
		assets.load("data/fonts/chiller.fnt", BitmapFont.class);		
		assets.load("data/backgrounds/horizons.pack", TextureAtlas.class);				
		assets.load("data/character/hessian.pack", TextureAtlas.class);
		assets.load("data/button.pack", TextureAtlas.class);
		prefs = Gdx.app.getPreferences("angry-hessian");
		// A missing preference defaults to sound on.
		sound = prefs.getBoolean("sound", true);

	}

	public void loadMusic() {		
		mainMusic = assets.get("data/music/ofurtune-30.mp3", Music.class);		
		mainMusic.setLooping(true);
		gameMusic = assets.get("data/music/MonsterHarassment30.mp3", Music.class);
		gameMusic.setLooping(true);
	}

	// id 0 = main menu music, 1 = in-game music
	public void playMusic(int id) {
		// Stopping both tracks first means at most one track plays, and a call made with sound off
		// still silences everything.
		stopMusic();
		if (sound) {
			switch (id) {				
			case 0: 					
				mainMusic.setVolume(1f);
				mainMusic.play();
				break;				
			case 1:					
				gameMusic.setVolume(1f);
				gameMusic.play();
				break;						
			// Any id other than 0 or 1 falls back to the menu music.
			default:
				mainMusic.setVolume(1f);
				mainMusic.play();
				break;
			}   
		}
	}
	
	public void stopMusic() {
		mainMusic.stop();
        gameMusic.stop();
	}
	
	public boolean allowSound() {
		// Rereads the stored value on each call, refreshing the cached flag that playMusic()
		// checks.
		sound = prefs.getBoolean("sound", true);
		return sound;
	}

	public void setSound(boolean val) {
		prefs.putBoolean("sound", val);
		// flush() writes the change to storage, so the setting survives a restart.
		prefs.flush();
		sound = val;		
		// Turning sound off stops whichever track is playing.
		if (!sound) {
			stopMusic();
		}
	}

	@Override
	public void dispose() {
		batch.dispose();
		// AssetManager.dispose also disposes everything it loaded, including both music tracks.
		assets.dispose();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
}
