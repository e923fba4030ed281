package com.wellelia.GrowFree.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.TextureManager;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.level.LevelFactory;
import com.wellelia.GrowFree.level.Stage;
import com.wellelia.GrowFree.level.WorldOne;
import com.wellelia.GrowFree.util.FrameTimer;
import com.wellelia.GrowFree.util.ListNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpawnerTest {

	private EntityManager layer;

	@Before
	public void setUp() {
		GameConfig.settings = new GameData(RuntimeEnvironment.getApplication());
		Globals.gameState = new GameObjectManager();
		Globals.gameState.load(0, 1, 1);
		layer = new EntityManager();
		Globals.entityLayer = layer;
		Globals.updater = new FrameTimer();
		// The texture table reads image sizes through the screen's context, as GameController.init sets it.
		Globals.screen = new com.wellelia.GrowFree.RenderEngine.RenderState();
		Globals.screen.context = RuntimeEnvironment.getApplication();
		Globals.textureCache = new TextureManager();
		Globals.animationCache = new AnimationCache();
		Globals.animationCache.loadFrames(1, false);
		WorldOne scene = new WorldOne();
		scene.setSize(940f, 600f);
		GameConfig.scene = scene;
		GameConfig.player = new Player();
		GameConfig.player.speed.setBase(0.3f);
		GameConfig.difficulty = 1;
	}

	/** The level as the game starts it: built by LevelFactory, set up, then updated frame by frame. */
	private Stage level(int mode, int world, int level) {
		GameConfig.swipeDirection = mode;
		GameConfig.profileId = world;
		Stage stage = LevelFactory.createLevel(level);
		GameConfig.stage = stage;
		stage.setUp();
		stage.createLayers();
		return stage;
	}

	private void frame() {
		SystemClock.sleep(20);
		Globals.updater.update(false);
	}

	private List<Gem> fish() {
		List<Gem> out = new ArrayList<Gem>();
		for (ListNode n = layer.mainList.getHead(); n != null; n = n.prev) out.add((Gem) n.value);
		return out;
	}

	/** A level-start population through the start list, then refills over frames through the other. */
	@Test
	public void fillsAtLevelStartAndRefillsOverFrames() {
		Spawner spawner = new Spawner(Globals.gameState.enemies);
		spawner.addCondition(new CounterCondition(4));
		spawner.addExitCondition(new TimedCondition(100L));
		spawner.addExitCondition(new CountLimitCondition(4));
		spawner.addSpawnEffect(new FlagAction2());
		spawner.addDespawnEffect(new ResizeAction(40, 160, 0.035f, 0.035f));
		spawner.addUpdateEffect(new ResizeAction(90, 190, 0.035f, 0.035f));

		spawner.updateConditions();
		List<Gem> start = fish();
		assertEquals(4, start.size());
		assertEquals(4, spawner.count);
		for (Gem g : start) {
			assertFalse(g.alive2);
			assertEquals(160f, g.forceB.getValue(), 0.001f);
			assertTrue(g.component == spawner);
		}

		// Full: frames pass and nothing more spawns.
		for (int i = 0; i < 20; i++) { frame(); spawner.checkExits(); }
		assertEquals(4, fish().size());

		// Two are eaten; the spawner refills them one at a time, with the over-time effects.
		start.get(0).recycle();
		start.get(1).recycle();
		assertEquals(2, spawner.count);
		frame();
		spawner.checkExits();
		assertTrue(fish().size() <= 3);
		for (int i = 0; i < 40; i++) { frame(); spawner.checkExits(); }
		List<Gem> now = fish();
		assertEquals(4, now.size());
		assertEquals(4, spawner.count);
		assertEquals(6, spawner.limit);
		int refills = 0;
		for (Gem g : now) if (g.forceB.getValue() == 190f) refills++;
		assertEquals(2, refills);
	}

	/** A fish made once the pool is empty goes back to the pool when it is eaten, and the next fish reuses it. */
	@Test
	public void aFishMadePastThePoolsStoredSizeIsReusedAfterItIsEaten() {
		GameConfig.settings.setSuperPoolCount(0, 1, 1, "Gem", 1);
		Globals.gameState.load(0, 1, 1);
		Globals.gameState.enemies.obtain();
		Gem made = (Gem) Globals.gameState.enemies.obtain();
		made.recycle();
		assertSame(made, Globals.gameState.enemies.obtain());
	}

	/** World 1 level 2 puts its 30 + 10 + 1 fish in the water when it starts. */
	@Test
	public void levelStartPopulatesTheWater() {
		level(0, 1, 2);
		List<Gem> start = fish();
		assertEquals(41, start.size());
		for (Gem g : start) assertTrue(g.component instanceof TrackedSpawn);
		assertEquals(41, GameConfig.stage.meters.countA);
	}

	/** Survival fills the water one fish a second up to twenty, and refills what is eaten. */
	@Test
	public void survivalFillsAndRefillsOverFrames() {
		Stage stage = level(3, 1, 1);
		assertEquals(0, fish().size());
		for (int i = 0; i < 60; i++) { frame(); stage.update(); }
		int early = fish().size();
		assertTrue(early >= 1 && early <= 3);
		for (int i = 0; i < 1200; i++) { frame(); stage.update(); }
		List<Gem> full = fish();
		assertEquals(20, full.size());
		for (Gem g : full) assertTrue(g.spawnIndex >= 0);
		full.get(0).recycle();
		full.get(5).recycle();
		assertEquals(18, fish().size());
		for (int i = 0; i < 150; i++) { frame(); stage.update(); }
		assertEquals(20, fish().size());
	}

	/** A linked spawner is fired by an effect: seven fish, each given a chase behaviour aimed at the trigger. */
	@Test
	public void repeatSpawnFiresTheLinkedSpawnerWithChasers() {
		ShakeAction shake = new ShakeAction(7, false, 5.0f, (byte) 0);
		Spawner linked = new Spawner(Globals.gameState.enemies);
		linked.addUpdateEffect(shake);
		linked.addUpdateEffect(new ResizeAction(90, 100, 0.035f, 0.035f));
		Gem trigger = (Gem) Globals.gameState.enemies.obtain();
		int chasers = Globals.gameState.chasePool.activeCount;

		new RepeatSpawnAction(linked, shake).update(trigger);

		assertEquals(7, fish().size());
		assertEquals(7, linked.count);
		assertTrue(shake.sprite == trigger);
		assertEquals(chasers + 7, Globals.gameState.chasePool.activeCount);
		for (Gem g : fish()) assertEquals(100f, g.forceB.getValue(), 0.001f);
	}
}
