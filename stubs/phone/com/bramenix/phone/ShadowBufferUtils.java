// Stand-in for libGDX's native BufferUtils routines, which need a native library that is not
// loaded here: direct buffers from the JVM, and copies that land, as the native ones do, at the
// destination buffer's base address whatever its position.
package com.bramenix.phone;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers BufferUtils' native calls in plain Java. Each array overload of copyJni packs its array
 * into a native-order byte buffer and hands that buffer to copy, which writes at the destination's
 * base address.
 */
@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes);
	}

	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
		// The JVM frees a direct buffer once nothing refers to it.
	}

	@Implementation
	protected static void clear(ByteBuffer buffer, int numBytes) {
		for (int i = 0; i < numBytes; i++) buffer.put(i, (byte) 0);
	}

	private static ByteBuffer bytes(int numBytes) {
		return ByteBuffer.allocate(numBytes).order(ByteOrder.nativeOrder());
	}

	/** Writes numBytes of src, from srcOffset, into dst at dstOffset bytes from its base address. */
	private static void copy(ByteBuffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		src.limit(srcOffset + numBytes).position(srcOffset);
		ByteBuffer from = src.slice().order(ByteOrder.nativeOrder());
		// Only byte, float and short buffers are taken as destinations here, and copyJni(Buffer,
		// ...) takes only a byte buffer as source; the native routines copy between direct buffers
		// of any type.
		if (dst instanceof ByteBuffer) {
			ByteBuffer to = ((ByteBuffer) dst).duplicate();
			to.clear().position(dstOffset);
			to.put(from);
		} else if (dst instanceof FloatBuffer) {
			FloatBuffer to = ((FloatBuffer) dst).duplicate();
			to.clear().position(dstOffset / 4);
			to.put(from.asFloatBuffer());
		} else if (dst instanceof ShortBuffer) {
			ShortBuffer to = ((ShortBuffer) dst).duplicate();
			to.clear().position(dstOffset / 2);
			to.put(from.asShortBuffer());
		} else {
			throw new IllegalArgumentException("Can't copy to a " + dst.getClass().getName());
		}
	}

	/** Here offset counts floats, not bytes. */
	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		copyJni(src, offset * 4, dst, 0, numFloats * 4);
	}

	@Implementation
	protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(ByteBuffer.wrap(src), srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asCharBuffer().put(src, srcOffset / 2, numBytes / 2);
		copy(b, 0, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asShortBuffer().put(src, srcOffset / 2, numBytes / 2);
		copy(b, 0, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asIntBuffer().put(src, srcOffset / 4, numBytes / 4);
		copy(b, 0, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asLongBuffer().put(src, srcOffset / 8, numBytes / 8);
		copy(b, 0, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asFloatBuffer().put(src, srcOffset / 4, numBytes / 4);
		copy(b, 0, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asDoubleBuffer().put(src, srcOffset / 8, numBytes / 8);
		copy(b, 0, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		if (!(src instanceof ByteBuffer)) throw new IllegalArgumentException("Can't copy from a " + src.getClass().getName());
		ByteBuffer from = ((ByteBuffer) src).duplicate();
		from.clear();
		copy(from, srcOffset, dst, dstOffset, numBytes);
	}
}
