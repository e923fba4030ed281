/*
 * Gives each gem it is applied to the current shared Actor.nextId2 value as its spawnIndex, then
 * advances the counter by one.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;

public final class AssignIdAction extends EffectBase {
	@Override
	public final void applyEffect(final Actor effect) {
		((Gem) effect).spawnIndex = Actor.nextId2;
		++Actor.nextId2;
	}
}
