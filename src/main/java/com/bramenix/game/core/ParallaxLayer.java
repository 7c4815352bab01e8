package com.bramenix.game.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One layer of a ParallaxBackground: a region that scrolls at parallaxRatio of the camera's
 * speed, placed from startPosition and repeated every region size plus padding.
 */
public class ParallaxLayer {

	public TextureRegion region;
	public Vector2 parallaxRatio;
	public Vector2 startPosition;
	public Vector2 padding;

	/**
	 * The vectors are kept, not copied, so changing them later changes the layer at the next
	 * render.
	 */
	public ParallaxLayer(TextureRegion region, Vector2 parallaxRatio, Vector2 startPosition, Vector2 padding) {
		this.region = region;
		this.parallaxRatio = parallaxRatio;
		this.startPosition = startPosition;
		this.padding = padding;
	}
}
