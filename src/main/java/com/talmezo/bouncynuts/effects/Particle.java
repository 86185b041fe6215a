/*
 * Wraps one leaf or snowflake sprite and gives it a DriftAction built from random values. Front
 * particles take scale and spin from Tuning.scaledValue over 0.5-3.5 and 0.3-1.0, and back
 * particles get half of each. The speed is a random 0.3-1 with a random sign, and the other two
 * arguments are random in 0-6.28 and 1-3.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.d.a.a.b;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.talmezo.bouncynuts.bubble.Tuning;
import com.talmezo.ui.LabelButton;

public final class Particle{
	final ParticleField owner;
	public LabelButton sprite;
	public float scale;
	public float spin;
	
	public Particle(ParticleField owner,
			LabelButton sprite,boolean front){
		this.owner=owner;
		
		float scale,spin;
		
		if(front){
			scale=Tuning.scaledValue(
					MathUtils.random(0.5f,3.5f));
			spin=Tuning.scaledValue(
					MathUtils.random(0.3f,1.0f));
		}
		else{
			scale=Tuning.scaledValue(
					MathUtils.random(0.5f,3.5f))
					/2f;
			spin=Tuning.scaledValue(
					MathUtils.random(0.3f,1.0f))
					/2f;
		}
		
		float direction=MathUtils.randomBoolean()?-1:1;
		
		float speed=
				MathUtils.random(0.3f,1f)
				*direction;
		
		this.sprite=sprite;
		this.scale=scale;
		this.spin=spin;
		
		float x=MathUtils.random(0f,6.28f);
		float cScaleX=MathUtils.random(1f,3f);
		
		this.sprite.action(b.a(
			DriftAction.obtain(
				30f,
					scale,spin,
					speed,
					x,cScaleX)));
		// The sprite is decoration only, so touch is disabled on it.
		this.sprite.touchable=false;
	}
	
	public final void draw(SpriteBatch batch){		
		sprite.drawContent(batch);
	}	
}
