/*
 * Arms once the owner is within half a unit of bounds[3] plus its scaled half height. After that
 * it counts down the 1600 timer, then replaces itself with a pooled DelaySteering using delay 300
 * and recycles itself.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;

public class ReachBottomSteering extends Behavior
{

	@Override
	public final void onRecycle()
	{
		super.onRecycle();
		this.timer.reset();
		this.armed = false;
	}



	@Override
	public final void update()
	{
		if(this.armed == false)
		{
		  float threshold = GameConfig.scene.bounds[3];
			
		  // arm once within half a unit of the bound plus the owner's radius
		  if(owner.position.y - (threshold + owner.getScaledHalfHeight()) < 0.5f)
		  {
			 this.armed = true;
		  }
		  
		} else
		{
		  timer.tickFrame();
		  
		  if(timer.isDone())
		  { 
             DelaySteering action = (DelaySteering)Globals.gameState.delayPool.obtain();
             action.setDelay(300);
			 owner.addMovement(action);	  
             owner.removeMovement(this);
	         recycle();
		  }
		}
	}

	private boolean armed = false;
	
	private Timer timer = new Timer(1600L);
}
