/*
 * An actor that draws a looping walk animation and, when facing right, a rider image 20 units
 * higher on top of it; when facing left it mirrors the walk frame. update() advances the animation
 * clock and, on any non-zero delta, forces the walking state, right-facing direction and maximum
 * horizontal velocity. act() runs actions before refreshing the hit box, so the bounds match this
 * frame's position.
 */
package com.bramenix.hessian;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Horseman extends Actor {

    public static enum State {
         Standing, Walking, Jumping
    }    
     
    /**
     * Static, so every Horseman shares the size last passed to the parameterised constructor;
     * draw() and the bounds use these values, not the actor's own width and height.
     */
    public static float WIDTH;
    public static float HEIGHT;          
    public static float MAX_VELOCITY = 5f;
    public static float JUMP_VELOCITY = 50f;
    public static float DAMPING = 0.4f;
    
    private Rectangle bounds = new Rectangle();  
    private Animation walk;
    private TextureRegion rider;
     
    final Vector2 position = new Vector2();
    final Vector2 velocity = new Vector2();
    State state = State.Walking;
    
    public float stateTime = 0;
    public boolean facesRight = true;
    public boolean grounded = false;
    
    /**
     * Leaves walk null, so setWalk() must be called before draw().
     */
    public Horseman() {    
    	
    }    
     
    public Horseman(Animation sprite, TextureRegion pRider, final float width, final float height) {    
        walk = sprite;
        walk.setPlayMode(Animation.LOOP);
        rider = pRider;
        setWidth(width);
        setHeight(height);  
        
        WIDTH = width;
        HEIGHT = height;        
    }
     
	    
	public Animation getWalk() {
		return walk;
	}
	
	public void setWalk(Animation walk) {
		this.walk = walk;
	}

    public void update(float deltaTime) {
        if (deltaTime != 0) {
            stateTime += deltaTime;
            state = State.Walking;                 
            facesRight = true;
            velocity.x = MAX_VELOCITY;                 
        }
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
    	TextureRegion frame = getWalk().getKeyFrame(stateTime);
        if (facesRight) {
            batch.draw(frame, getX(), getY(), WIDTH, HEIGHT);  
            // The rider is drawn only in this branch; the mirrored branch draws the horse frame
            // alone.
            batch.draw(rider, getX(), getY() + 20, WIDTH, HEIGHT);
        } else {
        	// negative width mirrors the frame horizontally
        	float x = getX();
            // Shifting x right by WIDTH and drawing with negative width keeps the mirrored frame
            // in the same box: x = 100 and WIDTH = 64 draw from 164 back to 100.
            batch.draw(frame, WIDTH + x, getY(), -WIDTH, HEIGHT);            
        }    
    	
    }
    
    @Override
    public void act(float delta) {	        
    	super.act(delta);      
    	updateBounds();
    }
    
	private void updateBounds() {
		bounds.set(getX(), getY(), WIDTH, HEIGHT);
	}
	
	public Rectangle getBounds() {
		return bounds;
	}

}
