/*
 * Takes an Affect from the shared freeze pool and attaches it to each actor the effect is applied
 * to.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.game.Actor;

public final class AddNpcEffect extends EffectBase 
{
	@Override
	public void applyEffect(Actor actor)
	{
		Affect affect = (Affect) Globals.gameState.freezePool.obtain();
		actor.attach(affect);
	}
}
