/*
 * Attaches one pooled movement behavior to an actor, picked by variant. Both float constructors
 * keep variant 0 and add an edge-bounce steering with the given minimum distance; the one-argument
 * form sets its hasTarget flag and the byte form clears it. The no-argument form sets variant 1,
 * switching the pool to flee behaviors with an avoid range of -1.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.behavior.BounceBehavior;
import com.wellelia.GrowFree.behavior.EdgeBounceSteering;
import com.wellelia.GrowFree.behavior.FleeBehavior;
import com.wellelia.GrowFree.game.Actor;

public final class FadeAction extends SpriteAction {
	private float threshold;
	private int variant;
	private boolean enabled;

	public FadeAction(final float offset) {
		super(Globals.gameState.edgeBouncePool);
		this.variant = 0;
		this.threshold = -1.0f;
		this.enabled = false;
		this.threshold = offset;
			this.enabled = true;
	}

	public FadeAction(final float offset, final byte b) {
		super(Globals.gameState.edgeBouncePool);
		this.variant = 0;
		this.threshold = -1.0f;
		this.enabled = false;
		this.threshold = offset;
			this.enabled = false;
	}

	public FadeAction() {
		super(Globals.gameState.edgeBouncePool);
		this.variant = 0;
		this.threshold = -1.0f;
		this.enabled = false;
			this.variant = 1;
			// The pool has to match the variant, because applyEffect casts whatever it obtains to
			// that variant's behavior type.
			this.pool = Globals.gameState.fleePool;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		// Each branch casts the obtained object, so the pool in use must hold that branch's
		// behavior class.
		if (this.variant == 0) {
			final EdgeBounceSteering behavior = (EdgeBounceSteering) this.pool.obtain();
			behavior.setMinDistance(threshold);
			behavior.hasTarget = this.enabled;
			effect.addMovement(behavior);
		} else if (this.variant == 2) {
			final BounceBehavior behavior2 = (BounceBehavior) this.pool.obtain();
			behavior2.setAvoidRange(this.threshold);
			effect.addMovement(behavior2);
		} else if (this.variant == 1) {
			final FleeBehavior behavior3 = (FleeBehavior) this.pool.obtain();
			behavior3.setAvoidRange(this.threshold);
			effect.addMovement(behavior3);
		}
	}
}
