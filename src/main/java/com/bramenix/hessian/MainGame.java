/*
 * Runs one round of a side-scrolling game: a rider at the left edge throws a projectile at
 * villagers walking in from the right, and must shield against cannon balls. show loads every
 * asset and builds the player and the lists of villagers, bullets and cannon balls, and render
 * reads all of them, so show must run first. Each render polls keys and two touch pointers and
 * spawns on a timer. It then moves the lists and tests them against each other and the player,
 * scrolls the background, and acts and draws the stage and explosions. Each kill raises score and
 * speed, and a hit on the player hands the score to the game-over screen.
 */
package com.bramenix.hessian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.bramenix.game.core.ParallaxBackground;
import com.bramenix.game.core.ParallaxLayer;

import java.util.Iterator;

public class MainGame implements Screen {

    /**
     * Fixed logical size given to the Stage. Villagers and cannon balls spawn at x = 800, bullets
     * are dropped past x = 800, and the score label is pinned under the 480 height.
     */
    protected final static int VIEWPORT_WIDTH = 800;
    protected final static int VIEWPORT_HEIGHT = 480;



    /**
     * Only x is used. It is a scroll position that grows by at least 5 each frame and is passed to
     * the parallax background.
     */
    private Vector2 velocity = new Vector2();
    /**
     * Nanosecond time of the last spawn attempt. resetGame sets it back to 0.
     */
    long lastTime = 0L;

    int score = 0;
    /**
     * Grows by 10000 per kill. render subtracts it, as nanoseconds, from the 3 s spawn interval,
     * and updateScenery divides it by 10000 to get the scroll step.
     */
    private float speed;
    /**
     * Recomputed every frame. While it is true, cannon balls that reach the player explode instead
     * of ending the round.
     */
    private boolean shield;

    private BitmapFont font;
    private Label frameRateInfo;
    private Label scoreInfo;
    private TextureRegion mountains;
    private TextureRegion clouds;
    private TextureRegion trees;

    private ParallaxBackground backgroundParallax;



    //Actors
    private Horseman player;
    public HorsemanGame game;
    private Stage stage;

    private Array<Villager> villagers;
    private Animation runner;
    private Animation pumpkinThrow;
    private ParticleEffect explosion;
    private ParticleEffectPool explosionPool;
    private Array<PooledEffect> explosionEffects;



    private ParticleEffect cannonBallEffect;
    private ParticleEffectPool cannonPool;
    private Array<CannonBall> cannonBalls;
    private TextureRegion riderTexture;
    private TextureRegion cannonBallTexture;

    private ParticleEffect pumpkinEffect;
    private ParticleEffectPool pumpkinFirePool;
    private Array<Bullet> bullets;

    public MainGame(HorsemanGame game) {
        this.game = game;
    }

