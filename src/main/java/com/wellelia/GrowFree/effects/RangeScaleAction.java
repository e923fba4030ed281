/*
 * Sets an actor's speed and clock base to one shared random value drawn between from and to; both
 * bounds are fixed at construction.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.RandomUtil;

public final class RangeScaleAction extends EffectBase {
	private float from;
	private float to;

	public RangeScaleAction(final float from, final float to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		final float randomRange = RandomUtil.randomRange(this.from, this.to);
		effect.speed.setBase(randomRange);
		effect.clock.setBase(randomRange);
	}
}
