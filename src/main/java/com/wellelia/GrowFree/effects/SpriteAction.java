/*
 * Attaches a new Behavior obtained from the given pool to each actor, so actors never share one
 * object. The pool must hand out Behavior instances for the cast to hold.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.util.ObjectPool;
import com.wellelia.GrowFree.game.Actor;

public class SpriteAction extends EffectBase {

    protected ObjectPool pool;

    public SpriteAction(ObjectPool pool) {
        this.pool = pool;
    }

    @Override
    public void applyEffect(Actor actor) {
        Behavior motion = (Behavior) pool.obtain();
        actor.addMovement(motion);
    }
}
