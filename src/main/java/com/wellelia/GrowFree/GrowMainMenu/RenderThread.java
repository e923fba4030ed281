/*
 * Runs the menu's frame loop on its own thread. Early passes wait until Globals.menuController
 * exists, then create every menu screen and preload textures. The next pass after the surface is
 * ready builds the menu and the scene's layers. After that, each unpaused pass locks the canvas,
 * updates timers, camera, entities, actors and scene, and then draws. initRendering and
 * resumeRendering both start the thread, and they differ only in whether the load and build steps
 * run again.
 */
package com.wellelia.GrowFree.GrowMainMenu;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.levelend.HabitatMenu;
import com.wellelia.GrowFree.levelend.LeaderboardScreen;
import com.wellelia.GrowFree.levelend.LevelMenuScreen;
import com.wellelia.GrowFree.levelend.LevelSelectScreen2;
import com.wellelia.GrowFree.levelend.MainMenu;
import com.wellelia.GrowFree.levelend.MainMenuScene;
import com.wellelia.GrowFree.levelend.SplashScreen;
import com.wellelia.GrowFree.levelend.ShopScreen;
import com.wellelia.GrowFree.levelend.TutorialScreensPopup;

public final class RenderThread extends Thread {
    private GrowCanvasView canvasView;
    private SurfaceHolder surfaceHolder;
    private boolean needsLoad;
    private boolean needsRedraw;

    /**
     * These are volatile because other threads set them through the synchronized setters while run
     * reads them without a lock.
     */
    private volatile boolean running;
    private volatile boolean paused;

    @Override
    public final void run() {

		while (running) {
			if (needsLoad) {
				// Until the controller exists, needsLoad stays true and this step is tried again
				// on every pass.
				if (Globals.menuController != null) {

                    MenuController mgr = Globals.menuController;
                    mgr.shopScreen = new ShopScreen();
                    mgr.levelSelectScreen = new LevelSelectScreen2();
                    mgr.levelMenuScreen = new LevelMenuScreen();
                    mgr.habitatMenu = new HabitatMenu();
                    mgr.leaderboardScreen = new LeaderboardScreen();
                    mgr.mainMenuScene = new MainMenuScene();
                    mgr.splashScreen = new SplashScreen();
                    mgr.tutorialPopup = new TutorialScreensPopup();
                    mgr.mainMenu = new MainMenu();
                    Globals.textureCache.preload();
                    needsLoad = false;
                }
			} else {
				// The build waits for the surface to be ready. This is the only place the loop
				// clears paused, so after initRendering no frame is drawn until this step has run.
				if (needsRedraw && GrowCanvasView.surfaceReady) {
                    Globals.menuController.updateMenu();
                    GameConfig.scene.createLayers();
                    needsRedraw = false;
                    paused = false;
				} else {
					if (!paused) {
						Canvas canvas = null;
						try {
							canvas = surfaceHolder.lockCanvas(null);
							if (canvas != null) {
								// Per-frame order: timers, camera, entity behaviors, actor updates
								// under the touch lock, scene update and late update, entity
								// update checks, actor drawing, timer checks, and finally the
								// scene draw.
								Globals.updater.update(false);

                                Globals.camera.updateBehaviors();

								Globals.entityLayer.pause();
								// The screens read the touches under the touch input's lock, which
								// the activity holds while it applies a touch event, so a frame never
								// sees an event half applied.
								synchronized (Globals.touchInput) {
									Globals.actorManager.updateAll();
								}
                                GameConfig.scene.update();
                                GameConfig.scene.lateUpdate();
								Globals.entityLayer.clear();
								Globals.actorManager.drawAll();
                                Globals.updater.checkTimers();

								synchronized (surfaceHolder) {
									Globals.renderer.drawScene(canvas);
								}
							}
						} finally {
							// do this in a finally so that if an exception is thrown
							// during the above, we don't leave the Surface in an
							// inconsistent state
							if (canvas != null) {
								surfaceHolder.unlockCanvasAndPost(canvas);
							}
						}
					}
				}
			}
            // lastFrameTime is stored on the view, and the gap covers the previous pass and any
            // sleep. For example, a gap of 10 ms with no redraw request sleeps 22 ms. A later gap
            // of 27 ms is at least 16, so that pass continues at once.
            long timer = System.currentTimeMillis();
            long timeDifference = timer - canvasView.lastFrameTime;
            canvasView.lastFrameTime = timer;
            if (timeDifference >= 16 && !canvasView.redrawRequested) {
                continue;
            } else {
                try {
                    if (!canvasView.redrawRequested) {
                        Thread.sleep(32 - timeDifference);
                    } else {
                        canvasView.redrawRequested = false;
                        // requestRedraw, setPaused and setRunning all set redrawRequested, so each
                        // of those calls leads to one 500 ms sleep here.
                        Thread.sleep(500);
                    }
                } catch (InterruptedException e) {
                }
            }
		}
	}

	public RenderThread(GrowCanvasView panel, SurfaceHolder surfaceHolder) {
        super();
        this.canvasView = panel;
		this.surfaceHolder = surfaceHolder;
        needsLoad = true;
        needsRedraw = true;
        running = false;
        paused = false;
	}
	
	/**
	 * Called when a new view is created while this thread lives. canvasView is not replaced, so
	 * the timing fields stay on the first view.
	 */
	public final void setSurface(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

    public final void initRendering() {
        this.setPaused(true);
        this.setRunning(true);
        needsLoad = true;
        needsRedraw = true;
        // start is called only when the thread is not alive, since starting a live Thread throws.
        // destroyRendering discards a stopped thread so that a fresh one is created.
        if (!this.isAlive()) {
            this.start();
        }
        this.requestRedraw();
        this.setName("GrowCanvasView");
    }

    public final void resumeRendering() {
        this.setPaused(true);
        this.setRunning(true);
        // The load and build steps are skipped, and paused stays true, so no frame is drawn until
        // setPaused(false) is called.
        needsLoad = false;
        needsRedraw = false;
        if (!this.isAlive()) {
            this.start();
        }
        this.requestRedraw();
        this.setName("GrowCanvasView");
    }

    /**
     * With running false, run leaves its loop after the current pass and any sleep it is in.
     */
    public final void pauseRendering() {
        this.setPaused(true);
        this.setRunning(false);
    }

    public final void requestRedraw() {
		canvasView.redrawRequested = true;
    }

    public final synchronized void setPaused(boolean paused) {
		this.paused = paused;
        canvasView.redrawRequested = true;
	}
	
	private synchronized void setRunning(boolean running) {
		this.running = running;
        canvasView.redrawRequested = true;
	}

}
