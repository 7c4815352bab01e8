/*
 * Draws a loading bar as a scene2d actor. An empty nine-patch sits at a fixed spot, a full
 * nine-patch over it is widened by the progress fraction, and a centred percentage label is drawn
 * beside them. Both patches must be set before draw runs.
 */
package com.bramenix.game.core;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressBar extends Actor{

	private BitmapFont font = new BitmapFont();
	private NinePatch empty, full;
	private int width, height;
	private float progress;
	
	public ProgressBar(int w, int h){
		width = w;
		height = h;
	}
	
	public void setEmptyBar(NinePatch e){
		empty = e;
	}
	
	public void setFullBar(NinePatch e){
		full = e;
	}
	
	@Override
	public void draw(SpriteBatch batch, float alpha) {

		//image bar
		empty.draw(batch, 40, 225, width, height);
		// A progress of 0.456 draws the full patch at 0.456 of the width and labels it 45%.
		full.draw(batch, 40, 225, width * progress, height);

		//Font
		font.drawMultiLine(batch, (int) (progress * 100) + "% loaded", 400, 247, 0, BitmapFont.HAlignment.CENTER);
	}

	public void updateProgress(float v) {
		progress = v;
	}
}
