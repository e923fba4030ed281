/*
 * Sets flipX when the actor's x position is negative and clears it otherwise, so an actor at
 * exactly 0 is not flipped.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;

public final class FacingAction extends EffectBase {

    @Override
    public final void applyEffect(Actor actor) {
        if (actor.position.x < 0.0f)
            actor.flipX = true;
        else
            actor.flipX = false;
    }
}
