/*
 * Tests steering behaviors taken from the level's pools on gems in an EntityManager, with the same
 * statics and 20 ms frame stepping as the power-up tests. fish gives every gem the same forces,
 * sizes it, adds the behavior as its movement and hands it to the layer. specialFish first loads
 * an AnimationCache and then sets an animation from a drawable id, for the fish whose behavior the
 * tests pair with an animation. The player's speed and clock bases of 0.5 make fish of 0.3 or 0.4
 * smaller and 0.8 bigger.
 */
package com.wellelia.GrowFree.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.EntityManager;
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
 * Fish from the level's pool, steered by pooled behaviors, over frames of the entity layer.
 */
@RunWith(RobolectricTestRunner.class)
public class FishBehaviorTest {

	private EntityManager layer;
	private Player player;
	private WorldFour scene;

	@Before
	public void setUp() {
		GameConfig.settings = new GameData(RuntimeEnvironment.getApplication());
		GameConfig.loadConfig();
		Globals.gameState = new GameObjectManager();
		Globals.gameState.load(0, 1, 1);
		Globals.updater = new FrameTimer();
		Globals.textureCache = new ResourceManager(RuntimeEnvironment.getApplication().getResources());
		Globals.camera = new Camera();
		Globals.effectPools = new EffectPools();
		scene = new WorldFour();
		scene.setSize(940, 250);
		scene.setCenter(0, 0);
		// The scene's bounds, which the wander test checks positions against, come from this size
		// and centre.
		GameConfig.scene = scene;
		layer = new EntityManager();
		Globals.entityLayer = layer;
		player = new Player();
		player.speed.setBase(0.5f);
		player.clock.setBase(0.5f);
		GameConfig.player = player;
	}