    /**
     * Steps run in a fixed order: input, spawning, list updates, then stage.act. The list updates
     * therefore read villager bounds set by the previous frame's act.
     */
    @Override
    public void render(float delta) {
        // clear the screen
        Gdx.gl.glClearColor(0.51F, 0.42F, 0.42F, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //grab some user input
        if ((Gdx.input.isKeyPressed(Input.Keys.RIGHT) || isTouched(.6f, 1f)) && bullets.size < 2) {
            fireBullet();
        }

        // The shield is on only while the control is held, and it drops on the first frame after
        // release.
        if ((Gdx.input.isKeyPressed(Input.Keys.LEFT) || isTouched(0, .4f)) && bullets.size < 2) {
            this.shield = true;
        } else {
            this.shield = false;
        }

        // spawn a Villager
        if (TimeUtils.nanoTime() - lastTime > 3000000000f - speed) {
            // The wait is 3e9 ns minus speed, so after 5 kills (speed 50000) it shrinks only to
            // 2.99995 s. A villager attempt and a cannon attempt share each tick, and
            // spawnVillager resets lastTime even when it spawns nothing.
            spawnVillager();
            fireCannon();
        }
        // t drives every update below, while explosions are drawn with the render parameter delta.
        float t = Gdx.graphics.getDeltaTime();

        // Villagers advance here and bullets in updateBulletPosition, each once per frame.
        checkEnemyHit(t);
        updateBulletPosition(t);
        updateCannonFire(t);
        updateScenery(t);

        player.update(t);
        // Adding the player every frame puts it back on the stage after resize clears all actors.
        // scene2d detaches an actor from its current parent before adding it, so it is never
        // doubled.
        stage.addActor(player);
        stage.act(t);


        frameRateInfo.setText("fps: " + Gdx.graphics.getFramesPerSecond());
        frameRateInfo.setX(10);
        frameRateInfo.setY(0);
        scoreInfo.setText("Score: " + score);
        scoreInfo.setX(10);
        // Puts the label's top edge at the top of the 480-high view.
        scoreInfo.setY(VIEWPORT_HEIGHT - scoreInfo.getHeight());
        game.batch.begin();
        // Remove explosions that are finished, update the remaining ones; from the last, so a
        // removal skips none
        for (int i = explosionEffects.size - 1; i >= 0; i--) {
            PooledEffect explosion = explosionEffects.get(i);
            explosion.draw(game.batch, delta);
            updateExplosion(explosion);

        }

        stage.draw();

        // The labels are re-added after drawing, so after a resize clears the stage they reappear
        // on the next frame.
        stage.addActor(frameRateInfo);
        stage.addActor(scoreInfo);


        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // The stage is created on the first resize and then reused. Every resize clears it,
        // removing every actor, while the villager, bullet and cannon ball lists keep their
        // entries.
        if (stage == null) {
            stage = new Stage(VIEWPORT_WIDTH, VIEWPORT_HEIGHT, true);
        }
        stage.clear();
    }

    /**
     * Here villagers only advance their animation clocks; their movement comes from their move
     * action during stage.act. A villager touching the player ends the round, but the loop still
     * runs to the end. A bullet hit removes both the villager and the bullet from their lists and
     * the stage, puts an explosion at the bullet, and adds 20 to score and 10000 to speed.
     */
    private void checkEnemyHit(float t) {
        Iterator<Villager> villagerIter = villagers.iterator();
        while (villagerIter.hasNext()) {
            Villager enemy = villagerIter.next();
            enemy.update(t);
            if (enemy.getBounds().overlaps(player.getBounds())) {
                endGame();
            }

            Iterator<Bullet> bIter = bullets.iterator();
            while (bIter.hasNext()) {
                Bullet bullet = bIter.next();
                if (enemy.getBounds().overlaps(bullet.getBounds())) {
                    enemy.die();
                    villagerIter.remove();
                    bulletExplode(bullet.getX(), bullet.getY());
                    bullet.remove();
                    bIter.remove();
                    score += 20;
                    speed += 10000;
                }
            }

        }

    }

    /**
     * The step per frame is the larger of speed/10000 and 5, plus t. With no kills at 60 fps it is
     * about 5.017. After 6 kills speed/10000 is 6, so the step becomes 6 + t; kills up to 5 leave
     * it at 5 + t.
     */
    private void updateScenery(float t) {

        // Parallax scrolling
        if ((speed/10000) > 5) {
            velocity.x += (speed/10000) + t;
        } else {
            velocity.x += 5 + t;
        }
        backgroundParallax.setCameraPosition(velocity.x);
        backgroundParallax.render(velocity.x);

    }

    /**
     * Removal is by identity, so only this pooled instance leaves the list. free returns it to
     * explosionPool for bulletExplode to reuse.
     */
    private void updateExplosion(PooledEffect explosion) {
        if (explosion.isComplete()) {
            explosionEffects.removeValue(explosion, true);
            explosion.free();
        }

    }

    /**
     * A bullet is dropped once its x passes 800, which lets fireBullet throw the next one.
     */
    private void updateBulletPosition(float t) {
        Iterator<Bullet> bIter = bullets.iterator();
        while (bIter.hasNext()) {
            Bullet bullet = bIter.next();
            bullet.update(t);
            if (bullet.getX() > VIEWPORT_WIDTH) {
                bullet.remove();
                bIter.remove();

            }
        }

    }

    /**
     * Resets score, the spawn timer and speed, and starts empty lists. The next round therefore
     * begins at the base spawn interval and scroll step.
     */
    public void resetGame() {
        score = 0;
        lastTime = 0;
        speed = 0;
        villagers = new Array<Villager>();
        bullets = new Array<Bullet>();
        cannonBalls = new Array<CannonBall>();
    }

    /**
     * Switches to the game-over screen with music track 0; show starts track 1.
     */
    private void endGame() {
        game.gameOver.setScore(score);
        game.setScreen(game.gameOver);
        game.playMusic(0);
    }

    /**
     * A ball counts as reaching the player once its x is left of the player's right edge, whatever
     * its height. With the shield on it explodes where it is; without the shield the round ends.
     */
    private void updateCannonFire(float t) {
        Iterator<CannonBall> cballIter = cannonBalls.iterator();
        while (cballIter.hasNext()) {
            CannonBall cball = cballIter.next();
            if (shield && cball.getX() < (player.getWidth() + player.getX())) {
                cball.remove();
                cballIter.remove();
                bulletExplode(cball.getX(), cball.getY());
            } else if (cball.getX() < (player.getWidth() + player.getX())) {
                cball.remove();
                cballIter.remove();
                endGame();
            }
        }

    }

    /**
     * Only pointers 0 and 1 are checked, and both range ends count as inside. Example: on an
     * 800-pixel-wide screen a touch at x = 600 gives 0.75, which is in the fire range 0.6 to 1 but
     * not in the shield range 0 to 0.4.
     */
    private boolean isTouched(float startX, float endX) {
        // Check for touch inputs between startX and endX
        // startX/endX are given between 0 (left edge of the screen) and 1
        // (right edge of the screen)
        for (int i = 0; i < 2; i++) {
            float x = (float) Gdx.input.getX(i) / (float) Gdx.graphics.getWidth();
            if (Gdx.input.isTouched(i) && (x >= startX && x <= endX)) {
                return true;
            }
        }
        return false;
    }

    private void spawnEnemy() {
        int num = MathUtils.random(0, 2);

    }

    private void spawnVillager() {
        int num = MathUtils.random(0, 2);
        // random(0, 2) is inclusive, so 0 or 2 spawns a villager, two attempts in three. Once
        // score exceeds 200 (from 220, since score moves in steps of 20), every attempt spawns.
        // The duration of 2.5 to 5.1 s sets how fast the villager crosses from x = 800 to 0.
        if (num == 2 || num == 0 || (num == 1 && score > 200)) {
            float duration = MathUtils.random(2.5f, 5.1f);
            Villager villager = new Villager(runner, 47, 64, duration);
            //add to the stage
            villager.setPosition(VIEWPORT_WIDTH, 35);
            villagers.add(villager);
            stage.addActor(villager);
        }
        lastTime = TimeUtils.nanoTime();

    }

    private void fireCannon() {
        int num = MathUtils.random(0, 3);
        // random(0, 3) fires on 1 or 3, half the attempts, and on three in four once score exceeds
        // 150 (from 160). The height is 35 plus a multiple of 10 from 10 to 100, so between 45 and
        // 135.
        if (num == 3 || num == 1 || (num == 2 && score > 150)) {
            int y = 35 + MathUtils.random(1, 10) * 10;
            PooledEffect cbe = cannonPool.obtain();
            CannonBall cball = new CannonBall(cannonBallTexture, cbe, 20, 20, 10, y);
            cball.setPosition(VIEWPORT_WIDTH, y);
            cannonBalls.add(cball);
            stage.addActor(cball);
        }

    }

    private void fireBullet() {
        if (bullets.size < 1) {
            PooledEffect pe = pumpkinFirePool.obtain();
            Bullet bullet = new Bullet(pumpkinThrow, pe, 27, 25);
            // The bullet starts at the player's horizontal centre and top edge.
            bullet.setPosition(player.getX() + player.getWidth() / 2, player.getY() + player.getHeight());
            bullets.add(bullet);
            stage.addActor(bullet);
        }
    }

    private void bulletExplode(float xLoc, float yLoc) {
        // obtain creates a new effect when no freed one is waiting; updateExplosion frees it once
        // it completes.
        PooledEffect effect = explosionPool.obtain();
        effect.setPosition(xLoc, yLoc);
        explosionEffects.add(effect);
    }

    @Override
    public void show() {
        TextureAtlas horizons = game.assets.get("data/backgrounds/horizons.pack", TextureAtlas.class);
        mountains = horizons.findRegion("mountain");
        clouds = horizons.findRegion("whiteclouds");
        trees = horizons.findRegion("blacktrees");
        TextureRegion ground = horizons.findRegion("ground");
        backgroundParallax = new ParallaxBackground(new ParallaxLayer[]{
                new ParallaxLayer(mountains, new Vector2(.1f, 0.1f), new Vector2(0, 0), new Vector2(0, 256)),
                new ParallaxLayer(clouds, new Vector2(.2f, 0.2f), new Vector2(0, 100), new Vector2(0, 150)),
                new ParallaxLayer(trees, new Vector2(1, 1), new Vector2(0, 35), new Vector2(0, 400)),
                new ParallaxLayer(ground, new Vector2(1, 1), new Vector2(0, 0), new Vector2(0, 480))

        }, VIEWPORT_WIDTH, VIEWPORT_HEIGHT);


        // Loading characters
        TextureAtlas characterPack = game.assets.get("data/character/hessian.pack", TextureAtlas.class);

        // Loading Villager ANI
        TextureAtlas.AtlasRegion[] manAni = new TextureAtlas.AtlasRegion[16];
        // Regions man-0 to man-15 at 0.05 s each make a 0.8 s run loop. The pumpkin loop has 14
        // frames (0.7 s) and the horse loop 12 frames (0.6 s).
        for (int ct = 0; ct < manAni.length; ct++) {
            manAni[ct] = characterPack.findRegion("man-" + ct);
        }
        runner = new Animation(0.05f, manAni);

        // Loading Pumpkin
        TextureAtlas.AtlasRegion[] pumpkinAni = new TextureAtlas.AtlasRegion[14];
        for (int ct = 0; ct < pumpkinAni.length; ct++) {
            pumpkinAni[ct] = characterPack.findRegion("pumpkin-" + ct);
        }
        pumpkinThrow = new Animation(0.05f, pumpkinAni);

        // Setup explosion effect
        explosion = new ParticleEffect();
        explosion.load(Gdx.files.internal("data/effects/explosion2.p"), Gdx.files.internal("data/effects"));
        // The pool starts empty and keeps at most 5 freed effects for reuse; the cannon pool keeps
        // 10.
        explosionPool = new ParticleEffectPool(explosion, 0, 5);
        explosionEffects = new Array<PooledEffect>();

        //Setup pumpking fire
        pumpkinEffect = new ParticleEffect();
        pumpkinEffect.load(Gdx.files.internal("data/effects/pumpkinfire.p"), Gdx.files.internal("data/effects"));
        pumpkinFirePool = new ParticleEffectPool(pumpkinEffect, 0, 5);

        // Hessian on horse
        riderTexture = characterPack.findRegion("headlesshorseman");

        // cannon + ball
        cannonBallTexture = characterPack.findRegion("CannonBall");
        cannonBallEffect = new ParticleEffect();
        cannonBallEffect.load(Gdx.files.internal("data/effects/cannon.p"), Gdx.files.internal("data/effects"));
        cannonPool = new ParticleEffectPool(cannonBallEffect, 0, 10);

        // loading Character Horse
        TextureAtlas.AtlasRegion[] tempAni = new TextureAtlas.AtlasRegion[12];
        for (int ct = 0; ct < tempAni.length; ct++) {
            tempAni[ct] = characterPack.findRegion("horse-" + ct);
        }
        Animation horseMove = new Animation(0.05f, tempAni);
        // The player is sized to half of the first horse frame's region.
        float width = 0.5f * tempAni[0].getRegionWidth();
        float height = 0.5f * tempAni[0].getRegionHeight();
        player = new Horseman(horseMove, riderTexture, width, height);
        player.setPosition(20, 35);

        // Create Villagers
        villagers = new Array<Villager>();

        // Create Bullets
        bullets = new Array<Bullet>();

        // Create Cannon Ball
        cannonBalls = new Array<CannonBall>();

        //setup font
        font = game.assets.get("data/fonts/chiller.fnt", BitmapFont.class);
        Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);

        //setup frame rate
        frameRateInfo = new Label("fps:", ls);
        scoreInfo = new Label("Score", ls);
        game.playMusic(1);
        game.myRequestHandler.showAds(false);
        // The run polls its controls, so the screen before it must stop taking input.
        Gdx.input.setInputProcessor(null);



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
        // The stage is the only object released here.
        stage.dispose();

    }
}
