/*
 * Drifts the owner in random phases until it rests exactly at the scene bottom plus its half
 * height. Each phase adds a fixed signed drift to spin and subtracts a jitter from scale2. The
 * jitter is re-rolled on timer500 frames. When a phase ends, a new length from 300 to 1000 and a
 * new drift are chosen.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;

public class WanderBehavior extends Behavior {

	private Timer phaseTimer;
	private float driftSpeed;
	private float jitter;
	
	public WanderBehavior()
	{
		phaseTimer = new Timer();
	}
	
	@Override
	public void update() {
		float bottom = GameConfig.scene.bounds[3];
		// This is an exact float comparison, so only an owner sitting precisely on the floor stops
		// moving.
		if (owner.position.y != bottom + owner.getHalfHeight())
		{
			if (!phaseTimer.isDone())
			{
				owner.spin += driftSpeed;
				if (Globals.updater.timer500.isDone())
				{
					jitter = RandomUtil.randomRange(owner.forceA.getScaled(), owner.forceB.getScaled());
				}
				owner.scale2 -= jitter;

				phaseTimer.tickFrame();
			}
			else
			{
				// The frame that ends a phase applies no movement; it only picks the next length
				// and drift.
				phaseTimer.reset();
				phaseTimer.setInterval(RandomUtil.randomInt(300, 1000));
				driftSpeed = RandomUtil.randomSignedRange(owner.forceA.getScaled(), owner.forceB.getScaled());
			}
		}
	}
	
	@Override
	public void onRecycle()
	{
		phaseTimer.reset();
		phaseTimer.setInterval(0L);
		driftSpeed = 0f;
		
		super.onRecycle();
	}

}
