package com.wellelia.GrowFree.scheduling;

/**
 * A unit of work that TaskScheduler polls and finishes. Overriding tick is optional; by default it
 * does nothing.
 */
public abstract class Task
{
	public abstract int poll(); // returns 1 if done, 0 if not done, or -1
	
	
	public abstract void finish();
	
	
	public void tick() {}
}
