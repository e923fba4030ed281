/*
 * On timer100 frames, when the player is within a speed-scaled range and slower than the owner,
 * this sets a velocity along Vector2.normalizedDirection from the owner to the player, scaled by
 * forceB. Unlike BounceBehavior, the direction is not negated. The velocity is written to
 * owner.spin and owner.scale2 every frame while steering is set. Nothing happens while the player
 * is eating or frozen.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

public class FleeBehavior extends Behavior {
	private static Vector2 scratchVector = new Vector2();
	private boolean steering = false;
	private float velX;
	private float velY;
	private float avoidRange = 80f;
	
	public FleeBehavior()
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
			
			// Range example: avoidRange 80 with owner total speed 1 gives 150. A non-positive
			// avoidRange skips this test.
			if ((avoidRange > 0) && !RandomUtil.entitiesOverlap(owner, target, avoidRange + 70f * owner.speed.getTotal()))
			{
				steering = false;
				return;
			}
			
			// Steering requires the owner's total speed to be strictly greater than the player's.
			if (owner.speed.getTotal() > target.speed.getTotal())
			{
				scratchVector = Vector2.normalizedDirection(owner.position, target.position, scratchVector);
				velX = scratchVector.x * owner.forceB.getScaled();
				velY = scratchVector.y * owner.forceB.getScaled();
				
				steering = true;
			}
			else
			{
				steering = false;
			}
		}
		
		// Between timer frames the last computed velocity keeps being applied.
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
		// Puts back the default that setAvoidRange may have changed.
		avoidRange = 80f;

		super.onRecycle();
	}

}
