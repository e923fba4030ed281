package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

/**
 * Sets an actor's speed and clock bases to one shared value. That value is either random between
 * 0.1 and the scale, or taken from the stage meters.
 */
public final class ScaledEffect extends EffectBase 
{
	private float scale = 0.3f;
	
	public ScaledEffect()
	{
		scale = 0.3f;
	}
	
	/**
	 * Any byte argument selects the meter-driven mode by setting the scale to zero.
	 */
	public ScaledEffect(byte flag) 
	{		
		scale = 0;
	}

	@Override
	public void applyEffect(Actor actor)
	{
		// A positive scale picks a random value, otherwise the meters decide
		float value;
		if (scale > 0)
			value = RandomUtil.randomRange(0.1f, scale);
		else
			value = GameConfig.stage.meters.computeRateC();

		actor.speed.setBase(value);
		actor.clock.setBase(value);
	}
}
