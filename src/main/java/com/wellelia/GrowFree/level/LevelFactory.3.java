package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.effects.BehaviorBuilder;
import com.wellelia.GrowFree.effects.CounterCondition2;
import com.wellelia.GrowFree.effects.FadeAction;
import com.wellelia.GrowFree.effects.FrameSequence;
import com.wellelia.GrowFree.effects.IntervalCondition;
import com.wellelia.GrowFree.effects.RandomPlacer;
import com.wellelia.GrowFree.effects.ResizeAction;
import com.wellelia.GrowFree.effects.ScaleEffect;
import com.wellelia.GrowFree.effects.ScaledEffect;
import com.wellelia.GrowFree.effects.SequenceCondition;
import com.wellelia.GrowFree.effects.ShakeAction;
import com.wellelia.GrowFree.effects.SpawnParams;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Player;

/**
 * Builds level stages: a list of spawners plus the layout rules of the stage.
 */
public final class LevelFactory {

    // Applies the size step `count` times to `value`.
    private static float applyRepeated(float amount, int count, float value) {
        // A count of zero or less returns value unchanged; otherwise each step feeds the previous
        // result into Player.nextSize.
        for (int i = 0; i < count; i++)
            value = Player.nextSize(value, amount);
        return value;
    }

    /**
     * Zero or a negative levelNumber adds only the first and the special spawner. Each loop also
     * stops at typePool.length, so it adds at most five spawners. For example, levelNumber 3 adds
     * types 2, 3 and 6 in every loop.
     */
    private static Stage buildLevel(int levelNumber) {
        SpawnParams fm = new SpawnParams();
        Stage sky = new Stage();

        // The loops never read index 0; type 1 goes only to the first spawner.
        int[] typePool = {1, 2, 3, 6, 4, 5};

        // ── Spawner 1: always active ─────────────────────────────────────────
        fm = new SpawnParams();
        fm.b = 1;
        fm.f = 5;
        fm.q = 2;
        fm.h = true;
        fm.i = true;
        sky.addSpawner(BehaviorBuilder.build(fm));

        // ── One spawner per unlocked type, with FrameSequence(0) ─────────────
        for (int level = 1; level <= levelNumber && level < typePool.length; level++) {
            // Each spawner gets fresh params, so fields set for the previous spawner do not carry
            // over.
            fm = new SpawnParams();
            fm.b = typePool[level];
            fm.f = 5;
            fm.q = 2;
            fm.h = true;
            fm.i = true;
            Spawner sizeLinked = BehaviorBuilder.build(fm);
            sizeLinked.b(new FrameSequence(0));
            sky.addSpawner(sizeLinked);
        }

        // ── Timed spawners: FadeAction + FrameSequence(2) + CounterCondition2 ─
        for (int level = 1; level <= levelNumber && level < typePool.length; level++) {
            fm = new SpawnParams();
            fm.b = typePool[level];
            fm.f = 2;
            fm.h = true;
            fm.i = true;
            fm.s = 10000;
            Spawner timed = BehaviorBuilder.build(fm);
            timed.c(new FadeAction());
            timed.b(new FrameSequence(2));
            timed.b(new CounterCondition2());
            timed.b(new ScaleEffect(0.75f));
            sky.addSpawner(timed);
        }

        // ── Spawners driven by a SequenceCondition chain ─────────────────────
        for (int level = 1; level <= levelNumber && level < typePool.length; level++) {
            fm = new SpawnParams();
            fm.b = typePool[level];
            fm.h = true;
            fm.i = true;
            fm.s = -1;
            Spawner lightning = BehaviorBuilder.build(fm);
            // The FrameSequence, IntervalCondition and ScaleEffect below are held by this
            // SequenceCondition, not by the spawner directly.
            SequenceCondition timer = new SequenceCondition(0);
            lightning.b(timer);
            timer.a(new FrameSequence(1));
            timer.a(new IntervalCondition(24, true));
            timer.a(new ScaleEffect(0.5f));
            lightning.c(new ScaledEffect());
            lightning.c(new ShakeAction());
            lightning.c(new ResizeAction());
            sky.addSpawner(lightning);
        }

        // ── Special spawner using the default model; flags unlock by level ──
        fm = new SpawnParams();
        fm.a = Globals.gameState.defaultModel;
        // Flags accumulate with level: level 4 sets j, k, n and l, and m needs 5 or more.
        if (levelNumber > 0) fm.j = true;
        if (levelNumber >= 2) fm.k = true;
        if (levelNumber >= 3) fm.n = true;
        if (levelNumber >= 4) fm.l = true;
        if (levelNumber >= 5) fm.m = true;
        fm.s = 15000;
        Spawner hazard = BehaviorBuilder.build(fm);
        // Only level 7 exactly gets the RandomPlacer; levels above 7 do not.
        if (levelNumber == 7) {
            hazard.c(new RandomPlacer());
        }
        sky.addSpawner(hazard);

        // ── Layout rules ─────────────────────────────────────────────────────
        sky.waveDelay = 0.1f;
        sky.rules.setMax(3.0f);
        sky.rules.enabled = true;
        sky.rules.gap.setValue(4.0f);
        sky.rules.spacing.setValue(3.0f);
        sky.rules.width.setValue(3.0f);
        sky.rules.height.setValue(3.0f);
        sky.rules.depth.setValue(2.0f);
        sky.rules.spacing.value = 15;
        sky.rules.width.value = 15;
        sky.rules.height.value = 12;
        sky.rules.depth.value = 20;
        sky.rules.gap.value = 66;
        sky.rules.origin.value = 40;
        sky.rules.depth.value = 27;
        // This writes a global, so every stage build leaves it at this value whatever the level.
        GameConfig.scaleY = 0.0025f;
        return sky;
    }

}
