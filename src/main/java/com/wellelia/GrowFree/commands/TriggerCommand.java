/*
 * Calls load on the MenuScreen given at construction each time it executes.
 */
package com.wellelia.GrowFree.commands;

import com.wellelia.GrowFree.levelend.MenuScreen;

public final class TriggerCommand
                          implements Command
{
	public TriggerCommand(MenuScreen target)
	{
		this.target = target;
	}
	
	@Override
	public final void execute()
	{
		this.target.load();
	}
	
	private MenuScreen target;
}
