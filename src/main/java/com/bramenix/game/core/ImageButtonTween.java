package com.bramenix.game.core;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine read and write an ImageButton's position; the tween type picks which
 * values move.
 */
public class ImageButtonTween implements TweenAccessor<ImageButton> {

    // The fields we want to handle in our tween engine.
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;
    
    /**
     * Fills returnValues and returns how many slots it used, which the engine uses as the value
     * count for this tween type.
     */
    @Override
    public int getValues(ImageButton target, int tweenType, float[] returnValues) {
        int returnValue;

        // The properties that we will modify during our tween.
        switch (tweenType) {
            case POSITION_X: // The x position of the button.
                returnValues[0] = target.getPosX();
                returnValue = 1;
                break;
            
            case POSITION_Y: // The y position of the button.
                returnValues[0] = target.getPosY();
                returnValue = 1;
                break;
                
            case POSITION_XY: // Both x and y position of the button.
                returnValues[0] = target.getPosX();
                returnValues[1] = target.getPosY();
                returnValue = 2;
                break;

            // Unknown tween types trip the assert only when assertions are enabled, and otherwise
            // return -1.
            default: assert false; returnValue = -1;
        }

        return returnValue;
    }

    /**
     * Writes back as many values as getValues reported for the same tween type, so both switches
     * must list the same cases.
     */
    @Override
    public void setValues(ImageButton target, int tweenType, float[] newValues) {


        // The properties that we will modify during our tween.
        switch (tweenType) {
            case POSITION_X:
                target.setPosX(newValues[0]);
                break;

            case POSITION_Y: // The y position of the button.
                target.setPosY(newValues[0]);
                break;

            case POSITION_XY: // Both x and y position of the button.
                target.setPos(newValues[0],newValues[1]);
                break;

            default: assert false;
        }

    }
}
