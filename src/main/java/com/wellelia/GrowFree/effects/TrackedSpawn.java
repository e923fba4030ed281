/*
 * Spawner of gems that records each spawned gem in FrameStats. While the stage shows its tutorial
 * or hints, each alternate spawn raises the meter's maxRate by one and decrement lowers it again;
 * when enabled, midpoint moves in step. onReset adds spawnedCount to countA, and when enabled also
 * to countB and turns swipe off.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.util.ObjectPool;

public final class TrackedSpawn extends Spawner {
	public TrackedSpawn(final ObjectPool pool) {
		super(pool);
	}

	@Override
	public final Object spawn() {
		final Gem use = (Gem) super.spawn();
		FrameStats.add(use);
		return use;
	}

	@Override
	public final Object spawnAlt() {
		if (GameConfig.stage.showTutorial || GameConfig.stage.showHints) {
			if (this.enabled) {
				GameConfig.stage.meters.midpoint += 1.0f;
			}
			GameConfig.stage.meters.maxRate += 1.0f;
			// Marks the growth gauge for redraw before refresh recomputes the meters.
			GameConfig.stage.meters.growthGauge.dirty = true;
			GameConfig.stage.meters.refresh();
		}
		final Gem use = (Gem) super.spawnAlt();
		FrameStats.add(use);
		// Links the gem back to this spawner.
		use.component = this;
		return use;
	}

	@Override
	public final void onReset() {
		GameConfig.stage.meters.countA += this.spawnedCount;
		if (this.enabled) {
			GameConfig.stage.meters.countB += this.spawnedCount;
			GameConfig.stage.allowSwipe = false;
		}
	}

	@Override
	public final void decrement() {
		// Inherited bookkeeping runs before the meters are lowered.
		super.decrement();
		if (GameConfig.stage.showTutorial || GameConfig.stage.showHints) {
			if (this.enabled) {
				GameConfig.stage.meters.midpoint -= 1.0f;
			}
			GameConfig.stage.meters.maxRate -= 1.0f;
		}
	}
}
