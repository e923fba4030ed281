/*
 * Adds a pooled chase behavior to the actor, copying the target projectile, level limit, lock
 * flag, spread and strict-range flag. The byte form leaves the strict flag false and the
 * three-argument form sets it true. The target is filled in from outside, as RepeatSpawnAction
 * does, and stays null until then.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.behavior.ChaseBehavior;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Projectile;

public final class ShakeAction extends SpriteAction {
	private boolean randomized;
	private boolean fixedSeed;
	private int amount;
	private boolean repeat;
	private float duration;
	public Projectile sprite;

	public ShakeAction(final int force, final boolean repeat, final float spread, final byte b) {
		super(Globals.gameState.chasePool);
		this.amount = force;
		this.repeat = repeat;
		this.duration = spread;
	}

	/**
	 * Randomized form: amount and duration are recomputed from the player's size on each application.
	 */
	public ShakeAction() {
		super(Globals.gameState.chasePool);
		this.repeat = false;
		this.fixedSeed = true;
		this.randomized = true;
	}

	public ShakeAction(final int force, final boolean repeat, final float spread) {
		super(Globals.gameState.chasePool);
		this.amount = force;
		this.repeat = repeat;
		this.duration = spread;
		this.fixedSeed = true;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		if (this.randomized) {
				// Player size 1.5 gives amount 30 and duration 45; amount is truncated toward zero.
				// The fields keep these values afterward.
				this.amount = (int)(20.0f * GameConfig.player.speed.getTotal());
				this.duration = 30.0f * GameConfig.player.speed.getTotal();
		}
		// Every constructor passes the chase pool, so the cast holds.
		final ChaseBehavior behavior = (ChaseBehavior) this.pool.obtain();
		behavior.strictRange = this.fixedSeed;
		behavior.target = this.sprite;
		behavior.maxLevel = this.amount;
		behavior.locked = this.repeat;
		behavior.spread = this.duration;
		effect.addMovement(behavior);
	}
}
