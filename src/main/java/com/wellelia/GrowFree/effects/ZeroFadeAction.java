/*
 * Starts its ScaleAction at 0, then on each application replaces the stored scale with stage rate
 * A and gives that value to the actor's speed and clock base.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

public final class ZeroFadeAction extends ScaleAction {
	public ZeroFadeAction() {
		super(0.0f);
	}

	@Override
	public final void applyEffect(final Actor effect) {
		this.scale = GameConfig.stage.meters.computeRateA();
		effect.speed.setBase(this.scale);
		effect.clock.setBase(this.scale);
	}
}
