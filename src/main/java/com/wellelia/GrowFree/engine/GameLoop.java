package com.wellelia.GrowFree.engine;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.RenderEngine.RenderLayer;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.level.LevelFactory;
import com.wellelia.GrowFree.level.Scene;
import com.wellelia.GrowFree.level.Stage;
import com.wellelia.GrowFree.level.WaterJarScene;
import com.wellelia.GrowFree.level.WorldFour;
import com.wellelia.GrowFree.level.WorldOne;
import com.wellelia.GrowFree.level.WorldSevenScene;
import com.wellelia.GrowFree.level.WorldSix;
import com.wellelia.GrowFree.level.WorldThreeScene;
import com.wellelia.GrowFree.level.WorldTwoScene;
import com.wellelia.GrowFree.levelend.ControlTutorialPopup;
import com.wellelia.GrowFree.levelend.LevelEndScene;
import com.wellelia.GrowFree.levelend.LevelSelectScreen;
import com.wellelia.GrowFree.levelend.RateMePopup;
import com.wellelia.GrowFree.levelend.RateMeScreen;
import com.wellelia.GrowFree.levelend.ResultScreen;
import com.wellelia.GrowFree.levelend.SurvivalOverScreen;
import com.wellelia.GrowFree.util.FrameTimer;
import com.wellelia.GrowFree.util.SceneHolder;
import com.wellelia.GrowFree.util.Timer;

/**
 * The game thread's loop. update builds a level while the load screen shows; flush (run by the
 * load screen's black fade after Play) starts the frames. Each frame updates the world unless it
 * is paused, then the screens, and hands what was drawn to the GL thread through the renderer.
 * While paused, the screens (pause menu, end screens) keep running and drawing.
 */
public final class GameLoop implements Runnable {
	private RenderLayer renderer;
	private FrameTimer timer;
	private volatile boolean running = true;
	/** Set by pause() (popups and end screens freeze the world behind them). */
	private volatile boolean paused;
	private boolean started;
	private boolean fadePending;

	public boolean inputEnabled;
	/** Ticked by the Stage once its goal is met (completeTutorial) or its time ran out. */
	public Timer longTimer = new Timer(3000L);
	public Timer shortTimer = new Timer(1500L);
	/** Holds the command a stage runs on its own cadence. */
	public SceneHolder notifier = new SceneHolder();

	public LevelSelectScreen controls;
	public ControlTutorialPopup topPopup;
	public RateMePopup rateDialog;
	public RateMeScreen shop;
	public SurvivalOverScreen statsPopup;
	private LevelEndScene levelEnd;
	private ResultScreen result;

	public GameLoop(RenderLayer renderer) {
		// Published at once: the level build and the screens read GameConfig.game.
		GameConfig.game = this;
		this.renderer = renderer;
		this.timer = new FrameTimer();
		this.controls = new LevelSelectScreen();
		this.topPopup = new ControlTutorialPopup();
		this.rateDialog = new RateMePopup();
		this.shop = new RateMeScreen();
		this.statsPopup = new SurvivalOverScreen();
		this.levelEnd = new LevelEndScene();
		this.result = new ResultScreen();
	}

	/**
	 * Builds the level (mode, world, level) while the load screen shows: the world's scene, the
	 * stage from LevelFactory, the pools and effects, the player and the HUD. The load screen's
	 * Play button is faded in once the load thread has built and loaded it (here or, if not yet,
	 * on the game thread); on a replay the load thread builds it while the level is built.
	 */
	public final void update(int mode, int world, int level) {
		this.started = false;
		this.inputEnabled = false;
		this.paused = false;
		// A new run starts with the pause menu closed and counts its goal's fish from 0; the last
		// run's go into the player's stats, as exitGame adds them.
		resumeIfPaused();
		GameConfig.settings.addFishKilled((int) FrameStats.frames);
		FrameStats.reset();
		GameConfig.loader.levelStarted = false;
		GameConfig.swipeDirection = mode;
		GameConfig.profileId = world;
		GameConfig.sessionId = level;
		Globals.entityLayer.isFull();
		Globals.gameState.loadDefaults();
		Globals.effectPools = new EffectPools();

		// The world's animation frames (enemies, player, scenery), beyond the load screen's own.
		Globals.animationCache.loadFrames(world, false);
		Scene scene = createScene(world);
		GameConfig.scene = scene;
		Stage stage = LevelFactory.createLevel(level);
		GameConfig.stage = stage;

		// The player takes the level's sizes first: the spawners size the fish against it.
		Player player = GameConfig.player;
		player.loadFrames();
		player.spawn();
		Globals.camera.follow(player);

		scene.resetAll();
		stage.resetAll();
		scene.preloadTextures();
		stage.preloadTextures();
		scene.setUp();
		stage.setUp();
		scene.createLayers();
		stage.createLayers();
		GameConfig.clearState();

		if (!this.controls.isActive()) {
			this.controls.buildLayout();
		}
		this.controls.setState(GameConfig.settings.getControlMode());
		this.controls.load();
		if (!Globals.pauseHud.isActive()) {
			Globals.pauseHud.buildLayout();
		}
		Globals.pauseHud.load();
		// An end screen left by Next leaves the HUD's pause button off; the new run takes taps.
		Globals.pauseHud.resume();
		// The HUD and the screens shown later queue their art, so it is uploaded with the level.
		Globals.pauseHud.onEnter();
		this.levelEnd.onEnter();
		this.result.onEnter();
		this.statsPopup.onEnter();
		this.rateDialog.onEnter();
		this.shop.onEnter();
		this.topPopup.buildLayout();
		this.longTimer.reset();
		this.shortTimer.reset();
		// The textures queued above are uploaded on the next GL frame.
		this.renderer.update();

		this.fadePending = !(GameConfig.loader.isReady() && GameConfig.loader.loadingScreen.fadeIn());
	}

