/*
 * Sets the actor's alive2 flag to the stored value, which the constructor makes false.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;

public final class FlagAction2 extends EffectBase {
	private boolean flag;

	public FlagAction2() {
		this.flag = false;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		effect.alive2 = this.flag;
	}
}
