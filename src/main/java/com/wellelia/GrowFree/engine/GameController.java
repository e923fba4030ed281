/*
 * Sets up the screen, renderer and loading screen for a game session, then builds the game loop
 * and drives it on its own thread. init must run first: it turns the display metrics into a
 * RenderState scaled against a 480x320 design size, installs it and the shared render and input
 * objects in Globals, and starts the loading screen on a thread named LoadScreen. startGame then
 * loads the player config, creates the game subsystems and a GameLoop, and passes the chosen mode,
 * level and variant to the loop. execute starts that loop on a thread named Game or resumes it,
 * and pause stops it so that the next execute starts a new thread.
 */
package com.wellelia.GrowFree.engine;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.RenderLayer;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.Renderer;
import com.wellelia.GrowFree.RenderEngine.SceneRenderer;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.RenderEngine.TextureManager;
import com.wellelia.GrowFree.q.VibrationManager;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.FadeScreen;
import com.wellelia.GrowFree.levelend.LoadingThread;
import com.wellelia.GrowFree.levelend.PauseHudLayer;
import com.wellelia.GrowFree.physics.BodyPhysics;
import com.wellelia.GrowFree.util.Logger;
import com.wellelia.GrowFree.util.PoolStats;

public final class GameController extends Job {
   private Thread loadThread;
   private Thread gameThread;
   /**
    * This is the GameLoop created by startGame; it stays null until then, and suspend, stopGame,
    * resumeGame and isActive each check for that.
    */
   private GameLoop loader;
   private LoadingThread loadScreen;
   /**
    * init stores the mode, level and variant, and startGame passes them to update.
    */
   private int mode;
   private int level;
   private int variant;
   private RenderLayer renderer;
   /**
    * True from the execute call that starts the Game thread until pause stops the loop.
    */
   private boolean running = false;
   private Object lock = new Object();

   /**
    * Registers this controller in GameConfig.instance as soon as it is built; startGame sets it
    * again.
    */
   public GameController() {
    GameConfig.instance = this;
   }

   public final void init(Context context, DisplayMetrics metrics, int mode, int level, int variant) {
      this.mode = mode;
      this.variant = variant;
      this.level = level;
      RenderState state = new RenderState();
      state.density = metrics.density;
      // Any density above 1.0 gives a scale factor of 2, so 1.5 and 3.0 both give 2, while 1.0 or
      // less gives 1.
      byte densityScale;
      if(state.density > 1.0F) {
         densityScale = 2;
      } else {
         densityScale = 1;
      }

      state.densityScale = densityScale;
      state.width = metrics.widthPixels;
      state.height = metrics.heightPixels;
      state.centerX = (float)metrics.widthPixels / 2.0F;
      state.centerY = (float)metrics.heightPixels / 2.0F;
      state.designWidth = 480;
      state.designHeight = 320;
      state.aspectRatio = (float)state.width / (float)state.height;
      state.widthRatio = (float)state.width / (float)state.designWidth;
      state.heightRatio = (float)state.height / (float)state.designHeight;
      // The smaller ratio wins so the whole 480x320 design fits on screen. An 800x480 screen has
      // ratios 1.667 and 1.5, so scale is 1.5 and the virtual size is 533x320.
      if(state.widthRatio < state.heightRatio) {
         state.scale = state.widthRatio;
      } else {
         state.scale = state.heightRatio;
      }

      state.context = context;
      state.virtualWidth = (int)((float)state.width / state.scale);
      state.virtualHeight = (int)((float)state.height / state.scale);
      Camera camera = new Camera();
      camera.scale3 = state.scale;
      camera.setViewport(state.width, state.height);
      Globals.screen = state;
      Globals.camera = camera;
      Globals.renderer = new Renderer();
      Globals.textureCache = new TextureManager();
      Globals.animationCache = new AnimationCache();
      Globals.textureLoader = new TextureLoader();
      Globals.touchInput = new TouchInput();
      Globals.mainLayer = new PoolStats();
      Globals.secondaryLayer = new PoolStats();
      // An existing vibration manager is kept, so repeated init calls reuse it, while the other
      // Globals are replaced each time.
      if(Globals.vibrationManager == null) {
         Globals.vibrationManager = new VibrationManager(context);
      }

      // The loading screen has its screen picked before its thread starts, then its own start
      // method is called. It is also published as GameConfig.loader, which update reads.
      this.renderer = new SceneRenderer(this);
      this.loadScreen = new LoadingThread(this.renderer);
      this.loadScreen.pickScreen(mode, level, variant);
      this.loadThread = new Thread(this.loadScreen);
      this.loadThread.setName("LoadScreen");
      this.loadThread.start();
      this.loadScreen.start();
      GameConfig.loader = this.loadScreen;
   }

