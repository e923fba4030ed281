/*
 * Wobbles its target's clock offset by a fixed amplitude: up for the first half of its steps and
 * back down for the second half. It takes one step each time the timer fires and repeats for
 * repeatCount cycles. stop() removes any offset still applied, so the clock returns to where it
 * started.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.affect.Affect;

public class ShakeAction extends Action {
	private int steps;
	private byte step;
	private float strength;
	private float amplitude = 0.0f;
	private int cycles = 1;
	public int repeatCount = 1;

	public ShakeAction() {
		this.duration = 450;
		this.strength = 0.5f;
		this.kind = (short) 2;
		this.priority = Affect.stopMode;
		this.step = (byte) 0;
		this.steps = 6;
	}

	public final void setStrength(float strength) {
		this.strength = strength;
	}

	@Override
	public final void update() {
		this.timer.tickFrame();
		if (this.step == this.steps) {
			// a repeat count of -1 shakes forever
			if (this.cycles >= this.repeatCount && this.repeatCount != -1) {
				stop();
				return;
			} else {
				this.step = (byte) 0;
				this.cycles++;
			}
		}
		// With the default six steps, steps 0 to 2 push the offset up and steps 3 to 5 pull it
		// back, so a full cycle nets zero.
		if (this.step < this.steps / 2 && this.timer.isDone()) {
			this.target.clock.addOffset(this.amplitude);
			this.step = (byte) (this.step + 1);
			this.timer.reset();
		} else if (this.step < this.steps && this.timer.isDone()) {
			this.target.clock.addOffset(-this.amplitude);
			this.step = (byte) (this.step + 1);
			this.timer.reset();
		}
	}

	@Override
	public final void stop() {
		int i;
		// Works out how many amplitudes are still applied, e.g. step 2 leaves 2, and step 4 leaves
		// 6 - 4 = 2.
		if (this.step <= this.steps / 2) {
			i = this.step;
		} else if (this.step <= this.steps) {
			i = this.steps - this.step;
		} else {
			i = 0;
		}
		while (i > 0) {
			this.target.clock.addOffset(-this.amplitude);
			i--;
		}
		this.step = (byte) 0;
		super.stop();
	}

	@Override
	public final void start() {
		this.step = (byte) 0;
		// The default 450 over 6 steps gives 75 per step. Setting elapsed to the interval makes
		// the first step fire on the first update.
		long stepInterval = this.duration / ((long) this.steps);
		this.timer.setInterval(stepInterval);
		this.timer.setElapsed(stepInterval);
		// The amplitude is a share of the clock total at start, e.g. a total of 1.2 with strength
		// 0.5 gives 0.1 per step.
		this.amplitude = (this.target.clock.getTotal() * this.strength) / ((float) this.steps);
		this.running = true;
	}

	@Override
	public final void onRecycle() {
		this.repeatCount = 1;
		this.cycles = 1;
		this.strength = 0.5f;
		this.step = (byte) 0;
		super.onRecycle();
	}
}
