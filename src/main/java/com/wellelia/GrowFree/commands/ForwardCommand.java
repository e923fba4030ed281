/*
 * On execute, asks the stored ItemScroller to focus the stored GameEntity; both are set only at
 * construction.
 */
package com.wellelia.GrowFree.commands;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.hud.ItemScroller;

public final class ForwardCommand
                         implements Command
{
	public ForwardCommand(ItemScroller listener, GameEntity argument)
	{
		this.listener = listener;
		this.argument = argument;
	}
	
	
	@Override
	public final void execute()
	{
		this.listener.setFocus(this.argument);
	}
	
	
	private ItemScroller listener;
	private GameEntity argument;
}
