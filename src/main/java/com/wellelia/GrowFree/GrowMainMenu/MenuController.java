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
 * showButton must not run before that.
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
            activateButton(mainMenuScene);
            splashScreen.load();
		}
	}

	private static void spawnPulse(float x, float y) {
		// The first setTarget names the object to move and the second the point to move it to. The
		// duration is 200 and there is no completion listener.
		MoveToAction action = new MoveToAction();
        action.setTarget(Globals.camera);
		action.setDestination(x, y);
		action.setDuration(200);
		action.setListener(null);
        Globals.camera.addAction(action);
	}

	public final void showButton(int index) {
		// Index 0 and any unknown index both open levelSelectScreen.
		switch(index) {
		case 1:
			activateButton(habitatMenu);
			break;
		case 2:
			activateButton(levelMenuScreen);
			break;
		case 3:
			activateButton(shopScreen);
			break;
		case 4:
			activateButton(leaderboardScreen);
			break;
		case 5:
			activateButton(tutorialPopup);
			break;
		case 6:
			activateButton(mainMenu);
			break;
		case 0:
		default:
			activateButton(levelSelectScreen);
			break;
		}
	}

	private void activateButton(MenuScreen button) {
		// Load the screen unless it is already active or queued.
		if (!button.isActive() && pendingList.find(button) == null) {
			pendingList.push(button);
            button.buildLayout();
            button.load();
		}
		// The pulse is spawned even when the screen was already active or queued.
		spawnPulse(button.viewport.x, button.viewport.y);
	}

	public final void advanceQueue() {
		// Pop the screen at the front of the queue.
		if (pendingList.getSize() > 0) {
            MenuScreen button = (MenuScreen) pendingList.pop();
            button.unload();
            button.releaseTextures();
            // Display the screen now at the front of the stack.
            // Only advance if there is another screen.
            MenuScreen next = (MenuScreen) pendingList.peek();
            if (next != null) {
                next.buildLayout();
                next.load();
                spawnPulse(next.viewport.x, next.viewport.y);
            }
		}
        // Runs even when the queue was empty.
        System.gc();
	}
	
	public final boolean isQueued(MenuScreen button) {
		return pendingList.find(button) != null;
	}

}
