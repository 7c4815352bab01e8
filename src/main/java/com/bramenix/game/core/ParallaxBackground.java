package com.bramenix.game.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws its layers back to front with a camera and batch of its own, so it is rendered outside
 * any other batch's begin and end.
 */
public class ParallaxBackground {

	private ParallaxLayer[] layers;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private float width, height;

	public ParallaxBackground(ParallaxLayer[] layers, float width, float height) {
		this.layers = layers;
		this.width = width;
		this.height = height;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, width, height);
		batch = new SpriteBatch();
	}

	/**
	 * Moves the view so its left edge is at x.
	 */
	public void setCameraPosition(float x) {
		// The camera's position is its centre, so half the width is added.
		camera.position.x = x + width / 2;
		camera.update();
	}

	/**
	 * Each layer appears shifted left by x times its ratio: ratio 1 scrolls with the camera, ratio
	 * 0 stands still.
	 */
	public void render(float x) {
		// The view's left edge in this background's own world.
		float left = camera.position.x - width / 2;
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (ParallaxLayer layer : layers) {
			float stepX = layer.region.getRegionWidth() + layer.padding.x;
			float stepY = layer.region.getRegionHeight() + layer.padding.y;
			// Example: x 200 and ratio 0.25 give an origin 150 right of startPosition, so it
			// appears 50 left of it when the view's left edge is at 200.
			float originX = layer.startPosition.x + x * (1 - layer.parallaxRatio.x);
			// The first copy at or left of the view's edge. floor also works when the origin lies
			// right of it: left 0, origin 130 and step 100 give floor(-1.3) = -2, so firstX is
			// -70.
			float firstX = originX + (float) Math.floor((left - originX) / stepX) * stepX;
			for (float px = firstX; px < left + width; px += stepX) {
				// Rows start at startPosition.y and stop at the height, whatever the camera's y. A
				// step of zero or less would never end these loops.
				for (float py = layer.startPosition.y; py < height; py += stepY) {
					batch.draw(layer.region, px, py);
				}
			}
		}
		batch.end();
	}
}
