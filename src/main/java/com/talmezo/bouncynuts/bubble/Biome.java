/*
 * Names the four backdrop groups that World.biomeFor maps level numbers onto.
 */
package com.talmezo.bouncynuts.bubble;

public enum Biome {
    Lake,
    Meadow,
    MeadowNight,
    Mountains,
}
