package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.Timer;

public final class TimedCondition extends Condition
{
	private Timer timer;
	
	/**
	 * Length 1000 starts elapsed at 800, so the first trigger comes after the remaining 200.
	 */
	public TimedCondition(long length)
	{
		timer = new Timer(length);
		// Start most of the way through so the first trigger comes early
		timer.setElapsed((long)(length * 0.8));
	}
	
	@Override
	public boolean isActive()
	{
		timer.tickFrame();
		
		boolean result = timer.isDone();
		if (result)
		{
			// Resetting on each hit makes the condition fire once per interval.
			timer.reset();
		}
		
		return result;
	}
	
	@Override
	public void reset()
	{
		// A reset restores the 80% head start instead of zero.
		timer.setElapsed((long)(timer.getInterval() * 0.8));	
	}
}
