/*
 * Picks a random point inside the scene bounds, then accelerates the owner toward it. Each frame
 * it adds forceB times a unit direction to spin and scale2, refreshing that direction only on
 * timer150 frames. Once the owner is closer than its scaled half width plus range, chasing ends
 * and the next update picks a new point.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.level.Scene;

public class PursuitSteering extends Behavior
{
	@Override
	public final void update()
	{
		if(chasing)
		{
		  float distance = Vector2.distance(target, owner.position);
		  if(distance < owner.getScaledHalfWidth() + this.range)
		  {
			  chasing = false;
		  } else
		  {
		    if(Globals.updater.timer150.isDone())
		    {
		      // The direction is refreshed only on timer150 frames; otherwise the last
		      // direction keeps pushing the owner.
		      Vector2.normalizedDirection(owner.position, target, velocity);
		    }
		    
		    owner.spin += (owner.forceB.getScaled() * velocity.x);
		    owner.scale2 += (owner.forceB.getScaled() * velocity.y);
		    
		    updateFacing(owner.spin);
		    
		  }
			
		} else
		{
		  Scene level = GameConfig.scene;
		
		  // bounds[3] is passed as the low end of y and bounds[2] as the high end.
		  target.set(RandomUtil.randomRange(level.bounds[0], level.bounds[1]),
			         RandomUtil.randomRange(level.bounds[3], level.bounds[2]));	
		  
		  chasing = true;
		  
		}
	}

	
	@Override
	public final void onRecycle()
	{
		this.range = 80;
		this.chasing = false;
		super.onRecycle();
	}
	
	
	private boolean chasing = false;
	private Vector2 velocity = new Vector2();
	private Vector2 target = new Vector2();
	private float range = 80f;
}
