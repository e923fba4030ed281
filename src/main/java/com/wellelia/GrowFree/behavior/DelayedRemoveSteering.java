/*
 * Waits for its timer, then swaps itself on the owner for a pooled DelaySteering that carries the
 * stored delay, and recycles itself. start sets how long to wait (300 by default); setDelay only
 * sets the later DelaySteering's duration.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.Timer;

public class DelayedRemoveSteering extends Behavior
{
	
	public DelayedRemoveSteering()
	{
		this.finished = false;
	}
	
	public final void start(long delay)
	{ 
		timer.setInterval(delay);
		timer.reset();
	}
	

	public final void setDelay(long delay)
	{ 
		this.delay = delay;
	}
	
	@Override
	public final void onRecycle()
	{
		timer.reset();
		super.onRecycle();
	}

	@Override
	public final void update()
	{
		timer.tickFrame();
		
		if(timer.isDone())
		{
            DelaySteering action = (DelaySteering)Globals.gameState.delayPool.obtain();
            action.setDelay(this.delay);
	        // The successor is added to the owner before this behavior removes and recycles
	        // itself.
	        owner.addMovement(action);
            owner.removeMovement(this);
	        recycle();
		}
	}
	
	private Timer timer = new Timer(300L);
	private long delay = 300;
}
