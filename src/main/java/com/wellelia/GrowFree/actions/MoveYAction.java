/*
 * Animates its target's scale toward a target value in equal increments. It steps only on frames
 * where timer50 fires and sets the exact value when it stops.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.Affect;

public class MoveYAction extends Action {
	private float startValue;
	private float targetValue;
	private float stepSize;
	private int direction;

	public MoveYAction() {
		onRecycle();
		this.kind = (short) 3;
		this.priority = Affect.replaceMode;
		this.direction = 1;
	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
		this.startValue = 0.0f;
		this.targetValue = 0.0f;
		this.duration = 500;
	}

	@Override
	public final void update() {
		if (Globals.updater.timer50.isDone() && this.target != null) {
			float current = this.target.scale;
			// The direction factor makes one test cover both ways: growing from 1 to 2 and
			// shrinking from 2 to 1 both stop once the remaining gap in the step's direction is
			// under 0.01.
			if (this.direction * (this.targetValue - current) < 0.01d) {
				stop();
			} else {
				this.target.scale = current + this.stepSize;
			}
		}
	}

	@Override
	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final void setTargetValue(float targetValue) {
		this.targetValue = targetValue;
	}

	@Override
	public final void stop() {
		this.target.scale = this.targetValue;
		super.stop();
	}

	@Override
	public final void start() {
		this.startValue = this.target.scale;
		// The default 500 gives 10 steps, so a scale going from 1.0 to 2.0 adds 0.1 per step.
		this.stepSize = (this.targetValue - this.startValue) / ((float) (this.duration / 50));
		this.direction = (int) Math.signum(this.stepSize);
	}
}
