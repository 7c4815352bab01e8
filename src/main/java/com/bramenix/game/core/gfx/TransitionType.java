package com.bramenix.game.core.gfx;

/**
 * Types of transitions we can use for levels
 */
public enum TransitionType {

    /**
     * Each slide value names its direction from the first to the second side.
     */
    FADE,
    SLIDE_LEFT_RIGHT,
    SLIDE_RIGHT_LEFT,
    SLIDE_UP_DOWN,
    SLIDE_DOWN_UP

}
