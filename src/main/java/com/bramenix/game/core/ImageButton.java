package com.bramenix.game.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

/**
 * A button drawn from a background region, with an optional label region centred on it; the
 * screens move it with ImageButtonTween and hit-test unprojected touches against it.
 */
public class ImageButton {

	/**
	 * The background alone sets the button's size and its touch area.
	 */
	private TextureRegion background;
	// The label drawn on the background; screens swap it to change what the button says.
	public TextureRegion text;
	private float posX, posY;

	public ImageButton(TextureRegion image) {
		// With no label, only the background is drawn.
		this(image, null);
	}

	public ImageButton(TextureRegion background, TextureRegion text) {
		this.background = background;
		this.text = text;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosX(float x) {
		posX = x;
	}

	public void setPosY(float y) {
		posY = y;
	}

	public void setPos(float x, float y) {
		posX = x;
		posY = y;
	}

	public int getRegionWidth() {
		return background.getRegionWidth();
	}

	public int getRegionHeight() {
		return background.getRegionHeight();
	}

	public void draw(SpriteBatch batch) {
		batch.draw(background, posX, posY);
		if (text != null) {
			// The offsets use integer division: a 200-wide background and a 151-wide label give
			// 24, not 24.5. A label wider than the background overhangs both sides.
			batch.draw(text, posX + (getRegionWidth() - text.getRegionWidth()) / 2,
					posY + (getRegionHeight() - text.getRegionHeight()) / 2);
		}
	}

	/**
	 * The touch must already be unprojected into the world the button is placed in.
	 */
	public boolean isPressed(Vector3 touch) {
		// Edges count as inside. Only the background's size is tested; the label plays no part.
		return touch.x >= posX && touch.x <= posX + getRegionWidth()
				&& touch.y >= posY && touch.y <= posY + getRegionHeight();
	}
}
