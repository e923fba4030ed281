package com.wellelia.GrowFree.behavior;

/**
 * Each update lowers owner.scale2 by the owner's scaled forceB, a steady per-call change.
 */
public class SinkBehavior extends Behavior {
	@Override
	public void update() 
	{
		owner.scale2 -= owner.forceB.getScaled();
	}
}
