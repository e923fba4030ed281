/*
 * Moves the target toward a chase projectile each tick, by a unit direction times speed times the
 * frame's delta seconds. It runs only while the chase projectile's frozen flag is set and ends as
 * soon as that flag clears. It does not move the target while the target is dying, and emits a
 * particle burst between the two whenever timer275 reports done.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.game.Projectile;

public class ChaseAffect extends Affect
{
	private static Vector2 tmpVector = new Vector2();
	private Projectile chaseTarget;
	private float velX;
	private float velY;
	private float speed;

	public ChaseAffect()
	{
		onRecycle();
		type = 3;
		mode = noneMode;
	}

	/**
	 * Must be called before the first tick, because tick reads chaseTarget's fields and the
	 * constructor's onRecycle leaves it null.
	 */
	public void setChaseTarget(Projectile hunterTarget)
	{
		this.chaseTarget = hunterTarget;
	}

	public void onRecycle()
	{
		super.onRecycle();
		chaseTarget = null;
	}

	public void tick()
	{
		if (!chaseTarget.frozen)
		{
			end();
			return;
		}
		else if (!((Projectile) target).dying) //projectile not dying
		{
			// The reach grows with the chase target's speed: a total speed of 2 gives a radius of
			// 80 + 300 = 380.
			if ((chaseTarget.speed.getTotal() > target.speed.getTotal()) //chase target is faster than this object
					&& RandomUtil.entitiesOverlap(target, chaseTarget, 80 + 150 * chaseTarget.speed.getTotal())) //chaser overlap with target	
			{
				// Direction
				tmpVector = Vector2.normalizedDirection(target.position, chaseTarget.position, tmpVector);
				velX = tmpVector.x * speed;
				velY = tmpVector.y * speed;
				
				if (Globals.updater.timer275.isDone()) {
					Globals.effectPools.emitterPool.burst(target, chaseTarget);
				}				
				
				// Seek
				target.offsetX += (velX * Globals.updater.deltaSeconds);
				target.offsetY += (velY * Globals.updater.deltaSeconds);
			}
		}
	}

	public void setSpeed(float speed)
	{
		this.speed = speed;
	}

	public void begin()
	{
		active = true;
	}

}
