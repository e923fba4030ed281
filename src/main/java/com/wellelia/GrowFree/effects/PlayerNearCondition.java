/*
 * Reports true only while the stage meters are below their limit. When the owner is enabled, it
 * also needs either the big-active count under minGLValue or the all-flagged count under midpoint.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.level.MeterSet;

public final class PlayerNearCondition extends Condition 
{
	@Override
	public boolean isActive() 
	{
		boolean near = false;
		if (owner.enabled)
		{
			MeterSet meters = GameConfig.stage.meters;
			near = (FrameStats.bigActive < meters.minGLValue) || (FrameStats.flaggedAll < meters.midpoint);
			near = near && meters.isBelowLimit(); 
		}
		else
		{
			near = GameConfig.stage.meters.isBelowLimit();
		}
		return near;
	}

	@Override
	public void reset() 
	{
	}

}
