/*
 * Holds a launch as a direction vector and a power, all zero until set.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Vector2;

public final class Launch {
    public Vector2 direction = new Vector2();
    public float power;

    public Launch()
    {
        direction.x = 0;
        direction.y = 0;
        power = 0;
    }
}
