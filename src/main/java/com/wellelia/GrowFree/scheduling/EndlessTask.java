package com.wellelia.GrowFree.scheduling;

/**
 * A task that is never done, for a stage that runs until the player is eaten.
 */
public final class EndlessTask extends Task
{
	@Override
	public final int poll()
	{
		return 0;
	}

	@Override
	public final void finish() {}
}
