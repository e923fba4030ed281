/*
 * Builds the Stage for one level: its spawners, gauge values, one scheduler task and the
 * GameConfig scale values that stay set after the call. createLevel resets three scale fields,
 * stores its argument as GameConfig.sessionId, then branches on swipe direction, profile and
 * session. Direction 0 holds hand-built levels, direction 1 and two profile-7 levels use
 * buildLevel, and direction 3 builds a single enemy spawner. Each spawner comes from a fresh
 * SpawnParams passed to BehaviorBuilder.build, and effects and conditions are attached afterwards.
 * applyRepeated chains Player.grownSize to derive speeds, and a non-negative GameConfig.levelLimit
 * re-applies the meter limit at the end.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.effects.AddNpcEffect;
import com.wellelia.GrowFree.effects.AssignIdAction;
import com.wellelia.GrowFree.effects.BehaviorBuilder;
import com.wellelia.GrowFree.effects.ActorEffect;
import com.wellelia.GrowFree.effects.CountCondition;
import com.wellelia.GrowFree.effects.CountLimitCondition;
import com.wellelia.GrowFree.effects.CounterCondition2;
import com.wellelia.GrowFree.effects.CounterCondition;
import com.wellelia.GrowFree.effects.ExecuteAction;
import com.wellelia.GrowFree.effects.FacingAction;
import com.wellelia.GrowFree.effects.FadeAction;
import com.wellelia.GrowFree.effects.FishTypes;
import com.wellelia.GrowFree.effects.FlagAction;
import com.wellelia.GrowFree.effects.FrameSequence;
import com.wellelia.GrowFree.effects.GlobalCountCondition;
import com.wellelia.GrowFree.effects.IntervalCondition;
import com.wellelia.GrowFree.effects.PairedSpriteAction;
import com.wellelia.GrowFree.effects.ParticleSpawnAction;
import com.wellelia.GrowFree.effects.RandomDropAction;
import com.wellelia.GrowFree.effects.RandomFlagAction;
import com.wellelia.GrowFree.effects.RandomPlacer;
import com.wellelia.GrowFree.effects.RandomScreenPositionAction;
import com.wellelia.GrowFree.effects.RandomSizeAction;
import com.wellelia.GrowFree.effects.RandomSpriteAction;
import com.wellelia.GrowFree.effects.RepeatSpawnAction;
import com.wellelia.GrowFree.effects.ResizeAction;
import com.wellelia.GrowFree.effects.ScaleAction;
import com.wellelia.GrowFree.effects.ScaleEffect;
import com.wellelia.GrowFree.effects.ScaledEffect;
import com.wellelia.GrowFree.effects.SequenceCondition;
import com.wellelia.GrowFree.effects.ShakeAction;
import com.wellelia.GrowFree.effects.SizedBubbleEffect;
import com.wellelia.GrowFree.effects.SpawnParams;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.effects.SpriteAction;
import com.wellelia.GrowFree.effects.TimedCondition;
import com.wellelia.GrowFree.effects.TimerCondition;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.scheduling.EndlessTask;
import com.wellelia.GrowFree.scheduling.ThresholdTask;
import com.wellelia.GrowFree.scheduling.TimedTask;

/**
 * Has no fields of its own, so each call works only on locals and on the static GameConfig and
 * Globals state. A build therefore depends on any GameConfig field that createLevel does not
 * reset. An example is maxSize: only the direction-3 branch writes it, and it stays at 1.6 for
 * every later build.
 */
public final class LevelFactory {

