/*
 * Adds a stored impulse to the owner's spin and scale2 on every update. applyImpulse sets only the
 * vertical part and zeroes the horizontal one. The impulse keeps adding until onRecycle clears it.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.util.Timer;

public class ImpulseBehavior extends Behavior {

	private float impulseX;
	private float impulseY;
	private Timer decayTimer;
	
	public ImpulseBehavior()
	{
		decayTimer = new Timer(1600L);
		impulseX = 0f;
		impulseY = 0f;
	}
	
	public void applyImpulse(float vy)
	{
		impulseX = 0f;
		impulseY = vy;
	}
	
	@Override
	public void onRecycle()
	{
		super.onRecycle();
		
		impulseX = 0f;
		impulseY = 0f;
		decayTimer.reset();
	}
	
	@Override
	public void update() 
	{
		owner.spin += impulseX;
		owner.scale2 += impulseY;
	}

}
