/*
 * Sets the object's horizontal flip from flag when it is non-null and from a coin flip otherwise;
 * the constructor leaves flag null.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.RandomUtil;

public final class RandomFlagAction extends Updater {
	private Boolean flag;

	public RandomFlagAction() {
		this.flag = null;
	}

	@Override
	public final void update(final GameObject object) {
		if (this.flag != null) {
			// Unboxes the Boolean; the null check above keeps this from throwing.
			object.flipX = this.flag;
		} else {
			object.flipX = RandomUtil.coinFlip();
		}
	}
}
