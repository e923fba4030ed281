/*
 * Tests each power-up affect on a player over frames of an EntityManager. setUp calls
 * GameConfig.loadConfig and adds a texture cache and effect pools to the statics the other affect
 * tests build. The player gets speed and clock bases of 0.5 and both forces at 100, so each change
 * is read against those values. frames steps the timer, then the layer, then the due timers, every
 * 20 ms. fish adds a pooled gem of a given size to the layer through handleEvent, for the affects
 * that act on fish.
 */
package com.wellelia.GrowFree.affect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.behavior.ImpulseBehavior;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.level.WorldFour;
import com.wellelia.GrowFree.physics.SlideMotion;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each power-up is taken from its pool as the power-up bubble takes it, given to the player as the
 * power-up box gives it, and run over frames of the level's entity layer.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUpTest {

	private EntityManager layer;
	private Player player;

	@Before
	public void setUp() {
		GameConfig.settings = new GameData(RuntimeEnvironment.getApplication());
		// loadConfig runs before any test reads a GameConfig duration.
		GameConfig.loadConfig();
		Globals.gameState = new GameObjectManager();
		Globals.gameState.load(0, 1, 1);
		Globals.updater = new FrameTimer();
		Globals.textureCache = new ResourceManager(RuntimeEnvironment.getApplication().getResources());
		Globals.camera = new Camera();
		Globals.effectPools = new EffectPools();
		WorldFour scene = new WorldFour();
		scene.setSize(940, 250);
		scene.setCenter(0, 0);
		GameConfig.scene = scene;
		layer = new EntityManager();
		// The layer is also set on Globals, as the layer the level's objects use.
		Globals.entityLayer = layer;
		player = new Player();
		player.speed.setBase(0.5f);
		player.clock.setBase(0.5f);
		player.forceB.setValue(100f);
		player.forceA.setValue(100f);
		GameConfig.player = player;
	}

	private void frames(long millis) {
		for (long t = 0; t < millis; t += 20) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			// Only layer.pause runs between the timer update and checkTimers, and the tests expect
			// the layer's fish to move through it.
			layer.pause();
			Globals.updater.checkTimers();
		}
	}

	private Gem fish(float size, float x, float y) {
		Gem gem = (Gem) Globals.gameState.enemies.obtain();
		// speed and clock both take the size, so 0.3 makes a fish smaller than the 0.5 player and
		// 0.8 a bigger one.
		gem.speed.setBase(size);
		gem.clock.setBase(size);
		gem.setPosition(x, y);
		layer.handleEvent(gem);
		return gem;
	}

	@Test
	public void growEnlargesThePlayerForItsDuration() {
		TimedEffectBehavior grow = (TimedEffectBehavior) Globals.gameState.timedEffectPool.obtain();
		grow.setDuration(GameConfig.growDuration);
		grow.setFraction(0.2f);
		grow.level = 1;
		// With no grow running, attach returns the grow itself.
		assertSame(grow, player.attach(grow));

		frames(1000);
		// 0.5 grows by 0.5 * (0.2 + 0.07)
		assertEquals(0.635f, player.speed.getTotal(), 0.001f);
		assertEquals(0.635f, player.clock.getTotal(), 0.001f);
		assertNotNull(player.topDecal);
		assertTrue(grow.isAnimationDone());

		// Another growDuration of frames, on top of the 1000 ms already run, takes it past its
		// end: both totals go back to 0.5, the decal goes away and isAnimationDone is false again.
		frames(GameConfig.growDuration);
		assertFalse(grow.isAnimationDone());
		assertEquals(0.5f, player.speed.getTotal(), 0.001f);
		assertEquals(0.5f, player.clock.getTotal(), 0.001f);
		assertNull(player.topDecal);
	}

	@Test
	public void speedRaisesTheSwimmingForceForItsDuration() {
		SpeedAffect speed = (SpeedAffect) Globals.gameState.speedPool.obtain();
		speed.setDuration(GameConfig.speedDuration);
		player.attach(speed);
		// Both forces rise from 100 to 150, that is by half, as soon as it is attached.
		assertEquals(150f, player.forceB.getValue(), 0.001f);
		assertEquals(150f, player.forceA.getValue(), 0.001f);

		// The raise still holds 100 ms before the duration ends, and 200 ms more bring both forces
		// back to 100.
		frames(GameConfig.speedDuration - 100);
		assertEquals(150f, player.forceB.getValue(), 0.001f);
		frames(200);
		assertEquals(100f, player.forceB.getValue(), 0.001f);
		assertEquals(100f, player.forceA.getValue(), 0.001f);
	}

	@Test
	public void ghostKeepsThePlayerFromBeingEatenAndBlinksAtTheEnd() {
		SlowBehavior ghost = (SlowBehavior) Globals.gameState.slowPool.obtain();
		ghost.setDuration(GameConfig.ghostDuration);
		player.attach(ghost);
		// alive2 is false from the moment the ghost is attached, and stays false while it runs.
		assertFalse(player.alive2);

		frames(1000);
		assertFalse(player.alive2);
		// Before the blinking, the player is drawn at scale 0.4.
		assertEquals(0.4f, player.scale, 0.001f);

		// the last 1500 ms blink between 0.2 and 0.8
		frames(GameConfig.ghostDuration - 1000 - 700);
		boolean low = false, high = false;
		for (int i = 0; i < 20; i++) {
			frames(20);
			low |= player.scale == 0.2f;
			high |= player.scale == 0.8f;
		}
		assertTrue(low && high);

		// 600 ms more pass the end: alive2 is true again and the scale is back to 1.
		frames(600);
		assertTrue(player.alive2);
		assertEquals(1f, player.scale, 0.001f);
	}

	@Test
	public void ghostFiredInTheStartUpGhostTimeLastsItsFullDuration() {
		// spawning starts the level's 3000 ms start-up ghost time
		player.spawn();
		// The ghost is attached 400 ms into the start-up time, so a full ghostDuration after that
		// ends past the start-up time's end.
		frames(400);
		SlowBehavior ghost = (SlowBehavior) Globals.gameState.slowPool.obtain();
		ghost.setDuration(GameConfig.ghostDuration);
		player.attach(ghost);
		frames(GameConfig.ghostDuration);
		// alive2 is still false, so the start-up time did not cut the ghost short.
		assertFalse(player.alive2);
	}

	@Test
	public void lureDrawsSmallerFishToThePlayerUntilItEnds() {
		// Only the fish smaller than the player is drawn; the 0.8 fish is there to show a bigger
		// one stays put.
		Gem small = fish(0.3f, 100, 0);
		Gem big = fish(0.8f, -100, 0);
		LureAffect lure = (LureAffect) Globals.gameState.lureAffectPool.obtain();
		lure.setDuration(GameConfig.lureDuration);
		player.attach(lure);
		// The lure also freezes the player and sets its top decal while it runs.
		assertTrue(player.frozen);
		assertNotNull(player.topDecal);

		frames(500);
		// The small fish has moved from 100 toward the player, and the big one has not moved at
		// all.
		assertTrue(small.position.x < 100f);
		assertEquals(-100f, big.position.x, 0.001f);

		frames(GameConfig.lureDuration);
		assertFalse(player.frozen);
		assertNull(player.topDecal);
		// the fish's chase ended with the lure
		float x = small.position.x;
		// With offsetX cleared, only a chase still running could move the fish in the next 200 ms.
		small.offsetX = 0;
		frames(200);
		assertEquals(x, small.position.x, 0.001f);
	}

	@Test
	public void stunFiresSlimeThatHoldsTheFishItHits() {
		BurstSpawnBehavior stun = (BurstSpawnBehavior) Globals.gameState.burstSpawnPool.obtain();
		stun.setDuration(GameConfig.stunDuration);
		stun.level = 1;
		player.attach(stun);
		// level 1 fires six slime bullets, which orbit the player
		assertEquals(6, Globals.gameState.bulletPool.activeCount);

		// a fish inside the orbit is hit and held
		Gem gem = fish(0.3f, 0, 0);
		// A SlideMotion and a 500 impulse give the fish motion that the hold must stop.
		SlideMotion body = (SlideMotion) Globals.gameState.items.obtain();
		body.start(gem, 0, 0, 1000);
		gem.render.addMotion(body);
		ImpulseBehavior push = (ImpulseBehavior) Globals.gameState.impulsePool.obtain();
		push.applyImpulse(500f);
		gem.addMovement(push);
		// Each frame puts the fish back on the player, inside the orbit, until a bullet marks it
		// spent, for at most 50 frames.
		for (int i = 0; i < 50 && !gem.spent; i++) {
			gem.setPosition(player.position.x, player.position.y);
			gem.offsetY = 0;
			frames(20);
		}
		assertTrue(gem.spent);
		// With offsetY cleared, it must still be 0 after 200 ms despite the push, so the held fish
		// does not move.
		gem.offsetY = 0;
		frames(200);
		assertEquals(0f, gem.offsetY, 0.001f);
	}
}
