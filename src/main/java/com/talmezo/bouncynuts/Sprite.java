/*
 * Each constant names a region inside one AtlasPack and caches that AtlasRegion once loaded. load
 * takes effect only after the pack's atlas is loaded, and only once; unload just drops the cached
 * region and leaves the atlas to AtlasPack. The draw methods wrap SpriteBatch.draw with the cached
 * region: in pixels, keeping the region's aspect ratio, rotating about the centre, or in fractions
 * of the screen size. The size helpers convert between width and height using the region's
 * proportions.
 */
package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Constants are grouped by the pack that holds their region.
 */
public enum Sprite {
	// /GAMEBEFOREGOALPACK

	BALLBW(AtlasPack.GAMEBEFOREGOALPACK, "ballbw"), DESERTBALLOON(
			AtlasPack.GAMEBEFOREGOALPACK, "desertballoon"), MAPLELEAF1(
			AtlasPack.GAMEBEFOREGOALPACK, "mapleleaf1"), MEADOWCLOUDS(
			AtlasPack.GAMEBEFOREGOALPACK, "meadowclouds"),

	// /MENUPACK
	BOUNCYNUTSLOGO(AtlasPack.MENUPACK, "bouncynutslogo"), BUBBLESHAPE(
			AtlasPack.MENUPACK, "bubbleshape"), CHECKBOX(AtlasPack.MENUPACK,
			"checkbox"), CHECKBOXCHECKED(AtlasPack.MENUPACK, "checkboxchecked"), CHECKPOINTSHAPE(
			AtlasPack.MENUPACK, "checkpointshape"), DISABLED(
			AtlasPack.MENUPACK, "disabled"), EMPTYSTAR(AtlasPack.MENUPACK,
			"emptystar"), ENABLED(AtlasPack.MENUPACK, "enabled"), FADEOUT(
			AtlasPack.MENUPACK, "fadeout"), FADEOUTBLACK(AtlasPack.MENUPACK,
			"fadeoutblack"), FB(AtlasPack.MENUPACK, "fb"), TALMEZO(
			AtlasPack.MENUPACK, "talmezo"), INFO(AtlasPack.MENUPACK, "info"), INSTRUCTIONS(
			AtlasPack.MENUPACK, "instructions"), KANI(AtlasPack.MENUPACK,
			"kani"), KANITOAST(AtlasPack.MENUPACK, "kanitoast"), LEVELSDESERT(
			AtlasPack.MENUPACK, "levelsdesert"), LEVELSMEADOW(
			AtlasPack.MENUPACK, "levelsmeadow"), LEVELSMEADOWNIGHT(
			AtlasPack.MENUPACK, "levelsmeadownight"), LEVELSMOON(
			AtlasPack.MENUPACK, "levelsmoon"), LIBGDX(AtlasPack.MENUPACK,
			"libgdx"), LINESHAPE(AtlasPack.MENUPACK, "lineshape"), LOCKGRAPHIC(
			AtlasPack.MENUPACK, "lockgraphic"), MENUTAUSTA(AtlasPack.MENUPACK,
			"menutausta"), PLAY(AtlasPack.MENUPACK, "play"), PULLDOWN(
			AtlasPack.MENUPACK, "pulldown"), PULLUP(AtlasPack.MENUPACK,
			"pullup"), SETTINGS(AtlasPack.MENUPACK, "settings"), SOUNDS(
			AtlasPack.MENUPACK, "sounds"), STROKEINFO(AtlasPack.MENUPACK,
			"strokeinfo"), STROKEINFOBUBBLE(AtlasPack.MENUPACK,
			"strokeinfobubble"), VIBRA(AtlasPack.MENUPACK, "vibra"), YELLOWSTAR(
			AtlasPack.MENUPACK, "yellowstar"), ZSHAPE(AtlasPack.MENUPACK,
			"zshape"),

