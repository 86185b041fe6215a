// Stand-in for libGDX's Rectangle.
package com.badlogic.gdx.math;

public class Rectangle {
	public float x;
	public float y;
	public float width;
	public float height;

	public Rectangle() {
	}

	public final void set(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** True when the two rectangles touch or overlap */
	public final boolean overlaps(Rectangle r) {
		// Edges that only touch count, unlike libGDX's strict test.
		return !(x > r.x + r.width || x + width < r.x || y > r.y + r.height || y + height < r.y);
	}

	/** Copies r */
	public final void set(Rectangle r) {
		set(r.x, r.y, r.width, r.height);
	}

	/** Grows this rectangle to the union of both */
	public final void merge(Rectangle r) {
		float minX = Math.min(x, r.x);
		float maxX = Math.max(x + width, r.x + r.width);
		float minY = Math.min(y, r.y);
		float maxY = Math.max(y + height, r.y + r.height);
		set(minX, minY, maxX - minX, maxY - minY);
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}
}
