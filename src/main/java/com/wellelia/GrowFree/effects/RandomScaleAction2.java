package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

public final class RandomScaleAction2 extends EffectBase {
	@Override
	public final void applyEffect(final Actor effect) {
		final float nextHigh = GameConfig.assetLoader.player.nextHigh();
		effect.speed.setValue(nextHigh);
		effect.clock.setValue(nextHigh);
	}
}