	// /GAMEPACK
	AWALL(AtlasPack.GAMEPACK, "awall"), AWALLHORIZONTAL(AtlasPack.GAMEPACK,
			"awallhorizontal"), BALL(AtlasPack.GAMEPACK, "ball"), BALLBACKSHADOW(
			AtlasPack.GAMEPACK, "ballbackshadow"), BALLGRAYISH(
			AtlasPack.GAMEPACK, "ballgrayish"), BLACKHOLE(AtlasPack.GAMEPACK,
			"blackhole"), CANNON(AtlasPack.GAMEPACK, "cannon"), CANNONBASE(
			AtlasPack.GAMEPACK, "cannonbase"), CANNONFIRE(AtlasPack.GAMEPACK,
			"cannonfire"), CANNONSMOKE(AtlasPack.GAMEPACK, "cannonsmoke"), DESERTWALL_HORIZONTAL(
			AtlasPack.GAMEPACK, "desertwall-horizontal"), DESERTWALL_VERTICAL(
			AtlasPack.GAMEPACK, "desertwall-vertical"), FAN(
			AtlasPack.GAMEPACK, "fan"), GOAL(AtlasPack.GAMEPACK, "goal"), JELLYCUBE(
			AtlasPack.GAMEPACK, "jellycube"), JELLYPARTICLE(
			AtlasPack.GAMEPACK, "jellyparticle"), LOGHEAD(AtlasPack.GAMEPACK,
			"loghead"), LOGHEADGREEN(AtlasPack.GAMEPACK, "logheadgreen"), LOGHEADRED(
			AtlasPack.GAMEPACK, "logheadred"), MAPLELEAF4(
			AtlasPack.GAMEPACK, "mapleleaf4"), MAPLELEAFSMALL2(
			AtlasPack.GAMEPACK, "mapleleafsmall2"), PALLOTAUSTAHEHKU(
			AtlasPack.GAMEPACK, "pallotaustahehku"), PUHALLINOFF(
			AtlasPack.GAMEPACK, "puhallinoff"), PUHALLINON(AtlasPack.GAMEPACK,
			"puhallinon"), PUHALLINTAUSTAHEHKU(AtlasPack.GAMEPACK,
			"puhallintaustahehku"), PUSHER(AtlasPack.GAMEPACK, "pusher"), SNOWFLAKE(
			AtlasPack.GAMEPACK, "snowflake"), SNOWFLAKE2(AtlasPack.GAMEPACK,
			"snowflake2"), SNOWFLAKESMALL20(AtlasPack.GAMEPACK,
			"snowflakesmall20"), SNOWFLAKESMALL25(AtlasPack.GAMEPACK,
			"snowflakesmall25"), SNOWFLAKESMALL30_2(AtlasPack.GAMEPACK,
			"snowflakesmall30-2"), SNOWFLAKESMALL30(AtlasPack.GAMEPACK,
			"snowflakesmall30"), SNOWFLAKESMALL40_2(AtlasPack.GAMEPACK,
			"snowflakesmall40-2"), SOAPBUBBLE(AtlasPack.GAMEPACK, "soapbubble"), SPACEWALL_HORIZONTAL(
			AtlasPack.GAMEPACK, "spacewall-horizontal"), SPACEWALL_VERTICAL(
			AtlasPack.GAMEPACK, "spacewall-vertical"), SPARKLE(
			AtlasPack.GAMEPACK, "sparkle"), SPARKLEBROWN(AtlasPack.GAMEPACK,
			"sparklebrown"), SQUARE_LOG(AtlasPack.GAMEPACK, "square-log"), TEMPSHAPE(
			AtlasPack.GAMEPACK, "tempshape"),

	// GOALPACK
	EYEBALLBLACKS(AtlasPack.GOALPACK, "eyeballblacks"), GOALFRAME001D(
			AtlasPack.GOALPACK, "goalframe001d"), GOALFRAME01(
			AtlasPack.GOALPACK, "goalframe01"), GOALFRAME02(
			AtlasPack.GOALPACK, "goalframe02"), GOALFRAME03(
			AtlasPack.GOALPACK, "goalframe03"), GOALFRAME04(
			AtlasPack.GOALPACK, "goalframe04"), GOALFRAME05(
			AtlasPack.GOALPACK, "goalframe05"), GOALFRAME06(
			AtlasPack.GOALPACK, "goalframe06"), GOALFRAME07(
			AtlasPack.GOALPACK, "goalframe07"), GOALFRAME08(
			AtlasPack.GOALPACK, "goalframe08"), GOALFRAME09(
			AtlasPack.GOALPACK, "goalframe09"), GOALFRAME10(
			AtlasPack.GOALPACK, "goalframe10"), GOALFRAME11(
			AtlasPack.GOALPACK, "goalframe11"), REDSHINE(AtlasPack.GOALPACK,
			"redshine"), TAIL04(AtlasPack.GOALPACK, "tail04"), WHITESHINE(
			AtlasPack.GOALPACK, "whiteshine");