   // Recomputes the screen metrics against the 480x320 design size.
   public static void resize(int width, int height) {
      // Same arithmetic as init. Globals.screen and Globals.camera must already exist, and
      // the density fields are left unchanged.
      Globals.screen.width = width;
      Globals.screen.height = height;
      Globals.screen.centerX = (float)width / 2.0F;
      Globals.screen.centerY = (float)height / 2.0F;
      Globals.screen.designWidth = 480;
      Globals.screen.designHeight = 320;
      Globals.screen.aspectRatio = (float)Globals.screen.width / (float)Globals.screen.height;
      Globals.screen.widthRatio = (float)Globals.screen.width / (float)Globals.screen.designWidth;
      Globals.screen.heightRatio = (float)Globals.screen.height / (float)Globals.screen.designHeight;
      if(Globals.screen.widthRatio < Globals.screen.heightRatio) {
         Globals.screen.scale = Globals.screen.widthRatio;
      } else {
         Globals.screen.scale = Globals.screen.heightRatio;
      }

      Globals.screen.virtualWidth = (int)((float)Globals.screen.width / Globals.screen.scale);
      Globals.screen.virtualHeight = (int)((float)Globals.screen.height / Globals.screen.scale);
      Globals.camera.setViewport(Globals.screen.width, Globals.screen.height);
   }

   public final RenderLayer getRenderer() {
      return this.renderer;
   }

   public final boolean isRunning() {
      return this.running;
   }

   @Override
   public final void execute() {
      // On the first call this requests a garbage collection and runs the GameLoop on a new thread
      // named Game; that loop is assigned by startGame, so startGame must come first. Later calls
      // only resume a paused loop.
      if(!this.running) {
         Runtime.getRuntime().gc();
         Logger.debug("Grow", "Start!");
         this.gameThread = new Thread(this.loader);
         this.gameThread.setName("Game");
         this.gameThread.start();
         this.running = true;
      } else {
         this.loader.resumeIfPaused();
      }
   }

   /**
    * Pauses the loop if one exists; before startGame this does nothing.
    */
   public final void suspend() {
      if(this.loader != null) {
         this.loader.pauseIfRunning();
      }
   }

   /**
    * Makes the same resumeIfPaused call as the second branch of execute, guarded against a missing
    * loop.
    */
   public final void stopGame() {
      if(this.loader != null) {
         this.loader.resumeIfPaused();
      }
   }

   /**
    * Asks the loop to reinitialize its renderer; before startGame this does nothing.
    */
   public final void resumeGame() {
      if(this.loader != null) {
         this.loader.reinitRenderer();
      }
   }

   /**
    * Returns the loop's paused state, or false when no loop exists yet.
    */
   public final boolean isActive() {
      boolean paused = false;
      if(this.loader != null) {
         paused = this.loader.isPaused();
      }

      return paused;
   }

   public final void update(int mode, int level, int variant) {
      // When the loading screen's fade is in its active state, camera shake is turned off and the
      // loading screen is picked and started again for the new choice. The loop is updated in
      // every case, so this.loader must already exist.
      if(GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE) {
         Globals.camera.shaking = false;
         GameConfig.loader.pickScreen(mode, level, variant);
         GameConfig.loader.start();
      }

      this.loader.update(mode, level, variant);
   }

   public final void startGame() {
      // Upgrades are applied to settings before loadConfig copies the stats, so the copied values
      // include them.
      GameConfig.settings.applyBoughtUpgrades();
      GameConfig.loadConfig();
      // A fresh Renderer replaces the one init installed, along with new entity, physics, pause
      // HUD and actor managers for this session.
      Globals.renderer = new Renderer();
      Globals.entityLayer = new EntityManager();
      Globals.physics = new BodyPhysics();
      Globals.pauseHud = new PauseHudLayer();
      Globals.actorManager = new ActorManager();
      // The display's current rotation is read through the window service and passed to the tilt
      // input's setRotation.
      int orientation = ((WindowManager)Globals.screen.context.getSystemService("window")).getDefaultDisplay().getOrientation();
      Globals.touchInput.tilt.setRotation(orientation);
      Globals.gameState = new GameObjectManager();
      GameConfig.player = new Player();
      // The loop must exist before update forwards the mode, level and variant to it. After that,
      // the loop and the loading screen are published in GameConfig, and the renderer is
      // initialized last.
      this.loader = new GameLoop(this.renderer);
      this.update(this.mode, this.level, this.variant);
      GameConfig.instance = this;
      GameConfig.game = this.loader;
      GameConfig.loader = this.loadScreen;
      this.renderer.init();
   }

   public final void pause() {
      // The loading screen is marked as stopped and paused on every call, even when no game is
      // running.
      this.loadScreen.running = false;
      this.loadScreen.paused = true;
      // Only a running game has its state and sounds reset and its loop stopped. Clearing running
      // and the thread reference makes the next execute start a new Game thread.
      if(this.running) {
         Globals.gameState.resetDefaults();
         Globals.soundManager.reset();
         this.loader.stopLoop();
         this.gameThread = null;
         this.running = false;
      }

   }
}
