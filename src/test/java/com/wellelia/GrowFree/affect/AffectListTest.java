/*
 * Tests what attach returns, and which affects stay running, when a pooled affect meets one of the
 * same type on a player or a gem. setUp builds the same statics as the action tests and a player
 * with forceB at 100 that GameConfig.player points to, so the raise from a speed affect can be
 * read. Each test attaches a first affect and then a second of the same type, and checks whether
 * attach returns the running one, the new one or null.
 */
package com.wellelia.GrowFree.affect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.level.WorldFour;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What happens when an actor is given an affect of a type it already has, decided by the new
 * affect's mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AffectListTest {

	private Player player;

	@Before
	public void setUp() {
		GameConfig.settings = new GameData(RuntimeEnvironment.getApplication());
		Globals.gameState = new GameObjectManager();
		Globals.gameState.load(0, 1, 1);
		Globals.updater = new FrameTimer();
		Globals.camera = new Camera();
		WorldFour scene = new WorldFour();
		scene.setSize(940, 250);
		scene.setCenter(0, 0);
		GameConfig.scene = scene;
		player = new Player();
		// At 100, a speed affect reads as 150, which keeps the check below simple.
		player.forceB.setValue(100f);
		GameConfig.player = player;
	}

	@Test
	public void aSecondStartedAffectExtendsTheRunningOne() {
		SpeedAffect first = (SpeedAffect) Globals.gameState.speedPool.obtain();
		first.setDuration(1000);
		player.attach(first);
		SpeedAffect second = (SpeedAffect) Globals.gameState.speedPool.obtain();
		second.setDuration(1000);
		// attach returns the affect already running, not the one passed in.
		assertSame(first, player.attach(second));
		// forceB stays at 150, one raise only, though two speed affects were attached.
		assertEquals(150f, player.forceB.getValue(), 0.001f);
		// The second's 1000 ms is added to the first's timer: 1000 + 1000 = 2000.
		assertEquals(2000, first.getTimer().getInterval());
		assertFalse(second.alive);
	}

	@Test
	public void aReplacingAffectEndsTheRunningOne() {
		Gem gem = (Gem) Globals.gameState.enemies.obtain();
		FreezeBehavior first = (FreezeBehavior) Globals.gameState.freezePool.obtain();
		gem.attach(first);
		// The freeze turns active2 false on the gem as soon as it is attached.
		assertFalse(gem.active2);
		FreezeBehavior second = (FreezeBehavior) Globals.gameState.freezePool.obtain();
		assertSame(second, gem.attach(second));
		// The first freeze has left the gem and reports isDone false, while the new one, now held,
		// reports true; active2 stays false across the swap.
		assertFalse(first.isDone());
		assertTrue(second.isDone());
		assertFalse(gem.active2);
		assertFalse(gem.contains(first));
		assertTrue(gem.contains(second));
	}

	@Test
	public void aStoppingAffectIsRefusedWhileOneRuns() {
		Gem coin = (Gem) Globals.gameState.enemies.obtain();
		HomingBehavior first = (HomingBehavior) Globals.gameState.homingPool.obtain();
		first.setHomingTarget(player);
		assertSame(first, coin.attach(first));
		HomingBehavior second = (HomingBehavior) Globals.gameState.homingPool.obtain();
		second.setHomingTarget(player);
		// The second homing is refused: attach returns null, and the first stays as it was.
		assertNull(coin.attach(second));
		assertTrue(first.isDone());
	}

	@Test
	public void anAffectThatRecyclesItsActorEndsTheWalk() {
		Gem bubble = (Gem) Globals.gameState.enemies.obtain();
		bubble.setPosition(10, 0);
		// A 40 wide player 10 units from the bubble, with the pursuit's scale at 1000, lets the
		// bubble reach it within the 20 frames.
		player.setWidth(40);
		PursuitAffect homing = (PursuitAffect) Globals.gameState.pursuitAffectPool.obtain();
		homing.setTarget((GameObject) player);
		homing.setScale(1000);
		bubble.attach(homing);
		SlowBehavior slow = (SlowBehavior) Globals.gameState.slowPool.obtain();
		bubble.attach(slow);
		// The loop stops as soon as the bubble is recycled, so no frame runs on a dead actor.
		for (int i = 0; i < 20 && bubble.alive; i++) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			bubble.updateBehaviors();
			Globals.updater.checkTimers();
		}
		assertFalse(bubble.alive);
		// Neither affect is isDone after the recycle: the recycle has also ended them, and the
		// walk over the bubble's affects stopped there.
		assertFalse(homing.isDone());
		assertFalse(slow.isDone());
	}
}
