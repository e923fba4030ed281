/*
 * Builds the Stage for one level out of shared global settings. createStage stores the level in
 * GameConfig.sessionId and resets the GameConfig scale fields, then branches on
 * GameConfig.swipeDirection, then on GameConfig.profileId, then on the level. Each branch fills
 * SpawnParams, turns them into Spawner objects with BehaviorBuilder.build, attaches start, update
 * and end entries, registers the spawners and sets tuning, mode flags and objectives. Many
 * branches also rewrite GameConfig.minScale and GameConfig.scaleY, so those statics hold the
 * chosen level's values once the call returns. GameConfig.levelLimit, when non-negative, replaces
 * the tuning level last, except on paths that return early.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.effects.AddNpcEffect;
import com.wellelia.GrowFree.effects.AssignIdAction;
import com.wellelia.GrowFree.effects.BehaviorBuilder;
import com.wellelia.GrowFree.effects.ClearAction;
import com.wellelia.GrowFree.effects.ConditionGroup;
import com.wellelia.GrowFree.effects.CountCondition;
import com.wellelia.GrowFree.effects.CountLimitCondition;
import com.wellelia.GrowFree.effects.CounterCondition;
import com.wellelia.GrowFree.effects.ExecuteAction;
import com.wellelia.GrowFree.effects.ExitAction;
import com.wellelia.GrowFree.effects.FadeAction;
import com.wellelia.GrowFree.effects.FishTypes;
import com.wellelia.GrowFree.effects.FlagAction;
import com.wellelia.GrowFree.effects.FrameSequence;
import com.wellelia.GrowFree.effects.IntervalCondition;
import com.wellelia.GrowFree.effects.MoverAction;
import com.wellelia.GrowFree.effects.ParticleSpawnAction;
import com.wellelia.GrowFree.effects.PlacementAction;
import com.wellelia.GrowFree.effects.RandomFlagAction;
import com.wellelia.GrowFree.effects.RandomScreenPositionAction;
import com.wellelia.GrowFree.effects.RandomSpriteAction;
import com.wellelia.GrowFree.effects.RepeatSpawnAction;
import com.wellelia.GrowFree.effects.ResetEffect;
import com.wellelia.GrowFree.effects.ResizeAction;
import com.wellelia.GrowFree.effects.RespawnAction;
import com.wellelia.GrowFree.effects.ScaleAction;
import com.wellelia.GrowFree.effects.ScaledEffect;
import com.wellelia.GrowFree.effects.ShakeAction;
import com.wellelia.GrowFree.effects.SizNpcEffect;
import com.wellelia.GrowFree.effects.SpawnParams;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.effects.SpriteAction;
import com.wellelia.GrowFree.effects.TickCondition;
import com.wellelia.GrowFree.effects.TimedCondition;
import com.wellelia.GrowFree.effects.TimerCondition;
import com.wellelia.GrowFree.scheduling.EndlessTask;
import com.wellelia.GrowFree.scheduling.ThresholdTask;
import com.wellelia.GrowFree.scheduling.TimedTask;

/**
 * Holds only the static createStage factory and no instance state; everything a level needs ends
 * up either in the returned Stage or in the GameConfig statics that createStage writes.
 */
public final class LevelFactory {

