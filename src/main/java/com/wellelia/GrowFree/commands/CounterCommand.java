/*
 * Counts its executions in the public count field, starting at 0.
 */
package com.wellelia.GrowFree.commands;

public final class CounterCommand
                         implements Command
{
	@Override
	public final void execute()
	{
		this.count++;
	}
	
	public int count = 0;
}
