/*
 * ScaleAction that picks its scale anew at each application, choosing computeRateB or computeRateC
 * of the stage's meter set from FrameStats counts and owner.enabled. It then sets the speed and
 * clock bases the same way the parent does.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.level.MeterSet;

public final class RandomScaleAction extends ScaleAction {

    public RandomScaleAction() {
        super(0.0f);
    }

    @Override
    public final void applyEffect(Actor actor) {
        MeterSet meterSet = GameConfig.stage.meters;
        if (owner.enabled) {
            // Enabled branch: while smallActive is under spanC, B is chosen only when bigActive is
            // under minGLValue and a coin flip succeeds; past spanC, B is chosen whenever
            // bigActive is under minGLValue; otherwise C.
            if (FrameStats.smallActive < meterSet.spanC) {
                if (FrameStats.bigActive < meterSet.minGLValue && RandomUtil.coinFlip()) {
                    scale = meterSet.computeRateB();
                } else {
                    scale = meterSet.computeRateC();
                }
            } else if (FrameStats.bigActive < meterSet.minGLValue) {
                scale = meterSet.computeRateB();
            } else {
                scale = meterSet.computeRateC();
            }
        } else {
            // Disabled branch has the same shape but uses the idle counts against spanB and spanA,
            // and randomInt(0, 3) == 1 in place of the coin flip.
            if (FrameStats.smallIdle < meterSet.spanB) {
                if (FrameStats.bigIdle < meterSet.spanA && RandomUtil.randomInt(0, 3) == 1) {
                    scale = meterSet.computeRateB();
                } else {
                    scale = meterSet.computeRateC();
                }
            } else if (FrameStats.bigIdle < meterSet.spanA) {
                scale = meterSet.computeRateB();
            } else {
                scale = meterSet.computeRateC();
            }
        }
        // The chosen value stays in the inherited scale field until the next application
        // overwrites it.
        actor.speed.setBase(scale);
        actor.clock.setBase(scale);
    }
}
