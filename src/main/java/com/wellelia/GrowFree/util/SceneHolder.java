package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.commands.Command;

/*
 * runs the held command once, after the timer is done
 */
public final class SceneHolder extends Timer {
	public Command scene;

	@Override
	public final void tickFrame() {
		super.tickFrame();
		if (isDone() && scene != null) {
			scene.execute();
			scene = null;
		}
	}
}