	/**
	 * Null until load runs and again after unload; every draw and size method uses it, so the
	 * sprite must be loaded first.
	 */
	private AtlasRegion region;
	AtlasPack atlasPack;
	String regionName;
	/**
	 * Set on the first load that reaches the lookup, so later calls skip it.
	 */
	public boolean loaded = false;

	Sprite(AtlasPack atlasPack, String regionName) {
		this.regionName = regionName;
		this.atlasPack = atlasPack;
	}

	public final void load() {
		// Returning early while the pack is unloaded leaves loaded false, so calling again after
		// the pack loads still picks up the region.
		if (!atlasPack.loaded || loaded)
			return;

		loaded = true;

		// TextureAtlas.findRegion returns null for a name the atlas lacks, which would leave
		// region null while loaded is true.
		region = atlasPack.findRegion(regionName);
	}

	/**
	 * Disposes nothing; the texture belongs to the pack's atlas, which AtlasPack.unload disposes.
	 */
	public final void unload() {
		if (!loaded)
			return;

		loaded = false;
		region = null;
	}

	public final AtlasRegion getRegion() {
		return region;
	}

	/**
	 * Height follows the region's aspect ratio: a 64x32 region drawn 100 wide is 50 tall. The
	 * float cast stops integer division from truncating 32/64 to 0.
	 */
	public final void draw(SpriteBatch spriteBatch, float x, float y,
			float width) {
		spriteBatch.draw(region, x, y, width, width
				* ((float) getRegionHeight() / getRegionWidth()));
	}

	public final void draw(SpriteBatch spriteBatch, float x, float y,
			float width, float height) {
		spriteBatch.draw(region, x, y, width, height);
	}

	/**
	 * Rotates by the given degrees about the centre of the drawn rectangle, at scale 1.
	 */
	public final void draw(SpriteBatch spriteBatch, float x, float y,
			float width, float height, float rotation) {
		spriteBatch.draw(region, x, y, width / 2, height / 2,
				width, height, 1, 1, rotation);
	}

	/**
	 * Passes every transform argument straight through; the origin is measured from x, y.
	 */
	public final void draw(SpriteBatch spriteBatch, float x, float y,
			float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		spriteBatch.draw(region, x, y, originX, originY, width,
				height, scaleX, scaleY, rotation);
	}

	/**
	 * All four arguments are fractions of the current Gdx.graphics size: x 0.2 and width 0.6 on an
	 * 800px-wide screen draw from 160 to 640.
	 */
	public final void drawScreenScaled(SpriteBatch spriteBatch, float x,
			float y, float width, float height) {
		spriteBatch.draw(region, x
				* Gdx.graphics.getWidth(), y
				* Gdx.graphics.getHeight(), width
				* Gdx.graphics.getWidth(), height
				* Gdx.graphics.getHeight());
	}

	/**
	 * Pixel size of the region within its atlas texture; needs a loaded region.
	 */
	public final int getRegionWidth() {
		return region.getRegionWidth();
	}

	public final int getRegionHeight() {
		return region.getRegionHeight();
	}

	/**
	 * Width that keeps the region's proportions for a given height: a 64x32 region at height 10 is
	 * 20 wide.
	 */
	public final float toWidth(float height) {
		return ((float) getRegionWidth() / getRegionHeight()) * height;
	}

	/**
	 * Inverse of toWidth: the same region at width 10 is 5 tall.
	 */
	public final float toHeight(float width) {
		return ((float) getRegionHeight() / getRegionWidth()) * width;
	}
}
