/*
 * Calls flush on the game held in GameConfig each time it executes.
 */
package com.wellelia.GrowFree.commands;

import com.wellelia.GrowFree.engine.GameConfig;

public final class ManagerFlushCommand
                                  implements Command
{
	@Override
	public final void execute()
	{
		GameConfig.game.flush();
	}
}
