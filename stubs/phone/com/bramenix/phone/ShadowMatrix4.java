// Stand-in for libGDX's native Matrix4 routines, which need a native library that is not loaded
// here: the same column-major 4x4 math in plain Java.
package com.bramenix.phone;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {

	/** Element at row r, column c of a column-major matrix. */
	private static float at(float[] m, int r, int c) {
		return m[c * 4 + r];
	}

	/** mata := mata * matb */
	@Implementation
	protected static void mul(float[] mata, float[] matb) {
		float[] tmp = new float[16];
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				for (int k = 0; k < 4; k++)
					tmp[c * 4 + r] += at(mata, r, k) * at(matb, k, c);
		System.arraycopy(tmp, 0, mata, 0, 16);
	}

	/** Determinant of the 3x3 matrix left when row r and column c are struck out. */
	private static float minor(float[] m, int r, int c) {
		float[] s = new float[9];
		int i = 0;
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				if (row != r && col != c) s[i++] = at(m, row, col);
		return s[0] * (s[4] * s[8] - s[5] * s[7]) - s[1] * (s[3] * s[8] - s[5] * s[6]) + s[2] * (s[3] * s[7] - s[4] * s[6]);
	}

	@Implementation
	protected static float det(float[] values) {
		float det = 0;
		for (int c = 0; c < 4; c++)
			det += (c % 2 == 0 ? 1 : -1) * at(values, 0, c) * minor(values, 0, c);
		return det;
	}

	/** Inverts in place; a singular matrix is left as it is and gives false. */
	@Implementation
	protected static boolean inv(float[] values) {
		float det = det(values);
		if (det == 0) return false;
		float[] tmp = new float[16];
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				tmp[c * 4 + r] = ((r + c) % 2 == 0 ? 1 : -1) * minor(values, c, r) / det;
		System.arraycopy(tmp, 0, values, 0, 16);
		return true;
	}

	/** Transforms the vector at offset; w is 1 for a point, 0 for a direction, and divide asks for the projective divide. */
	private static void transform(float[] m, float[] v, int o, float w, boolean divide) {
		float x = v[o], y = v[o + 1], z = v[o + 2];
		float scale = divide ? 1f / (x * m[3] + y * m[7] + z * m[11] + m[15]) : 1f;
		for (int r = 0; r < 3; r++)
			v[o + r] = (x * m[r] + y * m[4 + r] + z * m[8 + r] + w * m[12 + r]) * scale;
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vec) {
		transform(mat, vec, 0, 1, false);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) transform(mat, vecs, offset + i * stride, 1, false);
	}

	@Implementation
	protected static void prj(float[] mat, float[] vec) {
		transform(mat, vec, 0, 1, true);
	}

	@Implementation
	protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) transform(mat, vecs, offset + i * stride, 1, true);
	}

	@Implementation
	protected static void rot(float[] mat, float[] vec) {
		transform(mat, vec, 0, 0, false);
	}

	@Implementation
	protected static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) transform(mat, vecs, offset + i * stride, 0, false);
	}
}