	private void frames(long millis) {
		for (long t = 0; t < millis; t += 20) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			layer.pause();
			Globals.updater.checkTimers();
		}
	}

	private Gem fish(float size, float x, float y, Behavior behavior) {
		Gem gem = (Gem) Globals.gameState.enemies.obtain();
		gem.speed.setBase(size);
		gem.clock.setBase(size);
		// The forces are the same for every fish; only speed and clock vary with size. forceB 120
		// is the value the periodic test sees again after a dash.
		gem.forceA.setValue(60f);
		gem.forceB.setValue(120f);
		gem.forceC.setValue(0.02f);
		gem.forceD.setValue(0.02f);
		gem.setPosition(x, y);
		gem.addMovement(behavior);
		// The movement is added before the gem is handed to the layer.
		layer.handleEvent(gem);
		return gem;
	}

	@Test
	public void fishWanderAndStayInTheScene() {
		Gem gem = fish(0.3f, 300, 0, (Behavior) Globals.gameState.wanderSteeringPool.obtain());
		float minX = 300, maxX = 300;
		// 300 frames are 6 s of wandering; the fish must stay in the scene on every frame: x
		// between bounds[0] and bounds[1], y between bounds[3] and bounds[2].
		for (int i = 0; i < 300; i++) {
			frames(20);
			minX = Math.min(minX, gem.position.x);
			maxX = Math.max(maxX, gem.position.x);
			assertTrue(gem.position.x >= scene.bounds[0] && gem.position.x <= scene.bounds[1]);
			assertTrue(gem.position.y >= scene.bounds[3] && gem.position.y <= scene.bounds[2]);
		}
		// The fish must also have spread more than 20 units along x, so it did not stand still.
		assertTrue(maxX - minX > 20);
	}

	@Test
	public void smallerFishFleeTheNearPlayerAndBiggerOnesChaseIt() {
		Gem small = fish(0.3f, 60, 0, (Behavior) Globals.gameState.edgeBouncePool.obtain());
		Gem big = fish(0.8f, -120, 0, (Behavior) Globals.gameState.edgeBouncePool.obtain());
		Gem far = fish(0.3f, 400, 0, (Behavior) Globals.gameState.edgeBouncePool.obtain());
		frames(400);
		// Both near fish move toward +x, the small one away from the player and the big one toward
		// it.
		assertTrue(small.position.x > 60);
		assertTrue(big.position.x > -120);
		// The fish at 400 does not move at all, so the reaction depends on how near the player is.
		assertEquals(400f, far.position.x, 0.001f);
	}

	@Test
	public void fleeingFishTurnAlongTheEdge() {
		// 465 is 5 short of half the 940 width; with the player at 400,10, the fish is expected to
		// move left and down rather than on through the edge.
		Gem small = fish(0.3f, 465, 0, (Behavior) Globals.gameState.edgeBouncePool.obtain());
		player.setWidth(40);
		player.setPosition(400, 10);
		frames(1000);
		assertTrue(small.position.x < 465);
		assertTrue(small.position.y < -20);
	}

	@Test
	public void periodicFishDashNearThePlayerThenRest() {
		Gem gem = fish(0.3f, 50, 0, (Behavior) Globals.gameState.periodicPool.obtain());
		frames(200);
		// Near the player a dash raises forceB from 120 to 180, by half, within 200 ms.
		assertEquals(180f, gem.forceB.getValue(), 0.001f);
		frames(1000);
		assertEquals(120f, gem.forceB.getValue(), 0.001f);
		// the next dash waits for the cooldown
		gem.setPosition(50, 0);
		frames(3000);
		assertEquals(120f, gem.forceB.getValue(), 0.001f);
	}

	@Test
	public void delayedRemovalFadesTheFishOutAndRecyclesIt() {
		DelayedRemoveSteering remove = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
		// At 200 ms the gem is alive but scaled below 1; by 500 ms it has been recycled.
		remove.start(100);
		remove.setDelay(200);
		Gem gem = fish(0.3f, 0, 0, remove);
		frames(200);
		assertTrue(gem.alive);
		assertTrue(gem.scale < 1f);
		frames(300);
		assertFalse(gem.alive);
		// The recycled gem has also left the layer: its main list is empty.
		assertEquals(null, layer.mainList.getHead());
	}

	private Gem specialFish(float size, float x, Behavior behavior, int frames) {
		// A new cache is built for each special fish, with 8 frames loaded before createAnimation
		// is called; the frames parameter is the drawable id passed to it.
		Globals.animationCache = new AnimationCache();
		Globals.animationCache.loadFrames(8, false);
		Gem gem = fish(size, x, 0, behavior);
		gem.setDrawable(Globals.animationCache.createAnimation(frames));
		return gem;
	}

	@Test
	public void aLurefishPullsTheSmallerPlayerInForAWhile() {
		specialFish(0.8f, 100, (Behavior) Globals.gameState.lurePool.obtain(), R.drawable.lurefish_1_1);
		frames(500);
		// The 0.8 lurefish at x 100 has pulled the 0.5 player to x above 0.
		assertTrue(player.position.x > 0);
		frames(3000);
		// After 3000 ms more, with offsetX cleared, the player must not move for 200 ms, so the
		// pull has ended.
		player.offsetX = 0;
		float x = player.position.x;
		frames(200);
		assertEquals(x, player.position.x, 0.001f);
	}

	@Test
	public void aPufferfishPuffsUpPastTheNearPlayerThenShrinks() {
		Gem puffer = specialFish(0.45f, 60, (Behavior) Globals.gameState.pufferfishPool.obtain(), R.drawable.pufferfish_1_1);
		frames(300);
		// For its first 300 ms the puffer keeps its 0.45 size.
		assertEquals(0.45f, puffer.speed.getTotal(), 0.001f);
		frames(1500);
		// Within 1500 ms more it has grown past the 0.5 player, and 2500 ms later it is back to
		// 0.45.
		assertTrue(puffer.speed.getTotal() > player.speed.getTotal());
		frames(2500);
		assertEquals(0.45f, puffer.speed.getTotal(), 0.001f);
	}

	@Test
	public void anEnsnarefishSlimesTheNearPlayerWhichIsThenHeld() {
		// past the player's 3000 ms spawn fade
		player.spawn();
		frames(3100);
		// The base is set back to 0.5 after the spawn frames, so the 0.4 ensnarefish is the
		// smaller of the two.
		player.speed.setBase(0.5f);
		Gem ensnare = fish(0.4f, 0, 0, (Behavior) Globals.gameState.spawnSteeringPool.obtain());
		// Each frame puts the fish on the player until the player is marked spent, for at most 50
		// frames.
		for (int i = 0; i < 50 && !player.spent; i++) {
			ensnare.setPosition(player.position.x, player.position.y);
			frames(20);
		}
		assertTrue(player.spent);
		ImpulseBehavior push = (ImpulseBehavior) Globals.gameState.impulsePool.obtain();
		push.applyImpulse(500f);
		player.addMovement(push);
		// With offsetY cleared, the 500 impulse must leave it at 0 for 200 ms, so the slimed
		// player does not move.
		player.offsetY = 0;
		frames(200);
		assertEquals(0f, player.offsetY, 0.001f);
	}
}
