package com.wellelia.GrowFree.GrowMainMenu;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.levelend.HabitatMenu;
import com.wellelia.GrowFree.levelend.LeaderboardScreen;
import com.wellelia.GrowFree.levelend.LevelMenuScreen;
import com.wellelia.GrowFree.levelend.LevelSelectScreen2;
import com.wellelia.GrowFree.levelend.MainMenu;
import com.wellelia.GrowFree.levelend.MainMenuScene;
import com.wellelia.GrowFree.levelend.MenuScreen;
import com.wellelia.GrowFree.levelend.SplashScreen;
import com.wellelia.GrowFree.levelend.ShopScreen;
import com.wellelia.GrowFree.levelend.TutorialScreensPopup;

/**
 * Every screen field is null until RenderThread's load step assigns it, so updateMenu and
 * showScreen must not run before that.
 */
public final class MenuController {

    public ShopScreen shopScreen;
    public HabitatMenu habitatMenu;
    public LevelSelectScreen2 levelSelectScreen;
    public LevelMenuScreen levelMenuScreen;
    public LeaderboardScreen leaderboardScreen;
    public MainMenuScene mainMenuScene;
    public SplashScreen splashScreen;
    public TutorialScreensPopup tutorialPopup;
    public MainMenu mainMenu;

	// Queue of screens.
	public ObjectList pendingList;

	private boolean ready;

	public MenuController() {
		ready = true;
        pendingList = new ObjectList(5);
	}

	public final boolean isReady() {
		return ready;
	}

	public final void updateMenu() {
        // Empties every layer and resets the menu scene before the menu is rebuilt.
        Globals.entityLayer.isFull();

        GameConfig.scene.resetAll();
        GameConfig.scene.preloadTextures();
        GameConfig.scene.setUp();

		// At the first start, show the main menu, then load the splash over it as the newest screen.
		if (!splashScreen.isActive()) {
			ready = false;
            splashScreen.buildLayout();
            activateScreen(mainMenuScene);
            splashScreen.load();
		}
	}

	private static void moveCameraTo(float x, float y) {
		// The first setTarget names the object to move and the second the point to move it to. The
		// duration is 200 and there is no completion listener.
		MoveToAction action = new MoveToAction();
        action.setTarget(Globals.camera);
		action.setDestination(x, y);
		action.setDuration(200);
		action.setListener(null);
        Globals.camera.addAction(action);
	}

	public final void showScreen(int index) {
		// Index 0 and any unknown index both open levelSelectScreen.
		switch(index) {
		case 1:
			activateScreen(habitatMenu);
			break;
		case 2:
			activateScreen(levelMenuScreen);
			break;
		case 3:
			activateScreen(shopScreen);
			break;
		case 4:
			activateScreen(leaderboardScreen);
			break;
		case 5:
			activateScreen(tutorialPopup);
			break;
		case 6:
			activateScreen(mainMenu);
			break;
		case 0:
		default:
			activateScreen(levelSelectScreen);
			break;
		}
	}

	private void activateScreen(MenuScreen screen) {
		// Load the screen unless it is already active or queued.
		if (!screen.isActive() && pendingList.find(screen) == null) {
			pendingList.push(screen);
            screen.buildLayout();
            screen.load();
		}
		// The pulse is spawned even when the screen was already active or queued.
		moveCameraTo(screen.viewport.x, screen.viewport.y);
	}

	public final void advanceQueue() {
		// Pop the screen at the front of the queue.
		if (pendingList.getSize() > 0) {
            MenuScreen screen = (MenuScreen) pendingList.pop();
            screen.unload();
            screen.releaseTextures();
            // Display the screen now at the front of the stack.
            // Only advance if there is another screen.
            MenuScreen next = (MenuScreen) pendingList.peek();
            if (next != null) {
                next.buildLayout();
                next.load();
                moveCameraTo(next.viewport.x, next.viewport.y);
            }
		}
        // Runs even when the queue was empty.
        System.gc();
	}
	
	public final boolean isQueued(MenuScreen screen) {
		return pendingList.find(screen) != null;
	}

}
