package com.wellelia.GrowFree.scheduling;

import com.wellelia.GrowFree.engine.GameConfig;

public final class SpeedThresholdTask extends Task
{

	@Override
	public final int poll()
	{
		// Done once the player's current speed reaches 1.5. It never reports -1.
		return ((GameConfig.player.speed.getTotal() >= speedThreshold)
				?1
				:0);
	}

	
	
	@Override
	public final void finish() {}
	
	
	private float speedThreshold = 1.5f;
}
