/*
 * Declares a screen's lifecycle calls, with per-frame update and render split and the delta passed
 * in separately.
 */
package com.bramenix.game.core.gfx;

public interface Screen {

	public void show();
	public void init();
	public void update();
	public void restart();
	public void render();
	public void hide();
	public void pause();
	public void resume();
	public void dispose();
	public void resize(int w,int h);
	public void setDelta(float d);
}
