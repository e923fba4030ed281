/*
 * Steers the player with the control screen of a GameLoop, first by dragging the on-screen
 * joystick and then by a tilt reading. setUp fills the globals for world 1 level 1, gives the
 * player base speed, clock and force values without calling spawn, hands it to the entity layer,
 * and then builds the GameLoop and lays out its controls. frame runs one 20 ms step: timer update,
 * controls, the layer, then the timers' check. Each test picks a control style with setState,
 * feeds input, runs 30 frames (600 ms) and checks the player's position moved the right way.
 */
package com.wellelia.GrowFree.hud;

import static org.junit.Assert.assertEquals;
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
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.level.WorldOne;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.LevelSelectScreen;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's control screen (GameLoop.controls) with its joystick, steering the player as it does
 * each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualJoystickTest {

	private EntityManager layer;
	private Player player;
	private LevelSelectScreen controls;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		GameConfig.swipeDirection = 0;
		GameConfig.profileId = 1;
		// sessionId 1 is the level, though no stage is built in this setup.
		GameConfig.sessionId = 1;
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
		Camera camera = new Camera();
		camera.setViewport(800, 480);
		Globals.camera = camera;
		Globals.textureCache = new ResourceManager(context.getResources());
		Globals.animationCache = new AnimationCache();
		Globals.textureLoader = new TextureLoader();
		Globals.soundManager = new SoundManager(context);
		Globals.soundCache = new SoundCache();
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
		// Fixed base speed and clock of 0.5 and forces of 100 stand in for what spawn would set,
		// since spawn is never called here.
		player.speed.setBase(0.5f);
		player.clock.setBase(0.5f);
		player.forceB.setValue(100f);
		player.forceA.setValue(100f);
		// The player is in the layer before the GameLoop exists, unlike PowerUpBoxTest, which
		// builds the GameLoop first.
		layer.handleEvent(player);

		GameConfig.game = new GameLoop(null);
		controls = GameConfig.game.controls;
		controls.buildLayout();
	}

	/** One game frame: the controls, then the world. */
	private void frame() {
		// Lets 20 ms pass before the timer's update.
		SystemClock.sleep(20);
		Globals.updater.update(false);
		controls.update();
		layer.pause();
		Globals.updater.checkTimers();
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, 480 - y, 0);
		Globals.touchInput.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void draggingTheJoystickSwimsThePlayerThatWay() {
		// touch control: the joystick is anchored on the player
		controls.setState((byte) 0);
		// One frame runs under the new style before the start position is read, so only the drag's
		// effect counts.
		frame();
		float x = player.position.x;
		float y = player.position.y;

		// the player is drawn at the screen centre; drag to its right
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		// Pulls 80 pixels straight right at the same height, so x should grow while y stays within
		// 0.5.
		touch(MotionEvent.ACTION_MOVE, 480, 240);
		for (int i = 0; i < 30; i++) {
			frame();
		}
		assertTrue(player.position.x > x + 1f);
		assertEquals(y, player.position.y, 0.5f);
	}

	@Test
	public void tiltingTheDeviceSwimsThePlayer() {
		// tilt control
		controls.setState((byte) 2);
		float y = player.position.y;
		// as TiltSensor.onSensorChanged leaves its normalised reading
		Globals.touchInput.tilt.setPosition(0f, 0.8f);
		for (int i = 0; i < 30; i++) {
			frame();
		}
		assertTrue(player.position.y > y + 1f);
	}
}
