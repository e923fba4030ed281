/*
 * Passes the object to the current scene's updateActor each time it runs.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.engine.GameConfig;

public final class ExecuteAction extends Updater {
	@Override
	public final void update(final GameObject object) {
		GameConfig.scene.updateActor(object);
	}
}
