/*
 * Adds a behavior from the pool given to the constructor to each actor, with tolerance 0.3. The
 * pool has to produce PufferfishBehavior objects, since the result of obtain is cast to that type.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.behavior.PufferfishBehavior;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.ObjectPool;

public final class LightAction extends SpriteAction {
	private float intensity;

	public LightAction(final ObjectPool pool) {
		super(pool);
		this.intensity = 0.3f;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		final PufferfishBehavior behavior = (PufferfishBehavior) this.pool.obtain();
		behavior.setTolerance(this.intensity);
		effect.addMovement(behavior);
	}
}
