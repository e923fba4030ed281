/*
 * Builds and plays whole levels with no GL thread. setUpGame installs every global, start builds a
 * scene, a stage and the player in the game's order, and frames runs the world part of each 20 ms
 * frame. fish counts the entities in the layer's main list, and eatSmallFish and eatPlayer force
 * outcomes through the entities' own onHit. The tests cover an adventure win, the ends of survival
 * and endless runs, a build of every level and habitat, every world scene and the menu backdrop,
 * and bare stages whose single goal is fed by FrameStats.countFrame.
 */
package com.wellelia.GrowFree.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.Renderer;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.RenderEngine.TextureManager;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.hud.MultiplierDisplay;
import com.wellelia.GrowFree.hud.ScoreCounter;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.PauseHudLayer;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.physics.BodyPhysics;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.q.VibrationManager;
import com.wellelia.GrowFree.scheduling.ThresholdTask;
import com.wellelia.GrowFree.scheduling.TimedTask;
import com.wellelia.GrowFree.util.FrameTimer;
import com.wellelia.GrowFree.util.ListNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Levels built by LevelFactory and played frame by frame the way GameLoop.update builds them and
 * GameLoop.run runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/** Levels of adventure worlds 1-8, as the level select and BaseScreen.computeNextLevel know them. */
	private static final int[] LEVELS = {10, 12, 9, 9, 8, 9, 7, 2};

	private EntityManager layer;

	@Before
	public void setUp() {
		// The looping tests call setUp again before each level, so every build starts from fresh
		// globals and a new layer.
		layer = setUpGame();
	}

	/** The globals a level runs in, as GrowActivity and GameLoop set them up, without the GL thread. */
	public static EntityManager setUpGame() {
		Application app = RuntimeEnvironment.getApplication();
		GameConfig.settings = new GameData(app);
		GameConfig.loadConfig();
		RenderState screen = new RenderState();
		screen.context = app;
		screen.width = 800;
		screen.height = 480;
		screen.centerX = 400;
		screen.centerY = 240;
		// The scale of 1.5 maps the 800 x 480 screen to about 533 x 320 design units, as
		// FollowWorldTest uses.
		screen.scale = 1.5f;
		Globals.screen = screen;
		Globals.camera = new Camera();
		Globals.textureCache = new TextureManager();
		Globals.animationCache = new AnimationCache();
		Globals.textureLoader = new TextureLoader();
		Globals.updater = new FrameTimer();
		Globals.soundManager = new SoundManager(app);
		Globals.soundCache = new SoundCache();
		Globals.vibrationManager = new VibrationManager(app);
		Globals.actorManager = new ActorManager();
		Globals.renderer = new Renderer();
		Globals.physics = new BodyPhysics();
		EntityManager layer = new EntityManager();
		Globals.entityLayer = layer;
		Globals.gameState = new GameObjectManager();
		// A first load with (0, 1, 1). start reloads the defaults before each level.
		Globals.gameState.load(0, 1, 1);
		GameConfig.levelLimit = -1;
		Globals.pauseHud = new PauseHudLayer();
		GameConfig.scoreCounter = new ScoreCounter();
		GameConfig.multiplierDisplay = new MultiplierDisplay();
		GameConfig.player = new Player();
		GameConfig.game = new GameLoop(null);
		// Starts enabled. Tests read it turning false as the sign that a level-end or result
		// screen has taken the input.
		GameConfig.game.inputEnabled = true;
		// Resets the counter the goals read, so each setUp starts with nothing eaten.
		FrameStats.reset();
		return layer;
	}

	/** GameLoop.update's level part: the world's scene, the stage, the player. */
	private Stage start(int mode, int world, int level, Scene scene) {
		// The mode (0 adventure, 1 survival, 3 endless in the tests below) and the world, as the
		// game stores them.
		GameConfig.swipeDirection = mode;
		GameConfig.profileId = world;
		Globals.gameState.loadDefaults();
		Globals.effectPools = new EffectPools();
		Globals.animationCache.loadFrames(world, false);
		GameConfig.scene = scene;
		Stage stage = LevelFactory.createLevel(level);
		GameConfig.stage = stage;
		// Textures are preloaded before setUp, and the scene goes first at each step.
		scene.preloadTextures();
		stage.preloadTextures();
		scene.setUp();
		stage.setUp();
		// The player has its start size before the first fish are sized against it.
		Player player = GameConfig.player;
		player.loadFrames();
		player.spawn();
		scene.createLayers();
		stage.createLayers();
		layer.handleEvent(player);
		// The camera follows the player. everyWorldSceneBuilds relies on this when it moves the
		// player.
		Globals.camera.follow(player);
		// The HUD is built last, once the stage and the player exist.
		GameConfig.game.controls.buildLayout();
		Globals.pauseHud.buildLayout();
		Globals.pauseHud.load();
		return stage;
	}

	/** GameLoop.run's world part, frames of 20 ms. */
	private void frames(Stage stage, int n) {
		// n frames of 20 ms each, so 200 frames are 4 s of game time.
		for (int i = 0; i < n; i++) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			// The camera moves first, then the layer's step, the scene, the stage and the
			// counters. The timers' check comes last, after every part has run for the frame.
			Globals.camera.updateBehaviors();
			layer.pause();
			GameConfig.scene.update();
			GameConfig.scene.lateUpdate();
			stage.update();
			FrameStats.update();
			Globals.updater.checkTimers();
		}
	}

	private int fish() {
		int n = 0;
		// Walks from the head along prev. The endless test expects 0 right after start, with the
		// player already in the layer, so the player is not counted here.
		for (ListNode node = layer.mainList.getHead(); node != null; node = node.prev) n++;
		return n;
	}

	/** Whether fish swim within n frames (the player may eat them all again later). */
	private boolean fishWithin(Stage stage, int n) {
		// The count is checked before each frame, so it returns as soon as one fish is seen.
		// fishWithin(stage, 600) gives up after 12 s.
		for (int i = 0; i < n; i++) {
			if (fish() > 0) return true;
			frames(stage, 1);
		}
		return fish() > 0;
	}

	/** The player eats every fish smaller than itself, through the fish's own hit. */
	private void eatSmallFish() {
		Player player = GameConfig.player;
		// Every node in the main list is cast to Gem. node moves on before the hit, so the walk
		// does not depend on the hit gem staying linked.
		for (ListNode node = layer.mainList.getHead(); node != null;) {
			Gem gem = (Gem) node.value;
			node = node.prev;
			gem.onHit(player, (byte) 0);
		}
	}

	/** A bigger fish eats the player. */
	private void eatPlayer() {
		// The attacker comes from the enemies pool with a base speed of 5.0 and hits the player
		// through the player's own onHit.
		Gem shark = (Gem) Globals.gameState.enemies.obtain();
		shark.speed.setBase(5.0f);
		GameConfig.player.onHit(shark, (byte) 0);
	}

	@Test
	public void adventureLevelFillsWithFishAndIsWonByEating() {
		// World 1 level 2: eat 40 fish.
		Stage stage = start(0, 1, 2, new WorldOne());
		// Five frames (100 ms) are enough for fish to appear. State 0 and zero progress hold
		// before anything is eaten.
		frames(stage, 5);
		assertTrue(fish() > 0);
		assertEquals(0, stage.currentState());
		assertEquals(0f, stage.progress(), 0f);

		float last = 0f;
		// Up to 300 rounds of eating and 10 frames each, ending early at full progress. Progress
		// may never drop between rounds.
		for (int i = 0; i < 300 && stage.progress() < 1f; i++) {
			eatSmallFish();
			frames(stage, 10);
			assertTrue(stage.progress() >= last);
			last = stage.progress();
		}
		assertEquals(1f, stage.progress(), 0f);
		// Input is still enabled at the moment of the win. The 200 frames after it are 4 s, longer
		// than the 3 s pause.
		assertTrue(GameConfig.game.inputEnabled);
		frames(stage, 200);
		// The win's 3 s pause ran out: the level-end screen took the input.
		assertFalse(GameConfig.game.inputEnabled);
		assertFalse(GameConfig.player.active2);
	}

	@Test
	public void survivalHabitatEndsWhenThePlayerIsEaten() {
		// Survival mode (1), world 3, with its own scene.
		Stage stage = start(1, 3, 1, new WorldThreeScene());
		frames(stage, 100);
		assertTrue(fish() > 0);
		eatSmallFish();
		frames(stage, 100);
		// Eating small fish alone does not bring up statsPopup. The player being eaten does.
		assertFalse(GameConfig.game.statsPopup.isActive());
		eatPlayer();
		frames(stage, 100);
		assertTrue(GameConfig.game.statsPopup.isActive());
	}

	@Test
	public void endlessModeSpawnsOverTimeAndOnlyEndsLost() {
		// Endless mode (3): no fish at the start, some after 120 frames (2.4 s).
		Stage stage = start(3, 1, 1, new WorldSevenScene());
		assertEquals(0, fish());
		frames(stage, 120);
		assertTrue(fish() > 0);
		// No goal: the task never finishes.
		assertEquals(2, stage.currentState());
		eatSmallFish();
		frames(stage, 50);
		assertTrue(GameConfig.game.inputEnabled);
		eatPlayer();
		frames(stage, 100);
		// A lost endless run takes the input, but unlike survival it shows no statsPopup.
		assertFalse(GameConfig.game.inputEnabled);
		assertFalse(GameConfig.game.statsPopup.isActive());
	}

	@Test
	public void everyAdventureLevelAndSurvivalHabitatBuildsAndPlays() {
		for (int world = 1; world <= 8; world++) {
			for (int level = 1; level <= LEVELS[world - 1]; level++) {
				setUp();
				// Every adventure level is built on the WorldFour scene whatever its world. The
				// level number picks the stage.
				Stage stage = start(0, world, level, new WorldFour());
				assertNotNull(world + "-" + level, stage);
				// The label names the failing world and level, for example "3-9".
				assertTrue(world + "-" + level, fishWithin(stage, 600));
			}
		}
		// Survival habitats 1 to 7, each on level 1 and given 300 frames (6 s) to show a fish.
		for (int habitat = 1; habitat <= 7; habitat++) {
			setUp();
			Stage stage = start(1, habitat, 1, new WorldFour());
			assertTrue("habitat " + habitat, fishWithin(stage, 300));
		}
	}

	@Test
	public void everyWorldSceneBuilds() {
		Scene[] scenes = {new WorldOne(), new WorldTwoScene(), new WorldThreeScene(), new WorldFour(),
				new WaterJarScene(), new WorldSix(), new WorldSevenScene()};
		for (int world = 1; world <= 7; world++) {
			setUp();
			// scenes[world - 1] is the scene for that world, run in survival mode for 50 frames
			// before its bounds are checked.
			Stage stage = start(1, world, 1, scenes[world - 1]);
			frames(stage, 50);
			Scene scene = scenes[world - 1];
			assertTrue(scene.bounds[1] > scene.bounds[0]);
			assertTrue(scene.bounds[2] > scene.bounds[3]);
			if (scene instanceof FollowWorld) {
				// The shore follows the camera sideways and the deep water downwards, and the
				// camera follows the player.
				Player player = GameConfig.player;
				float x = scene.centerX, y = scene.centerY;
				// The player jumps 150 right and 150 down. After one frame the camera's x must be
				// within 5 of it.
				player.setPosition(player.position.x + 150, player.position.y - 150);
				frames(stage, 1);
				Camera camera = Globals.camera;
				assertEquals(player.position.x, camera.position.x, 5f);
				// On a repeating axis the scene's centre moves to the camera's. On the other axis
				// it stays where it was before the jump.
				assertEquals(scene.repeatX ? camera.position.x : x, scene.centerX, 0.01f);
				assertEquals(scene.repeatY ? camera.position.y : y, scene.centerY, 0.01f);
			}
		}

		// The menu's backdrop, as MenuController and the menu's render thread run it.
		setUp();
		// The menu uses world 1's frames and calls resetAll before the usual preload, setUp and
		// createLayers.
		Globals.animationCache.loadFrames(1, false);
		WorldMenu menu = new WorldMenu();
		GameConfig.scene = menu;
		menu.resetAll();
		menu.preloadTextures();
		menu.setUp();
		menu.createLayers();
		// Only the menu and the timer run here, with no layer, camera or stage step.
		for (int i = 0; i < 50; i++) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			menu.update();
			menu.lateUpdate();
			Globals.updater.checkTimers();
		}
		// On the 800-wide screen the menu's bounds span 4 × 800 = 3200.
		assertEquals(4 * Globals.screen.width, menu.bounds[1] - menu.bounds[0]);
	}

	/** A stage with no fish and only the given goal, on the pond scene. */
	private Stage bare(int mode, com.wellelia.GrowFree.scheduling.Task goal) {
		// Builds a plain Stage rather than one from LevelFactory, so its scheduler holds only the
		// given goal and no fish are spawned.
		GameConfig.swipeDirection = mode;
		Globals.animationCache.loadFrames(1, false);
		GameConfig.player.loadFrames();
		GameConfig.scene = new WorldFour();
		GameConfig.scene.setUp();
		Stage stage = new Stage();
		// The goal is in the scheduler before stage.setUp runs.
		stage.scheduler.add(goal);
		GameConfig.stage = stage;
		stage.setUp();
		GameConfig.player.spawn();
		stage.createLayers();
		GameConfig.game.controls.buildLayout();
		Globals.pauseHud.buildLayout();
		Globals.pauseHud.load();
		return stage;
	}

	@Test
	public void thresholdGoalCountsEatenFishAndStaysWonWhenEatenAfter() {
		// A goal of 4: one counted fish reads 1 / 4 = 0.25 after a frame, and four read 1.
		Stage stage = bare(0, new ThresholdTask(4));
		FrameStats.countFrame();
		frames(stage, 1);
		assertEquals(0.25f, stage.progress(), 0f);
		FrameStats.countFrame();
		FrameStats.countFrame();
		FrameStats.countFrame();
		frames(stage, 1);
		assertEquals(1f, stage.progress(), 0f);
		// Eaten after the win, the player still loses the input to the end screen, but progress
		// stays at 1.
		eatPlayer();
		frames(stage, 200);
		assertFalse(GameConfig.game.inputEnabled);
		assertEquals(1f, stage.progress(), 0f);
	}

	@Test
	public void timedGoalIsWonByLastingAndLostByBeingEatenFirst() {
		// A 1000 ms goal. State 1 holds before any frame.
		Stage stage = bare(0, new TimedTask(1000));
		assertEquals(1, stage.currentState());
		// 25 frames are 500 ms, about 0.5. 30 more make 1100 ms, and progress stops at exactly 1.
		frames(stage, 25);
		assertEquals(0.5f, stage.progress(), 0.05f);
		frames(stage, 30);
		assertEquals(1f, stage.progress(), 0f);
		assertTrue(GameConfig.game.inputEnabled);
		frames(stage, 200);
		assertFalse(GameConfig.game.inputEnabled);

		// A fresh game for the losing case. The player is eaten 10 frames (200 ms) into the 1000
		// ms goal.
		setUp();
		stage = bare(0, new TimedTask(1000));
		frames(stage, 10);
		eatPlayer();
		frames(stage, 100);
		// Lost: the clock stopped short of the goal and the result screen took the input.
		assertTrue(stage.progress() < 1f);
		assertFalse(GameConfig.game.inputEnabled);
	}
}
