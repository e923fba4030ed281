package com.wellelia.GrowFree.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.Renderer;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.effects.ActorEffect;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.level.LevelFactory;
import com.wellelia.GrowFree.level.WorldOne;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.PauseHudLayer;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.physics.SlideMotion;
import com.wellelia.GrowFree.q.VibrationManager;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Level 2 of world 1 in adventure mode, set up as GameLoop.update sets it up, run frame by frame
 * through the entity layer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private EntityManager layer;
	private Player player;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		GameConfig.swipeDirection = 0;
		GameConfig.profileId = 1;
		GameConfig.sessionId = 2;
		GameConfig.settings = new GameData(context);
		GameConfig.loadConfig();
		RenderState screen = new RenderState();
		screen.context = context;
		screen.density = 1f;
		screen.scale = 1f;
		screen.width = 800;
		screen.height = 480;
		Globals.screen = screen;
		Globals.updater = new FrameTimer();
		Globals.camera = new Camera();
		Globals.textureCache = new ResourceManager(context.getResources());
		Globals.animationCache = new AnimationCache();
		// world 1's fish, then every player stage and the shared effects
		Globals.animationCache.loadFrames(1, false);
		Globals.textureLoader = new TextureLoader();
		Globals.soundManager = new SoundManager(context);
		Globals.soundCache = new SoundCache();
		Globals.vibrationManager = new VibrationManager(context);
		layer = new EntityManager();
		Globals.entityLayer = layer;
		Globals.gameState = new GameObjectManager();
		Globals.gameState.loadDefaults();
		player = new Player();
		GameConfig.player = player;
		Globals.effectPools = new EffectPools();
		WorldOne scene = new WorldOne();
		scene.setSize(940, 250);
		scene.setCenter(0, 0);
		GameConfig.scene = scene;
		GameConfig.stage = LevelFactory.createLevel(2);
		// the in-game HUD: score counter, multiplier, progress bar, coin counter, buttons
		Globals.actorManager = new ActorManager();
		Globals.touchInput = new TouchInput();
		GameConfig.game = new GameLoop(null);
		GameConfig.game.controls.buildLayout();
		Globals.pauseHud = new PauseHudLayer();
		Globals.pauseHud.buildLayout();
		Globals.pauseHud.load();
		Globals.renderer = new Renderer();
		player.loadFrames();
		player.spawn();
		layer.handleEvent(player);
	}

	private void frames(long millis) {
		for (long t = 0; t < millis; t += 20) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			layer.pause();
			// the HUD's frame, then the world and the HUD are drawn, as GameLoop runs them
			Globals.actorManager.updateAll();
			layer.clear();
			Globals.actorManager.drawAll();
			Globals.updater.checkTimers();
		}
	}

	private Gem fish(float size, float x, float y) {
		Gem gem = (Gem) Globals.gameState.enemies.obtain();
		gem.speed.setBase(size);
		gem.clock.setBase(size);
		gem.setPosition(x, y);
		SlideMotion body = (SlideMotion) Globals.gameState.items.obtain();
		body.start(gem, 0, 0, 20);
		gem.render.addMotion(body);
		layer.handleEvent(gem);
		return gem;
	}

	@Test
	public void eatingASmallerFishGrowsThePlayerAndCountsTheScore() {
		float size = player.speed.getTotal();
		float food = size - 0.1f;
		float grown = Player.grownSize(size, food);
		assertTrue(grown > size);
		Gem gem = fish(food, 10, 0);

		frames(100);

		assertFalse(gem.alive);
		assertEquals(grown, player.speed.getTotal(), 0.0001f);
		// drawn at the new size (the bite's shake only adds to it for a moment)
		assertEquals(grown, player.clock.getBase(), 0.0001f);
		// 250 points per unit of the fish's size, times the multiplier 1
		assertEquals((int) (250 * food), GameConfig.scoreCounter.getCount());
		// and the HUD's score label shows it
		assertEquals((int) (250 * food), ((Label) GameConfig.scoreCounter.getDrawable()).getValue());
		assertFalse(player.isEating());
	}

	@Test
	public void aCoinIsPickedUpOnceItsSpawnSlowHasEndedAndFliesToTheCounter() {
		GameConfig.pendingCount = 0;
		int score = GameConfig.scoreCounter.getCount();
		// as an eaten fish drops them
		Coin coin = (Coin) Globals.effectPools.textPool.createCoin();
		coin.setPosition(player.position.x, player.position.y);
		frames(400);
		assertFalse(coin.visible);

		for (int t = 0; t < 2000 && coin.alive; t += 20) {
			// the player keeps swimming into the coin until it takes it
			if (!coin.visible) {
				coin.setPosition(player.position.x, player.position.y);
			}
			frames(20);
		}
		assertFalse(coin.alive);
		assertEquals(1, GameConfig.pendingCount);
		// each coin adds 5 points
		assertEquals(score + 5, GameConfig.scoreCounter.getCount());
	}

	@Test
	public void fiveBitesRaiseTheMultiplierWhichScoresDoubleAndDrainsWithTime() {
		for (int i = 0; i < 5; i++) {
			fish(0.1f, 10, 0);
			frames(40);
		}
		assertEquals(5 * 25, GameConfig.scoreCounter.getCount());
		assertEquals(2, GameConfig.multiplierDisplay.getMultiplier());
		assertEquals(2, ((Label) GameConfig.multiplierDisplay.icon.getDrawable()).getValue());

		fish(0.1f, 10, 0);
		frames(40);
		assertEquals(5 * 25 + 2 * 25, GameConfig.scoreCounter.getCount());

		// without bites the multiplier drains: at 2 each step lasts 4000 / 2 ms, and the sixth bite
		// left two steps
		frames(3900);
		assertEquals(2, GameConfig.multiplierDisplay.getMultiplier());
		frames(200);
		assertEquals(1, GameConfig.multiplierDisplay.getMultiplier());
	}

	@Test
	public void aBiggerFishEatsThePlayerOnceItsSpawnGhostHasEnded() {
		Gem shark = fish(player.speed.getTotal() + 0.3f, 10, 0);
		// as a level's spawner readies each fish it sends in
		new ActorEffect().applyEffect(shark);
		SlideMotion mouth = (SlideMotion) Globals.gameState.items.obtain();
		mouth.start(shark, 0, 0, 30);
		shark.render.trackMotion(mouth);

		frames(1000);
		// the 3 s ghost of a new round keeps it safe
		assertFalse(player.isEating());

		frames(2500);
		assertTrue(player.isEating());
		assertFalse(player.alive2);
		assertEquals(0, GameConfig.scoreCounter.getCount());
	}

	@Test
	public void growthStopsAtTheMaximumSize() {
		assertEquals(GameConfig.maxSize + 1f, Player.grownSize(GameConfig.maxSize + 1f, 0.3f), 0f);
		// 0.5 + scaleY * 0.4 / 0.5
		assertEquals(0.5f + GameConfig.scaleY * 0.8f, Player.grownSize(0.5f, 0.4f), 0.0001f);
	}
}
