/*
 * A walker that loops a shared run animation while a move action carries it to the left edge, and
 * keeps a collision rectangle that MainGame reads. update advances only the animation clock.
 * Position changes come from stage act, which then refreshes the bounds.
 */
package com.bramenix.hessian;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class Villager extends Actor {

    private TextureRegion frame;

    private Animation animation;
    private Rectangle bounds = new Rectangle();

    public float stateTime = 0;
    private int WIDTH = 0;
    private int HEIGHT = 0;


    public Villager(Animation ani, int width, int height, float duration) {

        this.animation = ani;
        // The loop mode is set on the Animation passed in, so it applies to every villager that
        // shares it.
        animation.setPlayMode(Animation.LOOP); //animation loops forever

        //setup villager actor
        this.setWidth(width);
        this.setHeight(height);
        this.WIDTH = width;
        this.HEIGHT = height;

        MoveToAction action = new MoveToAction();
        // getY() is still 0 here, because MainGame positions the villager after construction. The
        // target is therefore (0, 35), the same height as the spawn point.
        action.setPosition(0, getY()+35);
        action.setDuration(duration);
        addAction(action);
    }

    public void update(float deltaTime) {
        // A zero delta leaves the animation frame unchanged.
        if (deltaTime != 0) stateTime += deltaTime;

    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

        //render the character animation

        if (frame == null) {
            TextureRegion ani = animation.getKeyFrame(stateTime);
            batch.draw(ani, getX(), getY(), WIDTH, HEIGHT);
        } else {
            // When frame is set it is drawn at its own region size instead of WIDTH and HEIGHT.
            batch.draw(frame, getX(), getY(), frame.getRegionWidth(), frame.getRegionHeight());
        }

    }

    public void die() {
        // Clearing actions first stops the move before the actor leaves the stage.
        clearActions();
        super.remove();

    }

    //set a bounding rectangle
    @Override
    public void act(float delta) {
        super.act(delta);
        updateBounds();
    }

    private void updateBounds() {
        // The bounds stay an empty rectangle at the origin until the first act. For a 47-wide
        // villager the tested width is 37.
        bounds.set(this.getX(), this.getY(), this.getWidth()-10, this.getHeight());  //narrower than the actor

    }

    public Rectangle getBounds() {
        return bounds;
    }



    }
