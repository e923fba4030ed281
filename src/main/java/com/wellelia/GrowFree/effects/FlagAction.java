/*
 * enabled is initialized true and never changed, so attaching always sets owner.enabled to true,
 * which RandomScaleAction reads to pick its branch. Each spawned actor, cast to Gem, is marked
 * doubled.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;

public final class FlagAction extends EffectBase {
    private boolean enabled = true;

    @Override
    public final void setOwner(Spawner spawner) {
        super.setOwner(spawner);

        owner.enabled = enabled;
    }

    @Override
    public final void applyEffect(Actor actor) {
        ((Gem)actor).doubled = enabled;
    }
}
