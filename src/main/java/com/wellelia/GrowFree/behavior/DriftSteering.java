/*
 * Alternates a push phase with a rest phase. While onTimer runs, dx is added to spin and dy to
 * scale2 each frame; after that it rests until offTimer is done. When both are done, both timers
 * restart with random lengths (300 to 1000 and 300 to 2000). dx and dy are then redrawn from the
 * owner's forceA to forceB range, and facing follows dx.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;

public class DriftSteering
                             extends Behavior
{

	@Override
	public final void update()
	{
		if(this.onTimer.isDone() == false)
		{
			owner.spin += dx;
			owner.scale2 += dy;
			onTimer.tickFrame();
		} else
		{
			if(this.offTimer.isDone() == true)
			{
			  onTimer.reset();
			  offTimer.reset();
			  onTimer.setInterval(RandomUtil.randomInt(300, 1000));
			  offTimer.setInterval(RandomUtil.randomInt(300, 2000));
			  dx = RandomUtil.randomSignedRange(owner.forceA.getScaled(), owner.forceB.getScaled());
			  dy = RandomUtil.randomSignedRange(owner.forceA.getScaled(), owner.forceB.getScaled());
              updateFacing(dx);
			}
			
			offTimer.tickFrame();
		}
	}

	
	@Override
	public final void onRecycle()
	{
		onTimer.reset();
		offTimer.reset();
		onTimer.setInterval(0);
		offTimer.setInterval(0);
		dx = 0;
		dy = 0;
		super.onRecycle();
	}

	
	
	private float dx;
	private float dy;
	
	private Timer onTimer = new Timer();
	private Timer offTimer = new Timer();
}
