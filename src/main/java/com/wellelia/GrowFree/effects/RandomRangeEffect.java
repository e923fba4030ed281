/*
 * Moves a target to a random x between scene bounds[0] and bounds[1], on the row at bounds[2].
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.engine.GameConfig;

public final class RandomRangeEffect extends Updater 
{
	@Override
	public void update(GameObject target)
	{
		int[] bounds = GameConfig.scene.bounds;
		int x = RandomUtil.randomInt(bounds[0], bounds[1]);
		int y = bounds[2];
		target.setPosition(x, y);
	}
}
