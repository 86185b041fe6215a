/*
 * Global, mutable tuning constants, plus helpers that scale them to the screen. The size helpers
 * read Gdx.graphics on every call. baseScale is the screen height over 640, while gravity and
 * screenWidthScale use the width.
 */
package com.talmezo.bouncynuts.bubble;

public final class Tuning {
	public static float widthScaleUnit = 10.0F;
	public static float ballMass = 40.0F;
	public static float gravityBase = 30.0F;
	public static float maxBubbleForce = 1000.0F;
	public static float blowerForce = 100.0F;
	public static float suckPower = 3.0F;
	public static float bubbleLifetime = 200.0F;
	public static float startAngle = 0.0F;
	public static float cannonRange = 130.0F;
	public static float dragFloor = 5.0F;
	public static float captureTimeout = 200.0F;
	public static float blowerRadius = 500.0F;
	public static float captureRadius = 20.0F;
	public static float maxStrokeLength = 60.0F;
	public static float ballBaseSize = 12.0F;
	public static float maxBubbleCount = 1000.0F;
	public static float suckStartRadius = 50F;
	public static float suckEndRadius = 2000F;
	public static float blowerRange = 150F;
	public static float blowerDrag = 3F;
	public static float blowerFalloff = 300F;
	public static float blowerCubicGain = 5000F;

	private static float speedMultiplier = 1F;

	private static float screenWidth(){
		return com.badlogic.gdx.Gdx.graphics.getWidth();
	}
	
    private static float screenHeight(){
        return com.badlogic.gdx.Gdx.graphics.getHeight();
    }
    
    private static float screenWidthScale(){
    	return (screenWidth() / 640F);
    }
    
    private static float baseScale(){
    	return screenHeightScale();
    }
    
	public static float gravity() {
		// A width of 1280 gives -16.
		return -8F * screenWidthScale();
	}

	public static float maxSpeed() {
		return 22F * baseScale();
	}
	
    public static float unitSize(){
    	// Also multiplied by speedMultiplier, which is 1 here.
    	return baseScale() * speedMultiplier;
    }
    
    public static double epsilon(){
        return 1.9999999949504854E-006D;
    }
    
    public static float dragFactor(){
        return baseScale() * -0.06F;
    }
	
    public static float minBubbleRadius(){
        return baseScale() * 3F;
    }
    
    public static float maxBubbleRadius(){
        return baseScale() * 6F;
    }
    
    public static float frictionCoefficient(){
        return 0.02F;
    }
    
	public static float ballRadius() {
		return 10F * baseScale();
	}
	
	public static float screenWidthPerDegree(){
		// Pixels of screen width per degree: a width of 720 gives 2.
		return screenWidth() / 360F;
	}

	public static float scaledDimension(float f) {
		// Multiplies by 4/3 and the height scale: a height of 1280 gives baseScale 2, so
		// scaledDimension(20) is about 53.3.
		return 1.3333334F * f * baseScale();
	}

    public static float screenHeightScale(){
        return screenHeight() / 640F;
    }

	public static float scaledValue(float f) {
		return baseScale() * f;
	}
}
