/*
 * Sets up a shop stage with one effect spawner, a scheduled threshold task and fixed starting
 * gauges: score and thirst at 0, size at 10, tutorial on. During update, a frame that is divisible
 * by 8 and differs from the last handled frame pushes the task's threshold 16 frames ahead and
 * runs a ResetCommand held on the game notifier, but only while ready is false. resetAll clears
 * the stage, rebuilds the spawner and gauges, and sets ready and lastSecond back to their starting
 * values.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.effects.BehaviorBuilder;
import com.wellelia.GrowFree.effects.SpawnParams;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.scheduling.ThresholdTask;

public final class ShopScene extends Stage {
	/**
	 * While true, update skips the threshold and notifier step; nothing in this class sets it to
	 * true.
	 */
	boolean ready = false;
	/**
	 * Frame number of the last handled step, so a frame already handled does not run the step
	 * twice.
	 */
	private int lastSecond = 0;
	
	/**
	 * Added to the scheduler only in the constructor, so after resetAll the same task keeps
	 * receiving new thresholds.
	 */
	ThresholdTask counter;
	
	@Override
	public final void createLayers() {
		super.createLayers();
	}
	
	@Override
	public final void setUp() {
		super.setUp();
	}

	@Override
	public final void preloadTextures() {
		super.preloadTextures();
		Globals.textureCache.getOrCreate(R.drawable.ui_shop_diagpanel);
	}
	
	public ShopScene() {
		SpawnParams params = new SpawnParams();
		params.layer = 1;
		params.group = 0;
		params.frameIndex = 0;
		params.repeatCount = 10;
		params.kind = 1;
		params.variant = 0;
		params.stepCount = 10;
		params.active = true;
		params.visible = true;
		
		effectGroup = BehaviorBuilder.build(params);
		addSpawner(effectGroup);
		
		meters.adjust(0);
		meters.scoreGauge.setValue(0);
		meters.sizeGauge.setValue(10);
		meters.thirstGauge.setValue(0);
		showTutorial = true;
		// GameConfig.scaleY is global, so zeroing it here affects every other reader of that
		// field.
		GameConfig.scaleY = 0;
		counter = new ThresholdTask(32);
		scheduler.add(counter);
	}
	
	@Override
	public final void update() {
		super.update();
		// Every 8th frame, move the threshold ahead and notify the tick handler
		if (FrameStats.frames != lastSecond) {
			if (FrameStats.frames % 8 == 0 && !ready) {
				lastSecond = (int) FrameStats.frames;
				// Example: at frame 64, lastSecond becomes 64 and the threshold becomes 80.
				counter.threshold = (int) (FrameStats.frames + 16);
				// The command is created once, bound to this scene, and reused by every later
				// step.
				if (GameConfig.game.notifier.scene == null) {
					GameConfig.game.notifier.scene = new ResetCommand(this);
				}
				GameConfig.game.notifier.scene.execute();
			}
		}
	}
	
	@Override
	public final void resetAll() {
		super.resetAll();
		
		clear();
		// Unlike the constructor, resetAll uses repeatCount 15 and stepCount 15. The counter task is
		// not added again.
		SpawnParams params = new SpawnParams();
		params.layer = 1;
		params.group = 0;
		params.frameIndex = 0;
		params.repeatCount = 15;
		params.kind = 1;
		params.stepCount = 15;
		params.variant = 0;
		params.active = true;
		params.visible = true;
		
		effectGroup = BehaviorBuilder.build(params);
		addSpawner(effectGroup);
		
		meters.adjust(0);
		meters.scoreGauge.setValue(0);
		meters.sizeGauge.setValue(10);
		meters.thirstGauge.setValue(0);
		showTutorial = true;
		GameConfig.scaleY = 0;
		
		ready = false;
		// Clearing lastSecond lets a later frame pass the comparison with lastSecond again.
		lastSecond = 0;
	}
	
	Spawner effectGroup;
}
