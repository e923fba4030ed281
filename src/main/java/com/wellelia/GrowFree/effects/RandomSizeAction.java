/*
 * Draws a weighted size between 25 and 200 and gives forceB the size and forceA half of it, so a
 * size of 120 gives 60 and 120. forceC and forceD are fixed at 0.035.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.game.Actor;

public final class RandomSizeAction extends EffectBase {

    private int minSize;
    private int maxSize;

    public RandomSizeAction() {
        minSize = 25;
        maxSize = 200;
    }

    @Override
    public final void applyEffect(Actor actor) {
        float size = RandomUtil.randomWeighted(minSize, maxSize, 0.25f, 0.75f);
        actor.forceA.setValue(size / 2.0f);
        actor.forceB.setValue(size);
        actor.forceC.setValue(0.035f);
        actor.forceD.setValue(0.035f);
    }
}
