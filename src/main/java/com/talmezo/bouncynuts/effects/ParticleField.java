/*
 * Builds background particles on two private screen-sized stages. The constructor puts three
 * MAPLELEAF4 leaves into backSprites and eight MAPLELEAF1 leaves into frontSprites, all on
 * frontStage. initSnow then puts fifteen snowflakes on backStage into backParticles. Callers
 * either hand a list's sprites to their own stage, or advance a private stage and draw a list
 * through Particle.draw. Both kinds of call walk the lists from the end.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.d.a.h;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.ui.LabelButton;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect consisting of small particles floating in the background.
 */
public final class ParticleField{
	List frontParticles,backParticles;
	
	Sprite[] leafTypes=new Sprite[]{
			Sprite.MAPLELEAF1,
			Sprite.MAPLELEAF4};
	
	h frontStage=new h(
			Game.screenWidth,Game.screenHeight);
	h backStage=new h(
			Game.screenWidth,Game.screenHeight);
	
	List frontSprites=new ArrayList();
	List backSprites=new ArrayList();
	
	public ParticleField(){
		// y is shared by both loops, so leaves stack upward with random gaps of 0.2-0.5; the first
		// loop doesn't wrap, so y can exceed 1 until 557 wraps it back into 0-1.
		float y=0.1f;
		
		for(int i=0;i<3;i++){
			float x=MathUtils.random(0f,1f);
			float scale=MathUtils.random(0.15f,0.25f);
			
			// These larger leaves (scale 0.15-0.25) are built on frontStage but stored in
			// backSprites, so drawBack and addBackSprites handle them.
			Sprite leafType=leafTypes[1];
			
			LabelButton b=
					new LabelButton(frontStage,null,
							leafType,scale,x,y);
			
			y+=MathUtils.random(0.2f,0.5f);
			
			Particle particle=new Particle(this,b,true);
			backSprites.add(particle);
		}
		
		for(int i=0;i<8;i++){
			float x=MathUtils.random(0f,1f);
			float scale=MathUtils.random(0.1f,0.2f);

			Sprite leafType=leafTypes[0];
			
			LabelButton b=
					new LabelButton(frontStage,null,
							leafType,scale,x,y);
			
			y+=MathUtils.random(0.2f,0.5f);
			y%=1.0f;
			
			Particle particle=new Particle(this,b,true);
			frontSprites.add(particle);
		}
		
		initSnow();
	}
	
	/**
	 * Thresholds compare pixel widths; e.g. a screen width of 1080 with scale 0.03 gives 32.4,
	 * which picks SNOWFLAKESMALL40_2.
	 */
	private static Sprite pickSnowflake(float size){
		Sprite result;

		if(size>40)
			result=MathUtils.randomBoolean()?
							Sprite.SNOWFLAKE:
							Sprite.SNOWFLAKE2;
		else if(size>32)
			result=Sprite.SNOWFLAKESMALL40_2;
		else if(size>25)
			result=MathUtils.randomBoolean()?
							Sprite.SNOWFLAKESMALL30:
							Sprite.SNOWFLAKESMALL30_2;
		else if(size>22)
			result=Sprite.SNOWFLAKESMALL25;
		else
			result=Sprite.SNOWFLAKESMALL20;
		
		return result;
	}
	
	private static void addSprites(List particles,h target){
		for(int i=particles.size()-1;i>=0;i--){
			Particle particle=(Particle)particles.get(i);
			target.a(particle.sprite);
		}
	}
	
	private static void drawParticles(List particles,SpriteBatch batch){
		for(int i=particles.size()-1;i>=0;i--){
			Particle particle=(Particle)particles.get(i);
			particle.draw(batch);
		}
	}
	
	private void initSnow(){
		frontParticles=new ArrayList();
		backParticles=new ArrayList();
		
		float y=0.1f;
		
		for(int i=0;i<15;i++){
			float x=MathUtils.random(0f,1f);
			// Dividing by 6 keeps flake scales between about 0.0167 and 0.0333 of the screen.
			float scale=MathUtils.random(0.1f,0.2f)
					/6f;
			
			Sprite flakeType=pickSnowflake(
					Game.screenWidth*scale);
			
			LabelButton b=
				new LabelButton(backStage,null,
						flakeType,scale,x,y);
			
			// Gaps are halved (0.1-0.25), so fifteen flakes wrap through the 0-1 range several
			// times.
			y+=MathUtils.random(0.2f,0.5f)
					/2f;
			y%=1.0f;
			
			Particle particle=new Particle(this,b,false);
			backParticles.add(particle);			
		}
	}
	
	public final void updateFront(){
		frontStage.a(Gdx.graphics.getDeltaTime());
		frontStage.d();
	}
	
	public final void addFrontSprites(h stage){
		addSprites(frontSprites,stage);
	}
	
	public final void drawBack(SpriteBatch batch){
		drawParticles(backSprites,batch);
	}
	
	/**
	 * Advances frontStage but draws frontSprites, the small leaves.
	 */
	public final void updateFrontAndDraw(
			SpriteBatch batch,float delta){
		frontStage.a(delta);
		drawParticles(frontSprites,batch);
	}
	
	public final void addBackSprites(h stage){
		addSprites(backSprites,stage);
	}
	
	/**
	 * Draws backParticles (the snow), unlike drawBack, which draws backSprites.
	 */
	public final void updateBack(SpriteBatch batch,float delta){
		backStage.a(delta);
		drawParticles(backParticles,batch);		
	}
}
