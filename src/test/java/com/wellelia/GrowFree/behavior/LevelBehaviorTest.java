package com.wellelia.GrowFree.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.effects.PowerUpSpawnEffect;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.game.Bubble;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.hud.PowerUpBox;
import com.wellelia.GrowFree.level.LevelFactory;
import com.wellelia.GrowFree.level.LevelTest;
import com.wellelia.GrowFree.level.Stage;
import com.wellelia.GrowFree.level.WorldFour;
import com.wellelia.GrowFree.physics.SlideMotion;
import com.wellelia.GrowFree.util.ListNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A level built by LevelFactory and played frame by frame as the game loop plays it: its fish
 * steer themselves, and a power-up bubble the player pops reaches the power-up box, whose tap
 * gives the power-up to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelBehaviorTest {

	private EntityManager layer;
	private Stage stage;
	private Player player;

	@Before
	public void setUp() {
		layer = LevelTest.setUpGame();

		// world 4, level 1, adventure, started as GameLoop.update starts it
		GameConfig.swipeDirection = 0;
		GameConfig.profileId = 4;
		Globals.gameState.loadDefaults();
		Globals.effectPools = new EffectPools();
		Globals.animationCache.loadFrames(4, false);
		WorldFour scene = new WorldFour();
		GameConfig.scene = scene;
		stage = LevelFactory.createLevel(1);
		GameConfig.stage = stage;
		scene.preloadTextures();
		stage.preloadTextures();
		scene.setUp();
		stage.setUp();
		player = GameConfig.player;
		player.loadFrames();
		player.spawn();
		scene.createLayers();
		stage.createLayers();
		layer.handleEvent(player);
		Globals.camera.follow(player);
		GameConfig.game.controls.buildLayout();
		Globals.pauseHud.buildLayout();
		Globals.pauseHud.load();
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			Globals.camera.updateBehaviors();
			layer.pause();
			GameConfig.scene.update();
			GameConfig.scene.lateUpdate();
			stage.update();
			FrameStats.update();
			Globals.updater.checkTimers();
		}
	}

	@Test
	public void theLevelsFishSwimOnTheirOwn() {
		frames(50);
		Map<Gem, float[]> start = new HashMap<Gem, float[]>();
		for (ListNode n = layer.mainList.getHead(); n != null; n = n.prev) {
			Gem gem = (Gem) n.value;
			start.put(gem, new float[] { gem.position.x, gem.position.y });
		}
		assertTrue(start.size() > 0);
		frames(100);
		int moved = 0;
		for (Map.Entry<Gem, float[]> e : start.entrySet()) {
			Gem gem = e.getKey();
			if (gem.alive && (gem.position.x != e.getValue()[0] || gem.position.y != e.getValue()[1])) moved++;
		}
		assertTrue(moved * 2 > start.size());
	}

	/**
	 * A power-up bubble of the given type, as a level's power-up spawner makes it, popped by the
	 * player; its power-up flies to the first free box, and the box is tapped.
	 */
	private void pickUp(int type) {
		PowerUpBox box = GameConfig.game.controls.takeAvailableLevel();
		box.active = true;
		Bubble bubble = (Bubble) Globals.gameState.towers.obtain();
		ArrayList<Integer> types = new ArrayList<Integer>();
		types.add(type);
		new PowerUpSpawnEffect(types).applyEffect(bubble);
		layer.handleEvent(bubble);
		bubble.onHit(player, (byte) 1);
		assertFalse(box.active);
		frames(20);
		box.onHover();
	}

	@Test
	public void eachPickedUpPowerUpWorksOnThePlayer() {
		frames(10);
		float size = player.speed.getTotal();
		pickUp(0);
		frames(20);
		assertTrue(player.speed.getTotal() > size);

		setUp();
		float force = player.forceB.getValue();
		pickUp(2);
		assertEquals(force * 1.5f, player.forceB.getValue(), 0.01f);

		setUp();
		pickUp(3);
		// past the player's spawn fade, a bigger fish at the player cannot eat it
		frames(160);
		Gem shark = (Gem) Globals.gameState.enemies.obtain();
		shark.speed.setBase(5f);
		shark.active2 = true;
		SlideMotion mouth = (SlideMotion) Globals.gameState.items.obtain();
		mouth.start(shark, 0, 0, 100);
		shark.render.trackMotion(mouth);
		shark.setPosition(player.position.x, player.position.y);
		layer.handleEvent(shark);
		frames(5);
		assertFalse(player.alive2);
		assertFalse(player.isEating());

		setUp();
		pickUp(1);
		assertTrue(player.frozen);

		setUp();
		int bullets = Globals.gameState.bulletPool.activeCount;
		pickUp(4);
		assertTrue(Globals.gameState.bulletPool.activeCount >= bullets + 5);
	}
}
