/*
 * A scene2d actor that draws a looping animation and carries a pooled particle effect centred on
 * itself. Its constructor starts the effect and queues a one-second move to a point past the right
 * edge of the view, and act() advances that move while keeping the effect and hit box in step. The
 * animation frame advances only through update(), and the effect goes back to its pool once draw()
 * sees it complete.
 */
package com.bramenix.hessian;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class Bullet extends Actor {   	
	/**
	 * Hit box refreshed on every act(): same origin and height as the actor, but 10 units
	 * narrower.
	 */
	private Rectangle bounds = new Rectangle();    	
	private float stateTime = 0;    
	private int WIDTH = 0;
    private int HEIGHT = 0;
    private ParticleEffectPool.PooledEffect effect;
    
    private Animation animation;
	
    public Bullet(Animation ani, ParticleEffectPool.PooledEffect effect, final int width, final int height) {    	
        animation = ani;
        animation.setPlayMode(Animation.LOOP);
        this.effect = effect;
        WIDTH = width;
        HEIGHT = height;
        this.setWidth(WIDTH);
        this.setHeight(HEIGHT);
        MoveToAction action =  Actions.action(MoveToAction.class);                 
        // Target x is past the view's right edge by the bullet's own width, so it fully leaves the
        // screen; y is fixed at 35.
        action.setPosition(WIDTH + MainGame.VIEWPORT_WIDTH, 35);
        action.setDuration(1);         
        // effect is dereferenced here, so it must be non-null at construction; the later null
        // checks cover only the clearing done in draw().
        effect.start(); 
        addAction(action);
    }

    public void update(float deltaTime) {
        if (deltaTime != 0) {
            // A zero delta leaves the frame unchanged; draw() reads stateTime, so the animation
            // stays frozen unless update() is called.
            stateTime += deltaTime;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
    	TextureRegion ani = animation.getKeyFrame(stateTime);
    	batch.draw(ani, getX(), getY(), WIDTH, HEIGHT);
    	if (effect != null) {
    		effect.draw(batch);
        	if (effect.isComplete()) {
        		effect.free();
        		effect = null;
        	}        	
        }
    }
    
    @Override
    public void act(float delta) {
    	if (effect != null) {
    		// Centres the effect on the actor; WIDTH / 2 is integer division, so a 25-wide bullet
    		// places it 12 units in.
    		effect.setPosition(getX() + WIDTH / 2, getY() + HEIGHT / 2);
    		effect.update(delta);	
    	}
    	
    	// Bounds are set before super.act() runs the move action, so they reflect the position
    	// from before this frame's move.
    	updateBounds();
    	super.act(delta);        
    }

	private void updateBounds() {
		bounds.set(getX(), getY(), getWidth() - 10, getHeight());
	}
	
	public Rectangle getBounds() {
		return bounds;
	}
	
    
}
