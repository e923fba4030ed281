/*
 * Checks how FrameStats sorts the gems registered with it each frame: small or big against the
 * player's size, active or idle by whether their spawner is enabled, and flagged by the magnetic
 * field.
 */
package com.wellelia.GrowFree.engine;

import static org.junit.Assert.assertEquals;

import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.util.ObjectPool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The per-frame gem tallies the spawn conditions read. */
@RunWith(RobolectricTestRunner.class)
public class FrameStatsTest {

	@After
	public void tearDown() {
		// The tallies, the registered gems and the player are static, so they are cleared for the
		// next test.
		FrameStats.reset();
		GameConfig.player = null;
	}

	private static Gem gem(float size, Spawner spawner, boolean magnetic) {
		Gem gem = new Gem();
		gem.speed.setBase(size);
		gem.component = spawner;
		gem.magnetic = magnetic;
		FrameStats.add(gem);
		return gem;
	}

	@Test
	public void gemsAreCountedBySizeAgainstThePlayerBySpawnerAndByFlag() {
		GameConfig.player = new Player();
		GameConfig.player.speed.setBase(0.5f);
		Spawner on = new Spawner(new ObjectPool(1));
		on.enabled = true;
		Spawner off = new Spawner(new ObjectPool(1));

		// With the player at 0.5 the four gems count as small active, big active, big idle and
		// small idle; the two magnetic ones are flagged, and only 0.3 is flagged and active.
		gem(0.3f, on, true);
		gem(0.7f, on, false);
		Gem idleBig = gem(0.9f, off, true);
		gem(0.2f, off, false);
		// A gem registered twice counts once.
		FrameStats.add(idleBig);

		FrameStats.update();
		assertEquals(1, FrameStats.smallActive);
		assertEquals(1, FrameStats.bigActive);
		assertEquals(1, FrameStats.smallIdle);
		assertEquals(1, FrameStats.bigIdle);
		assertEquals(2, FrameStats.flagged);
		assertEquals(1, FrameStats.flaggedActive);

		// The player grows: the gem of 0.7 becomes small; a removed gem no longer counts.
		GameConfig.player.speed.setBase(0.8f);
		// Removing the gem drops it from bigIdle and from flagged.
		FrameStats.remove(idleBig);
		FrameStats.update();
		assertEquals(2, FrameStats.smallActive);
		assertEquals(0, FrameStats.bigActive);
		assertEquals(0, FrameStats.bigIdle);
		assertEquals(1, FrameStats.flagged);
	}
}
