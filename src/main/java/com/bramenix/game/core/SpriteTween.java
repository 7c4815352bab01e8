package com.bramenix.game.core;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine animate a Sprite's position or alpha.
 */
public class SpriteTween implements TweenAccessor<Sprite> {

    // The fields we want to handle in our tween engine.
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;
    /**
     * The alpha tween keeps only alpha: setValues resets RGB to white.
     */
    public static final int ALPHA = 4;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // An unknown type returns 0, so the engine gets no values for it.
        int returnValue=0;

        // The properties that we will modify during our tween.
        switch (tweenType) {
            case POSITION_X: // The x position of the sprite.
                returnValues[0] = target.getX();
                returnValue = 1;
                break;

            case POSITION_Y: // The y position of the sprite.
                returnValues[0] = target.getY();
                returnValue = 1;
                break;

            case POSITION_XY: // Both x and y position of the sprite.
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValue = 2;
                break;

            // Reads only the alpha channel, so tweens never touch the sprite's tint.
            case ALPHA: // The alpha of the sprite's colour.
                returnValues[0] = target.getColor().a;
                returnValue = 1;
                break;
        }

        return returnValue;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {


        // The properties that we will modify during our tween.
        switch (tweenType) {
            // Cases must match getValues one for one: the value count it returned decides how many
            // entries arrive here.
            case POSITION_X:
                target.setX(newValues[0]);
                break;

            case POSITION_Y: // The y position of the sprite.
                target.setY(newValues[0]);
                break;

            case POSITION_XY: // Both x and y position of the sprite.
                target.setPosition(newValues[0],newValues[1]);
                break;

            case ALPHA:
                // Forces RGB to 1,1,1, so any tint set on the sprite is lost while alpha tweens.
                target.setColor(1,1,1,newValues[0]);
                break;
        }

    }
}
