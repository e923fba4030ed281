package com.wellelia.GrowFree.engine;

import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.util.ObjectStack;

/**
 * Live tallies of the current level. frames counts the fish eaten this session (countFrame), and
 * the gem counts are recounted every game frame (update) from the gems that add registered and
 * remove dropped. A gem is small when the player is faster (so it can eat it), active when its
 * spawner is enabled, and flagged when it is magnetic.
 */
public final class FrameStats {
	public static float frames = 0.0F;
	public static float total = 0.0F;
	public static int aux = 0;

	public static int smallActive;
	public static int bigActive;
	public static int smallIdle;
	public static int bigIdle;
	public static int flagged;
	public static int flaggedActive;
	/** Gems that are magnetic or doubled. */
	public static int flaggedAll;

	private static ObjectStack gems = new ObjectStack(256);

	public static void countFrame() {
		frames++;
	}

	public static void add(Gem gem) {
		if (gem != null) {
			gems.remove(gem);
			gems.push(gem);
		}
	}

	public static void remove(Gem gem) {
		gems.remove(gem);
	}

	/**
	 * Recounts the gem tallies from the registered gems against the player's current size.
	 */
	public static void update() {
		smallActive = bigActive = smallIdle = bigIdle = 0;
		flagged = flaggedActive = flaggedAll = 0;
		float playerSize = GameConfig.player.speed.getTotal();
		Object[] items = gems.getItems();
		int count = gems.getSize();

		for (int i = 0; i < count; i++) {
			Gem gem = (Gem) items[i];
			boolean active = gem.component instanceof Spawner && ((Spawner) gem.component).enabled;
			boolean small = gem.speed.getTotal() < playerSize;

			if (active) {
				if (small) smallActive++; else bigActive++;
			} else {
				if (small) smallIdle++; else bigIdle++;
			}

			if (gem.magnetic) {
				flagged++;
				if (active) {
					flaggedActive++;
				}
			}

			if (gem.magnetic || gem.doubled) {
				flaggedAll++;
			}
		}
	}

	public static void reset() {
		frames = 0.0F;
		aux = 0;
		gems.clear();
		smallActive = bigActive = smallIdle = bigIdle = 0;
		flagged = flaggedActive = flaggedAll = 0;
	}
}