	// Builds the stage for the current swipe mode, profile (world) and session (level)
	public static Stage createLevel(int profile) {
		// stage stays null until a case assigns it. The profile-1 session-1 case returns its own
		// scene instead, and profile 8's two cases return their stage directly rather than
		// reaching the common tail.
		Stage stage = null;
		SpawnParams sp = new SpawnParams();
		Spawner spawner;
		// linked and shake are only assigned in cases that build a RepeatSpawnAction. That action
		// needs a spawner that is never added to the stage, plus a ShakeAction instance that the
		// same spawner also holds.
		Spawner linked;
		ShakeAction shake;
		// The argument is written to GameConfig.sessionId before the switches, and the inner
		// switches read that field rather than the parameter. GameConfig.profileId, which this
		// method never writes, selects the profile. Code that runs later therefore sees the
		// session this stage was built for.
		GameConfig.sessionId = profile;
		// Each call starts from minScale 0.29, maxScale 0.65 and scaleY 0.006, so values written
		// by the previous level do not carry into this one. A case that reads minScale before
		// writing it gets 0.29. For example, profile 1 session 5 computes a speed of 0.29 + 0.3 =
		// 0.59.
		GameConfig.minScale = 0.29f;
		GameConfig.maxScale = 0.65f;
		GameConfig.scaleY = 0.006f;
		// Direction 0 is the hand-built set, 1 reuses buildLevel with the profile number, and 3 is
		// the stage driven by an EndlessTask. Any other value matches no case and leaves stage
		// null.
		switch (GameConfig.swipeDirection)
		{
		case 0:
			// Profiles 1 and 2 finish with a shared step after their inner switch that writes
			// sizeGauge.max. Profiles 3 to 8 keep whatever caps each level wrote itself.
			switch (GameConfig.profileId)
			{
			case 1:
				// Sessions 2 to 10 share one skeleton: create the Stage, add spawners in order,
				// call adjust, write gauge values, add one scheduler task, set a tutorial or hint
				// flag, and in most cases write the scaleY that later code reads from GameConfig.
				switch (GameConfig.sessionId)
				{
				case 1:
					// Returns before any Stage is built. The profile-1 sizeGauge.max step after this
					// switch and the levelLimit step at the end of the method do not touch this
					// scene. Only the entry resets and sessionId have been written by this point.
					return new ShopScene();
				case 2:
				{
					// Three spawners. The first is group 0, active, with 30 repeats. The second is
					// group 0 with 10 repeats, and gets a ShakeAction and a fleePool SpriteAction
					// on spawn. The third is a single group-1 spawner that fades and resizes on
					// despawn.
					stage = new Stage();
					// Each spawner block starts from a new SpawnParams. Fields set for one
					// spawner, such as model, startTime or a tower flag, therefore never carry
					// into the next; reusing one object would keep them.
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 30;
					sp.active = true;
					sp.visible = true;
					// A spawner that needs no extra effects goes from build straight into
					// addSpawner. Spawners that take effects are held in spawner first, so that
					// the add calls can run before it is handed to the stage.
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(5, false, 30.0f, (byte) 0));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					// This method has left minScale at its reset value of 0.29, so this group-1
					// spawner gets speed 0.29 + 0.5 = 0.79.
					sp.speed = GameConfig.minScale + 0.5f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(200.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(10, 35, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// adjust(9) runs before the gauges get their start values of 0, 9 and 0.
					// Together with the profile-1 shared step after the switch, sizeGauge starts
					// at 9 against a cap of 10.
					stage.meters.adjust(9.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.meters.sizeGauge.setValue(9.0f);
					stage.meters.thirstGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(40));
					stage.showTutorial = true;
					// scaleY is written only after every spawner is built. Any GameConfig read
					// made during those builds saw the reset 0.006, and 0.012 is what later code
					// reads.
					GameConfig.scaleY = 0.012f;
					break;
				}
				case 3:
				{
					// Both scale fields are written before applyRepeated runs, so the explicit
					// base of 0.35 passed below matches GameConfig.minScale. scaleY is written
					// again at the end with 0.03, and that is the value that remains after return.
					GameConfig.scaleY = 0.032f;
					GameConfig.minScale = 0.35f;
					// Ten Player.grownSize steps with amount 0.23499998, starting from 0.35, then
					// 0.01 is subtracted. The result is the speed of the first, layer-2 spawner.
					float speed = applyRepeated(0.23499998f, 10, 0.35f) - 0.01f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					// The second spawner uses the raw step amount 0.23499998 as its speed, not a
					// grownSize result, so it moves at the amount the chain above was fed.
					sp.speed = 0.23499998f;
					sp.frameIndex = 0;
					sp.repeatCount = 14;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ParticleSpawnAction(7, false, 90.0f, 150.0f));
					stage.addSpawner(spawner);

					// thirstGauge starts at 2. The ThresholdTask gets 16, which equals the two
					// spawners' repeatCounts, 2 + 14.
					stage.meters.adjust(10.0f);
					stage.meters.thirstGauge.setValue(2.0f);
					stage.scheduler.add(new ThresholdTask(16));
					stage.showTutorial = true;
					// The closing writes repeat minScale 0.35 but move scaleY from the 0.032 used
					// during the build to 0.03, so later readers see 0.03.
					GameConfig.minScale = 0.35f;
					GameConfig.scaleY = 0.03f;
					break;
				}
				case 4:
				{
					// A single active group-3 spawner with 12 repeats, and no speed set, followed
					// by the tower spawner.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 12;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					// Every tower spawner in profile 1 sets solid, profile 2 sets locked, profile
					// 3 paused, profile 4 hidden and profile 5 dirty. This is the same order in
					// which buildLevel turns these flags on for levels 1 to 5. Profiles 6 to 8 mix
					// them.
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					// This tower waits on a CounterCondition(3) and runs an ExecuteAction on
					// despawn. Sessions 6 to 8 of this profile give their towers an
					// IntervalCondition exit instead. Sessions 9 and 10 keep the ExecuteAction but
					// attach no condition.
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					// adjust(5), fatigue 4 and thirst 3. ThresholdTask(12) equals the 12 repeats
					// of the group-3 spawner, since the tower sets no repeatCount.
					stage.meters.adjust(5.0f);
					stage.meters.fatigueGauge.setValue(4.0f);
					stage.meters.thirstGauge.setValue(3.0f);
					stage.scheduler.add(new ThresholdTask(12));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.017f;
					break;
				}
				case 5:
				{
					// Four spawners read minScale at its reset 0.29. The first moves at 0.29 −
					// 0.025 = 0.265, the group-2 spawners set no speed, and the last one moves at
					// 0.29 + 0.3 = 0.59.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.025f;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 2;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 2;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// Both layer-2 spawners attach an AssignIdAction on spawn; the layer-1 ones do
					// not.
					spawner.addSpawnEffect(new AssignIdAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.3f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(200.0f, (byte) 0));
					spawner.addSpawnEffect(new AssignIdAction());
					spawner.addDespawnEffect(new ResizeAction(30, 50, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					stage.meters.adjust(5.0f);
					// The only profile-1 level given a TimedTask instead of a ThresholdTask. Its
					// scaleY of 0 is what remains in GameConfig after the build.
					stage.scheduler.add(new TimedTask(20000));
					stage.meters.thirstGauge.setValue(3.0f);
					stage.meters.scoreGauge.setValue(10.0f);
					// Written directly after setValue, so the cap equals the 10 just set and the
					// gauge starts full.
					stage.meters.scoreGauge.max = 10.0f;
					stage.showHints = true;
					GameConfig.scaleY = 0.0f;
					break;
				}
				case 6:
				{
					// Four speeds are derived from the reset base 0.29. lowSpeed = 0.285 is used
					// as the step amount, and each later value branches off the previous one.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.005f;
					// mediumSpeed = grownSize(grownSize(grownSize(0.29, 0.285), 0.285), 0.285).
					// highSpeed steps 0.005 below it, and then serves as the amount for three more
					// steps that start from mediumSpeed.
					float mediumSpeed = applyRepeated(lowSpeed, 3, base);
					float highSpeed = mediumSpeed - 0.005f;
					float topSpeed = applyRepeated(highSpeed, 3, mediumSpeed);
					// Java evaluates this as topSpeed + (0.2 × topSpeed) / 1.5 − 0.005, that is
					// topSpeed × (1 + 0.1333) − 0.005. A topSpeed of 0.6 would give 0.6 + 0.08 −
					// 0.005 = 0.675.
					float bombSpeed = topSpeed + 0.2f * topSpeed / 1.5f - 0.005f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					// The two layer-1 spawners use lowSpeed and bombSpeed, and the layer-2 one
					// uses highSpeed. topSpeed itself feeds only bombSpeed.
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = bombSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					// IntervalCondition(3) goes on the exit list, not through addCondition. This
					// tower therefore has no counter gate and no despawn effect.
					spawner.addExitCondition(new IntervalCondition(3));
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.meters.thirstGauge.setValue(2.0f);
					// ThresholdTask(10) equals 4 + 3 + 3, the repeatCounts of the three non-tower
					// spawners.
					stage.scheduler.add(new ThresholdTask(10));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 7:
				{
					// lowSpeed is 0.29 − 0.09 = 0.2. mediumSpeed is eighteen grownSize steps of
					// 0.2 starting from 0.29.
					GameConfig.scaleY = 0.02f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.09f;
					float mediumSpeed = applyRepeated(lowSpeed, 18, base);
					// highSpeed = mediumSpeed × (1 + 0.2 / 1.5) with no final subtraction, unlike
					// bombSpeed in session 6. A mediumSpeed of 0.75 would give 0.75 + 0.1 = 0.85.
					// Both layer-1 spawners use it.
					float highSpeed = mediumSpeed + 0.2f * mediumSpeed / 1.5f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(20.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(50, 55, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					// Enemy spawners set model and mover instead of layer, so layer keeps whatever
					// a new SpawnParams holds. This one moves at lowSpeed, 0.2, and shakes when it
					// spawns.
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 21;
					sp.visible = true;
					sp.active = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(7, false, 75.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new IntervalCondition(13));
					stage.addSpawner(spawner);

					stage.meters.adjust(9.0f);
					stage.meters.thirstGauge.setValue(2.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					// ThresholdTask(24) equals 2 + 1 + 21, the repeatCounts of the three spawners
					// before the tower.
					stage.scheduler.add(new ThresholdTask(24));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.02f;
					break;
				}
				case 8:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					// With minScale at its reset 0.29, this single layer-2 spawner moves at 0.52.
					// Its FadeAction gets −1 rather than a positive value.
					sp.speed = GameConfig.minScale + 0.23f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(90, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					// The five blocks from here alternate two spawners. One is layer 1, group 0,
					// with 15 repeats. The other is layer 2, group 1, with 3 repeats at 0.29 −
					// 0.05 = 0.24. All shake on spawn and, on despawn, resize and pick a random
					// sprite. Only the last one lowers its resize upper bound from 125 to 120.
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.05f;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.05f;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 120, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					// Only an exit IntervalCondition(45) is attached to this tower, the largest
					// interval in profile 1.
					spawner.addExitCondition(new IntervalCondition(45));
					stage.addSpawner(spawner);

					stage.meters.adjust(5.0f);
					stage.meters.hungerGauge.setValue(5.0f);
					// setValue(5.0f) runs first and the cap is then raised to 10, so the gauge holds
					// 5 of 10. The energy pair below follows the same order with 8 and 10.
					stage.meters.hungerGauge.max = 10.0f;
					stage.meters.energyGauge.setValue(8.0f);
					stage.meters.energyGauge.max = 10.0f;
					// This level uses showHints rather than showTutorial, sets tickRate 0 and
					// writes no scaleY, so scaleY stays at the reset 0.006.
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					stage.tickRate = 0.0f;
					// 52 equals 1 + 15 × 3 + 3 × 2, the sum of the repeatCounts of every spawner
					// above the tower.
					stage.scheduler.add(new ThresholdTask(52));
					break;
				}
				case 9:
				{
					// scaleY is written before the chain. The speed is ten grownSize steps of 0.29
					// − 0.035 = 0.255 starting from 0.29, minus 0.01, and both layer-2 spawners
					// share it.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					float speed = applyRepeated(GameConfig.minScale - 0.035f, 10, base) - 0.01f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					// This third spawner leaves active at whatever a new SpawnParams holds, while
					// its neighbours set it explicitly. Its fade and resize run on despawn.
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(40, 70, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// This tower sets frameIndex 1, repeatCount 2 and startTime 7000, and despawns
					// through ExecuteAction with no condition attached.
					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 7000L;
					sp.frameIndex = 1;
					sp.repeatCount = 2;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					stage.addSpawner(spawner);

					stage.meters.adjust(5.0f);
					stage.meters.sizeGauge.setValue(3.0f);
					stage.meters.scoreGauge.setValue(3.0f);
					stage.meters.thirstGauge.setValue(2.0f);
					// ThresholdTask(18) equals 15 + 2 + 1, the repeatCounts of the three spawners
					// before the tower.
					stage.scheduler.add(new ThresholdTask(18));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 10:
				{
					// lowSpeed is 0.29 − 0.0035 = 0.2865. The layer-1 speed is eighteen steps of
					// it from 0.29, minus 0.001.
					GameConfig.scaleY = 0.005f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.0035f;
					float speed = applyRepeated(lowSpeed, 18, base) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 18;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// Unlike session 2, this spawner attaches its fleePool SpriteAction on despawn
					// rather than on spawn, and spawns particles when it appears.
					spawner.addSpawnEffect(new ParticleSpawnAction(6, false, 90.0f, 120.0f));
					spawner.addDespawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 7000L;
					sp.frameIndex = 1;
					sp.repeatCount = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					stage.addSpawner(spawner);

					// sizeGauge starts at 0 under the shared cap of 10. ThresholdTask(21) equals 3
					// + 18.
					stage.meters.adjust(4.0f);
					stage.meters.sizeGauge.setValue(0.0f);
					stage.meters.thirstGauge.setValue(1.0f);
					stage.scheduler.add(new ThresholdTask(21));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.005f;
					break;
				}
				default:
					break;
				}
				// Runs after every profile-1 level that breaks out of the inner switch. It is the
				// only direct write of sizeGauge.max for profile 1, because those cases call
				// sizeGauge.setValue only.
				stage.meters.sizeGauge.max = 10.0f;
				break;

			case 2:
				switch (GameConfig.sessionId)
				{
				case 1:
				{
					// lowSpeed is 0.29 − 0.015 = 0.275. cornerSpeed is ten grownSize steps of it
					// from 0.29, minus 0.001.
					GameConfig.scaleY = 0.025f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.015f;
					float cornerSpeed = applyRepeated(lowSpeed, 10, base) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = cornerSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					stage.meters.adjust(4.0f);
					// sizeGauge starts at 10 and the shared step after this switch also caps it at
					// 10, so it starts at its cap. ThresholdTask(11) equals 10 + 1.
					stage.meters.sizeGauge.setValue(10.0f);
					stage.scheduler.add(new ThresholdTask(11));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.025f;
					break;
				}
				case 2:
				{
					// A single enemy spawner with 40 repeats and no speed. On spawn it attaches,
					// in order, a random screen position, a wanderPool sprite, particles and a
					// fleePool sprite.
					stage = new Stage();
					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 40;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 185, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomScreenPositionAction());
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
					spawner.addSpawnEffect(new ParticleSpawnAction(5, true));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					stage.meters.adjust(10.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(40));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.012f;
					break;
				}
				case 3:
				{
					// The same enemy spawner as session 2, but with a wider despawn resize (50 to
					// 320) and a locked tower gated by CounterCondition(3). Gauges, task and
					// scaleY match session 2.
					stage = new Stage();
					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 40;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 320, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomScreenPositionAction());
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
					spawner.addSpawnEffect(new ParticleSpawnAction(5, true));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					stage.meters.adjust(10.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(40));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.012f;
					break;
				}
				case 4:
				{
					// Every step amount here sits 0.001 below a previous value. lowSpeed is 0.285,
					// and the chain starts from the reset base 0.29.
					GameConfig.scaleY = 0.028f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.005f;
					// mediumSpeed is six steps of 0.284 from 0.29, and highSpeed sits 0.001 under
					// it.
					float mediumSpeed = applyRepeated(lowSpeed - 0.001f, 6, base);
					float highSpeed = mediumSpeed - 0.001f;
					// bombSpeed is three steps of highSpeed − 0.001 starting from mediumSpeed,
					// then 0.001 lower.
					float bombSpeed = applyRepeated(highSpeed - 0.001f, 3, mediumSpeed) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 6;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					// 0.001 + highSpeed brings this spawner back to about mediumSpeed, up to float
					// rounding. Its FadeAction goes on the spawn list, not the despawn list.
					sp.speed = 0.001f + highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new FadeAction(220.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(2, false));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					// 0.001 + bombSpeed undoes the final subtraction, so this spawner moves at
					// about the raw three-step result, while the next one uses bombSpeed itself.
					sp.speed = 0.001f + bombSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new FadeAction(180.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = bombSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(2, false));
					stage.addSpawner(spawner);

					// A locked tower with startTime 15000 and no effects or conditions attached.
					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 15000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(5.0f);
					stage.meters.thirstGauge.setValue(3.0f);
					stage.meters.sizeGauge.setValue(10.0f);
					// ThresholdTask(12) equals 6 + 1 + 2 + 1 + 2, the repeatCounts of the five
					// spawners before the tower.
					stage.scheduler.add(new ThresholdTask(12));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.028f;
					break;
				}
				case 5:
				{
					// Speeds come from the reset 0.29: 0.255 for the first spawner, 0.385 for the
					// next two and 0.49 for the fading one. This level adds no tower.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.035f;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.095f;
					sp.frameIndex = 0;
					sp.repeatCount = 8;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.095f;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.2f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(70, 85, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// Size, score and fatigue all start at 10, and thirst at 1.
					stage.meters.adjust(6.0f);
					stage.meters.sizeGauge.setValue(10.0f);
					stage.meters.scoreGauge.setValue(10.0f);
					stage.meters.fatigueGauge.setValue(10.0f);
					stage.meters.thirstGauge.setValue(1.0f);
					stage.showTutorial = true;
					// A TimedTask with showTutorial also set. scaleY is set to 0 just after.
					stage.scheduler.add(new TimedTask(20000));
					GameConfig.scaleY = 0.0f;
					break;
				}
				case 6:
				{
					// lowSpeed is 0.29 − 0.07 = 0.22. mediumSpeed takes 25 steps of it from 0.29,
					// and highSpeed is 0.001 lower.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.07f;
					float mediumSpeed = applyRepeated(lowSpeed, 25, base);
					float highSpeed = mediumSpeed - 0.001f;
					// The inner call runs first: three steps of highSpeed from mediumSpeed. Its
					// result is the start value for five more steps of lowSpeed, and 0.001 is
					// subtracted at the end, eight grownSize calls in all.
					float topSpeed = applyRepeated(lowSpeed, 5, applyRepeated(highSpeed, 3, mediumSpeed)) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					// This enemy spawner moves at lowSpeed 0.22 for 30 repeats and attaches
					// wander, drift and flee SpriteActions on spawn.
					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 30;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(40, 250, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.driftPool));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = topSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					// The locked tower starts at 9000, later than the 4000 used by sessions 3 and
					// 4 of this profile.
					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 9000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(4.0f);
					// ThresholdTask(34) equals 3 + 30 + 1.
					stage.scheduler.add(new ThresholdTask(34));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 7:
				{
					// minScale is raised to 0.37 before any spawner reads it, so the group-1 enemy
					// spawner moves at 0.37 − 0.02 = 0.35.
					GameConfig.minScale = 0.37f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(40, 160, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.02f;
					sp.frameIndex = 0;
					sp.repeatCount = 7;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.swayPool));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 7000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(8.0f);
					stage.meters.thirstGauge.setValue(2.0f);
					stage.meters.sizeGauge.max = 9.0f;
					// The fatigue cap of 8 is not touched by the shared step after the switch, so
					// the stage keeps it.
					stage.meters.fatigueGauge.max = 8.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					// ThresholdTask(27) equals 20 + 7. This case writes no scaleY, so scaleY stays
					// at the reset 0.006.
					stage.scheduler.add(new ThresholdTask(27));
					stage.showTutorial = true;
					GameConfig.minScale = 0.37f;
					break;
				}
				case 8:
				{
					// Speeds use the reset 0.29: 0.28 for the active layer-2 spawner and 0.79 for
					// the single layer-3 one. The locked tower waits until startTime 20000.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.01f;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.5f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 100, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(180.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 20000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(4.0f);
					stage.meters.thirstGauge.setValue(3.0f);
					stage.showTutorial = true;
					stage.scheduler.add(new ThresholdTask(19));
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 9:
				{
					// The two leading spawners move at 0.56 and 0.44. The alternating blocks after
					// them pair a layer-1 group-0 spawner of 15 repeats with a layer-2 group-1
					// spawner of 3 repeats at 0.26.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.27f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 130, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.15f;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(90, 130, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ShakeAction(2, true, 0.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(90, 130, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.03f;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(90, 130, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(90, 130, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.03f;
					sp.frameIndex = 0;
					sp.repeatCount = 3;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(90, 130, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(90, 130, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new IntervalCondition(28));
					stage.addSpawner(spawner);

					// This case writes no scaleY, so the stage is left with the reset 0.006.
					stage.meters.adjust(6.0f);
					stage.meters.sizeGauge.setValue(10.0f);
					stage.meters.fatigueGauge.setValue(10.0f);
					stage.meters.thirstGauge.setValue(3.0f);
					stage.showTutorial = true;
					stage.scheduler.add(new ThresholdTask(51));
					break;
				}
				case 10:
				{
					// Three active group-3 spawners on layers 1, 2 and 3, with 6, 4 and 4 repeats
					// and no speed. ThresholdTask(14) is their sum.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 6;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 15000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(2.5f);
					stage.meters.sizeGauge.setValue(6.0f);
					stage.showTutorial = true;
					stage.scheduler.add(new ThresholdTask(14));
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 11:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					// With minScale at 0.29 this single spawner moves at 1.19, the fastest group-1
					// speed in profile 2.
					sp.speed = GameConfig.minScale + 0.9f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(20, 40, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(100.0f, (byte) 0));
					stage.addSpawner(spawner);

					// Group-0 spawners of 15 (layer 1) and 5 (layer 2) repeats spawn particles and
					// fade in. The pattern appears twice, each time after a fast group-1 spawner:
					// the first despawn resize starts at 20, the second at 10.
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(150, 290, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(20, false, 20.0f, 35.0f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(150, 290, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(20, false, 20.0f, 35.0f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.9f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(10, 40, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(100.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 15;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(150, 290, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(20, false, 20.0f, 35.0f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(150, 290, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(20, false, 20.0f, 35.0f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					// CounterCondition(2) gates this tower, a lower count than the 3 used in
					// sessions 3 and 6.
					spawner.addCondition(new CounterCondition(2));
					stage.addSpawner(spawner);

					stage.meters.adjust(2.0f);
					stage.meters.sizeGauge.setValue(8.0f);
					// setValue(8) is followed by a cap of 10, and the shared step after this switch
					// writes the cap of 10 again.
					stage.meters.sizeGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(40));
					stage.showHints = true;
					stage.tickRate = 0.0f;
					break;
				}
				case 12:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.1f;
					// These three spawners set visible false and frameIndex 1, and run an
					// ExecuteAction as soon as they spawn.
					sp.frameIndex = 1;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addDespawnEffect(new ActorEffect());
					// The despawn list holds an ActorEffect before the ResizeAction, in the same
					// order for all three hidden spawners.
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new AssignIdAction());
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.1f;
					sp.frameIndex = 1;
					sp.repeatCount = 5;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					// The single layer-3 spawner moves at 0.29 + 0.35 = 0.64. Its despawn resize
					// uses 0.019 instead of 0.13.
					sp.speed = GameConfig.minScale + 0.35f;
					sp.frameIndex = 1;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addSpawnEffect(new AssignIdAction());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(90, 120, 0.019f, 0.019f));
					spawner.addSpawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 25;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(100, 190, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 7000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(2));
					stage.addSpawner(spawner);

					// The same gauge setup as session 11: adjust(2), size 8 under a cap of 10,
					// score 0, hints and tickRate 0.
					stage.meters.adjust(2.0f);
					stage.meters.sizeGauge.setValue(8.0f);
					stage.meters.sizeGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(25));
					stage.showHints = true;
					stage.tickRate = 0.0f;
					break;
				}
				default:
					break;
				}
				// The same shared step for profile 2. sizeGauge.max ends at 10 for every level here,
				// replacing any value a case wrote to it directly.
				stage.meters.sizeGauge.max = 10.0f;
				break;

			case 3:
				switch (GameConfig.sessionId)
				{
				// minScale is set to 0.4 before and after the build, but no spawner here reads it.
				// It only matters to code that reads GameConfig afterwards.
				case 1:
				{
					GameConfig.minScale = 0.4f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 30;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(3.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(30));
					stage.showTutorial = true;
					GameConfig.minScale = 0.4f;
					break;
				}
				case 2:
				{
					GameConfig.minScale = 0.4f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					// minScale 0.4 was written just above, so this spawner moves at 0.36.
					// ThresholdTask(17) below equals its 17 repeats.
					sp.speed = GameConfig.minScale - 0.04f;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					// This paused tower starts at 3600, the only such startTime in this method,
					// and needs CounterCondition(4) before its ExecuteAction.
					sp.paused = true;
					sp.startTime = 3600L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(4));
					stage.addSpawner(spawner);

					stage.meters.adjust(2.0f);
					stage.showHints = true;
					stage.scheduler.add(new ThresholdTask(17));
					GameConfig.minScale = 0.4f;
					break;
				}
				case 3:
				{
					// minScale drops to 0.3 first, so the three spawners move at 0.265, 0.335 and
					// 0.45.
					GameConfig.minScale = 0.3f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.035f;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.035f;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.15f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(60, 80, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 7000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(2.0f);
					stage.meters.scoreGauge.setValue(10.0f);
					stage.meters.scoreGauge.max = 10.0f;
					// meterActive is turned off. With showHints, scaleY 0 and a TimedTask of
					// 30000, the level has a timed layout.
					stage.meterActive = false;
					stage.showHints = true;
					GameConfig.scaleY = 0.0f;
					stage.scheduler.add(new TimedTask(30000));
					GameConfig.minScale = 0.3f;
					break;
				}
				case 4:
				{
					// base is the reset 0.29, so the two layer-3 spawners move at 0.59 and 0.49,
					// and both attach a reachBottomPool SpriteAction on spawn.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = 0.3f + base;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.reachBottomPool));
					spawner.addDespawnEffect(new ResizeAction(60, 80, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = base + 0.2f;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.reachBottomPool));
					spawner.addSpawnEffect(new ShakeAction(5, false, 30.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(50, 70, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(60, 80, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 5600L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(4.0f);
					stage.meters.thirstGauge.setValue(3.0f);
					// Size and score both start at 2.5. ThresholdTask(17) equals the repeats of
					// the group-3 spawner alone.
					stage.meters.sizeGauge.setValue(2.5f);
					stage.meters.scoreGauge.setValue(2.5f);
					stage.scheduler.add(new ThresholdTask(17));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 5:
				{
					// These spawners also set variant, kind and stepCount, and each stepCount
					// equals its repeatCount: 10 and 45.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 5;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.variant = 5;
					sp.kind = 1;
					sp.stepCount = 10;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 45;
					sp.variant = 0;
					sp.kind = 1;
					sp.stepCount = 45;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					// This speed is read while minScale is still the reset 0.29, giving 0.59. The
					// 0.35 written at the end of this case only affects later readers.
					sp.speed = GameConfig.minScale + 0.3f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 118, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 5600L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(3.0f);
					stage.meters.hungerGauge.setValue(5.0f);
					stage.meters.hungerGauge.max = 10.0f;
					stage.meters.energyGauge.setValue(8.0f);
					stage.meters.energyGauge.max = 10.0f;
					stage.meters.sizeGauge.setValue(9.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					GameConfig.scaleY = 0.0f;
					stage.scheduler.add(new ThresholdTask(30));
					GameConfig.minScale = 0.35f;
					break;
				}
				case 6:
				{
					// scaleY is set before the chain. lowSpeed is 0.27, and mediumSpeed is
					// fourteen steps of it from 0.29, minus 0.01.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					float lowSpeed = base - 0.02f;
					float mediumSpeed = applyRepeated(lowSpeed, 14, base) - 0.01f;
					stage = new Stage();
					sp = new SpawnParams();
					// An enemy spawner that moves at mediumSpeed, attaches reachBottomPool on
					// spawn and resizes on despawn.
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = mediumSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.reachBottomPool));
					spawner.addDespawnEffect(new ResizeAction(70, 80, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(5, false, 50.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(50, 70, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(7, false, 50.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(50, 70, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 5600L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(6.0f);
					// ThresholdTask(16) equals 2 + 10 + 4.
					stage.scheduler.add(new ThresholdTask(16));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 7:
				{
					// minScale 0.35 is written before the spawners, so the single layer-6 spawner
					// moves at 0.72. This level adds no tower.
					GameConfig.minScale = 0.35f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.37f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 130, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					// Three pairs follow, each a layer-6 group-0 spawner of 4 repeats and a
					// layer-1 group-0 spawner of 17. All shake on spawn and, on despawn, resize
					// and pick a random sprite.
					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(100, 125, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.meters.hungerGauge.setValue(5.0f);
					stage.meters.hungerGauge.max = 10.0f;
					stage.meters.energyGauge.setValue(8.0f);
					stage.meters.energyGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					stage.tickRate = 0.0f;
					stage.scheduler.add(new ThresholdTask(50));
					GameConfig.minScale = 0.35f;
					break;
				}
				case 8:
				{
					// A three-stage chain, each stage five grownSize steps, from the reset base
					// 0.29 with lowSpeed 0.25. Each stage starts from the previous result and uses
					// a step amount 0.004 below it.
					GameConfig.scaleY = 0.005f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.04f;
					float mediumSpeed = applyRepeated(lowSpeed, 5, base);
					float highSpeed = mediumSpeed - 0.004f;
					float topSpeed = applyRepeated(highSpeed, 5, mediumSpeed);
					float peakSpeed = topSpeed - 0.004f;
					// apexSpeed = five steps of peakSpeed starting from topSpeed, minus 0.004,
					// fifteen grownSize calls in the whole chain.
					float apexSpeed = applyRepeated(peakSpeed, 5, topSpeed) - 0.004f;
					stage = new Stage();
					sp = new SpawnParams();
					// The three single-repeat layer-6 spawners at apexSpeed alternate with
					// five-repeat spawners at lowSpeed, highSpeed and peakSpeed on layers 1, 2 and
					// 3.
					sp.layer = 6;
					sp.group = 1;
					sp.speed = apexSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(5, false, 50.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(70, 90, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = apexSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(5, false, 55.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(70, 90, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = apexSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = peakSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(5, false, 65.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(70, 90, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 10000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(2.0f);
					// Profile 3 has no shared cap step, so the 9 written here is the size cap the
					// stage keeps. It matches the start value, so the gauge starts full.
					stage.meters.sizeGauge.setValue(9.0f);
					stage.meters.sizeGauge.max = 9.0f;
					stage.meters.hungerGauge.setValue(5.0f);
					stage.meters.hungerGauge.max = 10.0f;
					stage.meters.energyGauge.setValue(8.0f);
					stage.meters.energyGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					stage.tickRate = 0.0f;
					// ThresholdTask(18) equals 1 + 5 + 1 + 5 + 1 + 5.
					stage.scheduler.add(new ThresholdTask(18));
					GameConfig.scaleY = 0.005f;
					break;
				}
				case 9:
				{
					// This spawner sets variant, delay, kind, stepCount and startTime instead of
					// group, speed and repeatCount, with delay 0.29 + 0.3 = 0.59.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 1;
					sp.delay = base + 0.3f;
					sp.kind = 1;
					sp.stepCount = 12;
					sp.startTime = 5500L;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ResizeAction(100, 140, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					// The second spawner uses variant 3 with kind 0, ten steps and startTime 2000.
					// It fades in at 70 and resizes on despawn.
					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 3;
					sp.kind = 0;
					sp.stepCount = 10;
					sp.active = false;
					sp.visible = true;
					sp.startTime = 2000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(60, 120, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(70.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 5600L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					// The only task is a TimedTask, and this level calls no adjust.
					stage.scheduler.add(new TimedTask(40000));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				default:
					break;
				}
				// Profiles 3 to 8 have no shared step after their inner switch, so sizeGauge.max
				// stays as each case left it.
				break;

			case 4:
				switch (GameConfig.sessionId)
				{
				case 1:
				{
					// The single group-1 spawner moves at 0.29 + 0.32 = 0.61. This level adds no
					// tower.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 3;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 30;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.32f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(170, 200, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.meters.sizeGauge.setValue(6.0f);
					stage.meters.fatigueGauge.setValue(5.0f);
					stage.scheduler.add(new ThresholdTask(50));
					// meterActive is off and showHints is on. No scaleY is written, so the reset
					// 0.006 remains.
					stage.meterActive = false;
					stage.showHints = true;
					break;
				}
				case 2:
				{
					// startTime 200 is set on a regular spawner. Separate but equal ResizeAction
					// instances go on both the despawn and the update lists.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 40;
					sp.variant = 0;
					sp.kind = 1;
					sp.stepCount = 40;
					sp.startTime = 200L;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(170, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(170, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					// A hidden tower gated by CounterCondition(5), the highest count among towers
					// up to this point.
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(5));
					stage.addSpawner(spawner);

					stage.meters.adjust(5.0f);
					stage.meters.sizeGauge.setValue(10.0f);
					stage.meters.sizeGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(30));
					stage.showHints = true;
					stage.tickRate = 0.0f;
					break;
				}
				case 3:
				{
					// The two group-1 spawners move at 0.29 + 0.7 = 0.99. The layer-4 pairs differ
					// only in their particle ranges, 100 to 200 and 50 to 110.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.7f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(20, 40, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(100.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(130, 150, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(10, false, 100.0f, 200.0f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.7f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(20, 40, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(100.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(130, 150, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ParticleSpawnAction(10, false, 50.0f, 110.0f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 5000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(2.0f);
					stage.meters.sizeGauge.setValue(8.0f);
					stage.meters.sizeGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(20));
					stage.showHints = true;
					stage.tickRate = 0.0f;
					break;
				}
				case 4:
				{
					// minScale 0.3 is written first, so the opening spawner moves at 0.66 and the
					// three staged spawners use delay 0.65.
					GameConfig.minScale = 0.3f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.36f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(40, 60, 0.006f, 0.006f));
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.35f;
					sp.kind = 0;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// These three spawners are identical apart from their exit TimerCondition of
					// 5000, 10000 and 15000, and a smaller resize range on the first.
					spawner.addUpdateEffect(new ResizeAction(100, 200, 0.03f, 0.03f));
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addExitCondition(new TimerCondition(5000));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.35f;
					sp.kind = 0;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new ResizeAction(250, 300, 0.03f, 0.03f));
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addExitCondition(new TimerCondition(10000));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.35f;
					sp.kind = 0;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new ResizeAction(250, 300, 0.03f, 0.03f));
					spawner.addSpawnEffect(new ShakeAction(3, true, 0.0f, (byte) 0));
					spawner.addExitCondition(new TimerCondition(15000));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 3000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(4.0f);
					// Only the cap is written here, with no setValue. The level runs on
					// TimedTask(32000) with tickRate 0.
					stage.meters.sizeGauge.max = 5.0f;
					stage.scheduler.add(new TimedTask(32000));
					stage.tickRate = 0.0f;
					GameConfig.minScale = 0.3f;
					break;
				}
				case 5:
				{
					// scaleY is set before the chain. lowSpeed is 0.27, and the layer-4 speed is
					// twenty steps of it from 0.29, minus 0.01.
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					float lowSpeed = base - 0.02f;
					float speed = applyRepeated(lowSpeed, 20, base) - 0.01f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(70, 115, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(5, false, 40.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(70, 85, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					// No tower here. ThresholdTask(24) equals 4 + 20.
					stage.scheduler.add(new ThresholdTask(24));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 6:
				{
					// minScale 0.32 is written first, so the single layer-4 spawner moves at 0.62.
					// It is followed by three pairs of layer-4 spawners (4 repeats) and layer-1
					// spawners (17 repeats).
					GameConfig.minScale = 0.32f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.3f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(120, 240, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 17;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 4000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(3.0f);
					stage.meters.hungerGauge.setValue(5.0f);
					stage.meters.hungerGauge.max = 10.0f;
					stage.meters.energyGauge.setValue(8.0f);
					stage.meters.energyGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					stage.tickRate = 0.0f;
					stage.scheduler.add(new ThresholdTask(58));
					GameConfig.minScale = 0.32f;
					break;
				}
				case 7:
				{
					// lowSpeed is 0.25. mediumSpeed takes ten steps of it from 0.29, and the next
					// two stages take only two steps each.
					GameConfig.scaleY = 0.007f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.04f;
					float mediumSpeed = applyRepeated(lowSpeed, 10, base);
					float highSpeed = mediumSpeed - 0.001f;
					float topSpeed = applyRepeated(highSpeed, 2, mediumSpeed);
					float peakSpeed = topSpeed - 0.001f;
					// apexSpeed = two steps of peakSpeed from topSpeed, minus 0.001, fourteen
					// grownSize calls in the whole chain.
					float apexSpeed = applyRepeated(peakSpeed, 2, topSpeed) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = peakSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = apexSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// The slow layer-1 spawner moves at lowSpeed 0.25 for ten repeats and attaches
					// its fleePool SpriteAction on despawn.
					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 120, 0.035f, 0.035f));
					spawner.addDespawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(5));
					stage.addSpawner(spawner);

					// Score starts at 10 against a cap of 12 with meterActive off.
					// ThresholdTask(15) below equals 2 + 2 + 1 + 10.
					stage.meters.adjust(3.0f);
					stage.meters.scoreGauge.setValue(10.0f);
					stage.meters.scoreGauge.max = 12.0f;
					stage.meterActive = false;
					stage.showHints = true;
					GameConfig.scaleY = 0.007f;
					stage.scheduler.add(new ThresholdTask(15));
					break;
				}
				case 8:
				{
					// minScale 0.34 and scaleY 0.013 are written before the chain. lowSpeed is
					// 0.34 − 0.15 = 0.19, and speed is 24 steps of it from 0.34, minus 0.001.
					GameConfig.minScale = 0.34f;
					GameConfig.scaleY = 0.013f;
					float base = GameConfig.minScale;
					float lowSpeed = base - 0.15f;
					float speed = applyRepeated(lowSpeed, 24, base) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					// Three pairs follow, each a single fast layer-4 spawner at speed and a
					// nine-repeat layer-6 spawner at lowSpeed that spawns particles.
					// ThresholdTask(30) equals 3 × (1 + 9).
					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 9;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ParticleSpawnAction(9, true, 50.0f, 110.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 9;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ParticleSpawnAction(9, true, 50.0f, 110.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 9;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ParticleSpawnAction(9, true, 50.0f, 110.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 4000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(4.0f);
					stage.meters.energyGauge.setValue(6.0f);
					// Caps of 15 for size, 10 for energy and 25 for thirst are written, and
					// profile 4 has no shared step to replace them.
					stage.meters.sizeGauge.max = 15.0f;
					stage.meters.energyGauge.max = 10.0f;
					stage.meters.thirstGauge.max = 25.0f;
					stage.scheduler.add(new ThresholdTask(30));
					stage.meterActive = false;
					// The closing writes differ from the values used above: minScale becomes 0.35
					// and scaleY 0.015. The speeds were computed with 0.34 and 0.013.
					GameConfig.minScale = 0.35f;
					GameConfig.scaleY = 0.015f;
					break;
				}
				case 9:
				{
					// minScale 0.3 is written first, giving 0.69 for the fast layer-6 spawner and
					// 0.27 for the layer-2 one.
					GameConfig.minScale = 0.3f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.39f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(80, 95, 0.009f, 0.009f));
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.03f;
					sp.frameIndex = 0;
					sp.repeatCount = 5;
					sp.active = false;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(5));
					stage.addSpawner(spawner);

					stage.meters.adjust(4.0f);
					// Same closing as session 4 (size cap 5, tickRate 0) but with
					// TimedTask(30000), and the hidden tower is gated by CounterCondition(5).
					stage.meters.sizeGauge.max = 5.0f;
					stage.scheduler.add(new TimedTask(30000));
					stage.tickRate = 0.0f;
					GameConfig.minScale = 0.3f;
					break;
				}
				default:
					break;
				}
				break;

			case 5:
				switch (GameConfig.sessionId)
				{
				case 1:
				{
					// A single layer-5 spawner with 20 repeats. ThresholdTask(20) matches it, and
					// minScale 0.32 is only read by later code.
					GameConfig.minScale = 0.32f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(3.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.scheduler.add(new ThresholdTask(20));
					stage.showTutorial = true;
					GameConfig.minScale = 0.32f;
					break;
				}
				case 2:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					// At 0.29 the gap between adjacent floats is about 3e-8, so subtracting 1e-06
					// gives a distinct value of about 0.289999, just under the reset minScale.
					sp.speed = GameConfig.minScale - 1e-06f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(140.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 9;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(9, true, 120.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					spawner.addDespawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 1e-06f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(140.0f, (byte) 0));
					// The first pair resizes on despawn, while this pair and the layer-5 pair put
					// their ResizeAction on the update list.
					spawner.addUpdateEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 9;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(9, true, 120.0f, (byte) 0));
					spawner.addUpdateEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					spawner.addDespawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 1e-06f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(140.0f, (byte) 0));
					spawner.addUpdateEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 9;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(9, true, 120.0f, (byte) 0));
					spawner.addUpdateEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					spawner.addDespawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					// A dirty tower with CounterCondition(5) and an ExecuteAction on despawn.
					sp.dirty = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(5));
					stage.addSpawner(spawner);

					stage.meters.adjust(10.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					stage.meters.thirstGauge.setValue(6.0f);
					// ThresholdTask(30) equals 3 × (1 + 9). The case then sets scaleY 0 and
					// tickRate 0.
					stage.scheduler.add(new ThresholdTask(30));
					GameConfig.scaleY = 0.0f;
					stage.tickRate = 0.0f;
					break;
				}
				case 3:
				{
					// lowSpeed is 0.27. speed is 26 steps of it from 0.29, minus 0.01, and both
					// single-repeat spawners share it.
					GameConfig.scaleY = 0.03f;
					float base = GameConfig.minScale;
					float lowSpeed = base - 0.02f;
					float speed = applyRepeated(lowSpeed, 26, base) - 0.01f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(100, 200, 0.05f, 0.05f));
					spawner.addSpawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = speed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(70, 135, 0.035f, 0.035f));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 26;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// The 26-repeat spawner uses lowSpeed and shakes with the largest count in
					// this profile. ThresholdTask(28) equals 1 + 1 + 26.
					spawner.addSpawnEffect(new ShakeAction(13, false, 40.0f, (byte) 0));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.scheduler.add(new ThresholdTask(28));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.03f;
					break;
				}
				case 4:
				{
					GameConfig.scaleY = 0.01f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.04f;
					float mediumSpeed = applyRepeated(lowSpeed, 10, base);
					float highSpeed = mediumSpeed - 0.001f;
					// A count of 1 makes topSpeed a single grownSize(mediumSpeed, highSpeed) call,
					// minus 0.001.
					float topSpeed = applyRepeated(highSpeed, 1, mediumSpeed) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = topSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 250, 0.035f, 0.035f));
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(250, 300, 0.035f, 0.035f));
					spawner.addSpawnEffect(new ShakeAction(1, false, 0.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 1;
					// delay takes lowSpeed 0.25. With startTime 1 and an exit
					// TimedCondition(2500), this staged spawner gets its resize and fleePool
					// sprite through the update list.
					sp.delay = lowSpeed;
					sp.kind = 0;
					sp.stepCount = 10;
					sp.active = false;
					sp.visible = true;
					sp.startTime = 1L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new ResizeAction(50, 100, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					spawner.addExitCondition(new TimedCondition(2500L));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					sp.startTime = 8000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					// Same closing as profile 4 session 7 (score 10 of 12, meterActive off, hints)
					// but with ThresholdTask(12).
					stage.meters.adjust(3.0f);
					stage.meters.scoreGauge.setValue(10.0f);
					stage.meters.scoreGauge.max = 12.0f;
					stage.meterActive = false;
					stage.showHints = true;
					GameConfig.scaleY = 0.01f;
					stage.scheduler.add(new ThresholdTask(12));
					break;
				}
				case 5:
				{
					// minScale 0.3 is written first, giving 0.66 for the single spawner and delay
					// 0.65 for the staged one that starts at 10000.
					GameConfig.minScale = 0.3f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.36f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.03f, 0.03f));
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 0;
					sp.kind = 1;
					sp.stepCount = 10;
					sp.startTime = 500L;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.35f;
					sp.kind = 0;
					sp.stepCount = 3;
					sp.startTime = 10000L;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new ResizeAction(150, 180, 0.03f, 0.03f));
					// This staged spawner exits on TimerCondition(9000) and resizes each update
					// between 150 and 180 with step 0.03.
					spawner.addExitCondition(new TimerCondition(9000));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(4));
					stage.addSpawner(spawner);

					stage.meters.adjust(4.0f);
					// The size cap is 5, with TimedTask(45000), the longest timed task in profile
					// 5.
					stage.meters.sizeGauge.max = 5.0f;
					stage.scheduler.add(new TimedTask(45000));
					stage.tickRate = 0.0f;
					GameConfig.minScale = 0.3f;
					break;
				}
				case 6:
				{
					// Two active spawners on layers 5 and 6 whose stepCount equals their
					// repeatCount (80 and 20), with no tower, run by TimedTask(35000).
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 80;
					sp.variant = 0;
					sp.kind = 1;
					sp.stepCount = 80;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.variant = 0;
					sp.kind = 1;
					sp.stepCount = 20;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(3.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.tickRate = 0.0f;
					stage.scheduler.add(new TimedTask(35000));
					stage.showHints = true;
					break;
				}
				case 7:
				{
					// The same speed chain as profile 4 session 7, with lowSpeed 0.25 and ten, two
					// and two steps. This time the slow spawner is on layer 5 and the despawn
					// resize reaches 150.
					GameConfig.scaleY = 0.007f;
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.04f;
					float mediumSpeed = applyRepeated(lowSpeed, 10, base);
					float highSpeed = mediumSpeed - 0.001f;
					float topSpeed = applyRepeated(highSpeed, 2, mediumSpeed);
					float peakSpeed = topSpeed - 0.001f;
					float apexSpeed = applyRepeated(peakSpeed, 2, topSpeed) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = peakSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.group = 1;
					sp.speed = apexSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 1;
					sp.speed = lowSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(50, 130, 0.035f, 0.035f));
					spawner.addDespawnEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					sp.startTime = 6000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					// The dirty tower starts at 6000 with CounterCondition(3), where profile 4
					// session 7 uses a hidden tower at 4000 with CounterCondition(5).
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.meters.scoreGauge.setValue(10.0f);
					stage.meters.scoreGauge.max = 12.0f;
					stage.meterActive = false;
					stage.showHints = true;
					GameConfig.scaleY = 0.007f;
					stage.scheduler.add(new ThresholdTask(15));
					break;
				}
				case 8:
				{
					// The fast layer-5 spawner moves at 0.59. The layer-2 ones in the pairs below
					// move at 0.29 − 0.045 = 0.245.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.3f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(80, 230, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.045f;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// Only the first layer-2 spawner shakes with ShakeAction(6, true, 0). The
					// others use (4, true, 5.0).
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.045f;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.045f;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f, (byte) 0));
					spawner.addDespawnEffect(new ResizeAction(150, 180, 0.035f, 0.035f));
					spawner.addDespawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.meters.hungerGauge.setValue(5.0f);
					stage.meters.hungerGauge.max = 10.0f;
					stage.meters.energyGauge.setValue(8.0f);
					stage.meters.energyGauge.max = 10.0f;
					stage.meters.scoreGauge.setValue(0.0f);
					stage.showHints = true;
					stage.tickRate = 0.0f;
					// No tower and no scaleY write here, so scaleY stays 0.006. ThresholdTask(60)
					// follows hints and tickRate 0.
					stage.scheduler.add(new ThresholdTask(60));
					break;
				}
				default:
					break;
				}
				break;

			case 6:
				switch (GameConfig.sessionId)
				{
				case 1:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					// startTime −1 on a layer spawner. The first spawner's exit list holds
					// TimedCondition(500) and CountLimitCondition(1).
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					spawner.addExitCondition(new CountLimitCondition(1));
					// Reads the player's size once, here, instead of minScale, so the value
					// is taken when the stage is built.
					spawner.addSpawnEffect(new ScaleAction(GameConfig.player.speed.getTotal() + 0.2f));
					spawner.addSpawnEffect(new ExecuteAction());
					// In profile 6 the fade, actor, NPC and resize effects go on the update list
					// rather than the despawn list used in profiles 1 to 5.
					spawner.addUpdateEffect(new FadeAction(-1.0f, (byte) 0));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 190, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.startTime = -1L;
					sp.layer = 4;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					// The second spawner allows up to 40 through CountLimitCondition and spawns
					// with ScaledEffect instead of a fixed ScaleAction.
					spawner.addExitCondition(new CountLimitCondition(40));
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new FadeAction(80.0f, (byte) 0));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(100, 175, 0.015f, 0.015f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					// A locked tower at 5000 gated by CounterCondition(4).
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(4));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(5.0f);
					stage.meters.sizeGauge.setValue(6.0f);
					stage.showTutorial = true;
					// ThresholdTask(20) follows adjust(6), thirst 5 and size 6.
					stage.scheduler.add(new ThresholdTask(20));
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 2:
				{
					stage = new Stage();
					GameConfig.scaleY = 0.03f;
					// The base rises from the reset 0.29 to 0.33, and GameConfig.minScale is set
					// to it before any spawner is built, so later reads of minScale in this case
					// see 0.33.
					float base = GameConfig.minScale + 0.04f;
					GameConfig.minScale = base;
					// guardSpeed = 0.2 × 0.33 + 0.33 − 0.02 = 0.376, the scale given to the first
					// single guard.
					float guardSpeed = 0.2f * base + base - 0.02f;
					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					// CountCondition(1) ends each guard spawner after a single entity, while the
					// layer-5 spawner below allows 20.
					spawner.addExitCondition(new CountCondition(1));
					spawner.addSpawnEffect(new ScaleAction(guardSpeed));
					spawner.addSpawnEffect(new RandomPlacer((byte) 0));
					spawner.addUpdateEffect(new FadeAction(100.0f));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new CountCondition(20));
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addSpawnEffect(new FlagAction());
					spawner.addSpawnEffect(new RandomScreenPositionAction());
					spawner.addUpdateEffect(new ShakeAction(20, false, 30.0f));
					spawner.addUpdateEffect(new FadeAction(150.0f, (byte) 0));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(150, 350, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// nextBase = grownSize(0.33, 0.376), and guardSpeed2 applies the same 1.2 ×
					// value − 0.02 rule to it. Each guard's scale builds on the previous guard.
					float nextBase = applyRepeated(guardSpeed, 1, base);
					float guardSpeed2 = 0.2f * nextBase + nextBase - 0.02f;
					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new CountCondition(1));
					spawner.addSpawnEffect(new ScaleAction(guardSpeed2));
					spawner.addSpawnEffect(new RandomPlacer((byte) 0));
					spawner.addUpdateEffect(new FadeAction(100.0f));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					float nextBase2 = applyRepeated(guardSpeed2, 1, nextBase);
					float guardSpeed3 = 0.2f * nextBase2 + nextBase2 - 0.02f;
					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new CountCondition(1));
					spawner.addSpawnEffect(new ScaleAction(guardSpeed3));
					spawner.addSpawnEffect(new RandomPlacer((byte) 0));
					spawner.addUpdateEffect(new FadeAction(100.0f));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// The fourth guard computes the same 1.2 × nextBase3 − 0.02 inline in its
					// ScaleAction rather than through a named variable.
					float nextBase3 = applyRepeated(guardSpeed3, 1, nextBase2);
					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new CountCondition(1));
					spawner.addSpawnEffect(new ScaleAction(nextBase3 + 0.2f * nextBase3 - 0.02f));
					spawner.addSpawnEffect(new RandomPlacer((byte) 0));
					spawner.addUpdateEffect(new FadeAction(100.0f));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 150, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ExecuteAction());
					spawner.addCondition(new CounterCondition(4));
					// This solid tower combines CounterCondition gating, an exit
					// GlobalCountCondition(4) and, on despawn, both an ExecuteAction and a random
					// screen position.
					spawner.addExitCondition(new GlobalCountCondition(4));
					spawner.addDespawnEffect(new RandomScreenPositionAction());
					spawner.addCondition(new CounterCondition(4));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					// Locked and dirty towers both start at 5000 and exit on IntervalCondition(4,
					// false).
					spawner.addExitCondition(new IntervalCondition(4, false));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new IntervalCondition(4, false));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(5.0f);
					stage.meters.sizeGauge.setValue(6.0f);
					stage.showTutorial = true;
					stage.scheduler.add(new ThresholdTask(24));
					GameConfig.scaleY = 0.03f;
					// minScale is written with base, 0.33, a second time, and scaleY 0.03 is
					// repeated, so later readers see the same values used during the build.
					GameConfig.minScale = base;
					break;
				}
				case 3:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					spawner.addExitCondition(new CountLimitCondition(15));
					// With minScale at 0.29 the layer-1 spawner scales to 0.49 and allows up to 15
					// through CountLimitCondition.
					spawner.addSpawnEffect(new ScaleAction(GameConfig.minScale + 0.2f));
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 120, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					spawner.addExitCondition(new CountLimitCondition(20));
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addSpawnEffect(new FlagAction());
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(40, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					spawner.addExitCondition(new CountLimitCondition(20));
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addSpawnEffect(new FlagAction());
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(40, 140, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					// This tower sets both dirty and paused, starts at 3000 and moves to a random
					// screen position on despawn, gated by CounterCondition(3).
					sp.paused = true;
					sp.startTime = 3000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new RandomScreenPositionAction());
					spawner.addCondition(new CounterCondition(3));
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(5.0f);
					stage.meters.sizeGauge.setValue(6.0f);
					stage.showTutorial = true;
					stage.scheduler.add(new ThresholdTask(30));
					GameConfig.scaleY = 0.01f;
					break;
				}
				case 4:
				{
					stage = new Stage();
					float base = GameConfig.minScale;
					float lowSpeed = GameConfig.minScale - 0.08f;
					// lowSpeed is 0.21. mediumSpeed takes 35 grownSize steps of it from 0.29, the
					// longest chain in this method.
					float mediumSpeed = applyRepeated(lowSpeed, 35, base);
					// highSpeed = mediumSpeed × 1.2 − 0.02. A mediumSpeed of 0.5 would give 0.58.
					float highSpeed = mediumSpeed + 0.2f * mediumSpeed - 0.02f;
					shake = new ShakeAction(7, false, 5.0f, (byte) 0);
					sp = new SpawnParams();
					sp.layer = 5;
					sp.variant = 1;
					sp.delay = lowSpeed;
					sp.active = false;
					sp.visible = true;
					linked = BehaviorBuilder.build(sp);
					// linked is never passed to stage.add. It reaches the stage only
					// through the RepeatSpawnAction below, and that action receives this same
					// ShakeAction instance.
					linked.addUpdateEffect(shake);
					linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 1;
					sp.delay = highSpeed;
					sp.kind = 1;
					sp.stepCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new FadeAction(40.0f, (byte) 0));
					// The RepeatSpawnAction receives the same ShakeAction object that linked holds
					// in its update list, so both refer to one instance.
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new RandomScreenPositionAction());
					spawner.addCondition(new CounterCondition(5));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					// Two towers start at 4000: a locked one that moves on despawn under
					// CounterCondition(5), and a solid one with an exit IntervalCondition(30).
					spawner.addExitCondition(new IntervalCondition(30));
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.tickRate = 0.0f;
					stage.showHints = true;
					stage.scheduler.add(new ThresholdTask(37));
					break;
				}
				case 5:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 5;
					sp.group = 1;
					// speed and delay both take 0.29 + 0.4 = 0.69, kind is 3, and the same
					// ResizeAction values go on update and despawn.
					sp.speed = GameConfig.minScale + 0.4f;
					sp.frameIndex = 1;
					sp.repeatCount = 1;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.4f;
					sp.kind = 3;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new FadeAction(-1.0f));
					spawner.addUpdateEffect(new ResizeAction(100, 160, 0.015f, 0.015f));
					spawner.addDespawnEffect(new ResizeAction(100, 160, 0.015f, 0.015f));
					stage.addSpawner(spawner);

					SequenceCondition sequence;

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					// Each block builds its own SequenceCondition and CountCondition; the local
					// sequence is only reused as a variable. The values alternate 5 (layer 6) and
					// 15 (layer 1).
					sequence = new SequenceCondition(5);
					spawner.addExitCondition(sequence);
					sequence.addChild(new CountCondition(5));
					spawner.addUpdateEffect(new ShakeAction(3, true, 5.0f));
					spawner.addUpdateEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					sequence = new SequenceCondition(15);
					spawner.addExitCondition(sequence);
					sequence.addChild(new CountCondition(15));
					spawner.addUpdateEffect(new ShakeAction(3, true, 5.0f));
					spawner.addUpdateEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					sequence = new SequenceCondition(5);
					spawner.addExitCondition(sequence);
					sequence.addChild(new CountCondition(5));
					spawner.addUpdateEffect(new ShakeAction(3, true, 5.0f));
					spawner.addUpdateEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					sequence = new SequenceCondition(15);
					spawner.addExitCondition(sequence);
					sequence.addChild(new CountCondition(15));
					spawner.addUpdateEffect(new ShakeAction(3, true, 5.0f));
					spawner.addUpdateEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					sequence = new SequenceCondition(5);
					spawner.addExitCondition(sequence);
					sequence.addChild(new CountCondition(5));
					spawner.addUpdateEffect(new ShakeAction(3, true, 5.0f));
					spawner.addUpdateEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					sp.startTime = -1L;
					spawner = BehaviorBuilder.build(sp);
					sequence = new SequenceCondition(15);
					spawner.addExitCondition(sequence);
					sequence.addChild(new CountCondition(15));
					spawner.addUpdateEffect(new ShakeAction(3, true, 5.0f));
					spawner.addUpdateEffect(new ResizeAction(150, 200, 0.035f, 0.035f));
					spawner.addUpdateEffect(new SpriteAction(Globals.gameState.fleePool));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.paused = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new RandomScreenPositionAction());
					spawner.addCondition(new CounterCondition(5));
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.tickRate = 0.0f;
					stage.showHints = true;
					// The six CountCondition values, 5 + 15 + 5 + 15 + 5 + 15, add to 60, the
					// number given to this ThresholdTask.
					stage.scheduler.add(new ThresholdTask(60));
					break;
				}
				case 6:
				{
					// Six active variant-5 kind-2 spawners: a layer-1 one with no exit condition,
					// then layers 2, 3, 5, 4 and 6 each exiting on FrameSequence(0). This is the
					// same shape as buildLevel's first two blocks in a different layer order.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					// scaleY 0.008 is written before adjust(2). tickRate 0.75 and meterActive off
					// precede a TimedTask(35000), and the level has no tower.
					GameConfig.scaleY = 0.008f;
					stage.meters.adjust(2.0f);
					stage.tickRate = 0.75f;
					stage.meterActive = false;
					stage.scheduler.add(new TimedTask(35000));
					break;
				}
				case 7:
				{
					// The same six spawners as session 6, followed by a tower with both solid and
					// hidden set, then tickRate 0.05 and ThresholdTask(25).
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					stage.addSpawner(BehaviorBuilder.build(sp));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.hidden = true;
					sp.startTime = 5000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					GameConfig.scaleY = 0.008f;
					stage.meters.adjust(2.0f);
					stage.tickRate = 0.05f;
					stage.scheduler.add(new ThresholdTask(25));
					break;
				}
				case 8:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// The layer-1 spawner exits on GlobalCountCondition(50), while the five
					// layered ones combine FrameSequence(0) with GlobalCountCondition(25).
					spawner.addExitCondition(new GlobalCountCondition(50));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					spawner.addExitCondition(new GlobalCountCondition(25));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					spawner.addExitCondition(new GlobalCountCondition(25));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					spawner.addExitCondition(new GlobalCountCondition(25));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					spawner.addExitCondition(new GlobalCountCondition(25));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 5;
					sp.kind = 2;
					sp.active = true;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new FrameSequence(0));
					spawner.addExitCondition(new GlobalCountCondition(25));
					stage.addSpawner(spawner);

					// A fresh ShakeAction shared between linked and the RepeatSpawnAction below.
					// This linked spawner also carries a ScaledEffect on update.
					shake = new ShakeAction(7, false, 5.0f, (byte) 0);
					sp = new SpawnParams();
					sp.layer = 5;
					sp.active = false;
					sp.visible = true;
					linked = BehaviorBuilder.build(sp);
					linked.addUpdateEffect(shake);
					linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));
					linked.addUpdateEffect(new ScaledEffect());

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.2f;
					sp.kind = 1;
					sp.stepCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					// The repeating spawner uses delay 0.49 and, like the locked tower after it,
					// exits on IntervalCondition(25).
					spawner.addExitCondition(new IntervalCondition(25));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new IntervalCondition(25));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.solid = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new GlobalCountCondition(25));
					stage.addSpawner(spawner);

					GameConfig.scaleY = 0.008f;
					stage.meters.adjust(2.0f);
					stage.tickRate = 0.04f;
					stage.scheduler.add(new ThresholdTask(40));
					break;
				}
				case 9:
				{
					// These spawners set both speed and delay from the reset minScale 0.29: 0.44,
					// 0.39, 0.44 and 0.68. The 0.38 written at the end applies only afterwards.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.15f;
					sp.frameIndex = 1;
					sp.repeatCount = 7;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.15f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 7;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.1f;
					sp.frameIndex = 1;
					sp.repeatCount = 7;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.1f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 7;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.15f;
					sp.frameIndex = 1;
					sp.repeatCount = 7;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.15f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 7;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new AssignIdAction());
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.39f;
					sp.frameIndex = 1;
					sp.repeatCount = 1;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.39f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addSpawnEffect(new AssignIdAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(90, 145, 0.019f, 0.019f));
					spawner.addUpdateEffect(new ResizeAction(90, 145, 0.019f, 0.019f));
					spawner.addSpawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 1;
					sp.repeatCount = 15;
					sp.variant = 0;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 15;
					sp.active = false;
					sp.visible = false;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addDespawnEffect(new ActorEffect());
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					stage.addSpawner(spawner);

					// This dirty tower sets kind 0 and stepCount 1 with no startTime, and places
					// itself through a RandomPlacer on update.
					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					sp.kind = 0;
					sp.stepCount = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new RandomPlacer());
					stage.addSpawner(spawner);

					// scaleY 0 and minScale 0.38 are written after all spawners are built.
					// ThresholdTask(30) is the only task.
					GameConfig.scaleY = 0.0f;
					GameConfig.minScale = 0.38f;
					stage.scheduler.add(new ThresholdTask(30));
					break;
				}
				default:
					break;
				}
				break;

			case 7:
				switch (GameConfig.sessionId)
				{
				case 1:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 2;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(1000L));
					spawner.addExitCondition(new CountCondition(20));
					// The first spawner scales to 0.29 + 0.01 = 0.30 and ends after
					// TimedCondition(1000) or CountCondition(20).
					spawner.addSpawnEffect(new ScaleAction(GameConfig.minScale + 0.01f));
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 120, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// linked is a layer-1 spawner that is reached only through the
					// RepeatSpawnAction below, with this ShakeAction shared between the two.
					shake = new ShakeAction(7, false, 5.0f, (byte) 0);
					sp = new SpawnParams();
					sp.layer = 1;
					sp.variant = 0;
					sp.active = false;
					sp.visible = true;
					linked = BehaviorBuilder.build(sp);
					linked.addUpdateEffect(shake);
					linked.addUpdateEffect(new ResizeAction(100, 120, 0.035f, 0.035f));

					sp = new SpawnParams();
					sp.layer = 4;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.15f;
					sp.kind = 1;
					sp.stepCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new ResizeAction(80, 100, 0.035f, 0.035f));
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					// The repeating spawner uses delay 0.44 and exits on GlobalCountCondition(30).
					// The locked tower after it exits on GlobalCountCondition(40).
					spawner.addExitCondition(new GlobalCountCondition(30));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addCondition(new CounterCondition(5));
					spawner.addUpdateEffect(new RandomPlacer());
					spawner.addExitCondition(new GlobalCountCondition(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 5000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new IntervalCondition(40));
					spawner.addUpdateEffect(new RandomPlacer());
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.tickRate = 0.0f;
					stage.showHints = true;
					stage.scheduler.add(new ThresholdTask(45));
					break;
				}
				case 2:
				{
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					spawner.addExitCondition(new CountCondition(20));
					spawner.addExitCondition(new IntervalCondition(48));
					// Scales start at 0.29 + 0.25 = 0.54 for the first spawner. The second uses
					// ScaledEffect, and both exit on TimedCondition(500), CountCondition(20) or
					// IntervalCondition(48).
					spawner.addSpawnEffect(new ScaleAction(GameConfig.minScale + 0.25f));
					spawner.addSpawnEffect(new FlagAction());
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 110, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(500L));
					spawner.addExitCondition(new CountCondition(20));
					spawner.addExitCondition(new IntervalCondition(48));
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addSpawnEffect(new FlagAction());
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new FadeAction(80.0f, (byte) 0));
					spawner.addUpdateEffect(new ActorEffect());
					spawner.addUpdateEffect(new ResizeAction(90, 110, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.dirty = true;
					sp.paused = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new RandomPlacer());
					spawner.addExitCondition(new IntervalCondition(30));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new RandomPlacer((byte) 0));
					// The single layer-5 spawner scales to 0.59, fades in with −1, and places
					// itself randomly on despawn.
					spawner.addSpawnEffect(new ScaleAction(GameConfig.minScale + 0.3f));
					spawner.addSpawnEffect(new FadeAction(-1.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 130, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(80, 130, 0.035f, 0.035f));
					spawner.addExitCondition(new CountCondition(1));
					stage.addSpawner(spawner);

					new SpawnParams();

					sp = new SpawnParams();
					sp.layer = 4;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addExitCondition(new CountCondition(4));
					spawner.addSpawnEffect(new ShakeAction(6, true, 0.0f));
					spawner.addDespawnEffect(new ResizeAction(120, 140, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(120, 140, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(80.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 5;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addExitCondition(new CountCondition(20));
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f));
					spawner.addDespawnEffect(new ResizeAction(100, 120, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(100, 120, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addExitCondition(new CountCondition(4));
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addExitCondition(new CountCondition(20));
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.frameIndex = 0;
					sp.repeatCount = 4;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// Only this layer-2 spawner uses a fixed ScaleAction of 0.29 − 0.02 = 0.27.
					// The other staged spawners use ScaledEffect.
					spawner.addSpawnEffect(new ScaleAction(GameConfig.minScale - 0.02f));
					spawner.addExitCondition(new CountCondition(4));
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 0;
					sp.frameIndex = 0;
					sp.repeatCount = 20;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new ScaledEffect((byte) 0));
					spawner.addExitCondition(new CountCondition(20));
					spawner.addSpawnEffect(new ShakeAction(4, true, 5.0f));
					spawner.addDespawnEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(80, 115, 0.035f, 0.035f));
					spawner.addSpawnEffect(new RandomSpriteAction());
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.showHints = true;
					stage.tickRate = 0.0f;
					// ThresholdTask(65) is the largest task argument among the hand-built levels.
					stage.scheduler.add(new ThresholdTask(65));
					break;
				}
				case 3:
					// GameConfig.profileId is 7 on this path, so buildLevel(7) runs its loops five
					// times and gives the hazard every flag plus a RandomPlacer. The lines after
					// it then override values buildLevel set.
					stage = buildLevel(GameConfig.profileId);
					stage.tickRate = 0.08f;
					// adjust(0) is called after buildLevel's own adjust(3). tickRate drops from
					// 0.1 to 0.08, and scaleY goes from 0.0025 to 0.005.
					stage.meters.adjust(0.0f);
					GameConfig.scaleY = 0.005f;
					// buildLevel adds no scheduler task, so this ThresholdTask(60) is the only one
					// this method puts on the stage.
					stage.scheduler.add(new ThresholdTask(60));
					break;
				case 4:
				{
					stage = new Stage();
					// One ShakeAction instance is shared by all four linked spawners and all four
					// RepeatSpawnActions in this level.
					shake = new ShakeAction(7, false, 25.0f, (byte) 0);
					sp = new SpawnParams();
					sp.layer = 5;
					sp.active = false;
					sp.visible = true;
					linked = BehaviorBuilder.build(sp);
					linked.addUpdateEffect(shake);
					linked.addSpawnEffect(new ScaledEffect());
					linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));

					sp = new SpawnParams();
					sp.layer = 6;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.2f;
					sp.kind = 1;
					sp.stepCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.active = false;
					sp.visible = true;
					// Reassigning linked does not change the spawner already given to the previous
					// RepeatSpawnAction, since Java passed that reference's value at the call.
					linked = BehaviorBuilder.build(sp);
					linked.addUpdateEffect(shake);
					linked.addSpawnEffect(new ScaledEffect());
					linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));

					sp = new SpawnParams();
					sp.layer = 4;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.2f;
					sp.kind = 1;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.variant = 1;
					// The third linked spawner uses delay 0.29 − 0.03 = 0.26 and attaches no
					// ScaledEffect, unlike the other three.
					sp.delay = GameConfig.minScale - 0.03f;
					sp.active = false;
					sp.visible = true;
					linked = BehaviorBuilder.build(sp);
					linked.addUpdateEffect(shake);
					linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));

					sp = new SpawnParams();
					sp.layer = 3;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.2f;
					sp.kind = 1;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 4;
					sp.active = false;
					sp.visible = true;
					linked = BehaviorBuilder.build(sp);
					linked.addSpawnEffect(new ScaledEffect());
					linked.addUpdateEffect(shake);
					linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));

					sp = new SpawnParams();
					sp.layer = 2;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.2f;
					sp.kind = 1;
					sp.stepCount = 2;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new FadeAction(50.0f, (byte) 0));
					spawner.addUpdateEffect(new RepeatSpawnAction(linked, shake));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.locked = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new RandomPlacer());
					stage.addSpawner(spawner);

