/*
 * Reports done (1) once the global FrameStats.frames count reaches threshold, otherwise 0; it
 * never reports -1, and finish does nothing.
 */
package com.wellelia.GrowFree.scheduling;

import com.wellelia.GrowFree.engine.FrameStats;

public final class ThresholdTask extends Task
{

	public ThresholdTask(int threshold)
	{
		this.threshold = threshold;
	}

	
	@Override
	public final int poll()
	{
		return ((FrameStats.frames >= threshold)
				?1
				:0);
	}
	
	
	@Override
	public final void finish() {}
	
	
	public int threshold;
}
