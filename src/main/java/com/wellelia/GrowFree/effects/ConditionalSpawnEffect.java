/*
 * Adds an edge-bounce steering from the given pool to an actor only while a flagged count in the
 * stage meters stays under its limit. The owner's enabled flag chooses which count and which limit
 * are compared.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.ObjectPool;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.behavior.EdgeBounceSteering;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.level.MeterSet;

public final class ConditionalSpawnEffect extends SpriteAction 
{
	public ConditionalSpawnEffect(ObjectPool pool)
	{
		super(pool);
	}

	@Override
	public void applyEffect(Actor actor) 
	{
		boolean spawn = false;
		if (owner.enabled)
		{
			spawn = FrameStats.flaggedActive < GameConfig.stage.meters.minBC;
		}
		else
		{
			MeterSet meters = GameConfig.stage.meters;
			// Example: flagged 10, flaggedActive 4, rateB 12 and minBC 5 give 6 < 7, so the
			// steering is added.
			spawn = FrameStats.flagged - FrameStats.flaggedActive < meters.rateB - meters.minBC;
		}
			
		if (spawn)
		{
			EdgeBounceSteering steering = (EdgeBounceSteering) pool.obtain();
			actor.addMovement(steering);
		}
	}
}