					stage.meters.adjust(3.0f);
					stage.meters.thirstGauge.setValue(1.5f);
					stage.tickRate = 0.0f;
					stage.showHints = true;
					stage.scheduler.add(new ThresholdTask(40));
					break;
				}
				case 5:
				{
					// minScale 0.32 is written first, so the first spawner scales to 0.285 and
					// that value seeds the chain below.
					GameConfig.minScale = 0.32f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(1000L));
					spawner.addExitCondition(new CountCondition(10));
					spawner.addSpawnEffect(new ScaleAction(GameConfig.minScale - 0.035f));
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new FadeAction(40.0f, (byte) 0));
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(80, 90, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// nextSpeed is ten grownSize steps of 0.285 starting from 0.32.
					float nextSpeed = applyRepeated(GameConfig.minScale - 0.035f, 10,
							GameConfig.minScale);
					sp = new SpawnParams();
					sp.visible = true;
					sp.layer = 4;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(1000L));
					spawner.addExitCondition(new CountCondition(15));
					spawner.addExitCondition(new IntervalCondition(5));
					spawner.addSpawnEffect(new ScaleAction(nextSpeed));
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new FadeAction(80.0f, (byte) 0));
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(80, 90, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					// Fifteen steps of nextSpeed starting from nextSpeed itself, multiplied by 1 +
					// scaleY, then minus 0.001. This case writes no scaleY, so the factor is 1.006
					// unless it changed since the reset; a chain result of 0.5 would give 0.502.
					float lastSpeed = applyRepeated(nextSpeed, 15, nextSpeed) * (1.0f + GameConfig.scaleY) - 0.001f;
					sp = new SpawnParams();
					sp.visible = true;
					sp.layer = 3;
					spawner = BehaviorBuilder.build(sp);
					spawner.addExitCondition(new TimedCondition(1000L));
					spawner.addExitCondition(new CountCondition(15));
					spawner.addExitCondition(new IntervalCondition(15));
					spawner.addSpawnEffect(new ScaleAction(lastSpeed));
					spawner.addSpawnEffect(new ExecuteAction());
					spawner.addUpdateEffect(new FadeAction(60.0f, (byte) 0));
					spawner.addUpdateEffect(new AddNpcEffect());
					spawner.addUpdateEffect(new ResizeAction(80, 90, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					// Both towers start at 4000 and use RandomPlacer as a spawn effect, one solid
					// and one hidden.
					spawner.addSpawnEffect(new RandomPlacer());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.hidden = true;
					sp.startTime = 4000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new RandomPlacer());
					stage.addSpawner(spawner);

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(1.5f);
					stage.scheduler.add(new ThresholdTask(35));
					GameConfig.minScale = 0.32f;
					break;
				}
				case 6:
				{
					// Speeds and delays come from minScale 0.29: 0.44, 0.39, 0.44 and 0.68. Unlike
					// profile 6 session 9, these spawners are visible and have no ExecuteAction or
					// ActorEffect.
					stage = new Stage();
					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.15f;
					sp.frameIndex = 1;
					sp.repeatCount = 7;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.15f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 10;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 6;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.1f;
					sp.frameIndex = 1;
					sp.repeatCount = 5;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.1f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new RandomFlagAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 2;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.15f;
					sp.frameIndex = 1;
					sp.repeatCount = 5;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.15f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addSpawnEffect(new RandomFlagAction());
					spawner.addSpawnEffect(new AssignIdAction());
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 3;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.39f;
					sp.frameIndex = 1;
					sp.repeatCount = 1;
					sp.variant = 1;
					sp.delay = GameConfig.minScale + 0.39f;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 1;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(90, 265, 0.035f, 0.035f));
					spawner.addUpdateEffect(new ResizeAction(90, 265, 0.035f, 0.035f));
					spawner.addSpawnEffect(new FadeAction(-1.0f, (byte) 0));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.layer = 1;
					sp.group = 0;
					sp.frameIndex = 1;
					sp.repeatCount = 5;
					sp.variant = 0;
					sp.kind = 1;
					sp.startTime = -1L;
					sp.stepCount = 5;
					sp.active = false;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					spawner.addUpdateEffect(new ResizeAction(0, 0, 0.13f, 0.13f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.paused = true;
					sp.startTime = 15000L;
					spawner = BehaviorBuilder.build(sp);
					spawner.addUpdateEffect(new RandomPlacer());
					stage.addSpawner(spawner);

					// minScale 0.38 and scaleY 0 are written after the build, and TimedTask(60000)
					// is the longest timed task here.
					GameConfig.scaleY = 0.0f;
					GameConfig.minScale = 0.38f;
					stage.scheduler.add(new TimedTask(60000));
					break;
				}
				case 7:
					// Another buildLevel(7) level. Its tickRate 0.1 repeats buildLevel's own
					// value, while scaleY becomes 0.008 and ThresholdTask(60) is added.
					stage = buildLevel(GameConfig.profileId);
					stage.meters.adjust(3.0f);
					stage.tickRate = 0.1f;
					GameConfig.scaleY = 0.008f;
					stage.scheduler.add(new ThresholdTask(60));
					break;
				default:
					break;
				}
				break;

			case 8:
				switch (GameConfig.sessionId)
				{
				case 1:
				{
					// Two enemy spawners at 0.39 and 0.28. The second spawns ten with a wanderPool
					// sprite and a SizedBubbleEffect(20).
					stage = new Stage();
					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = GameConfig.minScale + 0.1f;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new RandomScreenPositionAction());
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.pursuitSteeringPool));
					spawner.addDespawnEffect(new ResizeAction(100, 160, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = GameConfig.minScale - 0.01f;
					sp.frameIndex = 0;
					sp.repeatCount = 10;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderPool));
					spawner.addDespawnEffect(new ResizeAction(400, 600, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(20));
					stage.addSpawner(spawner);

					stage.meters.adjust(9.0f);
					stage.meters.scoreGauge.setValue(0.0f);
					stage.meters.sizeGauge.setValue(9.0f);
					stage.meters.thirstGauge.setValue(3.0f);
					stage.scheduler.add(new ThresholdTask(22));
					stage.showTutorial = true;
					GameConfig.scaleY = 0.012f;
					// Returning here skips the outer breaks and the levelLimit step, so this
					// level's adjust(9) stands.
					return stage;
				}
				case 2:
				{
					GameConfig.minScale = 0.35f;
					// 0.29 is a literal equal to the reset minScale but not read from it, and the
					// chain starts from 0.35. Each of the three stages takes four steps, and each
					// later stage's amount is 0.001 below the previous result.
					float mediumSpeed = applyRepeated(0.29f, 4, 0.35f);
					float highSpeed = mediumSpeed - 0.001f;
					float topSpeed = applyRepeated(highSpeed, 4, mediumSpeed);
					float peakSpeed = topSpeed - 0.001f;
					float apexSpeed = applyRepeated(peakSpeed, 4, topSpeed) - 0.001f;
					stage = new Stage();
					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = apexSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 1;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new RandomScreenPositionAction());
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.swayPool));
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.pursuitSteeringPool));
					spawner.addDespawnEffect(new ResizeAction(400, 450, 0.035f, 0.035f));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = peakSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					// The paired spawners at peak, high and 0.29 speeds differ only in the
					// swayPool sprite on one of each pair, and all spawn with
					// SizedBubbleEffect(40).
					spawner.addDespawnEffect(new ResizeAction(2000, 2050, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = peakSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.swayPool));
					spawner.addDespawnEffect(new ResizeAction(2000, 2050, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(2000, 2050, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = highSpeed;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.swayPool));
					spawner.addDespawnEffect(new ResizeAction(2000, 2050, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = 0.29f;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addDespawnEffect(new ResizeAction(2000, 2050, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.enemies;
					sp.mover = FishTypes.normalfish;
					sp.group = 1;
					sp.speed = 0.29f;
					sp.frameIndex = 0;
					sp.repeatCount = 2;
					sp.visible = true;
					spawner = BehaviorBuilder.build(sp);
					spawner.addSpawnEffect(new SpriteAction(Globals.gameState.swayPool));
					spawner.addDespawnEffect(new ResizeAction(2000, 2050, 0.3f, 0.3f));
					spawner.addSpawnEffect(new SizedBubbleEffect(40));
					stage.addSpawner(spawner);

					sp = new SpawnParams();
					sp.model = Globals.gameState.towers;
					sp.solid = true;
					sp.startTime = 9000L;
					stage.addSpawner(BehaviorBuilder.build(sp));

					stage.meters.adjust(6.0f);
					stage.meters.thirstGauge.setValue(5.0f);
					stage.scheduler.add(new ThresholdTask(10));
					stage.showTutorial = true;
					GameConfig.minScale = 0.35f;
					// Like session 1, returning here skips the levelLimit step, and minScale 0.35
					// is what stays in GameConfig.
					return stage;
				}
				default:
					break;
				}
				break;

			default:
				break;
			}
			break;
		case 1:
			// buildLevel receives the profile number, so profiles 1 to 5 add one, two, three, four
			// or five spawners per loop, and higher numbers add five.
			stage = buildLevel(GameConfig.profileId);
			break;
		case 3:
		{
			// Builds the Spawner directly from the enemies model instead of through
			// BehaviorBuilder. It exits on TimedCondition(1000) or CountLimitCondition(20).
			stage = new Stage();
			spawner = new Spawner(Globals.gameState.enemies);
			spawner.addExitCondition(new TimedCondition(1000L));
			spawner.addExitCondition(new CountLimitCondition(20));
			spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.normalfish));
			spawner.addSpawnEffect(new RandomSizeAction());
			spawner.addSpawnEffect(new ExecuteAction());
			spawner.addUpdateEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
			spawner.addUpdateEffect(new ActorEffect());
			spawner.addUpdateEffect(new AssignIdAction());
			spawner.addUpdateEffect(new FacingAction());
			GameConfig.scaleY = 0.01f;
			GameConfig.minScale = 0.25f;
			// maxSize and maxScale are both raised to 1.6. Only maxScale is reset by the next
			// call, so maxSize keeps 1.6 afterwards.
			GameConfig.maxSize = 1.6f;
			GameConfig.maxScale = 1.6f;
			stage.addSpawner(spawner);
			stage.meters.adjust(0.0f);
			stage.meterActive = false;
			stage.showHints = true;
			// The only stage here given an EndlessTask rather than a ThresholdTask or TimedTask.
			stage.scheduler.add(new EndlessTask());
			break;
		}
		default:
			break;
		}
		// A non-negative GameConfig.levelLimit replaces the limit that the chosen case passed to
		// adjust. A negative value keeps the case's own limit. Paths that return before this
		// line never reach it: the profile-1 shop and both profile-8 levels.
		if (GameConfig.levelLimit >= 0.0f) {
			stage.meters.adjust(GameConfig.levelLimit);
		}
		return stage;
	}

	// Applies the size step `count` times to `value`.
	private static float applyRepeated(float amount, int count, float value) {
		// A count of zero or less returns value unchanged; otherwise each step feeds the previous
		// result into Player.grownSize.
		for (int i = 0; i < count; i++)
			value = Player.grownSize(value, amount);
		// applyRepeated(a, 2, v) returns grownSize(grownSize(v, a), a). The step amount comes
		// first in this signature but second in the grownSize call.
		return value;
	}

	/**
	 * Builds a layered stage whose spawner count grows with levelNumber. It returns 3 spawners for
	 * 0 or below, 5 for level 1 and 17 for level 5 or more.
	 */
	private static Stage buildLevel(int levelNumber) {
		SpawnParams fm = new SpawnParams();
		Stage sky = new Stage();

		// Loop index 1 maps to layer 2, 2 to 3, 3 to 6, 4 to 4 and 5 to 5.
		int[] typePool = {1, 2, 3, 6, 4, 5};

		// ── Spawner 1: always active ─────────────────────────────────────────
		fm = new SpawnParams();
		// This first spawner is fixed at layer 1 and added before any loop runs.
		fm.layer = 1;
		fm.variant = 5;
		fm.kind = 2;
		fm.active = true;
		fm.visible = true;
		sky.addSpawner(BehaviorBuilder.build(fm));

		// ── One spawner per unlocked type, with FrameSequence(0) ─────────────
		for (int level = 1; level <= levelNumber && level < typePool.length; level++) {
			// The bound level < typePool.length caps each loop at five passes, so levelNumber
			// above 5 adds no more spawners.
			fm = new SpawnParams();
			fm.layer = typePool[level];
			fm.variant = 5;
			fm.kind = 2;
			fm.active = true;
			fm.visible = true;
			Spawner sizeLinked = BehaviorBuilder.build(fm);
			sizeLinked.addExitCondition(new FrameSequence(0));
			sky.addSpawner(sizeLinked);
		}

		// ── Timed spawners: FadeAction + FrameSequence(2) + CounterCondition2 ─
		for (int level = 1; level <= levelNumber && level < typePool.length; level++) {
			fm = new SpawnParams();
			fm.layer = typePool[level];
			// The timed spawners use variant 2 and startTime 10000 instead of the always-active
			// kind 2.
			fm.variant = 2;
			fm.active = true;
			fm.visible = true;
			fm.startTime = 10000;
			Spawner timed = BehaviorBuilder.build(fm);
			timed.addUpdateEffect(new FadeAction());
			timed.addExitCondition(new FrameSequence(2));
			timed.addExitCondition(new CounterCondition2());
			// Each timed spawner carries three exit conditions: FrameSequence(2), a
			// CounterCondition2 and a ScaleEffect(0.75).
			timed.addExitCondition(new ScaleEffect(0.75f));
			sky.addSpawner(timed);
		}

		// ── Spawners driven by a SequenceCondition chain ─────────────────────
		for (int level = 1; level <= levelNumber && level < typePool.length; level++) {
			fm = new SpawnParams();
			fm.layer = typePool[level];
			fm.active = true;
			fm.visible = true;
			fm.startTime = -1;
			Spawner lightning = BehaviorBuilder.build(fm);
			// A new SequenceCondition(0) is made per pass, with FrameSequence(1),
			// IntervalCondition(24, true) and ScaleEffect(0.5) as its children.
			SequenceCondition timer = new SequenceCondition(0);
			lightning.addExitCondition(timer);
			timer.addChild(new FrameSequence(1));
			timer.addChild(new IntervalCondition(24, true));
			timer.addChild(new ScaleEffect(0.5f));
			lightning.addUpdateEffect(new ScaledEffect());
			lightning.addUpdateEffect(new ShakeAction());
			lightning.addUpdateEffect(new ResizeAction());
			sky.addSpawner(lightning);
		}

		// ── Special spawner using the default model; flags unlock by level ──
		fm = new SpawnParams();
		// The hazard tower starts at 15000. Its flags follow levelNumber, and levelNumber 0 or
		// below gives none.
		fm.model = Globals.gameState.towers;
		// Flags accumulate with level: level 4 sets solid, locked, paused and hidden, and dirty needs 5 or more.
		if (levelNumber > 0) fm.solid = true;
		if (levelNumber >= 2) fm.locked = true;
		if (levelNumber >= 3) fm.paused = true;
		if (levelNumber >= 4) fm.hidden = true;
		if (levelNumber >= 5) fm.dirty = true;
		fm.startTime = 15000;
		Spawner hazard = BehaviorBuilder.build(fm);
		// Only levelNumber exactly 7 adds the RandomPlacer. Profile 7 sessions 3 and 7 reach this
		// through direction 0, and direction 1 reaches it when profileId is 7.
		if (levelNumber == 7) {
			hazard.addUpdateEffect(new RandomPlacer());
		}
		sky.addSpawner(hazard);

		// ── Layout rules ─────────────────────────────────────────────────────
		sky.tickRate = 0.1f;
		sky.meters.adjust(3.0f);
		// synced is set only here among the stages this method builds.
		sky.meters.synced = true;
		sky.meters.scoreGauge.setValue(4.0f);
		sky.meters.sizeGauge.setValue(3.0f);
		sky.meters.thirstGauge.setValue(3.0f);
		sky.meters.energyGauge.setValue(3.0f);
		sky.meters.hungerGauge.setValue(2.0f);
		// After these writes the caps are size 15, thirst 15, energy 12, score 66, fatigue 40 and
		// hunger 27, the later hunger write being the one that stays.
		sky.meters.sizeGauge.max = 15;
		sky.meters.thirstGauge.max = 15;
		sky.meters.energyGauge.max = 12;
		sky.meters.hungerGauge.max = 20;
		sky.meters.scoreGauge.max = 66;
		sky.meters.fatigueGauge.max = 40;
		sky.meters.hungerGauge.max = 27;
		// scaleY 0.0025 remains for direction 1, while the profile-7 callers in direction 0
		// overwrite it after return.
		GameConfig.scaleY = 0.0025f;
		return sky;
	}
}
