/*
 * Pulls the target toward a homing projectile while the two are within range, at speed times the
 * frame's delta seconds. On entering range it multiplies the target's forceC by 3.6. The warned
 * flag tracks this, so the 1/3.6 inverse is applied once on leaving range or once when the homing
 * projectile stops being alive, after which the effect removes itself.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.game.Projectile;

public class HomingBehavior extends Affect
{
	private static Vector2 tmpVector = new Vector2();
	private Projectile homingTarget;
	private float velX;
	private float velY;
	private float speed;
	private float range;
	/**
	 * Set when this effect applies the 3.6 factor to forceC, and cleared when it divides it back
	 * out.
	 */
	private boolean warned = false;
	
	public HomingBehavior()
	{
		onRecycle();
		type = 12;
		mode = stopMode;
	}

	public void setHomingTarget(Projectile hunterTarget)
	{
		this.homingTarget = hunterTarget;
	}
	
	public void setRange(float range) {
		this.range = range;
	}

	public void onRecycle()
	{
		super.onRecycle();
		homingTarget = null;
		warned = false;
	}

	public void tick()
	{
		if (!homingTarget.alive)
		{
			if (warned) {
				warned = false;
				target.forceC.multiply(1f / 3.6f);
			}
			target.contains(this);
		
			this.removeSelf();
		}
		else if (target.alive2 && RandomUtil.entitiesOverlap(target, homingTarget, range)) //within range of the homing target
		{
			if (!warned) {
				target.forceC.multiply(3.6f);
				warned = true;
			}				
			
			// Direction
			tmpVector = Vector2.normalizedDirection(target.position, homingTarget.position, tmpVector);

			velX = tmpVector.x * speed;
			velY = tmpVector.y * speed;

			
			// Seek
			target.offsetX += (velX * Globals.updater.deltaSeconds);
			target.offsetY += (velY * Globals.updater.deltaSeconds);
		}
		else if (warned) {
			warned = false;
			target.forceC.multiply(1f / 3.6f);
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
