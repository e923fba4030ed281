package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.actions.MoveYAction;

public class DelaySteering extends Behavior
{
	
	public DelaySteering(){
		this.finished = false;
	}
	
	public final void setDelay(long delay)
	{ 
		this.delay = delay;
	}
	
	@Override
	public final void onRecycle()
	{
		// Clearing spawned lets a recycled instance start a new action. delay keeps its last
		// value.
		this.spawned = false;
		super.onRecycle();
	}

	@Override
	public final void update()
	{
		// The first update starts a MoveYAction toward 0 over delay. Later frames wait for scale
		// to equal 0, then recycle the owner and this behavior.
		if(spawned == false)
		{
            MoveYAction action = (MoveYAction)Globals.gameState.moveYPool.obtain();
            action.setDuration(this.delay);
            action.setTargetValue(0);
	        owner.addAction(action);
	        spawned = true;
		} else
		{
            if(owner.scale == 0)
            {
              owner.removeMovement(this);
              owner.recycle();
              recycle();	
            }
		}
	}
	
	private boolean spawned = false;
	private long delay = 300;
}
