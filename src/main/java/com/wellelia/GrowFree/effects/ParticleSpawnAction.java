/*
 * Adds a pooled pursuit behavior to each actor it is applied to, copying the stored target, level
 * limit and flag. The chase and hold ranges are copied only when positive, so zero or negative
 * values keep whatever the pooled behavior already holds; the two-argument form sets scale to -1
 * and leaves speed at 0.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.behavior.PursuitBehavior;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Projectile;

public final class ParticleSpawnAction extends SpriteAction {
	private float speed;
	private float scale;
	private boolean flag;
	private int mode;
	/**
	 * Filled in from outside before applyEffect, as RepeatSpawnAction does; null until then.
	 */
	public Projectile target;

	public ParticleSpawnAction(int mode, boolean flag) {
		super(Globals.gameState.pursuitPool);
		this.mode = mode;
		this.flag = flag;
		this.target = null;
		this.scale = -1;
	}

	public ParticleSpawnAction(int mode, boolean flag, float scale, float speed) {
		super(Globals.gameState.pursuitPool);
		this.mode = mode;
		this.flag = flag;
		this.target = null;
		this.scale = scale;
		this.speed = speed;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		final PursuitBehavior behavior = (PursuitBehavior) pool.obtain();
		behavior.target = this.target;
		behavior.maxLevel = this.mode;
		behavior.includeFlagged = this.flag;
		if (this.scale > 0.0f) {
			behavior.chaseRange = this.scale;
		}
		if (this.speed > 0.0f) {
			behavior.holdRange = this.speed;
		}
		effect.addMovement(behavior);
	}
}
