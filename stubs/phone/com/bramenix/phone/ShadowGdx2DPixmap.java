// Stand-in for libGDX's native pixmap library (gdx2d), which is not loaded here: PNG decoding with
// javax.imageio and pixel work in plain Java. Every pixmap it makes is RGBA8888, one int a pixel
// as 0xRRGGBBAA.
package com.bramenix.phone;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps each pixmap as a direct buffer in PIXMAPS, under an id that newPixmap writes into
 * nativeData[0]. The later calls look that id up, and setPixel and drawPixmap blend by the one
 * static mode that setBlend sets.
 */
@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {

	private static final class Pixels {
		final ByteBuffer buffer;
		final int width, height;

		Pixels(ByteBuffer buffer, int width, int height) {
			this.buffer = buffer;
			this.width = width;
			this.height = height;
		}

		boolean contains(int x, int y) {
			return x >= 0 && y >= 0 && x < width && y < height;
		}
	}

	private static final Map<Long, Pixels> PIXMAPS = new ConcurrentHashMap<>();
	private static final AtomicLong NEXT = new AtomicLong(1);
	private static volatile int blend = Gdx2DPixmap.GDX2D_BLEND_SRC_OVER;
	private static volatile String failure = "";

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
			if (image == null) {
				failure = "not an image that javax.imageio reads";
				return null;
			}
			ByteBuffer pixels = newPixmap(nativeData, image.getWidth(), image.getHeight(), Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
			for (int y = 0; y < image.getHeight(); y++)
				for (int x = 0; x < image.getWidth(); x++) {
					int argb = image.getRGB(x, y);
					pixels.putInt((y * image.getWidth() + x) * 4, argb << 8 | argb >>> 24);
				}
			return pixels;
		} catch (IOException e) {
			failure = e.getMessage();
			return null;
		}
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		// The native library also makes alpha, luminance-alpha, RGB888, RGB565 and RGBA4444
		// pixmaps; here those formats give null and a failure reason.
		if (format != Gdx2DPixmap.GDX2D_FORMAT_RGBA8888) {
			failure = "only RGBA8888 pixmaps are made here";
			return null;
		}
		long id = NEXT.getAndIncrement();
		ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
		PIXMAPS.put(id, new Pixels(buffer, width, height));
		nativeData[0] = id;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		return buffer;
	}

	@Implementation
	protected static void free(long pixmap) {
		PIXMAPS.remove(pixmap);
	}

	@Implementation
	protected static void clear(long pixmap, int color) {
		Pixels p = PIXMAPS.get(pixmap);
		for (int i = 0; i < p.width * p.height; i++) p.buffer.putInt(i * 4, color);
	}

	@Implementation
	protected static int getPixel(long pixmap, int x, int y) {
		Pixels p = PIXMAPS.get(pixmap);
		return p.contains(x, y) ? p.buffer.getInt((y * p.width + x) * 4) : 0;
	}

	@Implementation
	protected static void setPixel(long pixmap, int x, int y, int color) {
		Pixels p = PIXMAPS.get(pixmap);
		if (!p.contains(x, y)) return;
		p.buffer.putInt((y * p.width + x) * 4, blend == Gdx2DPixmap.GDX2D_BLEND_NONE ? color : over(color, getPixel(pixmap, x, y)));
	}

	/** Source-over blending of two RGBA8888 colours. */
	private static int over(int src, int dst) {
		float sa = (src & 0xff) / 255f, da = (dst & 0xff) / 255f;
		float a = sa + da * (1 - sa);
		if (a == 0) return 0;
		int out = 0;
		for (int shift = 24; shift >= 8; shift -= 8) {
			float s = (src >>> shift & 0xff), d = (dst >>> shift & 0xff);
			out |= Math.round((s * sa + d * da * (1 - sa)) / a) << shift;
		}
		return out | Math.round(a * 255);
	}

	/** Nearest-neighbour scaling from the source rectangle to the destination rectangle. */
	@Implementation
	protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY,
			int dstWidth, int dstHeight) {
		Pixels s = PIXMAPS.get(src);
		for (int y = 0; y < dstHeight; y++)
			for (int x = 0; x < dstWidth; x++) {
				int sx = srcX + x * srcWidth / dstWidth, sy = srcY + y * srcHeight / dstHeight;
				if (s.contains(sx, sy)) setPixel(dst, dstX + x, dstY + y, getPixel(src, sx, sy));
			}
	}

	@Implementation
	protected static void setBlend(int blend) {
		ShadowGdx2DPixmap.blend = blend;
	}

	@Implementation
	protected static void setScale(int scale) {
		// Scaling in drawPixmap is always nearest-neighbour here.
	}

	@Implementation
	protected static String getFailureReason() {
		return failure;
	}
}
