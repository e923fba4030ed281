/*
 * Runs the canvas-drawn menu. On first creation in a process, onCreate builds static singletons:
 * screen layout, camera, texture loader, layers, physics, world menu, timer, actors, game state,
 * renderer and controller. bindGlobals copies them into Globals and GameConfig for shared code.
 * onStart binds again, so the menu's objects are back in those globals whenever it becomes
 * visible. onStart and onStop pair the sound restart, the game-state load and reset, and
 * SoundManager.instanceCount. startGame passes the chosen mode, world and level to GrowActivity,
 * and Back walks the menu screen queue before ending the process.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.wellelia.GrowFree.GrowMainMenu.GrowCanvasView;
import com.wellelia.GrowFree.GrowMainMenu.MenuController;
import com.wellelia.GrowFree.GrowMainMenu.MenuLayerManager;
import com.wellelia.GrowFree.GrowMainMenu.MenuRenderSystem;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.effects.BubbleHolder;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.q.VibrationManager;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.level.WorldMenu;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.MenuScreen;
import com.wellelia.GrowFree.physics.BodyPhysics;
import com.wellelia.GrowFree.util.FrameTimer;

public class GrowMenuActivity extends Activity {

    private GrowCanvasView canvasView;
    /**
     * Static, unlike the game activity's per-instance timestamp, so it carries across menu
     * instances.
     */
    private static long lastTouchTime = 0;
	/**
	 * Built once. Its null check is what gates the screen-metrics computation and the default
	 * indices.
	 */
	private static RenderState screenConfig;
    
    private static GrowMenuActivity instance;
    public static Handler startHandler;
    public static Handler optionsHandler;
    
    public Handler startGameHandler;
    public Handler menuHandler;
    
    public com.wellelia.GrowFree.util.ShareController webHelper;
    
    public EditText nameInput;
    
    /**
     * Chosen world, level and mode, which startGame sends as intent extras. They default to 1, 1
     * and 0 when the screen config is first built.
     */
    public static int worldIndex;
    public static int levelIndex;
    public static int modeIndex;
    
    private static boolean initialized = false;

	/**
	 * These static singletons survive activity re-creation and are handed out through bindGlobals.
	 */
	private static MenuController menuController;
	private static MenuRenderSystem menuRenderSystem;
	private static TextureLoader textureLoader;
	private static ResourceManager resourceManager;
	private static MenuLayerManager menuLayerManager;
	private static BodyPhysics physics;
	private static WorldMenu worldMenu;
	private static FrameTimer frameTimer;
	private static Camera gameCamera;
	private static ActorManager actorManager;
	private static GameObjectManager gameState;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        getWindow().setFormat(PixelFormat.RGBA_8888);
        
        Globals.menuActivity = this;

        if (GameConfig.settings == null)
        {
        	GameConfig.settings = new GameData(this);
        }
        
        GameConfig.settings.open();
        
        // Only load one instance of this activity
        if (GrowActivity.instance == null || instance == null || instance.canvasView == null) 
        {        	
	        
	        setContentView(R.layout.growmenu);
	        
	        webHelper = new com.wellelia.GrowFree.util.ShareController(this, ((WebView)findViewById(R.id.webview)));
	        webHelper.setListener(new GrowMenuCallback(this));
	        
	        startHandler = new GrowMenuSubmitHandler(this);
	        optionsHandler = new GrowMenuRefreshHandler(this);
	        
		    canvasView = (GrowCanvasView)findViewById(R.id.grow_canvas_view);
	        nameInput = (EditText)findViewById(R.id.name_input);

			GrowMenuEditorActionListener nameListener = new GrowMenuEditorActionListener(this);
			nameInput.setOnEditorActionListener(nameListener);
	        
	        if (GrowMenuActivity.screenConfig == null)  
	        {
		        worldIndex = 1; 
		        levelIndex = 1;
		        modeIndex = 0;
		    	
		    	DisplayMetrics dispMetrics = new DisplayMetrics();
	    		getWindowManager().getDefaultDisplay().getMetrics(dispMetrics);
        	
		    	GrowMenuActivity.screenConfig = new RenderState();
		    	GrowMenuActivity.screenConfig.density = dispMetrics.density;
		    	
		    	// Any density above 1 uses scale 2. For example, 1.5 gives 2 and 1.0 gives 1.
		    	if (GrowMenuActivity.screenConfig.density > 1)
		    	{
		    		GrowMenuActivity.screenConfig.densityScale = 2;	
		    	}
		    	else
		    	{
		    		GrowMenuActivity.screenConfig.densityScale = 1;
		    	}
	        
	    		// The longer side always becomes width and the shorter side height, so the layout
	    		// is landscape whatever the orientation. For example, 480x800 gives width 800 and
	    		// height 480.
	    		GrowMenuActivity.screenConfig.width = dispMetrics.widthPixels > dispMetrics.heightPixels ? dispMetrics.widthPixels : dispMetrics.heightPixels;	        
				GrowMenuActivity.screenConfig.height = dispMetrics.widthPixels < dispMetrics.heightPixels ? dispMetrics.widthPixels : dispMetrics.heightPixels;
				
						
				// On API levels 11 and 12 only, width is forced to 1280 and height is reduced to
				// 0.9375 of itself: 800 becomes 750.
				if (Build.VERSION.SDK_INT == 11 || Build.VERSION.SDK_INT == 12)
				{	        	
					GrowMenuActivity.screenConfig.width = 1280;
					GrowMenuActivity.screenConfig.height = (int)(0.9375f * GrowMenuActivity.screenConfig.height);
				}
				
				// For example, 800/480 gives 1.667.
				GrowMenuActivity.screenConfig.aspectRatio = (float)GrowMenuActivity.screenConfig.width / GrowMenuActivity.screenConfig.height;
	        
	    		GrowMenuActivity.screenConfig.centerX = (GrowMenuActivity.screenConfig.width / 2.0f);	        
				GrowMenuActivity.screenConfig.centerY = (GrowMenuActivity.screenConfig.height / 2.0f); 

				GrowMenuActivity.screenConfig.designWidth = 480;
				GrowMenuActivity.screenConfig.designHeight = 320;
			
				// Ratios against the 480x320 design size. The smaller ratio becomes the scale, so
				// the design fits both axes. For 800x480: 1.667 and 1.5, so scale is 1.5 and the
				// virtual size is 533x320 after truncation.
				GrowMenuActivity.screenConfig.widthRatio = (float)GrowMenuActivity.screenConfig.width / GrowMenuActivity.screenConfig.designWidth;
				GrowMenuActivity.screenConfig.heightRatio = (float)GrowMenuActivity.screenConfig.height / GrowMenuActivity.screenConfig.designHeight;
			
				GrowMenuActivity.screenConfig.scale = GrowMenuActivity.screenConfig.widthRatio < GrowMenuActivity.screenConfig.heightRatio ? GrowMenuActivity.screenConfig.widthRatio : GrowMenuActivity.screenConfig.heightRatio;
		 
				GrowMenuActivity.screenConfig.virtualWidth = (int)(GrowMenuActivity.screenConfig.width / GrowMenuActivity.screenConfig.scale);
				GrowMenuActivity.screenConfig.virtualHeight = (int)(GrowMenuActivity.screenConfig.height / GrowMenuActivity.screenConfig.scale);

	        	GrowMenuActivity.screenConfig.context = this;
		        
	        	Globals.screen = GrowMenuActivity.screenConfig;
	
	        	
	        	GrowMenuActivity.gameCamera = new Camera();
		    	GrowMenuActivity.gameCamera.active = true;
		    	GrowMenuActivity.gameCamera.visible = true; 
		    	
		    	// The camera takes the same scale and the real pixel viewport as the screen
		    	// config.
		    	GrowMenuActivity.gameCamera.scale3 = GrowMenuActivity.screenConfig.scale;
		    	GrowMenuActivity.gameCamera.setViewport(GrowMenuActivity.screenConfig.width, GrowMenuActivity.screenConfig.height);
	        
	        }
	        
	        
	        // Each singleton is created only if absent, so re-entering onCreate reuses the
	        // existing objects.
	        if (GrowMenuActivity.textureLoader == null)
	        {
	        	GrowMenuActivity.textureLoader = new TextureLoader();
	        }

	        if (GrowMenuActivity.resourceManager == null)
	        {
	        	GrowMenuActivity.resourceManager = new ResourceManager(getResources());
	        }
	        
	        if (GrowMenuActivity.menuLayerManager == null)
	        {
	        	GrowMenuActivity.menuLayerManager = new MenuLayerManager();
	        }
	        
	        if (GrowMenuActivity.physics == null)
	        {
	        	GrowMenuActivity.physics = new BodyPhysics();
	        }
	        
	        if (GrowMenuActivity.worldMenu == null)
	        {
	        	GrowMenuActivity.worldMenu = new WorldMenu();
	        }
	        
	        if (GrowMenuActivity.frameTimer == null)
	        {
	        	GrowMenuActivity.frameTimer = new FrameTimer();
	        }
	        
	        if (GrowMenuActivity.actorManager == null)
	        {
		        GrowMenuActivity.actorManager = new ActorManager();
	        }
	        
	        if (GrowMenuActivity.gameState == null)
	        {
		        GrowMenuActivity.gameState = new GameObjectManager();
	        }
	        
	        if (GrowMenuActivity.menuRenderSystem == null)
	        {
		        GrowMenuActivity.menuRenderSystem = new MenuRenderSystem();
	        }
	        
	        if (GrowMenuActivity.menuController == null)
	        {
		        GrowMenuActivity.menuController = new MenuController();
	        }
	        
	        // bindGlobals copies references, so every static above must exist first; a null static
	        // would become a null global.
	        bindGlobals();
	        
	        if (Globals.soundManager == null)
	        {
	        	Globals.soundManager = new SoundManager(this);
	        }
	        
	        if (Globals.soundCache == null)
	        {
	        	Globals.soundCache = new SoundCache();
	        }
	        
	        if (Globals.vibrationManager == null)
	        {
	        	Globals.vibrationManager = new VibrationManager(this);
	        }
	        
	        if (Globals.touchInput == null)
	        {
	        	Globals.touchInput = new TouchInput();
	        }
	        
	        if (Globals.achievements == null)
	        {
	        	Globals.achievements = new BubbleHolder();
	        }
	        
	        startGameHandler = new GrowMenuShowHandler(this);
	        menuHandler = new GrowMenuHideHandler(this);
	        
	        bindGlobals();
	        
	        // A controller that exists but is not ready resumes rendering. A missing or ready
	        // controller starts rendering from the beginning.
	        if (Globals.menuController != null && !Globals.menuController.isReady())
	        {
	        	GrowCanvasView.resumeRendering();
	        }
	        else
	        {
	        	GrowCanvasView.initRendering(); 
	        }
	        
	        // Set only after setup, so the duplicate check in a later onCreate sees a fully built
	        // instance.
	        instance = this;
	
	        canvasView.setEnabled(true);
	        canvasView.setFocusable(true);
	        canvasView.setFocusableInTouchMode(true);
	        
	        Globals.canvasView = canvasView;
	        
	        // When isAvailable() is false, the tutorial flag is set and control mode 2 is reset to 1.
	        GameConfig.isDebug = Globals.touchInput.tilt.isAvailable();
	        
	        if(!GameConfig.isDebug)
	        {
	        	GameConfig.settings.setPlayerInfo("showTutorialDialog", "2");
	        	//make sure that the default controls to tilt are set to off
	        	if(GameConfig.settings.getControlMode() == 2)
	        	{
	        		GameConfig.settings.setControlMode((byte) 1);
	        	}
	        }
        }
        else 
        {
        	// Kill off this activity 
        	finish();
        }
    }
            
    protected void onRestart() {
    	        
    	super.onRestart();
    }
    
    protected void onStart() {
    	
    	bindGlobals();
    	
        // Each start releases and reloads the sound clips before starting the ocean-wave clip.
        Globals.soundCache.release();
        Globals.soundCache.preloadAll();
        
        Globals.soundManager.play(Globals.soundCache.getClip(R.raw.ocean_wave), true, 1, 0.6f);
    	
    	if(Globals.gameState != null){
    		// Paired with reset(2, 0, 0) in onStop.
    		Globals.gameState.load(2, 0, 0);
    	}
    	
    	// peek() may return null. Then no layout is built.
    	MenuScreen screen = (MenuScreen) Globals.menuController.pendingList.peek();
    	
    	if (screen != null)
    	{
    		screen.buildLayout();
    		screen.load();

    		Globals.camera.setPosition(screen.viewport);
    	}
    	
    	// Set after the top screen has loaded and the camera has been positioned.
    	GrowCanvasView.surfaceReady = true;
    	
        ++SoundManager.instanceCount;
    	
    	super.onStart();
    }
    
    protected void onPause() {
        
    	Globals.soundManager.pauseAll();
    	
    	GrowCanvasView.setPaused(true);
    	
        super.onPause();
    }

    protected void onResume() {
    	
    	// Fetched again here because onResume can run on an instance whose field was never
    	// assigned in onCreate.
    	canvasView = (GrowCanvasView)findViewById(R.id.grow_canvas_view);
    	
	    	Globals.soundManager.resumeAll();
	    	
	    	canvasView.setEnabled(true);
	        canvasView.setFocusable(true);
	        canvasView.setFocusableInTouchMode(true);
	        canvasView.requestFocus();
	    	GrowCanvasView.setPaused(false);
    	
        super.onResume();
    }
    	    
    protected void onDestroy() {
    	
    	if (GameConfig.settings != null)
    	{	
    		GameConfig.settings.close();
    	}
    	
    	if (canvasView != null)
    	{
    		GrowCanvasView.setPaused(true);
    	}
    	        
        super.onDestroy();
        	
        System.gc();
    }

    protected void onStop() {
    	
    	// Rendering pauses before the sound count drops. With the count at 0, all sounds stop.
    	GrowCanvasView.setPaused(true);

        --SoundManager.instanceCount;
        
        // Stop all sounds once no activity is started any more
        if (SoundManager.instanceCount == 0 && Globals.soundManager != null)
        {
        	Globals.soundManager.stopAll();
        }
    	
    	// There is no null check, unlike onStart. It relies on bindGlobals having set
    	// Globals.gameState.
    	Globals.gameState.reset(2, 0, 0);
    	
    	super.onStop();
    }
    
    public boolean onKeyDown(int key, KeyEvent event) {
    	
    	if (key == KeyEvent.KEYCODE_BACK)
    	{
    		// Back logic. The top screen handles Back first. An empty stack, or a single screen whose
    		// onBack returns true, exits. Such a screen with others below advances the queue. A top
    		// screen whose onBack returns false swallows Back.
    		boolean exit = true;
	    	
    		MenuController controller = Globals.menuController;
    		    		
	    	// Example: with two screens queued and the top one's onBack returning true, the queue
	    	// advances and Back is consumed.
	    	if (controller.pendingList.getSize() > 0)
	    	{
	    		MenuScreen screen = (MenuScreen) controller.pendingList.peek();
	    		
	    		if (screen.onBack())
	    		{
	    			if (controller.pendingList.getSize() == 1)
	    			{
	    				exit = true;
	    			}
	    			else
	    			{
	    				exit = false;
	    				controller.advanceQueue();
	    			}
	    		}
	    		else
	    		{
	    			exit = false;
	    		}
	    	}
    		
    		if (!exit) 
    		{
    			return true;
    		}
    		
    		// Leaving ends the whole process, so every static singleton is discarded and the next
    		// launch rebuilds them.
    		GrowCanvasView.destroyRendering();
    			
			if (instance != null)
			{
		    	GrowMenuActivity menuActivity = instance;
		    	menuActivity.finish();
		    	instance = null;
		
		    	Globals.soundManager.reset();
	    	    android.os.Process.killProcess(android.os.Process.myPid()); 			
			}
    	}
    	else if (key == KeyEvent.KEYCODE_MENU)
    	{
    		// Menu and Search keys are consumed without effect.
    		return true;
    	}
    	else if (key == KeyEvent.KEYCODE_SEARCH)
    	{
    		return true;
    	}

    	return super.onKeyDown(key, event);
    }
    
	public boolean onTouchEvent(MotionEvent event) {

    	final long eventTime = SystemClock.uptimeMillis();

    	// Assume a touch event happens in at least 32 ms... if we get an event faster than this, just ignore it
    	if (event.getAction() == MotionEvent.ACTION_MOVE && eventTime - lastTouchTime < 32)
    	{
    		try
    		{    			
    			Thread.sleep(32);
    		} 
    		catch (InterruptedException e)
    		{
    		}
    	} 
    	else 
    	{	
    		synchronized (Globals.touchInput)
    		{
    			Globals.touchInput.onTouchEvent(event);
    		}
    	}
    	
    	// Updated even for dropped moves. Example: a touch applied at 1000 ms, then a move at 1020
    	// is dropped and sets 1020, so a move at 1045 is also dropped although 45 ms have passed
    	// since the applied one.
    	lastTouchTime = eventTime;    	

        return true;
    }

	/**
	 * Points the shared Globals and GameConfig fields at this activity's singletons. Call it only
	 * after they are created.
	 */
	private static void bindGlobals()
	{
        Globals.textureLoader = GrowMenuActivity.textureLoader;
        Globals.textureCache = GrowMenuActivity.resourceManager;
        Globals.entityLayer = GrowMenuActivity.menuLayerManager;        
        Globals.physics = GrowMenuActivity.physics;
        
        GameConfig.scene = GrowMenuActivity.worldMenu;
        Globals.updater = GrowMenuActivity.frameTimer;  
        Globals.camera = GrowMenuActivity.gameCamera;

        Globals.actorManager = GrowMenuActivity.actorManager;
        Globals.gameState = GrowMenuActivity.gameState;
        
        Globals.renderer = GrowMenuActivity.menuRenderSystem;
        
        Globals.menuController = GrowMenuActivity.menuController;
        
        Globals.screen = GrowMenuActivity.screenConfig;
	}

	/**
	 * Difficulty -1.0f reaches GrowActivity as GameConfig.levelLimit.
	 */
	public final void startGame() {

		Intent startGame = new Intent(this, GrowActivity.class);					
				
		// The keys match those read in GrowActivity.onCreate.
		startGame.putExtra("mode", GrowMenuActivity.modeIndex);
		startGame.putExtra("world", GrowMenuActivity.worldIndex);
		startGame.putExtra("level", GrowMenuActivity.levelIndex);
		startGame.putExtra("difficulty", -1.0f);

		startActivity(startGame);
	}
	

	public final void openMainMenu() {

		// Globals.screen.context is the menu activity stored when the screen config was built.
		Intent startMenu = new Intent(Globals.screen.context, MainMenuActivity.class);					
		startActivityForResult(startMenu, 0);
	}
	
	public final void openFullVersionStore() {

		// Opens the full version's store page through an ACTION_VIEW intent.
		Intent buyFull = new Intent(Intent.ACTION_VIEW);
		buyFull.setData(Uri.parse("market://details?id=com.wellelia.Grow"));
		startActivity(buyFull);
	}
	
	public final void openFreeVersionStore() {

		Intent buyFull = new Intent(Intent.ACTION_VIEW);
		buyFull.setData(Uri.parse("market://details?id=com.wellelia.GrowFree"));
		startActivity(buyFull);
	}

	// Rating opens this app's own store page.
	public final void rateApp() {
		openFreeVersionStore();
	}

	/**
	 * Same action as rateApp: it opens the free version's store page.
	 */
	public final void showRateDialog() {
		openFreeVersionStore();
	}
	
}
