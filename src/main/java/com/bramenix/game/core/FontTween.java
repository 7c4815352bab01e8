package com.bramenix.game.core;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Lets the tween engine fade a BitmapFont's colour.
 */
public class FontTween implements TweenAccessor<BitmapFont> {

    // The fields we want to handle in our tween engine.
    public static final int ALPHA = 1;

    @Override
    public int getValues(BitmapFont target, int tweenType, float[] returnValues) {
        // An unknown type returns 0, so the engine gets no values for it.
        int returnValue = 0;

        switch (tweenType) {
            case ALPHA: // The alpha of the font's colour.
                returnValues[0] = target.getColor().a;
                // The engine then tweens only returnValues[0].
                returnValue = 1;
                break;
        }

        return returnValue;
    }

    @Override
    public void setValues(BitmapFont target, int tweenType, float[] newValues) {

        switch (tweenType) {
            case ALPHA: // Keeps the font's RGB and changes only its alpha.
                Color color = target.getColor();
                target.setColor(color.r, color.g, color.b, newValues[0]);
                break;
        }

    }
}
