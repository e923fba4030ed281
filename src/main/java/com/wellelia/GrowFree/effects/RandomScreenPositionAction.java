/*
 * Moves the object to a random integer point inside the scene bounds, with x between bounds[0] and
 * bounds[1] and y between bounds[3] and bounds[2].
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.RandomUtil;

public final class RandomScreenPositionAction extends Updater {
	@Override
	public final void update(final GameObject object) {
		final int[] bounds = GameConfig.scene.bounds;
		object.setPosition(RandomUtil.randomInt(bounds[0], bounds[1]), RandomUtil.randomInt(bounds[3], bounds[2]));
	}
}
