/*
 * Sets an actor's speed and clock base to stage meter rate B each time it is applied.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

public final class RandomScaleAction2 extends EffectBase {
	@Override
	public final void applyEffect(final Actor effect) {
		final float nextHigh = GameConfig.stage.meters.computeRateB();
		effect.speed.setBase(nextHigh);
		effect.clock.setBase(nextHigh);
	}
}
