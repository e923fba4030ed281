/*
 * Moves its target in a straight line to a destination over the duration. It uses equal steps,
 * applied only on frames where the shared timer50 fires, and lands exactly on the destination when
 * it stops.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.Affect;

public class MoveToAction extends Action {
	private float targetX;
	private float targetY;
	private float stepX;
	private float stepY;
	private int totalSteps = 0;
	private int stepIndex = 0;

	public MoveToAction() {
		super.stop();
		this.priority = Affect.replaceMode;
		this.kind = (short) 4;
		this.duration = 300;
	}

	public final void setDestination(float x, float y) {
		this.targetX = x;
		this.targetY = y;
	}

	@Override
	public final void update() {
		if (this.stepIndex >= this.totalSteps) {
			stop();
		} else if (Globals.updater.timer50.isDone()) {
			this.target.setPosition(this.target.position.x + this.stepX, this.target.position.y + this.stepY);
			this.stepIndex++;
		}
	}

	@Override
	public final void stop() {
		// Snaps to the exact destination so that rounding in the summed steps never leaves the
		// target short.
		this.target.setPosition(this.targetX, this.targetY);
		super.stop();
	}

	@Override
	public final void start() {
		this.running = true;
		// The default 300 gives 6 steps. A duration under 50 gives zero steps, and the first
		// update stops at once.
		this.totalSteps = (int) (this.duration / 50);
		this.stepIndex = 0;
		// Steps are measured from the position at start time, e.g. moving from x 0 to 60 over 6
		// steps adds 10 per step.
		this.stepX = (this.targetX - this.target.position.x) / ((float) this.totalSteps);
		this.stepY = (this.targetY - this.target.position.y) / ((float) this.totalSteps);
	}
}
