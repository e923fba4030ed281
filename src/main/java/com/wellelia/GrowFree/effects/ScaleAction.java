/*
 * Sets both the speed and clock bases of each actor to one scale; subclasses overwrite scale
 * before reaching the same two setters.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;

public class ScaleAction extends EffectBase {

    protected float scale;

    public ScaleAction(float scale) {
        this.scale = scale;
    }

    @Override
    public void applyEffect(Actor actor) {
        actor.speed.setBase(scale);
        actor.clock.setBase(scale);
    }
}
