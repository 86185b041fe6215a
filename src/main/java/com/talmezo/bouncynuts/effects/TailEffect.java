/*
 * A wobble action pooled through TailEffectPool. It steps tailStep 0→3→0 and sets the target's
 * scaleX from it, between 1.00 and 1.03. obtain configures an instance before use. setTarget
 * requires a LabelButton target. finish passes the instance to POOL.a after the superclass
 * finishes.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.ui.LabelButton;

public final class TailEffect extends c_2 {
	private static final com.badlogic.gdx.d.a.a.a POOL = new TailEffectPool();

    LabelButton ball;
	Sprite[] tailParts = new Sprite[4];
	int tailStep;
	boolean growing;
	boolean active;
	float lastScale;
	boolean paused;

	TailEffect() {
        this.tailParts[0] = Sprite.TAIL04;
        this.tailParts[1] = Sprite.TAIL04;
        this.tailParts[2] = Sprite.TAIL04;
        this.tailParts[3] = Sprite.TAIL04;
	}

	/**
	 * Every per-run field is reset here, so no earlier state carries into the returned action.
	 */
	public static TailEffect obtain(float duration) {
		TailEffect action = (TailEffect) POOL.b();

        action.b = duration;
        action.c_3 = 1.0f / duration;
        action.tailStep = 0;
        action.growing = true;
        action.active = false;
        action.lastScale = 0.0f;
        action.paused = false;

		return action;
	}

	@Override
	public final void act(float delta) {
		b(delta);

        float old = this.ball.reference.scaleX;

        // With a small delta the wobble only advances every other frame

        if (this.paused) {
            this.paused = false;
        }
        else if (delta < (1f / 50f))
            this.paused = true;

        if (!this.paused) {
            // Sequence 1,2,3,2,1,0,1…: direction flips on reaching 3 and on reaching 0.
            if (this.growing) {
                this.tailStep++;

                if (this.tailStep == 3)
                    this.growing = false;
            } else {
                this.tailStep--;

                if (this.tailStep == 0)
                    this.growing = true;
            }

            this.ball.scaleX = 1.0f + this.tailStep / 100.0f;
        }

        lastScale = old;
	}
	
	@Override
	public final void setTarget(Actor object) {
		e = object;
		
		// Throws ClassCastException if the target is not a LabelButton.
		ball = (LabelButton)object;

		d = 0;
		f = false;
	}
	
	@Override
	public final void finish() {
		super.finish();
		
		POOL.a(this);
	}

	@Override
	public final Action copy() {
		// Only duration, step and direction carry over; paused, active and lastScale start fresh
		// from obtain.
		TailEffect action = obtain(b);
		action.tailStep = tailStep;
		action.growing = growing;

		if (g != null)
			action.a(g.b());

		return action;
	}
}
