/*
 * Clamps the object to the scene's bounds, but only when the current scene is a FollowWorld; any
 * other scene leaves the object as it is.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.level.FollowWorld;

public final class PopupAction extends Updater {
	@Override
	public final void update(final GameObject object) {
		if (GameConfig.scene instanceof FollowWorld) {
			((FollowWorld) GameConfig.scene).clampToBounds(object);
		}
	}
}
