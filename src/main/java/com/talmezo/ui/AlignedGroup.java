package com.talmezo.ui;

import com.talmezo.bouncynuts.Sprite;

public final class AlignedGroup extends com.badlogic.gdx.d.a.e {
	com.badlogic.gdx.d.a.h container;
	com.badlogic.gdx.d.a.e reference;
	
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
		i = g_2 / 2;
		j = h / 2;

		// Starts as not touchable.
		c = false;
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
			parentWidth = reference.g_2; 
			parentHeight = reference.h;			
		}

		// dimension calculation:
		if (widthScale != null) {
			g_2 = widthScale * parentWidth;
		}
		if (heightScale != null) {
			h = heightScale * parentHeight;
		}
		
		// With both scales null this unboxes null and throws, so at least one scale must be set.
		if (widthScale == null && heightScale == null) {
			// apply scaling to the dimensions:
			g_2 = widthScale * parentWidth;
			h = heightScale * parentHeight;
		}
		else if (widthScale == null) {
			// derive width from height, keeping the region's aspect ratio:
			g_2 = (h / region.getRegionHeight()) * region.getRegionWidth();
		}
		else if (heightScale == null) {
			// derive height from width, keeping the region's aspect ratio:
			h = (g_2 / region.getRegionWidth()) * region.getRegionHeight();
		}
		
		// position calculation:
		if (align < 0) {
			// The anchor marks the center, so half the size is subtracted: anchor 0.5 of width 800
			// with a width of 200 gives x 300.
			float recalculatedX = anchorX * parentWidth - g_2 / 2.0f;
			float recalculatedY = anchorY * parentHeight - h / 2.0f;
			e_2 = recalculatedX;
			f = recalculatedY;
		} else {
			// align bits: 8 = left, 16 = right, 2 = top, 4 = bottom
			if ((align & 8) != 0) {
				e_2 = (int)0;
			} else if ((align & 0x10) != 0) {
				// The cast truncates to a whole pixel.
				e_2 = (int)(parentWidth - g_2);
			} else {
				e_2 = (int)(parentWidth / 2.0f - g_2 / 2.0f);
			}
	
			if ((align & 2) != 0) {
				f = (int)(parentHeight - h);
			} else if ((align & 4) != 0) {
				f = (int)0;
			} else {
				f = (int)(parentHeight / 2.0f - h / 2.0f);
			}
		}
	}
}
