/*
 * Sets an actor's speed and clock base to one of two stage meter rates, choosing rate B with
 * probability chance and rate C otherwise. The no-argument form uses 0.34 and scales it by player
 * size.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

public final class RandomDropAction extends EffectBase {
	private boolean scaleByDensity;
	private float chance;

	public RandomDropAction(final float chance) {
		this.chance = chance;
	}

	public RandomDropAction() {
		this.chance = 0.34f;
		this.scaleByDensity = true;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		float n = this.chance;
		if (this.scaleByDensity) {
				// A player size above 0.75 shrinks the chance: size 1.5 gives 0.34 * 0.5 = 0.17.
				// A smaller player leaves it unchanged.
				n *= Math.min(1.0f, 0.75f / GameConfig.player.speed.getTotal());
		}
		float nextHigh;
		// Math.random is in [0, 1), so a chance of 0 never picks B and a chance of 1 always does.
		if (Math.random() < n) {
			nextHigh = GameConfig.stage.meters.computeRateB();
		} else {
			nextHigh = GameConfig.stage.meters.computeRateC();
		}
		effect.speed.setBase(nextHigh);
		effect.clock.setBase(nextHigh);
	}
}
