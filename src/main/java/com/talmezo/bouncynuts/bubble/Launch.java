package com.talmezo.bouncynuts.bubble;

/**
 * Zero direction and zero power, so a fresh launch carries no push until both are set.
 */
public final class Launch {
    public com.badlogic.gdx.math.h direction = new com.badlogic.gdx.math.h();
    public float power;

    public Launch()
    {
        direction.a = 0;
        direction.b = 0;
        power = 0;
    }
}
