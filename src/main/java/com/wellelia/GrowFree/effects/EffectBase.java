/*
 * Adapts Updater to actors: update casts each target to Actor and passes it to applyEffect.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.game.Actor;

public abstract class EffectBase extends Updater 
{
	public abstract void applyEffect(Actor actor);
	
	@Override
	public final void update(GameObject target)
	{
		applyEffect((Actor) target);
	}
}
