/*
 * Spawns a power-up bubble beside the player on level 4 of world 1, then taps the power-up box to
 * check what happens. setUp fills the static Globals and GameConfig fields, then builds the stage,
 * the GameLoop's controls, the pause HUD and the player, and hands the player to the entity layer.
 * frames steps time in 20 ms slices, calling the timer, the controls, the layer and the timers'
 * check in that order. In the test, 500 ms of frames leave the bubble popped, the game paused and
 * the player's forceB unchanged. A touch on the box's slot then multiplies forceB by 1.5 and lets
 * the game run again.
 */
package com.wellelia.GrowFree.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.effects.PowerUpSpawnEffect;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.game.Bubble;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.level.LevelFactory;
import com.wellelia.GrowFree.level.WorldOne;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.LevelSelectScreen;
import com.wellelia.GrowFree.levelend.PauseHudLayer;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.q.VibrationManager;
import com.wellelia.GrowFree.util.FrameTimer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Level 4 of world 1, the first with a power-up box (and its one-time hint), set up as
 * GameLoop.update sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUpBoxTest {

	/**
	 * Set in setUp and used by frames and the test. controls is the GameLoop's own control screen,
	 * not a separate copy.
	 */
	private EntityManager layer;
	private Player player;
	private LevelSelectScreen controls;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		// As in LevelTest.start, swipeDirection carries the mode (0, as for the adventure levels
		// there) and profileId the world. sessionId is the level, 4.
		GameConfig.swipeDirection = 0;
		GameConfig.profileId = 1;
		GameConfig.sessionId = 4;
		GameConfig.settings = new GameData(context);
		GameConfig.loadConfig();
		RenderState screen = new RenderState();
		screen.context = context;
		screen.density = 1f;
		screen.scale = 1f;
		// The touch coordinates in the test assume this 800 x 480 screen: the right-hand slot's x
		// of 758 is 800 - 42.
		screen.width = 800;
		screen.height = 480;
		Globals.screen = screen;
		Globals.updater = new FrameTimer();
		Camera camera = new Camera();
		camera.setViewport(800, 480);
		Globals.camera = camera;
		Globals.textureCache = new ResourceManager(context.getResources());
		Globals.animationCache = new AnimationCache();
		// World 1's frames, as LevelTest.start loads them with loadFrames(world, false).
		Globals.animationCache.loadFrames(1, false);
		Globals.textureLoader = new TextureLoader();
		Globals.soundManager = new SoundManager(context);
		Globals.soundCache = new SoundCache();
		Globals.vibrationManager = new VibrationManager(context);
		Globals.touchInput = new TouchInput();
		Globals.actorManager = new ActorManager();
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
		// The stage that holds the power-up box, built for level 4 after the scene is in place.
		GameConfig.stage = LevelFactory.createLevel(4);
		// The GameLoop is built with a null argument; only its controls field is used here, and it
		// must be laid out before frames calls update on it.
		GameConfig.game = new GameLoop(null);
		controls = GameConfig.game.controls;
		controls.buildLayout();
		// The pause HUD is built so the test can read whether its pauseButton is enabled.
		Globals.pauseHud = new PauseHudLayer();
		Globals.pauseHud.buildLayout();
		// The player loads its frames and spawns before it goes to the layer, the same order
		// LevelTest.start uses.
		player.loadFrames();
		player.spawn();
		layer.handleEvent(player);
	}

	/** One game frame: the controls (joystick and power-up boxes), then the world. */
	private void frames(long millis) {
		// Each pass is one 20 ms frame, so frames(500) runs 25 frames (t = 0, 20, ..., 480) and
		// frames(40) runs 2.
		for (long t = 0; t < millis; t += 20) {
			// Lets 20 ms pass before the timer's update.
			SystemClock.sleep(20);
			Globals.updater.update(false);
			controls.update();
			// The world's step comes after the controls, so input read this frame reaches the
			// entities in the same frame.
			layer.pause();
			Globals.updater.checkTimers();
		}
	}

	@Test
	public void aPoppedPowerUpGoesToTheBoxAndATapOnTheBoxGivesItToThePlayer() {
		// a speed power-up bubble, as a level's spawner makes it, next to the player
		ArrayList<Integer> speedOnly = new ArrayList<Integer>();
		speedOnly.add(2);
		// The bubble comes from the gameState's towers pool and is cast to Bubble. It gets the
		// power-up before it is placed and handed to the layer.
		Bubble bubble = (Bubble) Globals.gameState.towers.obtain();
		new PowerUpSpawnEffect(speedOnly).applyEffect(bubble);
		// Only 10 units to the player's right and at the same height, so the two meet within the
		// 25 frames.
		bubble.setPosition(player.position.x + 10, player.position.y);
		layer.handleEvent(bubble);
		// The force before any pickup. It must still equal this exactly while the power-up waits
		// in the box, and must be 1.5 times it after the tap (f = 100 would give 150).
		float force = player.forceB.getValue();

		frames(500);
		// the follower has reached the box; the box's first use shows its hint and holds the game
		// the bubble has popped and gone
		assertFalse(bubble.alive);
		assertTrue(GameConfig.game.isPaused());
		assertFalse(Globals.pauseHud.pauseButton.enabled);
		assertEquals(force, player.forceB.getValue(), 0f);

		// the one slot, 32 + 10 in from the bottom corner on the side layoutLevels puts it
		float x = GameConfig.settings.isRightHand() ? 800 - 42 : 42;
		float y = 42;
		// Android measures y from the top, so 42 up from the bottom is 480 - 42 = 438. Only a down
		// event is sent, and the two frames after it are enough for the box to act.
		MotionEvent down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, 480 - y, 0);
		Globals.touchInput.onTouchEvent(down);
		frames(40);

		// the speed power-up runs on the player, and the game goes on
		assertEquals(force * 1.5f, player.forceB.getValue(), 0.001f);
		assertFalse(GameConfig.game.isPaused());
		assertTrue(Globals.pauseHud.pauseButton.enabled);
	}
}
