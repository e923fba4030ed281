/*
 * Wanders an actor in bursts: while onTimer runs it adds dx to spin and dy to scale2 each frame,
 * then rests until offTimer ends. Both timers then restart with random lengths (1000 to 2000 and
 * 300 to 500) and a new dx and dy from forceA. During rests it checks edges on restart and
 * timer275 frames. An axis within 20 of a bound and heading out turns back with a push between
 * half and all of forceA. That axis stays locked until over 100 away or the next push phase.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

public class WanderSteering extends Behavior
{

	@Override
	public final void attach(Actor owner)
	{
		super.attach(owner);
		// dx and dy are drawn on attach, so the first push already has a direction.
		this.dx = RandomUtil.randomSignedRange(this.owner.forceA.getScaled(), this.owner.forceA.getScaled());
		this.dy = RandomUtil.randomSignedRange(this.owner.forceA.getScaled(), this.owner.forceA.getScaled());
	}


	@Override
	public final void update()
	{
		if(this.onTimer.isDone() == false)
		{
			owner.spin += dx;
			owner.scale2 += dy;
			onTimer.tickFrame();
			
			this.bouncingX = false;
			this.bouncingY = false;
		  
			updateFacing(dx);
		} else
		{
			// 3 matches no case, so a rest frame that is neither a restart nor a timer275 frame
			// only ticks offTimer.
			int behavior = 3;
					
			if(this.offTimer.isDone() == true)
			{
			  onTimer.reset();
			  offTimer.reset();
			  onTimer.setInterval(RandomUtil.randomInt(1000, 2000));
			  offTimer.setInterval(RandomUtil.randomInt(300, 500));
			  behavior = 0;
			}
			    
			// On timer275 frames the edges are also checked during the off phase, not only when
			// the timers restart.
			behavior = (Globals.updater.timer275.isDone() && (behavior != 0))
				           ?1
				           :behavior;
			
			switch(behavior)
			{
				case 0:
					if(!this.bouncingX)
					{
					  dx = RandomUtil.randomSignedRange(owner.forceA.getScaled(), owner.forceA.getScaled());
					}
					
					if(!this.bouncingY)
					{
					  dy = RandomUtil.randomSignedRange(owner.forceA.getScaled(), owner.forceA.getScaled());
					}
				
				// Case 0 has no break, so a restart falls into the edge check and a fresh
				// direction heading out near an edge is turned back at once.
				case 1:
					float mag = owner.forceA.getScaled();
					float minimumPush = mag / 2;
					
					//if on right side of screen
					// push left
					
					if(owner.position.x > GameConfig.scene.centerX)
					{
						float delta = GameConfig.scene.bounds[1] - owner.position.x;
						
						// Example: with bounds[1] at 480 and x at 470, delta is 10, so a rightward
						// dx becomes minus a value between forceA/2 and forceA.
						if((this.bouncingX == false) && (delta < 20) && (dx > 0))
						{
						  dx = -RandomUtil.randomRange(minimumPush, mag);
						  this.bouncingX = true;
						}
						
						else
						if((this.bouncingX == true) && (delta > 100))
						{
							this.bouncingX = false;
						}
					} else
					{
						float delta = owner.position.x - GameConfig.scene.bounds[0];
						
						if((this.bouncingX == false) && (delta < 20) && (dx < 0))
						{
						  dx = RandomUtil.randomRange(minimumPush, mag);
						  this.bouncingX = true;
						}

						else
						if((this.bouncingX == true) && (delta > 100))
						{
							this.bouncingX = false;
						}
					}

					if(owner.position.y > GameConfig.scene.centerY)
					{
						float delta = GameConfig.scene.bounds[2] - owner.position.y;
						
						if((this.bouncingY == false) && (delta < 20) && (dy > 0))
						{
						  dy = -RandomUtil.randomRange(minimumPush, mag);
						  this.bouncingY = true;
						}
						else
						if((this.bouncingY == true) && (delta > 100))
						{
							this.bouncingY = false;
						}
					} else
					{
						float delta = owner.position.y - GameConfig.scene.bounds[3];
						
						if((this.bouncingY == false) && (delta < 20) && (dy < 0))
						{
						  dy = RandomUtil.randomRange(minimumPush, mag);
						  this.bouncingY = true;
						}
						else
						if((this.bouncingY == true) && (delta > 100))
						{
							this.bouncingY = false;
						}
					}
		  
					updateFacing(dx);
				
					break;
				    
			}
			
			offTimer.tickFrame();
		}
	}

	
	@Override
	public final void onRecycle()
	{
		this.onTimer.reset();
		this.offTimer.reset();
		this.onTimer.setInterval(0);
		this.offTimer.setInterval(0);
		this.dx = 0;
		this.dy = 0;
		super.onRecycle();
	}

	
	
	private float dx;
	private float dy;
	
	private boolean bouncingX;
	private boolean bouncingY;
	
	private Timer onTimer = new Timer();
	private Timer offTimer = new Timer();
}
