// Stand-in for libGDX's Matrix4 (its short name is never written): a column-major 4x4 matrix, used as a 2D projection.
package com.badlogic.gdx.math;

public final class Matrix4 {
	public static final int M00 = 0, M01 = 4, M03 = 12;
	public static final int M10 = 1, M11 = 5, M13 = 13;
	public static final int M22 = 10, M23 = 14;
	public static final int M33 = 15;

	public final float[] val = new float[16];

	public Matrix4() {
		idt();
	}

	public final Matrix4 idt() {
		java.util.Arrays.fill(val, 0);
		val[M00] = val[M11] = val[M22] = val[M33] = 1;
		return this;
	}

	public final Matrix4 set(Matrix4 matrix) {
		System.arraycopy(matrix.val, 0, val, 0, 16);
		return this;
	}

	/** An orthographic projection of the box left..right, bottom..top, near..far onto -1..1. */
	public final Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		idt();
		val[M00] = 2 / (right - left);
		val[M11] = 2 / (top - bottom);
		val[M22] = -2 / (far - near);
		val[M03] = -(right + left) / (right - left);
		val[M13] = -(top + bottom) / (top - bottom);
		val[M23] = -(far + near) / (far - near);
		return this;
	}
}
