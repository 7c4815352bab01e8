/*
 * An actor that draws a fixed texture with a pooled particle effect kept at its centre, while a
 * one-second move action carries it to a given end point. act() updates the effect and the hit box
 * before running the move, and draw() returns the effect to its pool once it completes.
 */
package com.bramenix.hessian;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class CannonBall extends Actor {
	private Rectangle bounds = new Rectangle();    	    
	private int WIDTH = 0;
    private int HEIGHT = 0;
    private TextureRegion texture;
    private ParticleEffectPool.PooledEffect effect;
    
    public CannonBall(TextureRegion img, ParticleEffectPool.PooledEffect effect, final int width, final int height, final int endX, final int endY) {
        texture = img;
        this.effect = effect;
        // -1 means use the texture's own size
        if (width == -1) {
        	WIDTH = texture.getRegionWidth();
        } else {
        	WIDTH = width;
        }        
        if (height == -1) {
        	HEIGHT = texture.getRegionHeight();
        } else {
        	HEIGHT = height;
        } 
        // Actor size matches the drawn size, and updateBounds() reads it back through getWidth()
        // and getHeight().
        this.setWidth(WIDTH);
        this.setHeight(HEIGHT);        
        
        MoveToAction action =  Actions.action(MoveToAction.class);                 
        action.setPosition(endX, endY);
        // Travel takes one second whatever the distance, so speed grows with the gap to (endX,
        // endY).
        action.setDuration(1);         
        // The effect must be non-null here; the later null checks exist because draw() clears the
        // field after freeing it.
        effect.start(); 
        addAction(action);
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
    	batch.draw(texture, getX(), getY(), WIDTH, HEIGHT);
    	if (effect != null) {
    		effect.draw(batch);
        	if (effect.isComplete()) {
        		// Once finished the effect returns to its pool and is no longer drawn or updated here.
        		effect.free();
        		effect = null;
        	}        	
        }
    }
    
    @Override
    public void act(float delta) {
    	if (effect != null) {
    		// Integer halves: a 15-wide ball centres the effect 7 units in.
    		effect.setPosition(getX() + WIDTH / 2, getY() + HEIGHT / 2);
    		effect.update(delta);	
    	}    	
    	updateBounds();
    	super.act(delta);        
    }
    
    private void updateBounds() {
    	// The hit box is 10 units narrower than the drawn texture, anchored at the left edge, and
    	// is computed before super.act() moves the ball.
    	bounds.set(getX(), getY(), getWidth() - 10, getHeight());    	
	}
	
	public Rectangle getBounds() {
		return bounds;
	}
}
