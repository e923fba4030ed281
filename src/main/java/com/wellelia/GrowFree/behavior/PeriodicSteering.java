/*
 * When the player, neither eating nor dying, is within 60 plus 120 times the owner's speed and the
 * timer is done, attaches a SpeedAffect from bounceAffectPool with duration 1000. It then sets a
 * 7000 wait before the next one. The owner must be a Projectile that is not spent. active clears
 * on the first frame after that wait ends, wherever the player is.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.SpeedAffect;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Projectile;

public class PeriodicSteering extends Behavior
{

	@Override
	public final void update()
	{

		timer.tickFrame();
		
		if(!GameConfig.player.isEating() && 
		   !GameConfig.player.dying &&
		   !((Projectile)owner).spent)
		{
		  if((this.active == false) && RandomUtil.entitiesOverlap(owner, GameConfig.player, 60 + (owner.speed.getTotal() * 120)))
		  {	  
			if(timer.isDone())
			{
                this.active = true;	
                    
				SpeedAffect affect = (SpeedAffect)Globals.gameState.bounceAffectPool.obtain();
				affect.setDuration(1000);
				this.owner.attach(affect);
					
				this.timer.setInterval(7000);
				this.timer.reset();
			}
		  } else
		  {
			if(timer.isDone() && (this.active == true))
			{
			  this.active = false;
				
			}
		  }
		}

	}


	@Override
	public final void onRecycle()
	{
		timer.setInterval(1500);
		timer.reset();
		active = false;
	}

	
	
	
	private Timer timer = new Timer();
	private boolean active = false;
}
