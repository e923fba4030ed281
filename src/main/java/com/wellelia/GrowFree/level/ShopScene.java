package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.effects.BehaviorBuilder;
import com.wellelia.GrowFree.effects.SpawnParams;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.scheduling.ThresholdTask;

/**
 * Shop stage that advances a threshold task and fires a notifier on a fixed frame cadence.
 */
public final class ShopScene extends Stage {
	boolean ready = false;
	private int lastSecond = 0;
	
	ThresholdTask counter;
	
	@Override
	public final void onStop() {
		super.onStop();
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void loadResources() {
		super.loadResources();
		Globals.drawManager.preload(R.drawable.ui_shop_diagpanel);
	}
	
	public ShopScene() {
		SpawnParams params = new SpawnParams();
		params.width = 1;
		params.minZ = 0;
		params.maxZ = 0;
		params.minAlpha = 10;
		params.depth = 1;
		params.minLifetime = 0;
		params.maxLifetime = 10;
		params.velocityMultiplier = true;
		params.useMinTriangleLength = true;
		
		effectGroup = BehaviorBuilder.build(params);
		addObject(effectGroup);
		
		motion.setVelocity(0);
		motion.gravity.set(0);
		motion.speed.set(10);
		motion.spread.set(0);
		started = true;
		// Sets a global value, so it affects code outside this stage.
		GameConfig.scaleY = 0;
		// The first threshold is 32; update later moves it to the current frame + 16.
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
				counter.threshold = (int) (FrameStats.frames + 16);
				// The handler is created only once and then reused.
				if (GameConfig.game.notifier.getListener() == null) {
					GameConfig.game.notifier.setListener(new ShopTickHandler(this));
				}
				GameConfig.game.notifier.trigger();
			}
		}
	}
	
	@Override
	public final void reset() {
		super.reset();
		
		clearObjects();
		// Unlike the constructor, reset uses minAlpha 15 and maxLifetime 15. The counter task is
		// not added again.
		SpawnParams params = new SpawnParams();
		params.width = 1;
		params.minZ = 0;
		params.maxZ = 0;
		params.minAlpha = 15;
		params.depth = 1;
		params.maxLifetime = 15;
		params.minLifetime = 0;
		params.velocityMultiplier = true;
		params.useMinTriangleLength = true;
		
		effectGroup = BehaviorBuilder.build(params);
		addObject(effectGroup);
		
		motion.setVelocity(0);
		motion.gravity.set(0);
		motion.speed.set(10);
		motion.spread.set(0);
		started = true;
		GameConfig.scaleY = 0;
		
		// Clearing both lets the 8-frame notifications resume after a reset.
		ready = false;
		lastSecond = 0;
	}
	
	Spawner effectGroup;
}
