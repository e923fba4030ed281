package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Projectile;

/**
 * Pulls target toward attractor when the attractor is faster and within 30 plus its radius. The
 * behavior never ends itself.
 */
public class AttractBehavior extends Affect
{
	private static Vector2 tmpVector = new Vector2();
	private Projectile attractor;
	private float velX;
	private float velY;
	private float speed;

	public AttractBehavior()
	{
		// attractor is null after construction, and tick dereferences it, so setAttractor must be
		// called first.
		onRecycle();
		type = 56;
		mode = noneMode;
	}

	public void setAttractor(Projectile projectile)
	{
		this.attractor = projectile;
	}

	public void onRecycle()
	{
		super.onRecycle();
		attractor = null;
		speed = 0f;
	}

	public void tick()
	{
		// While target is dying or the player is eating, nothing moves, but the behavior stays
		// active.
		if (((Projectile) target).dying || GameConfig.player.isEating()) // dying or eating
		{
			return;
		}
		else if ((attractor.speed.getTotal() > target.speed.getTotal()) //attractor is faster than target
		&& RandomUtil.entitiesOverlap(target, attractor, 30 + attractor.getScaledHalfWidth())) //within reach of the attractor
		{
			// Direction
			tmpVector = Vector2.normalizedDirection(target.position, attractor.position, tmpVector);

			// speed is 0 unless setFastSpeed was called, so without it the pull has no effect.
			velX = tmpVector.x * speed;
			velY = tmpVector.y * speed;

			// Seek
			target.offsetX += (velX * Globals.updater.deltaSeconds);
			target.offsetY += (velY * Globals.updater.deltaSeconds);
		}
	}

	public void setFastSpeed()
	{
		speed = 200f;
	}

	public void begin()
	{
		active = true;
	}

}
