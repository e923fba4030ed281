package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

/**
 * A lurefish's lure: while it runs, the player within spawnRadius of target is pulled toward
 * target.
 */
public class SpawnAffect extends Affect {
	/**
	 * Reach of a lure, and the base strength of the player's lure power-up.
	 */
	public static float spawnRadius = 200f;
	private static Vector2 tmpVector = new Vector2();

	public SpawnAffect() {
		type = 5;
		mode = noneMode;
	}

	public void tick() {
		timer.update();
		Player player = GameConfig.player;
		if (!player.isEating() && RandomUtil.entitiesOverlap(target, player, spawnRadius)) {
			tmpVector = Vector2.normalizedDirection(player.position, target.position, tmpVector);
			player.offsetX += (tmpVector.x * spawnRadius * Globals.updater.deltaSeconds);
			player.offsetY += (tmpVector.y * spawnRadius * Globals.updater.deltaSeconds);
		}
		if (timer.isExpired()) {
			end();
		}
	}

	public void begin() {
		active = true;
	}
}
