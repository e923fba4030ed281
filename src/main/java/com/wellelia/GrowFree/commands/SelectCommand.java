/*
 * When executed, sends its stored index to a MenuScreen's onAction, skipping the call if the
 * target is null; reset retargets one instance.
 */
package com.wellelia.GrowFree.commands;

import com.wellelia.GrowFree.levelend.MenuScreen;

public final class SelectCommand
                         implements Command
{

	public SelectCommand(MenuScreen target, int index)
	{
		this.target = target;
		this.index = index;
	}

	public final void reset(MenuScreen target, int index)
	{
		this.target = target;
		this.index = index;
	}
	
	
	@Override
	public final void execute()
	{
		if(this.target != null)
		{
			this.target.onAction(this.index);
		}
	}
	
	private MenuScreen target;
	private int index;
}
