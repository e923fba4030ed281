/*
 * Reports done once its timer runs out. Each tick advances that timer only while it is not done,
 * adding 10 to the score on frames when the shared timer1000 is done. finish resets the timer.
 */
package com.wellelia.GrowFree.scheduling;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;

public final class TimedTask extends Task
{

	public TimedTask(int interval)
	{
		timer = new Timer(interval);
	}

	
	@Override
	public final int poll()
	{
		return (timer.isDone()?1:0);
	}
	
	
	@Override
	public final void tick()
	{
		if(!timer.isDone())
		{
			timer.tickFrame();
			
			if(Globals.updater.timer1000.isDone())
			{
				GameConfig.scoreCounter.addScore(10);
			}
		}
	}
	
	
	
	@Override
	public final void finish()
	{
		timer.reset();
	}
	
	
	protected Timer timer;
	
}