    /**
     * Returns the stage for one level. The inner switches read GameConfig.sessionId rather than
     * the parameter, so the parameter must be copied there first; reordering these lines would
     * make the switches see the previous call's level. Callers that read GameConfig.minScale or
     * scaleY should do so only after this returns, because most branches change them during the
     * build.
     */
    public static Stage createStage(int level) {
        Stage stage = null;
        new SpawnParams();
        // Resetting minScale, maxScale and scaleY on every call keeps one level's overrides, such
        // as minScale 0.4f from profile 3 level 1, from reaching the next build; every case below
        // starts from minScale 0.29f, maxScale 0.65f and scaleY 0.006f unless it writes its own
        // values.
        GameConfig.sessionId = level;
        GameConfig.minScale = 0.29f;
        GameConfig.maxScale = 0.65f;
        GameConfig.scaleY = 0.006f;

        // swipeDirection chooses the builder: 0 uses the per-profile level tables that follow, 1
        // hands the whole stage to buildLevel, and 3 builds a single directly constructed spawner
        // with an endless objective. Any other value reaches the default branch and builds
        // nothing.
        switch (GameConfig.swipeDirection) {
        case 0:
            // profileId picks a set of levels; profiles 1 to 8 are listed here, and within each
            // profile the level number held in sessionId picks the case.
            switch (GameConfig.profileId) {
            case 1:
                // Profile 1's edge-model spawners all set solid, which is how their SpawnParams
                // differ from the edge spawners of the other profiles.
                switch (GameConfig.sessionId) {
                case 1:
                    // Level 1 of profile 1 returns at once, so neither the fishRate.max line after
                    // this switch nor the levelLimit override at the end of the method runs for
                    // it; only the resets at the top apply.
                    return new ShopScene();
                // Four spawners with no edge spawner: one active with repeatCount 30 and three
                // inactive. The two group-1 spawners take speed minScale + 0.5f, which is 0.29f +
                // 0.5f = 0.79f because this case never changes minScale before reading it.
                case 2: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 30;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 10;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    // spawner1 receives its shake and accent sprite through addStart, while
                    // spawner2 and spawner3 below receive their fades and resizes through
                    // addUpdate; when copying a spawner, keep each action in the same list it was
                    // added to.
                    spawner1.addStart(new ShakeAction(5, false, 30f, (byte) 0));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.5f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    // spawner2 and spawner3 come from identical parameter values; they differ only
                    // in the fade argument, 90f against 200f, and in spawner3's extra
                    // ResizeAction(30, 70, 0.035f, 0.035f).
                    spawner2.addUpdate(new FadeAction(90f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 1;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale + 0.5f;
                    params4.frameIndex = 0;
                    params4.repeatCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addUpdate(new FadeAction(200f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(30, 70, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    // The three rate calls come after setLevel(9f), so their values are the last
                    // written for those rates; moving them above setLevel would let it overwrite
                    // them if it writes the same rates.
                    stage.tuning.setLevel(9f);
                    stage.tuning.hazardRate.set(0f);
                    stage.tuning.fishRate.set(9f);
                    stage.tuning.collectableRate.set(0f);
                    // ThresholdTask(40) is this level's objective and growMode is turned on.
                    // scaleY is raised from the reset 0.006f to 0.012f only after the stage is
                    // built, and that is the value left in GameConfig when the stage is returned.
                    stage.objectives.add(new ThresholdTask(40));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.012f;
                    break;
                }
                // minScale is set to 0.35f before medium is computed, and medium is
                // applyRepeated(0.23499998f, 10, 0.35f) minus 0.01f. The 0.35f passed there is a
                // literal, not a read of minScale, so changing the minScale assignment alone would
                // not change medium.
                case 3: {
                    GameConfig.scaleY = 0.032f;
                    GameConfig.minScale = 0.35f;
                    float medium = applyRepeated(0.23499998f, 10, 0.35f) - 0.01f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 2;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 2;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 1;
                    // This spawner has repeatCount 14 while the applyRepeated call above is given
                    // 10; the two numbers are separate literals, and the first spawner is the only
                    // one given medium.
                    params2.speed = 0.23499998f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 14;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addStart(new ParticleSpawnAction(7, false, 50f, 150f));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(10f);
                    stage.tuning.collectableRate.set(2f);
                    stage.objectives.add(new ThresholdTask(16));
                    stage.growMode = true;
                    // minScale and scaleY are written again at the end; scaleY ends at 0.03f, not
                    // the 0.032f written at the start of this case, so anything reading scaleY
                    // after createStage sees 0.03f.
                    GameConfig.minScale = 0.35f;
                    GameConfig.scaleY = 0.03f;
                    break;
                }
                // No speed is set on the group-3 spawner, so it keeps whatever value the
                // SpawnParams constructor gives the field. The edge spawner uses solid with
                // startTime 4000L, takes ExecuteAction as an update entry and CounterCondition(3)
                // as a start entry.
                case 4: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 3;
                    params1.frameIndex = 0;
                    params1.repeatCount = 14;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.edgeModel;
                    params2.solid = true;
                    params2.startTime = 4000L;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addUpdate(new ExecuteAction());
                    spawner1.addStart(new CounterCondition(3));
                    stage.addSpawner(spawner1);
                    // bombRate is set in only a few levels (profile 1 level 4, profile 2 levels 5
                    // and 9, profile 4 level 1); elsewhere it keeps what setLevel or the Stage
                    // gives it.
                    stage.tuning.setLevel(8f);
                    stage.tuning.bombRate.set(5f);
                    stage.tuning.collectableRate.set(4f);
                    stage.objectives.add(new ThresholdTask(14));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.015f;
                    break;
                }
                // A survival level: surviveMode replaces growMode and the objective is
                // TimedTask(20000). The first spawner's speed is minScale - 0.025f = 0.265f, just
                // below the 0.29f reset, and the faded group-1 spawner later uses minScale + 0.3f
                // = 0.59f.
                case 5: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale - 0.025f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 5;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 2;
                    params2.frameIndex = 0;
                    params2.repeatCount = 5;
                    params2.active = false;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 2;
                    params3.frameIndex = 0;
                    params3.repeatCount = 3;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params3);
                    spawner1.addStart(new AssignIdAction());
                    stage.addSpawner(spawner1);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 2;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale + 0.3f;
                    params4.frameIndex = 0;
                    params4.repeatCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params4);
                    // This fade takes -1f while the levels above use positive values such as 90f
                    // and 200f; the same -1f form recurs on many single faded spawners in later
                    // levels.
                    spawner2.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner2.addStart(new AssignIdAction());
                    spawner2.addUpdate(new ResizeAction(50, 100, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(5f);
                    stage.objectives.add(new TimedTask(20000));
                    stage.tuning.collectableRate.set(3f);
                    // hazardRate receives 10f both through set and through max, so both numbers
                    // start equal for this level.
                    stage.tuning.hazardRate.set(10f);
                    stage.tuning.hazardRate.max = 10f;
                    stage.surviveMode = true;
                    // scaleY is forced to 0f for this timed level, replacing the 0.006f reset;
                    // every other profile-1 level leaves a positive scaleY in GameConfig.
                    GameConfig.scaleY = 0f;
                    break;
                }
                // Sizes are chained from the reset minScale: small = 0.29f - 0.005f = 0.285f,
                // grown = applyRepeated(small, 3, 0.29f), medium = grown - 0.005f, grown2 =
                // applyRepeated(medium, 3, grown), and large follows from grown2. The small
                // spawner has repeatCount 4 and the medium spawner repeatCount 3, beside the
                // counts 3 and 3 passed to applyRepeated.
                case 6: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.005f;
                    float grown = applyRepeated(small, 3, base);
                    float medium = grown - 0.005f;
                    float grown2 = applyRepeated(medium, 3, grown);
                    // Java evaluates 0.2f * grown2 / 1.5f left to right, so this is grown2 plus
                    // (0.2f * grown2) / 1.5f, about 1.1333 times grown2, minus 0.005f. For grown2
                    // = 0.4f, large is 0.4f + 0.0533f - 0.005f, about 0.448f.
                    float large = grown2 + 0.2f * grown2 / 1.5f - 0.005f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = small;
                    params1.frameIndex = 0;
                    params1.repeatCount = 4;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.group = 1;
                    params2.speed = medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 3;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 1;
                    params3.speed = large;
                    params3.frameIndex = 0;
                    params3.repeatCount = 3;
                    params3.active = true;
                    params3.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.solid = true;
                    params4.startTime = 4000L;
                    Spawner spawner1 = BehaviorBuilder.build(params4);
                    // IntervalCondition(4) is the only entry on this edge spawner; unlike level
                    // 4's edge spawner it has no ExecuteAction and no CounterCondition.
                    spawner1.addUpdate(new IntervalCondition(4));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(3f);
                    stage.tuning.collectableRate.set(4f);
                    stage.objectives.add(new ThresholdTask(10));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // small = 0.29f - 0.09f = 0.2f and grown = applyRepeated(small, 18, 0.29f). Two
                // group-1 spawners share large, and the 21-item base-model spawner uses small; the
                // edge spawner carries IntervalCondition(14).
                case 7: {
                    GameConfig.scaleY = 0.02f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.09f;
                    float grown = applyRepeated(small, 18, base);
                    // Unlike level 6, no 0.005f is taken off here, so large is grown plus (0.2f *
                    // grown) / 1.5f; for grown = 0.45f that is 0.45f + 0.06f = 0.51f.
                    float large = grown + 0.2f * grown / 1.5f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = large;
                    params1.frameIndex = 0;
                    params1.repeatCount = 2;
                    params1.active = false;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 1;
                    params2.speed = large;
                    params2.frameIndex = 0;
                    params2.repeatCount = 1;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addUpdate(new FadeAction(250f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(50, 80, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.baseModel;
                    // mover is set in this file only on spawners whose model is baseModel, and
                    // those spawners never set layer; params3 follows that form.
                    params3.mover = FishTypes.standard;
                    params3.group = 1;
                    params3.speed = small;
                    params3.frameIndex = 0;
                    params3.repeatCount = 21;
                    params3.visible = true;
                    params3.active = false;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addStart(new ShakeAction(7, false, 40f, (byte) 0));
                    spawner2.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.solid = true;
                    params4.startTime = 4000L;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addUpdate(new IntervalCondition(14));
                    stage.addSpawner(spawner3);
                    stage.tuning.setLevel(9f);
                    stage.tuning.collectableRate.set(2f);
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(24));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.02f;
                    break;
                }
                // A survival level that keeps the reset minScale 0.29f and scaleY 0.006f. After
                // the faded single spawner at minScale + 0.23f = 0.52f come five spawners
                // alternating layer 1/group 0 with 15 items and layer 2/group 1 with 3 items, each
                // with a shake start and a RandomSpriteAction update; only the last resizes with
                // (130, 135) instead of (150, 165).
                case 8: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 2;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.23f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(90, 170, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    new SpawnParams();
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 15;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner2.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 1;
                    // minScale - 0.03f is 0.26f here, below the 0.29f reset value; the same speed
                    // is used by spawner5.
                    params3.speed = GameConfig.minScale - 0.03f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 3;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner3.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 1;
                    params4.group = 0;
                    params4.frameIndex = 0;
                    params4.repeatCount = 15;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner4.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner4.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 2;
                    params5.group = 1;
                    params5.speed = GameConfig.minScale - 0.03f;
                    params5.frameIndex = 0;
                    params5.repeatCount = 3;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner5.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner5.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 1;
                    params6.group = 0;
                    params6.frameIndex = 0;
                    params6.repeatCount = 15;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner6.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner6.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.solid = true;
                    params7.startTime = 4000L;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    // The edge spawner waits on IntervalCondition(42), the largest interval among
                    // profile 1's edge spawners, which use 4, 14 and 42.
                    spawner7.addUpdate(new IntervalCondition(42));
                    stage.addSpawner(spawner7);
                    stage.tuning.setLevel(5f);
                    // The pair sizeRate 5f with max 10f and speedRate 8f with max 10f also appears
                    // in profile 3 levels 5, 7 and 8, profile 4 level 6 and profile 5 level 8;
                    // keep them together when editing one of those levels.
                    stage.tuning.sizeRate.set(5f);
                    stage.tuning.sizeRate.max = 10f;
                    stage.tuning.speedRate.set(8f);
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new ThresholdTask(52));
                    break;
                }
                // small is written inline as minScale - 0.035f = 0.255f and medium =
                // applyRepeated(0.255f, 13, 0.29f) - 0.01f. No spawner in this case uses 0.255f
                // itself; both group-1 spawners use medium.
                case 9: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    float medium = applyRepeated(GameConfig.minScale - 0.035f, 13, base) - 0.01f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 3;
                    params1.frameIndex = 0;
                    params1.repeatCount = 17;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.group = 1;
                    params2.speed = medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 2;
                    params2.active = false;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 1;
                    params3.speed = medium;
                    params3.frameIndex = 0;
                    // params3 leaves active at its SpawnParams default instead of setting it to
                    // false like the spawner before it.
                    params3.repeatCount = 1;
                    params3.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params3);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(50, 100, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    // This edge spawner differs from level 4's: startTime 7000L, frameIndex 1 and
                    // repeatCount 2 are set, and it takes ExecuteAction with no CounterCondition.
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.solid = true;
                    params4.startTime = 7000L;
                    params4.frameIndex = 1;
                    params4.repeatCount = 2;
                    Spawner spawner2 = BehaviorBuilder.build(params4);
                    spawner2.addUpdate(new ExecuteAction());
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(5f);
                    // Setting fishRate to 0f here is not undone by the fishRate.max = 10f line
                    // after this switch, which writes only max.
                    stage.tuning.fishRate.set(0f);
                    stage.tuning.collectableRate.set(3f);
                    stage.objectives.add(new ThresholdTask(20));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // small = 0.29f - 0.0035f = 0.2865f and medium = applyRepeated(small, 18, 0.29f) -
                // 0.001f. The 18-item spawner below uses small, so its repeatCount equals the
                // count given to applyRepeated.
                case 10: {
                    GameConfig.scaleY = 0.005f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.0035f;
                    float medium = applyRepeated(small, 18, base) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 3;
                    params1.active = false;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.group = 1;
                    params2.speed = small;
                    params2.frameIndex = 0;
                    params2.repeatCount = 18;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addStart(new ParticleSpawnAction(6, false, 45f, 120f));
                    spawner1.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.edgeModel;
                    params3.solid = true;
                    params3.startTime = 7000L;
                    params3.frameIndex = 1;
                    params3.repeatCount = 1;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addUpdate(new ExecuteAction());
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(4f);
                    stage.tuning.fishRate.set(0f);
                    stage.tuning.collectableRate.set(3f);
                    stage.objectives.add(new ThresholdTask(21));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.005f;
                    break;
                }
                default:
                    break;
                }
                // Runs after every profile-1 level that builds a stage, since level 1 has already
                // returned, and writes only fishRate.max, so each of these stages leaves with max
                // 10f whatever its own case set.
                stage.tuning.fishRate.max = 10f;
                break;
            // Profile 2 has levels 1 to 12; its edge-model spawners all set keyed.
            case 2:
                switch (GameConfig.sessionId) {
                // small = 0.29f - 0.015f = 0.275f and medium = applyRepeated(small, 10, 0.29f) -
                // 0.001f. The small spawner's repeatCount 10 equals the count passed to
                // applyRepeated, and the single faded spawner on layer 3 uses medium.
                case 1: {
                    GameConfig.scaleY = 0.025f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.015f;
                    float medium = applyRepeated(small, 10, base) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = small;
                    params1.frameIndex = 0;
                    params1.repeatCount = 10;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 3;
                    params2.group = 1;
                    params2.speed = medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 1;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(80, 140, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(4f);
                    stage.tuning.fishRate.set(10f);
                    stage.objectives.add(new ThresholdTask(11));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.025f;
                    break;
                }
                // A single base-model spawner of 40 items with no speed set. ResizeAction(50, 280,
                // ...) is an update entry; four start entries are added in this order: random
                // screen position, trail sprite, particles, accent sprite.
                case 2: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.model = Globals.gameState.baseModel;
                    params1.mover = FishTypes.standard;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 40;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(50, 280, 0.035f, 0.035f));
                    spawner1.addStart(new RandomScreenPositionAction());
                    spawner1.addStart(new SpriteAction(Globals.gameState.trailSprite));
                    spawner1.addStart(new ParticleSpawnAction(5, true));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(10f);
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(40));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.012f;
                    break;
                }
                // Matches level 2 except for ResizeAction(50, 320, ...) in place of (50, 280, ...)
                // and an extra keyed edge spawner with startTime 4000L, ExecuteAction and
                // CounterCondition(3).
                case 3: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.model = Globals.gameState.baseModel;
                    params1.mover = FishTypes.standard;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 40;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(50, 320, 0.035f, 0.035f));
                    spawner1.addStart(new RandomScreenPositionAction());
                    spawner1.addStart(new SpriteAction(Globals.gameState.trailSprite));
                    spawner1.addStart(new ParticleSpawnAction(5, true));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.edgeModel;
                    params2.keyed = true;
                    params2.startTime = 4000L;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ExecuteAction());
                    spawner2.addStart(new CounterCondition(3));
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(10f);
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(40));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.012f;
                    break;
                }
                // small = 0.285f, grown = applyRepeated(0.284f, 6, 0.29f), medium = grown - 0.001f
                // and large = applyRepeated(medium - 0.001f, 3, grown) - 0.001f. The values passed
                // to applyRepeated sit 0.001f below the speeds given to the spawners. The count 6
                // matches the small spawner, and 3 matches the medium items, one plus two.
                case 4: {
                    GameConfig.scaleY = 0.028f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.005f;
                    float grown = applyRepeated(small - 0.001f, 6, base);
                    float medium = grown - 0.001f;
                    float large = applyRepeated(medium - 0.001f, 3, grown) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = small;
                    params1.frameIndex = 0;
                    params1.repeatCount = 6;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 3;
                    params2.group = 1;
                    // 0.001f + medium brings this one-item spawner back to grown, up to float
                    // rounding, since medium was grown - 0.001f; the two-item spawner after it
                    // uses medium itself.
                    params2.speed = 0.001f + medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 1;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addStart(new FadeAction(220f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = medium;
                    params3.frameIndex = 0;
                    params3.repeatCount = 2;
                    params3.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addUpdate(new ResizeAction(80, 100, 0.035f, 0.035f));
                    spawner2.addStart(new ParticleSpawnAction(2, false));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 3;
                    params4.group = 1;
                    // 0.001f + large undoes the final subtraction, giving applyRepeated(medium -
                    // 0.001f, 3, grown) up to float rounding; the two-item spawner after it uses
                    // large.
                    params4.speed = 0.001f + large;
                    params4.frameIndex = 0;
                    params4.repeatCount = 1;
                    params4.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addStart(new FadeAction(180f, (byte) 0));
                    stage.addSpawner(spawner3);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 3;
                    params5.group = 1;
                    params5.speed = large;
                    params5.frameIndex = 0;
                    params5.repeatCount = 2;
                    params5.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params5);
                    spawner4.addUpdate(new ResizeAction(80, 100, 0.035f, 0.035f));
                    spawner4.addStart(new ParticleSpawnAction(2, false));
                    stage.addSpawner(spawner4);
                    SpawnParams params6 = new SpawnParams();
                    params6.model = Globals.gameState.edgeModel;
                    params6.keyed = true;
                    // This keyed edge spawner has no ExecuteAction or condition attached and
                    // starts at 15000L, later than the 4000L edge spawner of level 3.
                    params6.startTime = 15000L;
                    stage.addSpawner(BehaviorBuilder.build(params6));
                    stage.tuning.setLevel(5f);
                    stage.tuning.fishRate.set(10f);
                    stage.objectives.add(new ThresholdTask(12));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.028f;
                    break;
                }
                // Speeds come straight from the reset: 0.29f - 0.035f = 0.255f, then 0.29f +
                // 0.095f = 0.385f for two spawners (9 items on layer 1, 6 on layer 3), then 0.29f
                // + 0.2f = 0.49f for the faded one. Fish, hazard and bomb rates are all set to
                // 10f, and the objective is TimedTask(20000) although growMode is on.
                case 5: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale - 0.035f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 5;
                    params1.active = false;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale + 0.095f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 9;
                    params2.active = false;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.095f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 6;
                    params3.active = true;
                    params3.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 3;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale + 0.2f;
                    params4.frameIndex = 0;
                    params4.repeatCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params4);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(80, 120, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(6f);
                    stage.tuning.fishRate.set(10f);
                    stage.tuning.hazardRate.set(10f);
                    stage.tuning.bombRate.set(10f);
                    stage.tuning.collectableRate.set(1f);
                    stage.growMode = true;
                    stage.objectives.add(new TimedTask(20000));
                    GameConfig.scaleY = 0f;
                    break;
                }
                // small = 0.29f - 0.07f = 0.22f, grown = applyRepeated(small, 25, 0.29f) and
                // medium = grown - 0.001f. The base-model spawner uses small with 30 items, more
                // than the 25 passed to applyRepeated.
                case 6: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.07f;
                    float grown = applyRepeated(small, 25, base);
                    float medium = grown - 0.001f;
                    // The inner applyRepeated(medium, 3, grown) runs first and becomes the third
                    // argument of the outer call, which starts again from small with count 5;
                    // nothing else here uses the inner result.
                    float large = applyRepeated(small, 5, applyRepeated(medium, 3, grown)) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 3;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.baseModel;
                    params2.mover = FishTypes.standard;
                    params2.group = 1;
                    params2.speed = small;
                    params2.frameIndex = 0;
                    params2.repeatCount = 30;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addUpdate(new ResizeAction(40, 350, 0.035f, 0.035f));
                    spawner1.addStart(new SpriteAction(Globals.gameState.trailSprite));
                    spawner1.addStart(new SpriteAction(Globals.gameState.spikeSprite));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = large;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = true;
                    params3.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.keyed = true;
                    params4.startTime = 9000L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(6f);
                    stage.objectives.add(new ThresholdTask(34));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // minScale is set to 0.37f before any speed is read, so the alternate-mover
                // spawner gets 0.37f - 0.001f = 0.369f. The first base-model spawner has no speed
                // set and uses the standard mover, the second the alternate mover with a mirror
                // sprite.
                case 7: {
                    GameConfig.minScale = 0.37f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.model = Globals.gameState.baseModel;
                    params1.mover = FishTypes.standard;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 20;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(40, 160, 0.035f, 0.035f));
                    spawner1.addStart(new SpriteAction(Globals.gameState.trailSprite));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.baseModel;
                    params2.mover = FishTypes.alternate;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale - 0.001f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 7;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new SpriteAction(Globals.gameState.mirrorSprite));
                    spawner2.addStart(new SpriteAction(Globals.gameState.trailSprite));
                    spawner2.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.edgeModel;
                    params3.keyed = true;
                    params3.startTime = 7000L;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    stage.tuning.setLevel(8f);
                    stage.tuning.collectableRate.max = 8f;
                    // This 9f does not survive: the fishRate.max = 10f line after this switch runs
                    // next, so the stage leaves with max 10f, while collectableRate.max and
                    // bombRate.max stay at 8f.
                    stage.tuning.fishRate.max = 9f;
                    stage.tuning.bombRate.max = 8f;
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(27));
                    stage.growMode = true;
                    // minScale is written again before break, leaving 0.37f in GameConfig after
                    // this level, above the 0.29f reset.
                    GameConfig.minScale = 0.37f;
                    break;
                }
                // Speeds are 0.29f - 0.01f = 0.28f for four items and 0.29f + 0.5f = 0.79f for the
                // faded one. The keyed edge spawner starts at 20000L, the latest start time in
                // profile 2.
                case 8: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 3;
                    params1.frameIndex = 0;
                    params1.repeatCount = 15;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale - 0.01f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 4;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.5f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params3);
                    spawner1.addUpdate(new ResizeAction(50, 150, 0.035f, 0.035f));
                    spawner1.addUpdate(new FadeAction(180f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.keyed = true;
                    params4.startTime = 20000L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(4f);
                    stage.growMode = true;
                    stage.objectives.add(new ThresholdTask(19));
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // Same obstacle layout as profile 1 level 8 with one extra spawner: a faded one at
                // 0.29f + 0.27f = 0.56f and a shaking two-item one at 0.29f + 0.15f = 0.44f, then
                // five spawners alternating layers 1 and 2, the last resizing with (130, 135). The
                // edge spawner waits on IntervalCondition(28).
                case 9: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.27f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(100, 200, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 3;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale + 0.15f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 2;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(180, 200, 0.035f, 0.035f));
                    spawner2.addStart(new ShakeAction(2, true, 0f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 0;
                    params3.frameIndex = 0;
                    params3.repeatCount = 15;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner3.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 2;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale - 0.03f;
                    params4.frameIndex = 0;
                    params4.repeatCount = 3;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner4.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner4.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.group = 0;
                    params5.frameIndex = 0;
                    params5.repeatCount = 15;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner5.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner5.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 2;
                    params6.group = 1;
                    params6.speed = GameConfig.minScale - 0.03f;
                    params6.frameIndex = 0;
                    params6.repeatCount = 3;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner6.addUpdate(new ResizeAction(150, 165, 0.035f, 0.035f));
                    spawner6.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 1;
                    params7.group = 0;
                    params7.frameIndex = 0;
                    params7.repeatCount = 15;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner7.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner7.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner7);
                    SpawnParams params8 = new SpawnParams();
                    params8.model = Globals.gameState.edgeModel;
                    params8.keyed = true;
                    params8.startTime = 4000L;
                    Spawner spawner8 = BehaviorBuilder.build(params8);
                    spawner8.addUpdate(new IntervalCondition(28));
                    stage.addSpawner(spawner8);
                    stage.tuning.setLevel(6f);
                    stage.tuning.fishRate.set(10f);
                    stage.tuning.bombRate.set(10f);
                    stage.tuning.collectableRate.set(3f);
                    stage.growMode = true;
                    stage.objectives.add(new ThresholdTask(51));
                    break;
                }
                // Three group-3 spawners on layers 1, 2 and 3 with 7, 6 and 6 items, none given a
                // speed, plus a keyed edge spawner at 15000L.
                case 10: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 3;
                    params1.frameIndex = 0;
                    params1.repeatCount = 7;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.group = 3;
                    params2.frameIndex = 0;
                    params2.repeatCount = 6;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 3;
                    params3.frameIndex = 0;
                    params3.repeatCount = 6;
                    params3.active = true;
                    params3.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.keyed = true;
                    params4.startTime = 15000L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(6f);
                    stage.tuning.collectableRate.set(5f);
                    stage.tuning.fishRate.set(6f);
                    stage.growMode = true;
                    stage.objectives.add(new ThresholdTask(19));
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // A survival level with driftSpeed 0f. The two single spawners use minScale + 1.0f
                // = 1.29f, above the 0.65f maxScale written at the top. Four group-0 spawners
                // alternate layer 1 with 15 items and layer 2 with 5 items, each with particles
                // and a fade.
                case 11: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 1.0f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(20, 40, 0.035f, 0.035f));
                    spawner1.addUpdate(new FadeAction(100f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 15;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(150, 350, 0.035f, 0.035f));
                    spawner2.addStart(new ParticleSpawnAction(20, false, 20f, 35f));
                    spawner2.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 0;
                    params3.frameIndex = 0;
                    params3.repeatCount = 5;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ResizeAction(150, 350, 0.035f, 0.035f));
                    spawner3.addStart(new ParticleSpawnAction(20, false, 20f, 35f));
                    spawner3.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 3;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale + 1.0f;
                    params4.frameIndex = 0;
                    params4.repeatCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    // spawner4 repeats spawner1's settings except that it resizes from 10 instead
                    // of 20.
                    spawner4.addUpdate(new ResizeAction(10, 40, 0.035f, 0.035f));
                    spawner4.addUpdate(new FadeAction(100f, (byte) 0));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.group = 0;
                    params5.frameIndex = 0;
                    params5.repeatCount = 15;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new ResizeAction(150, 350, 0.035f, 0.035f));
                    spawner5.addStart(new ParticleSpawnAction(20, false, 20f, 35f));
                    spawner5.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 2;
                    params6.group = 0;
                    params6.frameIndex = 0;
                    params6.repeatCount = 5;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addUpdate(new ResizeAction(150, 350, 0.035f, 0.035f));
                    spawner6.addStart(new ParticleSpawnAction(20, false, 20f, 35f));
                    spawner6.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.keyed = true;
                    params7.startTime = 5000L;
                    stage.addSpawner(BehaviorBuilder.build(params7));
                    stage.tuning.setLevel(2f);
                    stage.tuning.fishRate.set(8f);
                    stage.tuning.fishRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(40));
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    break;
                }
                // Three hidden spawners (visible false, frameIndex 1) with ExecuteAction,
                // ClearAction and ResizeAction entries, at speeds 0.29f + 0.1f = 0.39f twice and
                // 0.29f + 0.35f = 0.64f, then a visible 25-item group-0 spawner and a keyed edge
                // spawner at 9000L.
                case 12: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 2;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.1f;
                    params1.frameIndex = 1;
                    params1.repeatCount = 6;
                    params1.active = false;
                    params1.visible = false;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addUpdate(new ClearAction());
                    spawner1.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner1.addStart(new AssignIdAction());
                    // RandomFlagAction is on both 0.39f spawners but not on the 0.64f one, which
                    // instead gets the fade; AssignIdAction goes to the first and third spawners.
                    spawner1.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale + 0.1f;
                    params2.frameIndex = 1;
                    params2.repeatCount = 5;
                    params2.active = false;
                    params2.visible = false;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ExecuteAction());
                    spawner2.addUpdate(new ClearAction());
                    spawner2.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner2.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.35f;
                    params3.frameIndex = 1;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = false;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ExecuteAction());
                    spawner3.addStart(new AssignIdAction());
                    spawner3.addUpdate(new ClearAction());
                    spawner3.addUpdate(new ResizeAction(90, 140, 0.019f, 0.019f));
                    spawner3.addStart(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 1;
                    params4.group = 0;
                    params4.frameIndex = 0;
                    params4.repeatCount = 25;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResizeAction(100, 250, 0.035f, 0.035f));
                    spawner4.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.edgeModel;
                    params5.keyed = true;
                    params5.startTime = 9000L;
                    stage.addSpawner(BehaviorBuilder.build(params5));
                    stage.tuning.setLevel(2f);
                    stage.tuning.fishRate.set(8f);
                    stage.tuning.fishRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(25));
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    break;
                }
                default:
                    break;
                }
                // Like the line after profile 1's switch, this sets fishRate.max to 10f on every
                // profile-2 stage, replacing the 9f from level 7 and writing again the 10f that
                // levels 11 and 12 already set.
                stage.tuning.fishRate.max = 10f;
                break;
            // Profile 3 has levels 1 to 9; its edge-model spawners all set paused.
            case 3:
                switch (GameConfig.sessionId) {
                // minScale is written before new Stage() and again before break; nothing in this
                // case reads it in between, and the 30-item spawner on layer 6 has no speed.
                case 1: {
                    GameConfig.minScale = 0.4f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 6;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 30;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(30));
                    stage.growMode = true;
                    GameConfig.minScale = 0.4f;
                    break;
                }
                // With minScale 0.4f the spawner speed is 0.4f - 0.04f = 0.36f. The paused edge
                // spawner starts at 3600L and combines ExecuteAction with CounterCondition(4).
                case 2: {
                    GameConfig.minScale = 0.4f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 2;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale - 0.04f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 20;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.edgeModel;
                    params2.paused = true;
                    params2.startTime = 3600L;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addUpdate(new ExecuteAction());
                    spawner1.addStart(new CounterCondition(4));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(3f);
                    stage.surviveMode = true;
                    stage.objectives.add(new ThresholdTask(20));
                    GameConfig.minScale = 0.4f;
                    break;
                }
                // With minScale 0.3f the speeds are 0.265f, 0.335f and 0.45f. The level turns
                // scrolling off, sets scaleY to 0f and uses TimedTask(30000) in survive mode.
                case 3: {
                    GameConfig.minScale = 0.3f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale - 0.035f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 5;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale + 0.035f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 20;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.15f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params3);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(80, 140, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.paused = true;
                    params4.startTime = 7000L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(10f);
                    stage.tuning.hazardRate.max = 10f;
                    stage.scrolling = false;
                    stage.surviveMode = true;
                    GameConfig.scaleY = 0f;
                    stage.objectives.add(new TimedTask(30000));
                    GameConfig.minScale = 0.3f;
                    break;
                }
                case 4: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    // Both speeds read the local base, taken after the reset, so they are 0.29f +
                    // 0.3f = 0.59f and 0.29f + 0.2f = 0.49f.
                    params1.speed = 0.3f + base;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new SpriteAction(Globals.gameState.markSprite));
                    spawner1.addUpdate(new ResizeAction(100, 180, 0.035f, 0.035f));
                    spawner1.addStart(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 3;
                    params2.group = 1;
                    params2.speed = base + 0.2f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 2;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new SpriteAction(Globals.gameState.markSprite));
                    spawner2.addStart(new ShakeAction(5, false, 30f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(100, 180, 0.035f, 0.035f));
                    spawner2.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 3;
                    params3.frameIndex = 0;
                    params3.repeatCount = 20;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ResizeAction(60, 120, 0.035f, 0.035f));
                    spawner3.addStart(new FadeAction(70f, (byte) 0));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.paused = true;
                    params4.startTime = 5600L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(6f);
                    stage.objectives.add(new ThresholdTask(20));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // flag, kind and stepCount appear beside group and repeatCount, and in this level
                // stepCount repeats repeatCount (10 for the group-5 spawner, 45 for the group-0
                // one). The faded spawner uses 0.29f + 0.3f = 0.59f.
                case 5: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 5;
                    params1.frameIndex = 0;
                    params1.repeatCount = 10;
                    params1.flag = 5;
                    params1.kind = 1;
                    params1.stepCount = 10;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 45;
                    params2.flag = 0;
                    params2.kind = 1;
                    params2.stepCount = 45;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.3f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params3);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(80, 170, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.paused = true;
                    params4.startTime = 5600L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(3f);
                    stage.tuning.sizeRate.set(5f);
                    stage.tuning.sizeRate.max = 10f;
                    stage.tuning.speedRate.set(8f);
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.fishRate.set(9f);
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    GameConfig.scaleY = 0f;
                    stage.objectives.add(new ThresholdTask(30));
                    // minScale becomes 0.35f only after params3.speed was computed from 0.29f, so
                    // the stage's 0.59f speed and the minScale left in GameConfig do not share a
                    // base.
                    GameConfig.minScale = 0.35f;
                    break;
                }
                // small = 0.29f - 0.02f = 0.27f and medium = applyRepeated(small, 14, 0.29f) -
                // 0.01f. The two small spawners hold 10 and 4 items, 14 in all, the same as the
                // count passed to applyRepeated.
                case 6: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    float small = base - 0.02f;
                    float medium = applyRepeated(small, 14, base) - 0.01f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.model = Globals.gameState.baseModel;
                    params1.mover = FishTypes.standard;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 2;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new SpriteAction(Globals.gameState.markSprite));
                    spawner1.addUpdate(new ResizeAction(100, 160, 0.035f, 0.035f));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 1;
                    params2.speed = small;
                    params2.frameIndex = 0;
                    params2.repeatCount = 10;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(5, false, 50f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(80, 100, 0.035f, 0.035f));
                    spawner2.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 1;
                    params3.speed = small;
                    params3.frameIndex = 0;
                    params3.repeatCount = 4;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(7, false, 30f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(80, 100, 0.035f, 0.035f));
                    spawner3.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.paused = true;
                    params4.startTime = 5600L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(6f);
                    stage.objectives.add(new ThresholdTask(16));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // With minScale 0.35f the faded spawner uses 0.72f. Six obstacle spawners
                // alternate layer 6 with 4 items and layer 1 with 17 items, all with
                // ShakeAction(6, true, 0f) and ResizeAction(130, 135); this level has no edge
                // spawner.
                case 7: {
                    GameConfig.minScale = 0.35f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 6;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.37f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(80, 160, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    new SpawnParams();
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 4;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner2.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 0;
                    params3.frameIndex = 0;
                    params3.repeatCount = 17;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner3.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 6;
                    params4.group = 0;
                    params4.frameIndex = 0;
                    params4.repeatCount = 4;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner4.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner4.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.group = 0;
                    params5.frameIndex = 0;
                    params5.repeatCount = 17;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner5.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner5.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 6;
                    params6.group = 0;
                    params6.frameIndex = 0;
                    params6.repeatCount = 4;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner6.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner6.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 1;
                    params7.group = 0;
                    params7.frameIndex = 0;
                    params7.repeatCount = 17;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner7.addUpdate(new ResizeAction(130, 135, 0.035f, 0.035f));
                    spawner7.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner7);
                    stage.tuning.setLevel(3f);
                    stage.tuning.sizeRate.set(5f);
                    stage.tuning.sizeRate.max = 10f;
                    stage.tuning.speedRate.set(8f);
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new ThresholdTask(59));
                    GameConfig.minScale = 0.35f;
                    break;
                }
                // Chain of sizes: small = 0.25f, grown = applyRepeated(small, 5, 0.29f), medium =
                // grown - 0.001f, grown2 = applyRepeated(medium, 5, grown), large = grown2 -
                // 0.001f, top = applyRepeated(large, 5, grown2) - 0.001f.
                case 8: {
                    GameConfig.scaleY = 0.005f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.04f;
                    float grown = applyRepeated(small, 5, base);
                    float medium = grown - 0.001f;
                    float grown2 = applyRepeated(medium, 5, grown);
                    float large = grown2 - 0.001f;
                    // Each step feeds the previous result in as the base, and every count is 5,
                    // matching the repeatCount 5 of the small, medium and large spawners; top is
                    // used only by the three one-item layer-6 spawners placed between them.
                    float top = applyRepeated(large, 5, grown2) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 6;
                    params1.group = 1;
                    params1.speed = top;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 1;
                    params2.speed = small;
                    params2.frameIndex = 0;
                    params2.repeatCount = 5;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addStart(new ShakeAction(5, false, 40f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(150, 170, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 6;
                    params3.group = 1;
                    params3.speed = top;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 2;
                    params4.group = 1;
                    params4.speed = medium;
                    params4.frameIndex = 0;
                    params4.repeatCount = 5;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params4);
                    spawner2.addStart(new ShakeAction(5, false, 45f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(150, 170, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 6;
                    params5.group = 1;
                    params5.speed = top;
                    params5.frameIndex = 0;
                    params5.repeatCount = 1;
                    params5.active = false;
                    params5.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params5));
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 3;
                    params6.group = 1;
                    params6.speed = large;
                    params6.frameIndex = 0;
                    params6.repeatCount = 5;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params6);
                    // The three five-item spawners differ in layer (1, 2, 3), speed (small,
                    // medium, large) and shake amount (40f, 45f, 55f); all resize with (150, 170).
                    spawner3.addStart(new ShakeAction(5, false, 55f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(150, 170, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.paused = true;
                    params7.startTime = 10000L;
                    stage.addSpawner(BehaviorBuilder.build(params7));
                    stage.tuning.setLevel(6f);
                    stage.tuning.fishRate.set(9f);
                    // Profile 3 has no fishRate.max line after its switch, so the 9f here is what
                    // the stage keeps.
                    stage.tuning.fishRate.max = 9f;
                    stage.tuning.sizeRate.set(5f);
                    stage.tuning.sizeRate.max = 10f;
                    stage.tuning.speedRate.set(8f);
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new ThresholdTask(18));
                    GameConfig.scaleY = 0.005f;
                    break;
                }
                // No group or speed is set; the first spawner uses flag 1 with secondSpeed 0.29f +
                // 0.3f = 0.59f, kind 1, stepCount 12 and startTime 4000L, and the second uses flag
                // 3, kind 0, stepCount 10 and startTime 2000L.
                case 9: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.flag = 1;
                    params1.secondSpeed = base + 0.3f;
                    params1.kind = 1;
                    params1.stepCount = 12;
                    params1.startTime = 4000L;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new ResizeAction(100, 180, 0.035f, 0.035f));
                    spawner1.addStart(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.flag = 3;
                    params2.kind = 0;
                    params2.stepCount = 10;
                    params2.active = false;
                    params2.visible = true;
                    params2.startTime = 2000L;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(60, 120, 0.035f, 0.035f));
                    spawner2.addStart(new FadeAction(70f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.edgeModel;
                    params3.paused = true;
                    params3.startTime = 5600L;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    // This case never calls tuning.setLevel, so unless GameConfig.levelLimit is
                    // non-negative the stage keeps whatever level it was constructed with.
                    stage.objectives.add(new TimedTask(40000));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                default:
                    break;
                }
                // Profile 3 ends without a shared fishRate.max assignment, unlike profiles 1 and
                // 2, so each level's own rate values stand.
                break;
            // Profile 4 has levels 1 to 9; its edge-model spawners all set hidden.
            case 4:
                switch (GameConfig.sessionId) {
                // Two inactive spawners with no speed (group 3 with 20 items, group 0 with 30) and
                // a faded single group-1 spawner on layer 4 at 0.29f + 0.32f = 0.61f. Scrolling is
                // off, surviveMode is on and the objective is ThresholdTask(50).
                case 1: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 3;
                    params1.frameIndex = 0;
                    params1.repeatCount = 20;
                    params1.active = false;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 30;
                    params2.active = false;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 4;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.32f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params3);
                    spawner1.addUpdate(new ResizeAction(220, 360, 0.035f, 0.035f));
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    stage.tuning.setLevel(4f);
                    stage.tuning.fishRate.set(10f);
                    stage.tuning.bombRate.set(5f);
                    stage.objectives.add(new ThresholdTask(50));
                    stage.scrolling = false;
                    stage.surviveMode = true;
                    break;
                }
                case 2: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 40;
                    params1.flag = 0;
                    params1.kind = 1;
                    params1.stepCount = 40;
                    params1.startTime = 200L;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(200, 250, 0.035f, 0.035f));
                    // Two separate ResizeAction objects with the same arguments go to the update
                    // and end lists; later levels that share one ShakeAction across spawners
                    // create that shared instance in a local first.
                    spawner1.addEnd(new ResizeAction(200, 250, 0.035f, 0.035f));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.edgeModel;
                    params2.hidden = true;
                    params2.startTime = 4000L;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ExecuteAction());
                    spawner2.addStart(new CounterCondition(5));
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(5f);
                    stage.tuning.fishRate.set(10f);
                    stage.tuning.fishRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(30));
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    break;
                }
                // Two identical pairs: a one-item spawner at 0.29f + 0.7f = 0.99f with a fade, and
                // a 10-item group-0 spawner on layer 4 with particles and a fade. A hidden edge
                // spawner starts at 5000L.
                case 3: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.7f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(20, 40, 0.035f, 0.035f));
                    spawner1.addUpdate(new FadeAction(100f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 4;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 10;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(150, 200, 0.035f, 0.035f));
                    spawner2.addStart(new ParticleSpawnAction(10, false, 80f, 180f));
                    spawner2.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.7f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ResizeAction(20, 40, 0.035f, 0.035f));
                    spawner3.addUpdate(new FadeAction(100f, (byte) 0));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 4;
                    params4.group = 0;
                    params4.frameIndex = 0;
                    params4.repeatCount = 10;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResizeAction(150, 200, 0.035f, 0.035f));
                    spawner4.addStart(new ParticleSpawnAction(10, false, 80f, 180f));
                    spawner4.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.edgeModel;
                    params5.hidden = true;
                    params5.startTime = 5000L;
                    stage.addSpawner(BehaviorBuilder.build(params5));
                    stage.tuning.setLevel(2f);
                    stage.tuning.fishRate.set(8f);
                    stage.tuning.fishRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(20));
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    break;
                }
                // With minScale 0.3f the faded spawner uses 0.66f and three single spawners use
                // secondSpeed 0.65f. The objective is TimedTask(32000), and neither growMode nor
                // surviveMode is set.
                case 4: {
                    GameConfig.minScale = 0.3f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.36f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(90, 100, 0.005f, 0.005f));
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 10;
                    params2.active = false;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.flag = 1;
                    params3.secondSpeed = GameConfig.minScale + 0.35f;
                    params3.kind = 0;
                    params3.stepCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addEnd(new ResizeAction(250, 300, 0.03f, 0.03f));
                    spawner2.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    // The three spawners from params3, params4 and params5 share every setting
                    // except the TimerCondition argument: 5000, 10000 and 15000.
                    spawner2.addUpdate(new TimerCondition(5000));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 3;
                    params4.flag = 1;
                    params4.secondSpeed = GameConfig.minScale + 0.35f;
                    params4.kind = 0;
                    params4.stepCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addEnd(new ResizeAction(250, 300, 0.03f, 0.03f));
                    spawner3.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner3.addUpdate(new TimerCondition(10000));
                    stage.addSpawner(spawner3);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 3;
                    params5.flag = 1;
                    params5.secondSpeed = GameConfig.minScale + 0.35f;
                    params5.kind = 0;
                    params5.stepCount = 1;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params5);
                    spawner4.addEnd(new ResizeAction(250, 300, 0.03f, 0.03f));
                    spawner4.addStart(new ShakeAction(3, true, 0f, (byte) 0));
                    spawner4.addUpdate(new TimerCondition(15000));
                    stage.addSpawner(spawner4);
                    SpawnParams params6 = new SpawnParams();
                    params6.model = Globals.gameState.edgeModel;
                    params6.hidden = true;
                    params6.startTime = 3000L;
                    stage.addSpawner(BehaviorBuilder.build(params6));
                    stage.tuning.setLevel(4f);
                    stage.tuning.fishRate.max = 5f;
                    stage.objectives.add(new TimedTask(32000));
                    stage.driftSpeed = 0f;
                    GameConfig.minScale = 0.3f;
                    break;
                }
                // small = 0.27f and medium = applyRepeated(small, 25, 0.29f) - 0.01f; the 25-item
                // spawner uses small, so its repeatCount matches the count, and the 5-item spawner
                // on layer 4 uses medium.
                case 5: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    float small = base - 0.02f;
                    float medium = applyRepeated(small, 25, base) - 0.01f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 5;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(70, 135, 0.035f, 0.035f));
                    spawner1.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 1;
                    params2.speed = small;
                    params2.frameIndex = 0;
                    params2.repeatCount = 25;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(5, false, 40f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(80, 140, 0.035f, 0.035f));
                    spawner2.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(6f);
                    stage.objectives.add(new ThresholdTask(30));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // With minScale 0.32f the faded spawner uses 0.62f. Six obstacle spawners
                // alternate layer 4 with 4 items and layer 1 with 17 items, each with
                // ShakeAction(4, true, 5f), ResizeAction(300, 340) and the accent sprite.
                case 6: {
                    GameConfig.minScale = 0.32f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.3f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(120, 340, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 4;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 4;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(300, 340, 0.035f, 0.035f));
                    spawner2.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.group = 0;
                    params3.frameIndex = 0;
                    params3.repeatCount = 17;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(300, 340, 0.035f, 0.035f));
                    spawner3.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 4;
                    params4.group = 0;
                    params4.frameIndex = 0;
                    params4.repeatCount = 4;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner4.addUpdate(new ResizeAction(300, 340, 0.035f, 0.035f));
                    spawner4.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.group = 0;
                    params5.frameIndex = 0;
                    params5.repeatCount = 17;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner5.addUpdate(new ResizeAction(300, 340, 0.035f, 0.035f));
                    spawner5.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 4;
                    params6.group = 0;
                    params6.frameIndex = 0;
                    params6.repeatCount = 4;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner6.addUpdate(new ResizeAction(300, 340, 0.035f, 0.035f));
                    spawner6.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 1;
                    params7.group = 0;
                    params7.frameIndex = 0;
                    params7.repeatCount = 17;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner7.addUpdate(new ResizeAction(300, 340, 0.035f, 0.035f));
                    spawner7.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner7);
                    SpawnParams params8 = new SpawnParams();
                    params8.model = Globals.gameState.edgeModel;
                    params8.hidden = true;
                    params8.startTime = 4000L;
                    stage.addSpawner(BehaviorBuilder.build(params8));
                    stage.tuning.setLevel(3f);
                    stage.tuning.sizeRate.set(5f);
                    stage.tuning.sizeRate.max = 10f;
                    stage.tuning.speedRate.set(8f);
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new ThresholdTask(58));
                    GameConfig.minScale = 0.32f;
                    break;
                }
                // Same chain as profile 3 level 8 but with counts 10, 3 and 3: small = 0.25f feeds
                // the 10-item spawner, medium and large each feed a 3-item spawner, and top feeds
                // a single one; all four share layer 4 except the small one on layer 1.
                case 7: {
                    GameConfig.scaleY = 0.007f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.04f;
                    float grown = applyRepeated(small, 10, base);
                    float medium = grown - 0.001f;
                    float grown2 = applyRepeated(medium, 3, grown);
                    float large = grown2 - 0.001f;
                    float top = applyRepeated(large, 3, grown2) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 3;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(50, 270, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 4;
                    params2.group = 1;
                    params2.speed = large;
                    params2.frameIndex = 0;
                    params2.repeatCount = 3;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(50, 270, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 4;
                    params3.group = 1;
                    params3.speed = top;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ResizeAction(50, 270, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 1;
                    params4.group = 1;
                    params4.speed = small;
                    params4.frameIndex = 0;
                    params4.repeatCount = 10;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResizeAction(50, 150, 0.035f, 0.035f));
                    spawner4.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.edgeModel;
                    params5.hidden = true;
                    params5.startTime = 4000L;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new ExecuteAction());
                    spawner5.addStart(new CounterCondition(5));
                    stage.addSpawner(spawner5);
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(10f);
                    stage.tuning.hazardRate.max = 12f;
                    stage.scrolling = false;
                    stage.surviveMode = true;
                    GameConfig.scaleY = 0.007f;
                    stage.objectives.add(new ThresholdTask(17));
                    break;
                }
                // minScale 0.34f gives small = 0.34f - 0.15f = 0.19f and medium =
                // applyRepeated(small, 24, 0.34f) - 0.001f. Three pairs follow: a faded one-item
                // medium spawner on layer 4 and a 9-item small spawner on layer 6, 27 small items
                // in all.
                case 8: {
                    GameConfig.minScale = 0.34f;
                    GameConfig.scaleY = 0.013f;
                    float base = GameConfig.minScale;
                    float small = base - 0.15f;
                    float medium = applyRepeated(small, 24, base) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(50f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(150, 180, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    new SpawnParams();
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 1;
                    params2.speed = small;
                    params2.frameIndex = 0;
                    params2.repeatCount = 9;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ParticleSpawnAction(9, true));
                    spawner2.addUpdate(new ResizeAction(120, 160, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 4;
                    params3.group = 1;
                    params3.speed = medium;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new FadeAction(50f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(150, 180, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    new SpawnParams();
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 6;
                    params4.group = 1;
                    params4.speed = small;
                    params4.frameIndex = 0;
                    params4.repeatCount = 9;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ParticleSpawnAction(9, true));
                    spawner4.addUpdate(new ResizeAction(120, 160, 0.035f, 0.035f));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 4;
                    params5.group = 1;
                    params5.speed = medium;
                    params5.frameIndex = 0;
                    params5.repeatCount = 1;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new FadeAction(50f, (byte) 0));
                    spawner5.addUpdate(new ResizeAction(150, 180, 0.035f, 0.035f));
                    stage.addSpawner(spawner5);
                    new SpawnParams();
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 6;
                    params6.group = 1;
                    params6.speed = small;
                    params6.frameIndex = 0;
                    params6.repeatCount = 9;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ParticleSpawnAction(9, true));
                    spawner6.addUpdate(new ResizeAction(120, 160, 0.035f, 0.035f));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.hidden = true;
                    params7.startTime = 4000L;
                    stage.addSpawner(BehaviorBuilder.build(params7));
                    stage.tuning.setLevel(4f);
                    stage.tuning.speedRate.set(6f);
                    stage.tuning.fishRate.max = 15f;
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.collectableRate.max = 25f;
                    stage.objectives.add(new ThresholdTask(30));
                    stage.scrolling = false;
                    // The values left in GameConfig, minScale 0.35f and scaleY 0.015f, differ from
                    // the 0.34f and 0.013f used above to compute small and medium.
                    GameConfig.minScale = 0.35f;
                    GameConfig.scaleY = 0.015f;
                    break;
                }
                case 9: {
                    GameConfig.minScale = 0.3f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 6;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.39f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(90, 150, 0.009f, 0.009f));
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 10;
                    params2.active = false;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 1;
                    // minScale - 0.0001f is 0.2999f, just under the 0.3f set at the top of this
                    // case; the faded spawner uses 0.3f + 0.39f = 0.69f.
                    params3.speed = GameConfig.minScale - 0.0001f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 5;
                    params3.active = false;
                    params3.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params3));
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.hidden = true;
                    params4.startTime = 4000L;
                    Spawner spawner2 = BehaviorBuilder.build(params4);
                    spawner2.addUpdate(new ExecuteAction());
                    spawner2.addStart(new CounterCondition(5));
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(4f);
                    stage.tuning.fishRate.max = 5f;
                    stage.objectives.add(new TimedTask(30000));
                    stage.driftSpeed = 0f;
                    GameConfig.minScale = 0.3f;
                    break;
                }
                default:
                    break;
                }
                break;
            // Profile 5 has levels 1 to 8; its edge-model spawners all set muted.
            case 5:
                switch (GameConfig.sessionId) {
                // A single active 20-item spawner on layer 5 with no speed; minScale 0.32f is
                // written before and after it, with nothing reading it in between.
                case 1: {
                    GameConfig.minScale = 0.32f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 5;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 20;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(0f);
                    stage.objectives.add(new ThresholdTask(20));
                    stage.growMode = true;
                    GameConfig.minScale = 0.32f;
                    break;
                }
                case 2: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    // 0.29f - 0.000001f stays a distinct float just under 0.29f, because float
                    // spacing near 0.29 is about 3e-8; the same speed is used by the two other
                    // single spawners of this level.
                    params1.speed = GameConfig.minScale - 0.000001f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(140f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(50, 250, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    new SpawnParams();
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 4;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 9;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(9, true, 120f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(250, 300, 0.035f, 0.035f));
                    spawner2.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 6;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale - 0.000001f;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new FadeAction(140f, (byte) 0));
                    // Unlike the layer-4 pair above, this layer-6 pair and the layer-5 pair below
                    // add their ResizeAction with addEnd, with ranges (50, 200) and (200, 250)
                    // instead of (50, 250) and (250, 300).
                    spawner3.addEnd(new ResizeAction(50, 200, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    new SpawnParams();
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 6;
                    params4.group = 0;
                    params4.frameIndex = 0;
                    params4.repeatCount = 9;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ShakeAction(9, true, 120f, (byte) 0));
                    spawner4.addEnd(new ResizeAction(200, 250, 0.035f, 0.035f));
                    spawner4.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 5;
                    params5.group = 1;
                    params5.speed = GameConfig.minScale - 0.000001f;
                    params5.frameIndex = 0;
                    params5.repeatCount = 1;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new FadeAction(140f, (byte) 0));
                    spawner5.addEnd(new ResizeAction(50, 200, 0.035f, 0.035f));
                    stage.addSpawner(spawner5);
                    new SpawnParams();
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 5;
                    params6.group = 0;
                    params6.frameIndex = 0;
                    params6.repeatCount = 9;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ShakeAction(9, true, 120f, (byte) 0));
                    spawner6.addEnd(new ResizeAction(200, 250, 0.035f, 0.035f));
                    spawner6.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.muted = true;
                    params7.startTime = 4000L;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addUpdate(new ExecuteAction());
                    spawner7.addStart(new CounterCondition(5));
                    stage.addSpawner(spawner7);
                    stage.tuning.setLevel(10f);
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    stage.tuning.collectableRate.set(6f);
                    stage.objectives.add(new ThresholdTask(30));
                    GameConfig.scaleY = 0f;
                    stage.driftSpeed = 0f;
                    break;
                }
                // small = 0.27f and medium = applyRepeated(small, 26, 0.29f) - 0.01f; the 26-item
                // small spawner matches that count. This is the only level here whose resize uses
                // 0.05f for the last two arguments.
                case 3: {
                    GameConfig.scaleY = 0.03f;
                    float base = GameConfig.minScale;
                    float small = base - 0.02f;
                    float medium = applyRepeated(small, 26, base) - 0.01f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(100, 270, 0.05f, 0.05f));
                    spawner1.addStart(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 3;
                    params2.group = 1;
                    params2.speed = medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 1;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(70, 135, 0.035f, 0.035f));
                    spawner2.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 5;
                    params3.group = 1;
                    params3.speed = small;
                    params3.frameIndex = 0;
                    params3.repeatCount = 26;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(13, false, 40f, (byte) 0));
                    spawner3.addStart(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner3);
                    stage.tuning.setLevel(6f);
                    stage.objectives.add(new ThresholdTask(28));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.03f;
                    break;
                }
                // small = 0.25f, grown = applyRepeated(small, 10, 0.29f), medium = grown - 0.001f,
                // and large = applyRepeated(medium, 1, grown) - 0.001f. The third spawner uses
                // small as secondSpeed with stepCount 10, the same count passed for small.
                case 4: {
                    GameConfig.scaleY = 0.01f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.04f;
                    float grown = applyRepeated(small, 10, base);
                    float medium = grown - 0.001f;
                    float large = applyRepeated(medium, 1, grown) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 6;
                    params1.group = 1;
                    params1.speed = large;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(50, 350, 0.035f, 0.035f));
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 3;
                    params2.group = 1;
                    params2.speed = medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 1;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner2.addStart(new ShakeAction(1, false, 0f, (byte) 0));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 6;
                    params3.flag = 1;
                    params3.secondSpeed = small;
                    params3.kind = 0;
                    params3.stepCount = 10;
                    params3.active = false;
                    params3.visible = true;
                    // startTime 1L is the smallest positive start time in this file; with
                    // TimedCondition(3000L) on update, the resize and accent sprite are both end
                    // entries.
                    params3.startTime = 1L;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addEnd(new ResizeAction(50, 150, 0.035f, 0.035f));
                    spawner3.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    spawner3.addUpdate(new TimedCondition(3000L));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.muted = true;
                    params4.startTime = 8000L;
                    stage.addSpawner(BehaviorBuilder.build(params4));
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(10f);
                    stage.tuning.hazardRate.max = 12f;
                    stage.scrolling = false;
                    stage.surviveMode = true;
                    GameConfig.scaleY = 0.01f;
                    stage.objectives.add(new ThresholdTask(12));
                    break;
                }
                // With minScale 0.3f the faded spawner uses 0.66f and the timer spawner
                // secondSpeed 0.65f with stepCount 3 and TimerCondition(5000); the muted edge
                // spawner gets an end resize. The objective is TimedTask(45000).
                case 5: {
                    GameConfig.minScale = 0.3f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.36f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(250, 275, 0.03f, 0.03f));
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.flag = 0;
                    params2.kind = 1;
                    params2.stepCount = 10;
                    params2.startTime = 500L;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.flag = 1;
                    params3.secondSpeed = GameConfig.minScale + 0.35f;
                    params3.kind = 0;
                    params3.stepCount = 3;
                    params3.startTime = 5000L;
                    params3.active = true;
                    params3.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addEnd(new ResizeAction(250, 300, 0.03f, 0.03f));
                    spawner2.addUpdate(new TimerCondition(5000));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.muted = true;
                    params4.startTime = 5000L;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addEnd(new ResizeAction(120, 150, 0.03f, 0.03f));
                    stage.addSpawner(spawner3);
                    stage.tuning.setLevel(4f);
                    stage.tuning.fishRate.max = 5f;
                    stage.objectives.add(new TimedTask(45000));
                    stage.driftSpeed = 0f;
                    GameConfig.minScale = 0.3f;
                    break;
                }
                // Two group-0 spawners with flag 0 and kind 1, 80 items on layer 5 and 20 on layer
                // 6, each with stepCount equal to repeatCount; no speeds, a survival level with
                // TimedTask(35000).
                case 6: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 5;
                    params1.group = 0;
                    params1.frameIndex = 0;
                    params1.repeatCount = 80;
                    params1.flag = 0;
                    params1.kind = 1;
                    params1.stepCount = 80;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 0;
                    params2.frameIndex = 0;
                    params2.repeatCount = 20;
                    params2.flag = 0;
                    params2.kind = 1;
                    params2.stepCount = 20;
                    params2.active = true;
                    params2.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params2));
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(0f);
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new TimedTask(35000));
                    stage.surviveMode = true;
                    break;
                }
                // Derives the same sizes as profile 4 level 7 with counts 10, 3 and 3, but the
                // small spawner sits on layer 5, the resizes run to 400 instead of 270, and the
                // muted edge spawner starts at 6000L with CounterCondition(3).
                case 7: {
                    GameConfig.scaleY = 0.007f;
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.04f;
                    float grown = applyRepeated(small, 10, base);
                    float medium = grown - 0.001f;
                    float grown2 = applyRepeated(medium, 3, grown);
                    float large = grown2 - 0.001f;
                    float top = applyRepeated(large, 3, grown2) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 4;
                    params1.group = 1;
                    params1.speed = medium;
                    params1.frameIndex = 0;
                    params1.repeatCount = 3;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(50, 400, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 4;
                    params2.group = 1;
                    params2.speed = large;
                    params2.frameIndex = 0;
                    params2.repeatCount = 3;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(50, 400, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 4;
                    params3.group = 1;
                    params3.speed = top;
                    params3.frameIndex = 0;
                    params3.repeatCount = 1;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ResizeAction(50, 400, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 5;
                    params4.group = 1;
                    params4.speed = small;
                    params4.frameIndex = 0;
                    params4.repeatCount = 10;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResizeAction(50, 150, 0.035f, 0.035f));
                    spawner4.addUpdate(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.edgeModel;
                    params5.muted = true;
                    params5.startTime = 6000L;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new ExecuteAction());
                    spawner5.addStart(new CounterCondition(3));
                    stage.addSpawner(spawner5);
                    stage.tuning.setLevel(3f);
                    stage.tuning.hazardRate.set(10f);
                    stage.tuning.hazardRate.max = 12f;
                    stage.scrolling = false;
                    stage.surviveMode = true;
                    GameConfig.scaleY = 0.007f;
                    stage.objectives.add(new ThresholdTask(17));
                    break;
                }
                // The faded spawner uses 0.29f + 0.3f = 0.59f. Six obstacle spawners alternate
                // layer 2/group 1 with 4 items at 0.27f and layer 5/group 0 with 20 items; only
                // the first uses ShakeAction(6, true, 0f), the rest (4, true, 5f). There is no
                // edge spawner.
                case 8: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 5;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.3f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new FadeAction(-1f, (byte) 0));
                    spawner1.addUpdate(new ResizeAction(80, 250, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    new SpawnParams();
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale - 0.02f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 4;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ShakeAction(6, true, 0f, (byte) 0));
                    spawner2.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner2.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 5;
                    params3.group = 0;
                    params3.frameIndex = 0;
                    params3.repeatCount = 20;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner3.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner3.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 2;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale - 0.02f;
                    params4.frameIndex = 0;
                    params4.repeatCount = 4;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner4.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner4.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 5;
                    params5.group = 0;
                    params5.frameIndex = 0;
                    params5.repeatCount = 20;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner5.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner5.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 2;
                    params6.group = 1;
                    params6.speed = GameConfig.minScale - 0.02f;
                    params6.frameIndex = 0;
                    params6.repeatCount = 4;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner6.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner6.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 5;
                    params7.group = 0;
                    params7.frameIndex = 0;
                    params7.repeatCount = 20;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new ShakeAction(4, true, 5f, (byte) 0));
                    spawner7.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner7.addUpdate(new RandomSpriteAction());
                    stage.addSpawner(spawner7);
                    stage.tuning.setLevel(3f);
                    stage.tuning.sizeRate.set(5f);
                    stage.tuning.sizeRate.max = 10f;
                    stage.tuning.speedRate.set(8f);
                    stage.tuning.speedRate.max = 10f;
                    stage.tuning.hazardRate.set(0f);
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new ThresholdTask(60));
                    break;
                }
                default:
                    break;
                }
                break;
            // Profile 6 has levels 1 to 9 and mixes edge-spawner flags, sometimes several on one
            // spawner.
            case 6:
                switch (GameConfig.sessionId) {
                // Two spawners with startTime -1L, each gated by TimedCondition(500L) and a
                // CountLimitCondition (1 and 40); both end with a fade, clear, AddNpcEffect and
                // resize. A keyed edge spawner at 6000L combines ExecuteAction and
                // CounterCondition(3).
                case 1: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.startTime = -1L;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new TimedCondition(500L));
                    spawner1.addUpdate(new CountLimitCondition(1));
                    // GameConfig.player is dereferenced here, so it must be set before this level
                    // is built; its scale is read once, when createStage runs, and that value plus
                    // 0.2f is what ScaleAction receives.
                    spawner1.addStart(new ScaleAction(GameConfig.player.scale.value() + 0.2f));
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addEnd(new FadeAction(-1f, (byte) 0));
                    spawner1.addEnd(new ClearAction());
                    spawner1.addEnd(new AddNpcEffect());
                    spawner1.addEnd(new ResizeAction(90, 190, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.startTime = -1L;
                    params2.layer = 4;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new TimedCondition(500L));
                    spawner2.addUpdate(new CountLimitCondition(40));
                    spawner2.addStart(new ScaledEffect((byte) 0));
                    spawner2.addStart(new ExecuteAction());
                    spawner2.addEnd(new FadeAction(80f, (byte) 0));
                    spawner2.addEnd(new ClearAction());
                    spawner2.addEnd(new AddNpcEffect());
                    spawner2.addEnd(new ResizeAction(170, 190, 0.015f, 0.015f));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.edgeModel;
                    params3.keyed = true;
                    params3.startTime = 6000L;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ExecuteAction());
                    spawner3.addStart(new CounterCondition(3));
                    stage.addSpawner(spawner3);
                    stage.tuning.setLevel(6f);
                    stage.tuning.collectableRate.set(5f);
                    stage.tuning.fishRate.set(6f);
                    stage.growMode = true;
                    stage.objectives.add(new ThresholdTask(20));
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // raised = 0.29f + 0.04f = 0.33f and size1 = 0.2f * 0.33f + 0.33f - 0.02f =
                // 0.376f. Four one-item spawners on layer 1 take growing scales, and a 20-item
                // spawner on layer 5 uses ScaledEffect.
                case 2: {
                    stage = new Stage();
                    GameConfig.scaleY = 0.03f;
                    float raised = GameConfig.minScale + 0.04f;
                    // minScale is raised in GameConfig before any spawner is built and written
                    // again at the end, so code reading it after createStage sees 0.33f.
                    GameConfig.minScale = raised;
                    float size1 = 0.2f * raised + raised - 0.02f;
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new CountCondition(1));
                    spawner1.addStart(new ScaleAction(size1));
                    spawner1.addStart(new ResetEffect((byte) 0));
                    spawner1.addEnd(new FadeAction(100f));
                    spawner1.addEnd(new ClearAction());
                    spawner1.addEnd(new AddNpcEffect());
                    spawner1.addEnd(new ResizeAction(90, 190, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 5;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new CountCondition(20));
                    spawner2.addStart(new ScaledEffect((byte) 0));
                    spawner2.addStart(new FlagAction());
                    spawner2.addStart(new RandomScreenPositionAction());
                    spawner2.addEnd(new ShakeAction(20, false, 30f));
                    spawner2.addEnd(new FadeAction(150f, (byte) 0));
                    spawner2.addEnd(new ClearAction());
                    spawner2.addEnd(new AddNpcEffect());
                    spawner2.addEnd(new ResizeAction(150, 500, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    // Each grownN = applyRepeated(sizeN, 1, previous base) feeds the next size as
                    // 0.2f * grownN + grownN - 0.001f, about 1.2 times grownN minus 0.001f; for
                    // grown1 = 0.4f that gives size2 = 0.479f.
                    float grown1 = applyRepeated(size1, 1, raised);
                    float size2 = 0.2f * grown1 + grown1 - 0.001f;
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new CountCondition(1));
                    spawner3.addStart(new ScaleAction(size2));
                    spawner3.addStart(new ResetEffect((byte) 0));
                    spawner3.addEnd(new FadeAction(100f));
                    spawner3.addEnd(new ClearAction());
                    spawner3.addEnd(new AddNpcEffect());
                    spawner3.addEnd(new ResizeAction(90, 190, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    float grown2 = applyRepeated(size2, 1, grown1);
                    float size3 = 0.2f * grown2 + grown2 - 0.001f;
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 1;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new CountCondition(1));
                    spawner4.addStart(new ScaleAction(size3));
                    spawner4.addStart(new ResetEffect((byte) 0));
                    spawner4.addEnd(new FadeAction(100f));
                    spawner4.addEnd(new ClearAction());
                    spawner4.addEnd(new AddNpcEffect());
                    spawner4.addEnd(new ResizeAction(90, 190, 0.035f, 0.035f));
                    stage.addSpawner(spawner4);
                    float grown3 = applyRepeated(size3, 1, grown2);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new CountCondition(1));
                    spawner5.addStart(new ScaleAction(grown3 + 0.2f * grown3 - 0.001f));
                    spawner5.addStart(new ResetEffect((byte) 0));
                    spawner5.addEnd(new FadeAction(100f));
                    spawner5.addEnd(new ClearAction());
                    spawner5.addEnd(new AddNpcEffect());
                    spawner5.addEnd(new ResizeAction(90, 190, 0.035f, 0.035f));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.model = Globals.gameState.edgeModel;
                    params6.solid = true;
                    params6.startTime = 8000L;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    // The solid edge spawner combines TickCondition(4) and
                    // RandomScreenPositionAction as update entries with CounterCondition(3) as a
                    // start entry.
                    spawner6.addUpdate(new TickCondition(4));
                    spawner6.addUpdate(new RandomScreenPositionAction());
                    spawner6.addStart(new CounterCondition(3));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.keyed = true;
                    params7.startTime = 5000L;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    // The keyed and muted edge spawners share startTime 5000L and
                    // IntervalCondition(4, false), the two-argument form of the condition.
                    spawner7.addUpdate(new IntervalCondition(4, false));
                    stage.addSpawner(spawner7);
                    SpawnParams params8 = new SpawnParams();
                    params8.model = Globals.gameState.edgeModel;
                    params8.muted = true;
                    params8.startTime = 5000L;
                    Spawner spawner8 = BehaviorBuilder.build(params8);
                    spawner8.addUpdate(new IntervalCondition(4, false));
                    stage.addSpawner(spawner8);
                    stage.tuning.setLevel(6f);
                    stage.tuning.collectableRate.set(5f);
                    stage.tuning.fishRate.set(6f);
                    stage.growMode = true;
                    stage.objectives.add(new ThresholdTask(24));
                    GameConfig.scaleY = 0.02f;
                    GameConfig.minScale = raised;
                    break;
                }
                // Three spawners gated by TimedCondition(500L) and CountLimitCondition(20): layer
                // 1 with ScaleAction(0.29f + 0.25f = 0.54f), layers 6 and 5 with ScaledEffect. The
                // edge spawner sets both muted and paused.
                case 3: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new TimedCondition(500L));
                    spawner1.addUpdate(new CountLimitCondition(20));
                    spawner1.addStart(new ScaleAction(GameConfig.minScale + 0.25f));
                    spawner1.addStart(new FlagAction());
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addEnd(new FadeAction(50f, (byte) 0));
                    spawner1.addEnd(new ClearAction());
                    spawner1.addEnd(new AddNpcEffect());
                    spawner1.addEnd(new ResizeAction(90, 190, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new TimedCondition(500L));
                    spawner2.addUpdate(new CountLimitCondition(20));
                    spawner2.addStart(new ScaledEffect((byte) 0));
                    spawner2.addStart(new FlagAction());
                    spawner2.addStart(new ExecuteAction());
                    spawner2.addEnd(new FadeAction(80f, (byte) 0));
                    spawner2.addEnd(new ClearAction());
                    spawner2.addEnd(new AddNpcEffect());
                    spawner2.addEnd(new ResizeAction(40, 290, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 5;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new TimedCondition(500L));
                    spawner3.addUpdate(new CountLimitCondition(20));
                    spawner3.addStart(new ScaledEffect((byte) 0));
                    spawner3.addStart(new FlagAction());
                    spawner3.addStart(new ExecuteAction());
                    spawner3.addEnd(new FadeAction(80f, (byte) 0));
                    spawner3.addEnd(new ClearAction());
                    spawner3.addEnd(new AddNpcEffect());
                    spawner3.addEnd(new ResizeAction(40, 290, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.muted = true;
                    params4.paused = true;
                    params4.startTime = 3000L;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new RandomScreenPositionAction());
                    spawner4.addStart(new CounterCondition(3));
                    stage.addSpawner(spawner4);
                    stage.tuning.setLevel(6f);
                    stage.tuning.collectableRate.set(5f);
                    stage.tuning.fishRate.set(6f);
                    stage.growMode = true;
                    stage.objectives.add(new ThresholdTask(30));
                    GameConfig.scaleY = 0.01f;
                    break;
                }
                // small = 0.29f - 0.08f = 0.21f, grown = applyRepeated(small, 35, 0.29f), and
                // large = grown + 0.2f * grown - 0.02f, about 1.2 times grown minus 0.02f; for
                // grown = 0.5f that is 0.58f.
                case 4: {
                    stage = new Stage();
                    float base = GameConfig.minScale;
                    float small = GameConfig.minScale - 0.08f;
                    float grown = applyRepeated(small, 35, base);
                    float large = grown + 0.2f * grown - 0.02f;
                    // One ShakeAction is created first because it is used twice: as an end entry
                    // of spawner1 and as the second argument of the RepeatSpawnAction on spawner2;
                    // creating separate instances would mean the two no longer refer to the same
                    // object.
                    ShakeAction shake = new ShakeAction(7, false, 5f, (byte) 0);
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 5;
                    params1.flag = 1;
                    params1.secondSpeed = small;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    // spawner1 is never passed to stage.addSpawner; its only path onto the stage
                    // is the RepeatSpawnAction(spawner1, shake) on spawner2, so removing that
                    // action cuts spawner1 off.
                    spawner1.addEnd(shake);
                    spawner1.addEnd(new ResizeAction(90, 100, 0.035f, 0.035f));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.flag = 1;
                    params2.secondSpeed = large;
                    params2.kind = 1;
                    params2.stepCount = 5;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addEnd(new FadeAction(50f, (byte) 0));
                    spawner2.addEnd(new RepeatSpawnAction(spawner1, shake));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.edgeModel;
                    params3.keyed = true;
                    params3.startTime = 5000L;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new RandomScreenPositionAction());
                    spawner3.addStart(new CounterCondition(5));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.solid = true;
                    params4.startTime = 5000L;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new IntervalCondition(30));
                    stage.addSpawner(spawner4);
                    stage.tuning.setLevel(3f);
                    stage.driftSpeed = 0f;
                    stage.surviveMode = true;
                    stage.objectives.add(new ThresholdTask(37));
                    break;
                }
                // The first spawner uses kind 3 with speed and secondSpeed both 0.29f + 0.4f =
                // 0.69f. Six inactive spawners follow with startTime -1L, alternating layer 6 with
                // a count of 5 and layer 1 with a count of 15.
                case 5: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 5;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.4f;
                    params1.frameIndex = 1;
                    params1.repeatCount = 1;
                    params1.flag = 1;
                    params1.secondSpeed = GameConfig.minScale + 0.4f;
                    params1.kind = 3;
                    params1.stepCount = 1;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new FadeAction(-1f));
                    spawner1.addEnd(new ResizeAction(200, 330, 0.015f, 0.015f));
                    spawner1.addUpdate(new ResizeAction(200, 330, 0.015f, 0.015f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.flag = 0;
                    params2.active = false;
                    params2.visible = true;
                    params2.startTime = -1L;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    // Each group is attached with addUpdate before its CountCondition is added,
                    // and each group's constructor argument equals the count inside it: 5 with 5
                    // on layer 6, 15 with 15 on layer 1.
                    ConditionGroup group1 = new ConditionGroup(5);
                    spawner2.addUpdate(group1);
                    group1.add(new CountCondition(5));
                    spawner2.addEnd(new ShakeAction(3, true, 5f));
                    spawner2.addEnd(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner2.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 1;
                    params3.flag = 0;
                    params3.active = false;
                    params3.visible = true;
                    params3.startTime = -1L;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    ConditionGroup group2 = new ConditionGroup(15);
                    spawner3.addUpdate(group2);
                    group2.add(new CountCondition(15));
                    spawner3.addEnd(new ShakeAction(3, true, 5f));
                    spawner3.addEnd(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner3.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 6;
                    params4.flag = 0;
                    params4.active = false;
                    params4.visible = true;
                    params4.startTime = -1L;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    ConditionGroup group3 = new ConditionGroup(5);
                    spawner4.addUpdate(group3);
                    group3.add(new CountCondition(5));
                    spawner4.addEnd(new ShakeAction(3, true, 5f));
                    spawner4.addEnd(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner4.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.flag = 0;
                    params5.active = false;
                    params5.visible = true;
                    params5.startTime = -1L;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    ConditionGroup group4 = new ConditionGroup(15);
                    spawner5.addUpdate(group4);
                    group4.add(new CountCondition(15));
                    spawner5.addEnd(new ShakeAction(3, true, 5f));
                    spawner5.addEnd(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner5.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 6;
                    params6.flag = 0;
                    params6.active = false;
                    params6.visible = true;
                    params6.startTime = -1L;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    ConditionGroup group5 = new ConditionGroup(5);
                    spawner6.addUpdate(group5);
                    group5.add(new CountCondition(5));
                    spawner6.addEnd(new ShakeAction(3, true, 5f));
                    spawner6.addEnd(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner6.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 1;
                    params7.flag = 0;
                    params7.active = false;
                    params7.visible = true;
                    params7.startTime = -1L;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    ConditionGroup group6 = new ConditionGroup(15);
                    spawner7.addUpdate(group6);
                    group6.add(new CountCondition(15));
                    spawner7.addEnd(new ShakeAction(3, true, 5f));
                    spawner7.addEnd(new ResizeAction(350, 400, 0.035f, 0.035f));
                    spawner7.addEnd(new SpriteAction(Globals.gameState.accentSprite));
                    stage.addSpawner(spawner7);
                    SpawnParams params8 = new SpawnParams();
                    params8.model = Globals.gameState.edgeModel;
                    params8.keyed = true;
                    params8.paused = true;
                    params8.startTime = 5000L;
                    Spawner spawner8 = BehaviorBuilder.build(params8);
                    spawner8.addUpdate(new RandomScreenPositionAction());
                    // The edge spawner sets keyed and paused together and pairs
                    // RandomScreenPositionAction with CounterCondition(5).
                    spawner8.addStart(new CounterCondition(5));
                    stage.addSpawner(spawner8);
                    stage.tuning.setLevel(3f);
                    stage.driftSpeed = 0f;
                    stage.surviveMode = true;
                    stage.objectives.add(new ThresholdTask(60));
                    break;
                }
                // Six flag-5, kind-2 spawners on layers 1, 2, 3, 5, 4 and 6. There is no edge
                // spawner; scrolling is off, driftSpeed is 0.75f and the objective is
                // TimedTask(60000).
                case 6: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.flag = 5;
                    params1.kind = 2;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.flag = 5;
                    params2.kind = 2;
                    params2.active = true;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    // Every spawner after the layer-1 one receives FrameSequence(0); the layer-1
                    // spawner is registered with no extra entries.
                    spawner1.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.flag = 5;
                    params3.kind = 2;
                    params3.active = true;
                    params3.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 5;
                    params4.flag = 5;
                    params4.kind = 2;
                    params4.active = true;
                    params4.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner3);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 4;
                    params5.flag = 5;
                    params5.kind = 2;
                    params5.active = true;
                    params5.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params5);
                    spawner4.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner4);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 6;
                    params6.flag = 5;
                    params6.kind = 2;
                    params6.active = true;
                    params6.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params6);
                    spawner5.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner5);
                    GameConfig.scaleY = 0.008f;
                    stage.tuning.setLevel(3f);
                    stage.driftSpeed = 0.75f;
                    stage.scrolling = false;
                    stage.objectives.add(new TimedTask(60000));
                    break;
                }
                // Repeats level 6's six spawners, adds an edge spawner that sets both solid and
                // hidden, lowers driftSpeed to 0.3f and setLevel to 2f, leaves scrolling untouched
                // and uses ThresholdTask(25).
                case 7: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.flag = 5;
                    params1.kind = 2;
                    params1.active = true;
                    params1.visible = true;
                    stage.addSpawner(BehaviorBuilder.build(params1));
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.flag = 5;
                    params2.kind = 2;
                    params2.active = true;
                    params2.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params2);
                    spawner1.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner1);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.flag = 5;
                    params3.kind = 2;
                    params3.active = true;
                    params3.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params3);
                    spawner2.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner2);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 5;
                    params4.flag = 5;
                    params4.kind = 2;
                    params4.active = true;
                    params4.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params4);
                    spawner3.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner3);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 4;
                    params5.flag = 5;
                    params5.kind = 2;
                    params5.active = true;
                    params5.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params5);
                    spawner4.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner4);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 6;
                    params6.flag = 5;
                    params6.kind = 2;
                    params6.active = true;
                    params6.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params6);
                    spawner5.addUpdate(new FrameSequence(0));
                    stage.addSpawner(spawner5);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.edgeModel;
                    params7.solid = true;
                    params7.hidden = true;
                    params7.startTime = 5000L;
                    stage.addSpawner(BehaviorBuilder.build(params7));
                    GameConfig.scaleY = 0.008f;
                    stage.tuning.setLevel(2f);
                    stage.driftSpeed = 0.3f;
                    stage.objectives.add(new ThresholdTask(25));
                    break;
                }
                case 8: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    params1.flag = 5;
                    params1.kind = 2;
                    params1.active = true;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    // Same six spawners again, now gated: TickCondition(50) on the layer-1 spawner
                    // and TickCondition(25) on the five with FrameSequence(0).
                    spawner1.addUpdate(new TickCondition(50));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 2;
                    params2.flag = 5;
                    params2.kind = 2;
                    params2.active = true;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new FrameSequence(0));
                    spawner2.addUpdate(new TickCondition(25));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 3;
                    params3.flag = 5;
                    params3.kind = 2;
                    params3.active = true;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new FrameSequence(0));
                    spawner3.addUpdate(new TickCondition(25));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 5;
                    params4.flag = 5;
                    params4.kind = 2;
                    params4.active = true;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new FrameSequence(0));
                    spawner4.addUpdate(new TickCondition(25));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 4;
                    params5.flag = 5;
                    params5.kind = 2;
                    params5.active = true;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new FrameSequence(0));
                    spawner5.addUpdate(new TickCondition(25));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 6;
                    params6.flag = 5;
                    params6.kind = 2;
                    params6.active = true;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addUpdate(new FrameSequence(0));
                    spawner6.addUpdate(new TickCondition(25));
                    stage.addSpawner(spawner6);
                    // This shake is shared by spawner7's end list and the RepeatSpawnAction on
                    // spawner8; spawner7 is not registered directly and reaches the stage only
                    // through that action.
                    ShakeAction shake = new ShakeAction(7, false, 5f, (byte) 0);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 5;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addEnd(shake);
                    spawner7.addEnd(new ResizeAction(90, 100, 0.035f, 0.035f));
                    spawner7.addEnd(new ScaledEffect());
                    SpawnParams params8 = new SpawnParams();
                    params8.layer = 6;
                    params8.flag = 1;
                    params8.secondSpeed = GameConfig.minScale + 0.2f;
                    params8.kind = 1;
                    params8.stepCount = 5;
                    params8.active = false;
                    params8.visible = true;
                    Spawner spawner8 = BehaviorBuilder.build(params8);
                    spawner8.addEnd(new FadeAction(50f, (byte) 0));
                    spawner8.addEnd(new RepeatSpawnAction(spawner7, shake));
                    // spawner8 uses secondSpeed 0.29f + 0.2f = 0.49f with stepCount 5 and
                    // IntervalCondition(25), the same interval as the keyed edge spawner below.
                    spawner8.addUpdate(new IntervalCondition(25));
                    stage.addSpawner(spawner8);
                    SpawnParams params9 = new SpawnParams();
                    params9.model = Globals.gameState.edgeModel;
                    params9.keyed = true;
                    params9.startTime = 5000L;
                    Spawner spawner9 = BehaviorBuilder.build(params9);
                    spawner9.addUpdate(new IntervalCondition(25));
                    stage.addSpawner(spawner9);
                    SpawnParams params10 = new SpawnParams();
                    params10.model = Globals.gameState.edgeModel;
                    params10.hidden = true;
                    params10.solid = true;
                    params10.startTime = 5000L;
                    Spawner spawner10 = BehaviorBuilder.build(params10);
                    spawner10.addUpdate(new TickCondition(25));
                    stage.addSpawner(spawner10);
                    GameConfig.scaleY = 0.008f;
                    stage.tuning.setLevel(2f);
                    stage.driftSpeed = 0.13f;
                    stage.objectives.add(new ThresholdTask(50));
                    break;
                }
                // Five hidden frameIndex-1 spawners with startTime -1L at speeds 0.44f, 0.39f,
                // 0.44f and 0.68f (the fifth, group 0, has none), each with ExecuteAction on start
                // and ClearAction plus ResizeAction on both update and end; a muted edge spawner
                // with kind 0 and stepCount 1 ends with ResetEffect.
                case 9: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.15f;
                    params1.frameIndex = 1;
                    params1.repeatCount = 9;
                    params1.flag = 1;
                    params1.secondSpeed = GameConfig.minScale + 0.15f;
                    params1.kind = 1;
                    params1.startTime = -1L;
                    params1.stepCount = 9;
                    params1.active = false;
                    params1.visible = false;
                    // Separate ClearAction and ResizeAction instances go to the update and end
                    // lists; only the layer-2 single spawner resizes with (90, 235, 0.019f,
                    // 0.019f) instead of (0, 0, 0.13f, 0.13f).
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addEnd(new ClearAction());
                    spawner1.addUpdate(new ClearAction());
                    spawner1.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner1.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner1.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale + 0.1f;
                    params2.frameIndex = 1;
                    params2.repeatCount = 9;
                    params2.flag = 1;
                    params2.secondSpeed = GameConfig.minScale + 0.1f;
                    params2.kind = 1;
                    params2.startTime = -1L;
                    params2.stepCount = 9;
                    params2.active = false;
                    params2.visible = false;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new ExecuteAction());
                    spawner2.addEnd(new ClearAction());
                    spawner2.addUpdate(new ClearAction());
                    spawner2.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner2.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner2.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.15f;
                    params3.frameIndex = 1;
                    params3.repeatCount = 9;
                    params3.flag = 1;
                    params3.secondSpeed = GameConfig.minScale + 0.15f;
                    params3.kind = 1;
                    params3.startTime = -1L;
                    params3.stepCount = 9;
                    params3.active = false;
                    params3.visible = false;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new ExecuteAction());
                    spawner3.addEnd(new ClearAction());
                    spawner3.addUpdate(new ClearAction());
                    spawner3.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner3.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner3.addStart(new AssignIdAction());
                    spawner3.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 2;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale + 0.39f;
                    params4.frameIndex = 1;
                    params4.repeatCount = 1;
                    params4.flag = 1;
                    params4.secondSpeed = GameConfig.minScale + 0.39f;
                    params4.kind = 1;
                    params4.startTime = -1L;
                    params4.stepCount = 1;
                    params4.active = false;
                    params4.visible = false;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ExecuteAction());
                    spawner4.addStart(new AssignIdAction());
                    spawner4.addEnd(new ClearAction());
                    spawner4.addUpdate(new ClearAction());
                    spawner4.addUpdate(new ResizeAction(90, 235, 0.019f, 0.019f));
                    spawner4.addEnd(new ResizeAction(90, 235, 0.019f, 0.019f));
                    spawner4.addStart(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.group = 0;
                    params5.frameIndex = 1;
                    params5.repeatCount = 15;
                    params5.flag = 0;
                    params5.kind = 1;
                    params5.startTime = -1L;
                    params5.stepCount = 15;
                    params5.active = false;
                    params5.visible = false;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ExecuteAction());
                    spawner5.addEnd(new ClearAction());
                    spawner5.addUpdate(new ClearAction());
                    spawner5.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner5.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.model = Globals.gameState.edgeModel;
                    params6.muted = true;
                    params6.kind = 0;
                    params6.stepCount = 1;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addEnd(new ResetEffect());
                    stage.addSpawner(spawner6);
                    GameConfig.scaleY = 0f;
                    // minScale becomes 0.38f only after every speed above was computed from 0.29f,
                    // so the stage and the value left in GameConfig use different bases; this case
                    // also never calls tuning.setLevel.
                    GameConfig.minScale = 0.38f;
                    stage.objectives.add(new ThresholdTask(30));
                    break;
                }
                default:
                    break;
                }
                break;
            // Profile 7 has levels 1 to 7; levels 3 and 7 reuse buildLevel and only adjust its
            // result.
            case 7:
                switch (GameConfig.sessionId) {
                case 1: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 2;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new TimedCondition(1000L));
                    spawner1.addUpdate(new CountCondition(20));
                    // The scale is 0.29f + 0.01f = 0.30f, and spawner1 is gated by
                    // TimedCondition(1000L) and CountCondition(20).
                    spawner1.addStart(new ScaleAction(GameConfig.minScale + 0.01f));
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addEnd(new FadeAction(80f, (byte) 0));
                    spawner1.addEnd(new ClearAction());
                    spawner1.addEnd(new ResizeAction(90, 120, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    // The shake is shared by spawner2's end list and the RepeatSpawnAction on
                    // spawner3; spawner2 is never registered directly, and spawner3 uses
                    // secondSpeed 0.29f + 0.15f = 0.44f with TickCondition(30).
                    ShakeAction shake = new ShakeAction(7, false, 5f, (byte) 0);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    params2.flag = 0;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addEnd(shake);
                    spawner2.addEnd(new ResizeAction(120, 150, 0.035f, 0.035f));
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 4;
                    params3.flag = 1;
                    params3.secondSpeed = GameConfig.minScale + 0.15f;
                    params3.kind = 1;
                    params3.stepCount = 5;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addEnd(new FadeAction(80f, (byte) 0));
                    spawner3.addEnd(new ResizeAction(80, 140, 0.035f, 0.035f));
                    spawner3.addEnd(new RepeatSpawnAction(spawner2, shake));
                    spawner3.addUpdate(new TickCondition(30));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.keyed = true;
                    params4.startTime = 5000L;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new CounterCondition(5));
                    spawner4.addEnd(new ResetEffect());
                    spawner4.addUpdate(new TickCondition(40));
                    // The keyed edge spawner pairs CounterCondition(5) and ResetEffect with
                    // TickCondition(40), while the solid one below uses IntervalCondition(40) and
                    // ResetEffect.
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.edgeModel;
                    params5.solid = true;
                    params5.startTime = 5000L;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new IntervalCondition(40));
                    spawner5.addEnd(new ResetEffect());
                    stage.addSpawner(spawner5);
                    stage.tuning.setLevel(3f);
                    stage.driftSpeed = 0f;
                    stage.surviveMode = true;
                    stage.objectives.add(new ThresholdTask(45));
                    break;
                }
                // Two layer-1 spawners gated by TimedCondition(500L), CountCondition(20) and
                // IntervalCondition(48): one scaled to 0.29f + 0.25f = 0.54f, one with
                // ScaledEffect. A muted, paused edge spawner uses IntervalCondition(30) and
                // ResetEffect.
                case 2: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 1;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new TimedCondition(500L));
                    spawner1.addUpdate(new CountCondition(20));
                    spawner1.addUpdate(new IntervalCondition(48));
                    spawner1.addStart(new ScaleAction(GameConfig.minScale + 0.25f));
                    spawner1.addStart(new FlagAction());
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addEnd(new FadeAction(50f, (byte) 0));
                    spawner1.addEnd(new ClearAction());
                    spawner1.addEnd(new ResizeAction(90, 120, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 1;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new TimedCondition(500L));
                    spawner2.addUpdate(new CountCondition(20));
                    spawner2.addUpdate(new IntervalCondition(48));
                    spawner2.addStart(new ScaledEffect((byte) 0));
                    spawner2.addStart(new FlagAction());
                    spawner2.addStart(new ExecuteAction());
                    spawner2.addEnd(new FadeAction(80f, (byte) 0));
                    spawner2.addEnd(new ClearAction());
                    spawner2.addEnd(new ResizeAction(130, 150, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.edgeModel;
                    params3.muted = true;
                    params3.paused = true;
                    params3.startTime = 4000L;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addEnd(new ResetEffect());
                    spawner3.addUpdate(new IntervalCondition(30));
                    stage.addSpawner(spawner3);
                    // Each spawner from here on gets a CountCondition equal to its own
                    // repeatCount: 1, 4, 20, 4, 20, 4 and 20. spawner4 scales to 0.29f + 0.3f =
                    // 0.59f.
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 5;
                    params4.frameIndex = 0;
                    params4.repeatCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResetEffect((byte) 0));
                    spawner4.addStart(new ScaleAction(GameConfig.minScale + 0.3f));
                    spawner4.addStart(new FadeAction(-1f));
                    spawner4.addUpdate(new ResizeAction(80, 150, 0.035f, 0.035f));
                    spawner4.addEnd(new ResizeAction(80, 150, 0.035f, 0.035f));
                    spawner4.addUpdate(new CountCondition(1));
                    stage.addSpawner(spawner4);
                    new SpawnParams();
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 4;
                    params5.frameIndex = 0;
                    params5.repeatCount = 4;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ScaledEffect((byte) 0));
                    spawner5.addUpdate(new CountCondition(4));
                    spawner5.addStart(new ShakeAction(6, true, 0f));
                    spawner5.addUpdate(new ResizeAction(200, 255, 0.035f, 0.035f));
                    spawner5.addEnd(new ResizeAction(200, 255, 0.035f, 0.035f));
                    spawner5.addStart(new FadeAction(80f, (byte) 0));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 5;
                    params6.frameIndex = 0;
                    params6.repeatCount = 20;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addStart(new ScaledEffect((byte) 0));
                    spawner6.addUpdate(new CountCondition(20));
                    spawner6.addStart(new ShakeAction(4, true, 5f));
                    spawner6.addUpdate(new ResizeAction(200, 255, 0.035f, 0.035f));
                    spawner6.addEnd(new ResizeAction(200, 255, 0.035f, 0.035f));
                    spawner6.addStart(new RandomSpriteAction());
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 6;
                    params7.frameIndex = 0;
                    params7.repeatCount = 4;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new ScaledEffect((byte) 0));
                    spawner7.addUpdate(new CountCondition(4));
                    spawner7.addStart(new ShakeAction(4, true, 5f));
                    spawner7.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner7.addEnd(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner7.addStart(new RandomSpriteAction());
                    stage.addSpawner(spawner7);
                    SpawnParams params8 = new SpawnParams();
                    params8.layer = 4;
                    params8.frameIndex = 0;
                    params8.repeatCount = 20;
                    params8.active = false;
                    params8.visible = true;
                    Spawner spawner8 = BehaviorBuilder.build(params8);
                    spawner8.addStart(new ScaledEffect((byte) 0));
                    spawner8.addUpdate(new CountCondition(20));
                    spawner8.addStart(new ShakeAction(4, true, 5f));
                    spawner8.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner8.addEnd(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner8.addStart(new RandomSpriteAction());
                    stage.addSpawner(spawner8);
                    SpawnParams params9 = new SpawnParams();
                    params9.layer = 2;
                    params9.frameIndex = 0;
                    params9.repeatCount = 4;
                    params9.active = false;
                    params9.visible = true;
                    Spawner spawner9 = BehaviorBuilder.build(params9);
                    // Among spawner5 to spawner10, spawner9 alone gets an explicit ScaleAction,
                    // minScale - 0.02f = 0.27f, instead of ScaledEffect((byte) 0).
                    spawner9.addStart(new ScaleAction(GameConfig.minScale - 0.02f));
                    spawner9.addUpdate(new CountCondition(4));
                    spawner9.addStart(new ShakeAction(4, true, 5f));
                    spawner9.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner9.addEnd(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner9.addStart(new RandomSpriteAction());
                    stage.addSpawner(spawner9);
                    SpawnParams params10 = new SpawnParams();
                    params10.layer = 6;
                    params10.group = 0;
                    params10.frameIndex = 0;
                    params10.repeatCount = 20;
                    params10.active = false;
                    params10.visible = true;
                    Spawner spawner10 = BehaviorBuilder.build(params10);
                    spawner10.addStart(new ScaledEffect((byte) 0));
                    spawner10.addUpdate(new CountCondition(20));
                    spawner10.addStart(new ShakeAction(4, true, 5f));
                    spawner10.addUpdate(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner10.addEnd(new ResizeAction(200, 235, 0.035f, 0.035f));
                    spawner10.addStart(new RandomSpriteAction());
                    stage.addSpawner(spawner10);
                    stage.tuning.setLevel(3f);
                    stage.surviveMode = true;
                    stage.driftSpeed = 0f;
                    stage.objectives.add(new ThresholdTask(80));
                    break;
                }
                // Delegates construction to buildLevel with the current profileId, 7, which must
                // return a non-null stage since it is dereferenced next; this case then sets
                // driftSpeed 0.2f and scaleY 0.008f and adds ThresholdTask(60) to the stage's
                // objectives.
                case 3:
                    stage = buildLevel(GameConfig.profileId);
                    stage.driftSpeed = 0.2f;
                    GameConfig.scaleY = 0.008f;
                    stage.objectives.add(new ThresholdTask(60));
                    break;
                case 4: {
                    stage = new Stage();
                    // One ShakeAction serves all four child spawners (spawner1, spawner3,
                    // spawner5, spawner7) and all four RepeatSpawnAction objects, so the eight
                    // uses refer to one object.
                    ShakeAction shake = new ShakeAction(7, false, 5f, (byte) 0);
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 5;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addEnd(shake);
                    spawner1.addStart(new ScaledEffect());
                    spawner1.addEnd(new ResizeAction(90, 100, 0.035f, 0.035f));
                    // Each parent spawner uses secondSpeed 0.29f + 0.2f = 0.49f with kind 1 and
                    // stepCount 2 and ends with a fade and the RepeatSpawnAction that launches its
                    // child; only the parents are added to the stage.
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.flag = 1;
                    params2.secondSpeed = GameConfig.minScale + 0.2f;
                    params2.kind = 1;
                    params2.stepCount = 2;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addEnd(new FadeAction(50f, (byte) 0));
                    spawner2.addEnd(new RepeatSpawnAction(spawner1, shake));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 6;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addEnd(shake);
                    spawner3.addStart(new ScaledEffect());
                    spawner3.addEnd(new ResizeAction(90, 100, 0.035f, 0.035f));
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 4;
                    params4.flag = 1;
                    params4.secondSpeed = GameConfig.minScale + 0.2f;
                    params4.kind = 1;
                    params4.stepCount = 2;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addEnd(new FadeAction(50f, (byte) 0));
                    spawner4.addEnd(new RepeatSpawnAction(spawner3, shake));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 2;
                    params5.flag = 1;
                    params5.secondSpeed = GameConfig.minScale - 0.02f;
                    params5.active = false;
                    params5.visible = true;
                    // spawner5 differs from the other children: it sets flag 1 with secondSpeed
                    // 0.27f and has no ScaledEffect start entry.
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addEnd(shake);
                    spawner5.addEnd(new ResizeAction(90, 100, 0.035f, 0.035f));
                    SpawnParams params6 = new SpawnParams();
                    params6.layer = 3;
                    params6.flag = 1;
                    params6.secondSpeed = GameConfig.minScale + 0.2f;
                    params6.kind = 1;
                    params6.stepCount = 2;
                    params6.active = false;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addEnd(new FadeAction(50f, (byte) 0));
                    spawner6.addEnd(new RepeatSpawnAction(spawner5, shake));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.layer = 4;
                    params7.active = false;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new ScaledEffect());
                    spawner7.addEnd(shake);
                    spawner7.addEnd(new ResizeAction(90, 100, 0.035f, 0.035f));
                    SpawnParams params8 = new SpawnParams();
                    params8.layer = 2;
                    params8.flag = 1;
                    params8.secondSpeed = GameConfig.minScale + 0.2f;
                    params8.kind = 1;
                    params8.stepCount = 2;
                    params8.active = false;
                    params8.visible = true;
                    Spawner spawner8 = BehaviorBuilder.build(params8);
                    spawner8.addEnd(new FadeAction(50f, (byte) 0));
                    spawner8.addEnd(new RepeatSpawnAction(spawner7, shake));
                    stage.addSpawner(spawner8);
                    SpawnParams params9 = new SpawnParams();
                    params9.model = Globals.gameState.edgeModel;
                    params9.solid = true;
                    params9.keyed = true;
                    params9.paused = true;
                    params9.hidden = true;
                    params9.startTime = 4000L;
                    // This edge spawner sets solid, keyed, paused and hidden together, the only
                    // one in the file with all four, and ends with ResetEffect.
                    Spawner spawner9 = BehaviorBuilder.build(params9);
                    spawner9.addEnd(new ResetEffect());
                    stage.addSpawner(spawner9);
                    stage.tuning.setLevel(3f);
                    stage.driftSpeed = 0f;
                    stage.surviveMode = true;
                    stage.objectives.add(new ThresholdTask(60));
                    break;
                }
                // With minScale 0.32f, spawner1 scales to 0.321f. size1 = applyRepeated(0.33f, 20,
                // 0.32f); its first argument is minScale + 0.01f, not spawner1's 0.321f. spawner2
                // and spawner3 take size1 and size2 and are also gated by IntervalCondition(6) and
                // (20).
                case 5: {
                    GameConfig.minScale = 0.32f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 2;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new TimedCondition(1000L));
                    spawner1.addUpdate(new CountCondition(20));
                    spawner1.addStart(new ScaleAction(GameConfig.minScale + 0.001f));
                    spawner1.addStart(new ExecuteAction());
                    spawner1.addEnd(new FadeAction(80f, (byte) 0));
                    spawner1.addEnd(new AddNpcEffect());
                    spawner1.addEnd(new ResizeAction(90, 150, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    float size1 = applyRepeated(GameConfig.minScale + 0.01f, 20, GameConfig.minScale);
                    SpawnParams params2 = new SpawnParams();
                    params2.visible = true;
                    params2.layer = 4;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new TimedCondition(1000L));
                    spawner2.addUpdate(new CountCondition(15));
                    spawner2.addUpdate(new IntervalCondition(6));
                    spawner2.addStart(new ScaleAction(size1));
                    spawner2.addStart(new ExecuteAction());
                    spawner2.addEnd(new FadeAction(80f, (byte) 0));
                    spawner2.addEnd(new AddNpcEffect());
                    spawner2.addEnd(new ResizeAction(90, 150, 0.035f, 0.035f));
                    stage.addSpawner(spawner2);
                    // scaleY is still the 0.006f reset because this case never writes it, so the
                    // factor is 1.006; for applyRepeated(size1, 20, size1) = 0.5f, size2 is 0.503f
                    // - 0.001f = 0.502f.
                    float size2 = applyRepeated(size1, 20, size1) * (1.0f + GameConfig.scaleY) - 0.001f;
                    SpawnParams params3 = new SpawnParams();
                    params3.visible = true;
                    params3.layer = 3;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new TimedCondition(1000L));
                    spawner3.addUpdate(new CountCondition(15));
                    spawner3.addUpdate(new IntervalCondition(20));
                    spawner3.addStart(new ScaleAction(size2));
                    spawner3.addStart(new ExecuteAction());
                    spawner3.addEnd(new FadeAction(80f, (byte) 0));
                    spawner3.addEnd(new AddNpcEffect());
                    spawner3.addEnd(new ResizeAction(90, 150, 0.035f, 0.035f));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.edgeModel;
                    params4.solid = true;
                    params4.startTime = 6000L;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addStart(new ResetEffect());
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.edgeModel;
                    params5.hidden = true;
                    params5.startTime = 6000L;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new ResetEffect());
                    stage.addSpawner(spawner5);
                    stage.tuning.setLevel(6f);
                    stage.tuning.collectableRate.set(5f);
                    stage.objectives.add(new ThresholdTask(40));
                    GameConfig.minScale = 0.32f;
                    break;
                }
                // Like profile 6 level 9 but visible, with no ExecuteAction or ClearAction, and
                // repeat counts 12, 6, 6, 1 and 6; a paused edge spawner at 15000L ends with
                // ResetEffect. The objective is TimedTask(60000), and minScale becomes 0.38f only
                // after the speeds used 0.29f.
                case 6: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.layer = 3;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.15f;
                    params1.frameIndex = 1;
                    params1.repeatCount = 12;
                    params1.flag = 1;
                    params1.secondSpeed = GameConfig.minScale + 0.15f;
                    params1.kind = 1;
                    params1.startTime = -1L;
                    params1.stepCount = 12;
                    params1.active = false;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner1.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner1.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.layer = 6;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale + 0.1f;
                    params2.frameIndex = 1;
                    params2.repeatCount = 6;
                    params2.flag = 1;
                    params2.secondSpeed = GameConfig.minScale + 0.1f;
                    params2.kind = 1;
                    params2.startTime = -1L;
                    params2.stepCount = 6;
                    params2.active = false;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner2.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner2.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.layer = 2;
                    params3.group = 1;
                    params3.speed = GameConfig.minScale + 0.15f;
                    params3.frameIndex = 1;
                    params3.repeatCount = 6;
                    params3.flag = 1;
                    params3.secondSpeed = GameConfig.minScale + 0.15f;
                    params3.kind = 1;
                    params3.startTime = -1L;
                    params3.stepCount = 6;
                    params3.active = false;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner3.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner3.addStart(new AssignIdAction());
                    spawner3.addStart(new RandomFlagAction());
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.layer = 3;
                    params4.group = 1;
                    params4.speed = GameConfig.minScale + 0.39f;
                    params4.frameIndex = 1;
                    params4.repeatCount = 1;
                    params4.flag = 1;
                    params4.secondSpeed = GameConfig.minScale + 0.39f;
                    params4.kind = 1;
                    params4.startTime = -1L;
                    params4.stepCount = 1;
                    params4.active = false;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResizeAction(90, 450, 0.035f, 0.035f));
                    spawner4.addEnd(new ResizeAction(90, 450, 0.035f, 0.035f));
                    spawner4.addStart(new FadeAction(-1f, (byte) 0));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.layer = 1;
                    params5.group = 0;
                    params5.frameIndex = 1;
                    params5.repeatCount = 6;
                    params5.flag = 0;
                    params5.kind = 1;
                    params5.startTime = -1L;
                    params5.stepCount = 6;
                    params5.active = false;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addUpdate(new ResizeAction(0, 0, 0.13f, 0.13f));
                    spawner5.addEnd(new ResizeAction(0, 0, 0.13f, 0.13f));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.model = Globals.gameState.edgeModel;
                    params6.paused = true;
                    params6.startTime = 15000L;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addEnd(new ResetEffect());
                    stage.addSpawner(spawner6);
                    GameConfig.scaleY = 0f;
                    GameConfig.minScale = 0.38f;
                    stage.objectives.add(new TimedTask(60000));
                    break;
                }
                // Reuses buildLevel for profile 7 and then sets setLevel(6f), driftSpeed 0.3f,
                // scaleY 0.008f and an extra ThresholdTask(60); a non-negative levelLimit still
                // replaces the 6f at the end.
                case 7:
                    stage = buildLevel(GameConfig.profileId);
                    stage.tuning.setLevel(6f);
                    stage.driftSpeed = 0.3f;
                    GameConfig.scaleY = 0.008f;
                    stage.objectives.add(new ThresholdTask(60));
                    break;
                default:
                    break;
                }
                break;
            // Profile 8 has levels 1 and 2, both of which return directly from their case.
            case 8:
                switch (GameConfig.sessionId) {
                // A single base-model spawner at 0.29f + 0.1f = 0.39f with random position and
                // ember sprite, and ten trail spawners at 0.28f with ResizeAction(400, 600, 0.3f,
                // 0.3f) and SizNpcEffect(20).
                case 1: {
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.model = Globals.gameState.baseModel;
                    params1.mover = FishTypes.standard;
                    params1.group = 1;
                    params1.speed = GameConfig.minScale + 0.1f;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new RandomScreenPositionAction());
                    spawner1.addStart(new SpriteAction(Globals.gameState.emberSprite));
                    spawner1.addUpdate(new ResizeAction(100, 160, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.baseModel;
                    params2.mover = FishTypes.standard;
                    params2.group = 1;
                    params2.speed = GameConfig.minScale - 0.01f;
                    params2.frameIndex = 0;
                    params2.repeatCount = 10;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    spawner2.addStart(new SpriteAction(Globals.gameState.trailSprite));
                    spawner2.addUpdate(new ResizeAction(400, 600, 0.3f, 0.3f));
                    spawner2.addStart(new SizNpcEffect(20));
                    stage.addSpawner(spawner2);
                    stage.tuning.setLevel(9f);
                    stage.tuning.hazardRate.set(0f);
                    stage.tuning.fishRate.set(9f);
                    stage.tuning.collectableRate.set(3f);
                    stage.objectives.add(new ThresholdTask(22));
                    stage.growMode = true;
                    GameConfig.scaleY = 0.012f;
                    // Returns here instead of breaking, so the GameConfig.levelLimit override at
                    // the end of createStage is never applied to this level; tuning keeps
                    // setLevel(9f).
                    return stage;
                }
                // grown1 = applyRepeated(0.29f, 4, 0.35f), small = grown1 - 0.001f, grown2 =
                // applyRepeated(small, 4, grown1), medium = grown2 - 0.001f, large =
                // applyRepeated(medium, 4, grown2) - 0.001f. The 0.29f and 0.35f are literals, not
                // reads of minScale.
                case 2: {
                    GameConfig.minScale = 0.35f;
                    float grown1 = applyRepeated(0.29f, 4, 0.35f);
                    float small = grown1 - 0.001f;
                    float grown2 = applyRepeated(small, 4, grown1);
                    float medium = grown2 - 0.001f;
                    float large = applyRepeated(medium, 4, grown2) - 0.001f;
                    stage = new Stage();
                    SpawnParams params1 = new SpawnParams();
                    params1.model = Globals.gameState.baseModel;
                    params1.mover = FishTypes.alternate;
                    params1.group = 1;
                    params1.speed = large;
                    params1.frameIndex = 0;
                    params1.repeatCount = 1;
                    params1.visible = true;
                    Spawner spawner1 = BehaviorBuilder.build(params1);
                    spawner1.addStart(new RandomScreenPositionAction());
                    spawner1.addStart(new SpriteAction(Globals.gameState.mirrorSprite));
                    spawner1.addStart(new SpriteAction(Globals.gameState.emberSprite));
                    spawner1.addUpdate(new ResizeAction(400, 450, 0.035f, 0.035f));
                    stage.addSpawner(spawner1);
                    SpawnParams params2 = new SpawnParams();
                    params2.model = Globals.gameState.baseModel;
                    params2.mover = FishTypes.standard;
                    params2.group = 1;
                    params2.speed = medium;
                    params2.frameIndex = 0;
                    params2.repeatCount = 2;
                    params2.visible = true;
                    Spawner spawner2 = BehaviorBuilder.build(params2);
                    // Each size tier except large gets one standard and one alternate spawner of 2
                    // items, 4 per tier, equal to the count 4 passed for that tier; large has a
                    // single one-item spawner.
                    spawner2.addUpdate(new ResizeAction(2000, 2050, 0.3f, 0.3f));
                    spawner2.addStart(new SizNpcEffect(40));
                    stage.addSpawner(spawner2);
                    SpawnParams params3 = new SpawnParams();
                    params3.model = Globals.gameState.baseModel;
                    params3.mover = FishTypes.alternate;
                    params3.group = 1;
                    params3.speed = medium;
                    params3.frameIndex = 0;
                    params3.repeatCount = 2;
                    params3.visible = true;
                    Spawner spawner3 = BehaviorBuilder.build(params3);
                    spawner3.addStart(new SpriteAction(Globals.gameState.mirrorSprite));
                    spawner3.addUpdate(new ResizeAction(2000, 2050, 0.3f, 0.3f));
                    spawner3.addStart(new SizNpcEffect(40));
                    stage.addSpawner(spawner3);
                    SpawnParams params4 = new SpawnParams();
                    params4.model = Globals.gameState.baseModel;
                    params4.mover = FishTypes.standard;
                    params4.group = 1;
                    params4.speed = small;
                    params4.frameIndex = 0;
                    params4.repeatCount = 2;
                    params4.visible = true;
                    Spawner spawner4 = BehaviorBuilder.build(params4);
                    spawner4.addUpdate(new ResizeAction(2000, 2050, 0.3f, 0.3f));
                    spawner4.addStart(new SizNpcEffect(40));
                    stage.addSpawner(spawner4);
                    SpawnParams params5 = new SpawnParams();
                    params5.model = Globals.gameState.baseModel;
                    params5.mover = FishTypes.alternate;
                    params5.group = 1;
                    params5.speed = small;
                    params5.frameIndex = 0;
                    params5.repeatCount = 2;
                    params5.visible = true;
                    Spawner spawner5 = BehaviorBuilder.build(params5);
                    spawner5.addStart(new SpriteAction(Globals.gameState.mirrorSprite));
                    spawner5.addUpdate(new ResizeAction(2000, 2050, 0.3f, 0.3f));
                    spawner5.addStart(new SizNpcEffect(40));
                    stage.addSpawner(spawner5);
                    SpawnParams params6 = new SpawnParams();
                    params6.model = Globals.gameState.baseModel;
                    params6.mover = FishTypes.standard;
                    params6.group = 1;
                    params6.speed = 0.29f;
                    params6.frameIndex = 0;
                    params6.repeatCount = 2;
                    params6.visible = true;
                    Spawner spawner6 = BehaviorBuilder.build(params6);
                    spawner6.addUpdate(new ResizeAction(2000, 2050, 0.3f, 0.3f));
                    spawner6.addStart(new SizNpcEffect(40));
                    stage.addSpawner(spawner6);
                    SpawnParams params7 = new SpawnParams();
                    params7.model = Globals.gameState.baseModel;
                    params7.mover = FishTypes.alternate;
                    params7.group = 1;
                    params7.speed = 0.29f;
                    params7.frameIndex = 0;
                    params7.repeatCount = 2;
                    params7.visible = true;
                    Spawner spawner7 = BehaviorBuilder.build(params7);
                    spawner7.addStart(new SpriteAction(Globals.gameState.mirrorSprite));
                    spawner7.addUpdate(new ResizeAction(2000, 2050, 0.3f, 0.3f));
                    spawner7.addStart(new SizNpcEffect(40));
                    stage.addSpawner(spawner7);
                    SpawnParams params8 = new SpawnParams();
                    params8.model = Globals.gameState.edgeModel;
                    params8.solid = true;
                    params8.startTime = 9000L;
                    stage.addSpawner(BehaviorBuilder.build(params8));
                    stage.tuning.setLevel(6f);
                    stage.tuning.collectableRate.set(5f);
                    stage.objectives.add(new ThresholdTask(10));
                    stage.growMode = true;
                    GameConfig.minScale = 0.35f;
                    // Returns directly like level 1, skipping the levelLimit override, and leaves
                    // minScale 0.35f in GameConfig.
                    return stage;
                }
                default:
                    break;
                }
                break;
            default:
                break;
            }
            // Ends the swipeDirection 0 branch; every profile except profile 8, and profile 1's
            // level 1, reaches the levelLimit check below with the stage its inner switch built.
            break;
        case 1:
            // With swipeDirection 1 the whole stage comes from buildLevel for the current
            // profileId; this branch writes none of GameConfig's scale fields after the resets at
            // the top.
            stage = buildLevel(GameConfig.profileId);
            break;
        // Builds one spawner directly with new Spawner(baseModel) instead of through
        // BehaviorBuilder, so no SpawnParams are involved; the mover comes from
        // MoverAction(FishTypes.standard) and placement from PlacementAction, both start entries.
        // Update entries are TimedCondition(1000L) and CountLimitCondition(20); end entries are
        // added as sprite, clear, respawn, exit.
        case 3: {
            stage = new Stage();
            Spawner spawner1 = new Spawner(Globals.gameState.baseModel);
            spawner1.addUpdate(new TimedCondition(1000L));
            spawner1.addUpdate(new CountLimitCondition(20));
            spawner1.addStart(new MoverAction(FishTypes.standard));
            spawner1.addStart(new PlacementAction());
            spawner1.addStart(new ExecuteAction());
            spawner1.addEnd(new SpriteAction(Globals.gameState.introSprite));
            spawner1.addEnd(new ClearAction());
            spawner1.addEnd(new RespawnAction());
            spawner1.addEnd(new ExitAction());
            GameConfig.scaleY = 0.01f;
            GameConfig.minScale = 0.25f;
            // targetScale and maxScale both become 1.6f, raising maxScale from the 0.65f reset,
            // while minScale drops to 0.25f; these are the widest scale bounds any branch leaves
            // in GameConfig.
            GameConfig.targetScale = 1.6f;
            GameConfig.maxScale = 1.6f;
            stage.addSpawner(spawner1);
            // setLevel(0f) is this mode's level, but a non-negative GameConfig.levelLimit still
            // replaces it below because this branch breaks instead of returning.
            stage.tuning.setLevel(0f);
            stage.scrolling = false;
            stage.surviveMode = true;
            stage.objectives.add(new EndlessTask());
            break;
        }
        default:
            break;
        }

        // a configured level overrides the stage's own tuning
        if (stage != null && GameConfig.levelLimit >= 0f) {
            // Profile 1 level 1 and profile 8 levels 1 and 2 return before reaching here, so they
            // keep their own level whatever levelLimit holds; a levelLimit of exactly 0f still
            // counts as set.
            stage.tuning.setLevel(GameConfig.levelLimit);
        }

        // May be null when swipeDirection or the level number matched no case.
        return stage;
    }

}
