/*
 * On timer100 frames this checks whether the player is near enough and faster than the owner, and
 * if so computes a velocity pointing away from the player. Near the scene bounds it replaces that
 * velocity with one that slides along the edge. While steering is set, the stored velocity goes
 * into owner.spin (X) and owner.scale2 (Y) on every frame, not only on timer frames. Nothing
 * happens while the player is eating or frozen. Attaching to a Gem marks it magnetic.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

public class BounceBehavior extends Behavior {

	private static Vector2 scratchVector = new Vector2();
	private boolean steering = false;
	private float velX;
	private float velY;
	private float avoidRange = 80f;
	
	public BounceBehavior()
	{
	}
	
	@Override
	public void attach(Actor o)
	{
		super.attach(o);
		
		if (owner instanceof Gem)
		{
			Gem g = (Gem)owner;
			g.magnetic = true;
		}
	}
	
	@Override
	public void update()
	{
		Player target = GameConfig.player;
		
		if (target.isEating() || target.frozen)
			return;
		
		if (Globals.updater.timer100.isDone())
		{
			
			// The range grows by 70 per unit of owner total speed, e.g. 80 + 70 * 2 = 220. An
			// avoidRange of 0 or less skips the distance test entirely, so only the speed
			// comparison decides.
			if ((avoidRange > 0) && !RandomUtil.entitiesOverlap(owner, target, avoidRange + 70f * owner.speed.getTotal()))
			{
				steering = false;
				return;
			}
			
			// The owner only flees when it is slower than the player; equal or greater speed stops
			// steering.
			if (owner.speed.getTotal() < target.speed.getTotal())
			{
				float minX = GameConfig.scene.bounds[0];
				float maxX = GameConfig.scene.bounds[1];
				
				// Bounds are read as [0] minX, [1] maxX, [2] maxY, [3] minY; index 2 is the upper
				// Y limit.
				float maxY = GameConfig.scene.bounds[2];
				float minY = GameConfig.scene.bounds[3];

				float hSpeed = owner.forceB.getScaled();
				
				scratchVector = Vector2.normalizedDirection(owner.position, target.position, scratchVector);
				velX = scratchVector.x * owner.forceB.getScaled();
				velY = scratchVector.y * owner.forceB.getScaled();

				// The direction runs from the owner toward the player, so both components are
				// negated to move away.
				velX = -velX;
				velY = -velY;

				// near a screen edge, slide along it instead of fleeing straight into it
				float offsetX = target.getWidth() * target.speed.getTotal();
				// Edge margin grows with player size and speed, e.g. width 40 at speed 2 gives
				// 80.
				float offsetY = target.getHeight() * target.speed.getTotal();
				
				// Only the first matching edge applies, checked as right, left, top, bottom. With
				// hSpeed 10 at the right edge, velX becomes -5 and velY becomes 12 with the sign
				// of the flee direction, or 0 if velY was exactly 0.
				if ((owner.position.x + offsetX) > maxX)
				{
					velX = -hSpeed / 2f;
					velY = Math.signum(velY) * hSpeed * 1.2f;
				}
				else if ((owner.position.x - offsetX) < minX)
				{
					velX = hSpeed / 2f;
					velY = Math.signum(velY) * hSpeed * 1.2f;
				}
				else if ((owner.position.y + offsetY) > maxY)
				{
					velY = -hSpeed / 2f;
					velX = Math.signum(velX) * hSpeed * 1.2f;
				}
				else if ((owner.position.y - offsetY) < minY)
				{
					velY = hSpeed / 2f;
					velX = Math.signum(velX) * hSpeed * 1.2f;
				}
				
				steering = true;
			}
			else
			{
				steering = false;
			}
		}
		
		// steering persists between timer frames, so the last velocity is rewritten every frame
		// until a timer frame clears it.
		if (steering)
		{
			updateFacing(velX);
			owner.spin = velX;
			owner.scale2 = velY;
		}
	}
	
	public void setAvoidRange(float r)
	{
		avoidRange = r;
	}
	
	@Override
	public void onRecycle()
	{
		// Restores the default range that setAvoidRange may have changed, before the base clears
		// the owner.
		avoidRange = 80f;

		super.onRecycle();
	}

}
