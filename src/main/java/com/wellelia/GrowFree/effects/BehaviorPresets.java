/*
 * Two fixed Spawner presets over the debris pool. createDefault uses a 20-count start and exit,
 * the dust texture, wander and sway behaviors, direct force values, a 0.3 to 0.7 scale range and a
 * random speed. createWithPaths reuses one limit as the scroll step count and as both conditions,
 * and places objects at random path positions on both update and despawn.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;

public final class BehaviorPresets {

    public static Spawner createDefault() {
        Spawner spawner = new Spawner(Globals.gameState.debrisPool);
        spawner.addCondition(new CounterCondition(20));
        spawner.addExitCondition(new CountLimitCondition(20));
        spawner.addSpawnEffect(new DustEffect());
        spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
        spawner.addSpawnEffect(new SpriteAction(Globals.gameState.swayPool));
        spawner.addSpawnEffect(new FlagAction2());
        // The four-argument constructor leaves scaleFactor at 1, so this writes forceA 1, forceB
        // 10 and 0.045 to forceC and forceD directly rather than scaling.
        spawner.addSpawnEffect(new ResizeAction(1, 10, 0.045f, 0.045f));
        spawner.addSpawnEffect(new RangeScaleAction(0.3f, 0.7f));
        spawner.addSpawnEffect(new RandomSpeedAction());
        spawner.addUpdateEffect(new RandomRangeEffect());
        spawner.addDespawnEffect(new RandomScreenPositionAction());
        return spawner;
    }

    public static Spawner createWithPaths(EmitterConfig[] paths, int limit) {
        Spawner spawner = new Spawner(Globals.gameState.debrisPool);
        spawner.addDespawnEffect(new ScrollAction(limit));
        spawner.addDespawnEffect(new RandomPositionAction(paths));
        spawner.addUpdateEffect(new PopupAction());
        spawner.addUpdateEffect(new RandomPositionAction(paths));
        spawner.addCondition(new CountLimitCondition(limit));
        spawner.addExitCondition(new CountLimitCondition(limit));
        return spawner;
    }
}
