/*
 * Command that, when executed, hands the scene's transitionSprite to handleMessage on that same
 * scene's sprites.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.commands.Command;

final class ResultDismissListener implements Command {
	private MainMenuScene scene;
	
	ResultDismissListener(MainMenuScene scene) {
		this.scene = scene;
	}

	@Override
	public final void execute() {
		scene.sprites.handleMessage(scene.transitionSprite);
	}
}
