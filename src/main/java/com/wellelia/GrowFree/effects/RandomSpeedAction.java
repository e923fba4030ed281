/*
 * Gives the object a random drawn scale between 0.5 and 1.0, the bounds the constructor stores in
 * minSpeed and maxSpeed.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.RandomUtil;

public final class RandomSpeedAction extends Updater {
	private float maxSpeed;
	private float minSpeed;

	public RandomSpeedAction() {
		this.minSpeed = 0.5f;
		this.maxSpeed = 1.0f;
	}

	@Override
	public final void update(final GameObject object) {
		object.scale = RandomUtil.randomRange(this.minSpeed, this.maxSpeed);
	}
}