	private static Scene createScene(int world) {
		switch (world) {
		case 2:
			return new WorldTwoScene();
		case 3:
			return new WorldThreeScene();
		case 4:
			return new WorldFour();
		case 5:
			return new WaterJarScene();
		case 6:
			return new WorldSix();
		case 7:
			return new WorldSevenScene();
		case 1:
		default:
			return new WorldOne();
		}
	}

	/**
	 * Ends the load screen (its Play was tapped and the fade is opaque) and starts the frames.
	 */
	public final void flush() {
		GameConfig.loader.paused = true;
		GameConfig.loader.loadingScreen.unload();
		GameConfig.loader.levelStarted = true;
		Globals.updater = this.timer;
		this.inputEnabled = true;
		// Until the player keeps a control style, the control tutorial asks at the level's start.
		if (!GameConfig.settings.getPlayerInfo("showTutorialDialog").equals("2")) {
			this.topPopup.load();
			// The message load picked is uploaded on the next GL frame.
			this.renderer.update();
		}
		this.started = true;
	}

	@Override
	public final void run() {
		while (this.running) {
			if (this.started) {
				boolean frozen = isPaused();
				this.timer.update(frozen);
				Globals.camera.updateBehaviors();

				if (!frozen) {
					Globals.entityLayer.pause();
					GameConfig.scene.update();
					GameConfig.scene.lateUpdate();
					GameConfig.stage.update();
					FrameStats.update();
				}

				// The screens read the touches under the lock the activity applies them under.
				synchronized (Globals.touchInput) {
					Globals.actorManager.updateAll();
				}
				Globals.entityLayer.clear();
				Globals.actorManager.drawAll();
				this.timer.checkTimers();
				Globals.renderer.renderLayer(this.renderer, Globals.camera);
			} else if (this.fadePending) {
				this.fadePending = !(GameConfig.loader.isReady() && GameConfig.loader.loadingScreen.fadeIn());
			}

			long elapsed = this.timer.getElapsedMillis();

			// Frames are paced to about 16 ms, as on the load thread.
			if (elapsed < 16L) {
				try {Thread.sleep(16L - elapsed);} catch (InterruptedException e) {}
			}
		}
	}

	public final boolean isPaused() {
		return this.paused || Globals.pauseHud.paused;
	}

	public final void pause() {
		this.paused = true;
	}

	public final void resume() {
		this.paused = false;
	}

	/** Shows the pause menu unless the game is already paused. */
	public final void pauseIfRunning() {
		if (!isPaused()) {
			Globals.pauseHud.showPauseMenu();
		}
	}

	/** Closes the pause menu; the menu's own resume does nothing when it is not open. */
	public final void resumeIfPaused() {
		Globals.pauseHud.onFirstAction();
	}

	public final void stopLoop() {
		this.running = false;
	}

	/** The GL surface was re-created: the textures are uploaded again. */
	public final void reinitRenderer() {
		this.renderer.update();
	}

	public final int lastScore() {
		return GameConfig.scoreCounter.getCount();
	}

	/** The stage's goal is met: the level-end screen with its stars. */
	public final void completeTutorial() {
		if (!this.levelEnd.isActive()) {
			this.inputEnabled = false;
			this.levelEnd.buildLayout();
			this.levelEnd.load();
		}
	}

	/** Survival time is up: the survival-over screen. */
	public final void completeLevel() {
		if (!this.statsPopup.isActive()) {
			this.inputEnabled = false;
			this.statsPopup.buildLayout();
			this.statsPopup.load();
		}
	}

	/** Adventure or classic time ran out: the result screen. */
	public final void failLevel() {
		if (!this.result.isActive()) {
			this.inputEnabled = false;
			this.result.buildLayout();
			this.result.load();
		}
	}

	public final void leaveLevel() {
		GrowActivity.exitGame();
	}

	/**
	 * Action 11: the pause menu or an end screen has gone. After a Replay (beginTransition, or the
	 * end screen, turned the input off) the level is built again; after Play it carries on.
	 */
	public final void retryLevel() {
		if (!this.inputEnabled) GameConfig.instance.update(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId);
	}

	/** A screen animates towards the next level: keys are ignored meanwhile. */
	public final void beginTransition() {
		this.inputEnabled = false;
	}
}
