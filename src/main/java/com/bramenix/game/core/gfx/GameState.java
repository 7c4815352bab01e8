package com.bramenix.game.core.gfx;

/**
 * Interface for implementing general game states such as when a level instance is loaded
 */
public interface GameState {

    /**
     * Lifecycle calls for a game state, much like Screen, plus time and alpha setters.
     */
    public void show();
    public void init();
    public void update();
    public void render();
    public void hide();
    public void pause();
    public void resume();
    public void dispose();
    public void resize(int w,int h);
    public void setDelta(float d);
    public void setAlpha(float alpha);
}
