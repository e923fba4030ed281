/*
 * For each actor, with probability 0.5, adds an edge-bounce behavior from the pool and marks the
 * actor, cast to Gem, magnetic; otherwise it leaves the actor unchanged.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;

public final class RandomSpriteAction extends EffectBase {

    private float chance;

    public RandomSpriteAction() {
        chance = 0.5f;
    }

    @Override
    public final void applyEffect(Actor actor) {
        if (Math.random() < chance) {
            actor.addMovement((Behavior)Globals.gameState.edgeBouncePool.obtain());
            ((Gem)actor).magnetic = true;
        }
    }
}
