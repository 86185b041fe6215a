package com.talmezo.ui;

import com.talmezo.bouncynuts.Sprite;

public final class AlignedGroup extends com.badlogic.gdx.d.a.Group {
	com.badlogic.gdx.d.a.h container;
	com.badlogic.gdx.d.a.Group reference;
	
	/**
	 * Scale values relative to the parent.
	 * null when unused. 
	 */
	Float widthScale;
	Float heightScale;
	int align;
	float anchorX;
	float anchorY;
	
	Sprite region;
	
	/**
	 * Constructor.
	 * @param parent container to add to.
	 * @param region sprite to use.
	 * @param widthScale scales sprite to this value times parent's width.
	 * @param anchorX relative horizontal position of the center.
	 * @param anchorY relative vertical position of the center.
	 */
	public AlignedGroup(com.badlogic.gdx.d.a.h parent, Sprite region, float widthScale, float anchorX, float anchorY) {
		super(region.name() + "GROUP");

		// Setup adds this group to the parent before layout, so the parent must already exist.
		setup(anchorX, anchorY, parent, region, widthScale);

	}

	/**
	 * Setup must be called before actual usage.
	 */
	private void setup(float anchorX_, float anchorY_,
			com.badlogic.gdx.d.a.h parent, Sprite region_,
			Float widthScale_) {
		anchorX = anchorX_;
		anchorY = anchorY_;
		align = -1;

		container = parent;
		reference = null; // no reference for this class
		this.widthScale = widthScale_;
		this.heightScale = null;
		this.region = region_;
		
		container.a(this);

		this.layout();
		// The origin is set to the center after layout so later scaling or rotation pivots on the
		// sized group.
		originX = width / 2;
		originY = height / 2;

		// Starts as not touchable.
		touchable = false;
	}
	
	private void layout() {
		float parentWidth;
		float parentHeight;
		
		if (reference == null) { // normal case for this class
			// Without a reference, the container's own width and height are the base for both
			// scale and anchor.
			parentWidth = container.a();
			parentHeight = container.c();
		}
		else { // reference case, parent value will be ignored
			parentWidth = reference.width; 
			parentHeight = reference.height;			
		}

		// dimension calculation:
		if (widthScale != null) {
			width = widthScale * parentWidth;
		}
		if (heightScale != null) {
			height = heightScale * parentHeight;
		}
		
		// With both scales null this unboxes null and throws, so at least one scale must be set.
		if (widthScale == null && heightScale == null) {
			// apply scaling to the dimensions:
			width = widthScale * parentWidth;
			height = heightScale * parentHeight;
		}
		else if (widthScale == null) {
			// derive width from height, keeping the region's aspect ratio:
			width = (height / region.getRegionHeight()) * region.getRegionWidth();
		}
		else if (heightScale == null) {
			// derive height from width, keeping the region's aspect ratio:
			height = (width / region.getRegionWidth()) * region.getRegionHeight();
		}
		
		// position calculation:
		if (align < 0) {
			// The anchor marks the center, so half the size is subtracted: anchor 0.5 of width 800
			// with a width of 200 gives x 300.
			float recalculatedX = anchorX * parentWidth - width / 2.0f;
			float recalculatedY = anchorY * parentHeight - height / 2.0f;
			x = recalculatedX;
			y = recalculatedY;
		} else {
			// align bits: 8 = left, 16 = right, 2 = top, 4 = bottom
			if ((align & 8) != 0) {
				x = 0;
			} else if ((align & 0x10) != 0) {
				// The cast truncates to a whole pixel.
				x = (int)(parentWidth - width);
			} else {
				x = (int)(parentWidth / 2.0f - width / 2.0f);
			}
	
			if ((align & 2) != 0) {
				y = (int)(parentHeight - height);
			} else if ((align & 4) != 0) {
				y = 0;
			} else {
				y = (int)(parentHeight / 2.0f - height / 2.0f);
			}
		}
	}
}
