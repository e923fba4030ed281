package com.wellelia.GrowFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wellelia.GrowFree.GrowMainMenu.GrowCanvasView;
import com.wellelia.GrowFree.GrowMainMenu.MenuController;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.levelend.FadeScreen;
import com.wellelia.GrowFree.levelend.MainMenu;
import com.wellelia.GrowFree.levelend.MainMenuScene;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.util.Vector2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import standin.ShadowScreenSurface;

/** The start as a user meets it: launcher, menu, a tap, the game, and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

	@After
	public void tearDown() throws Exception {
		// The program keeps its state in statics and its own threads: end them for the next test.
		// As on a device, an activity is paused and stopped before it is destroyed, so a game's GL
		// thread leaves its frame wait and gives the EGL device back for the next game.
		for (ActivityController<? extends Activity> activity : started) {
			activity.pause().stop().destroy();
		}
		GrowCanvasView.destroyRendering();
		if (GameConfig.instance != null) GameConfig.instance.pause();
		if (GameConfig.game != null) GameConfig.game.stopLoop();
		Start.run(100);
		for (Class<?> type : new Class<?>[] { Globals.class, GameConfig.class, GrowMenuActivity.class, GrowActivity.class }) {
			for (Field f : type.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		SoundManager.instanceCount = 0;
		FrameStats.reset();
	}

	private ActivityController<? extends Activity> menu;

	/** The launcher start, up to the main menu with the splash over it. */
	private MenuController menuShown() throws Exception {
		menu = Start.launch();
		started.add(menu);
		Start.until(() -> Globals.menuController.mainMenuScene != null && Globals.menuController.mainMenuScene.isActive(), 5000);
		return Globals.menuController;
	}

	/** A touch at a point of the screen (y up from the bottom), down then up, through the activity. */
	private static void tap(Activity activity, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, Globals.screen.height - y, 0));
		Start.run(500);
		activity.onTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, Globals.screen.height - y, 0));
		Start.run(800);
	}

	private static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The game activity, run until its load screen offers Play, then Play. */
	private GrowActivity played(Intent intent) throws Exception {
		ActivityController<GrowActivity> controller = Robolectric.buildActivity(GrowActivity.class, intent).setup();
		started.add(controller);
		GrowActivity game = controller.get();
		Start.until(() -> GameConfig.game != null && GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE, 10000);
		assertEquals(FadeScreen.STATE_ACTIVE, GameConfig.loader.loadingScreen.getState());
		// Play on the load screen: its button's command loads the black fade.
		GameConfig.loader.popup.load();
		Start.until(() -> GameConfig.loader.levelStarted, 5000);
		return game;
	}

	@Test
	public void launcherStartShowsTheSplashThenTheMainMenuDrawnByTheMenuThread() throws Exception {
		MenuController menu = menuShown();

		assertNotNull(menu.shopScreen);
		assertNotNull(menu.habitatMenu);
		assertNotNull(menu.levelSelectScreen);
		assertNotNull(menu.levelMenuScreen);
		assertNotNull(menu.leaderboardScreen);
		assertNotNull(menu.tutorialPopup);
		assertNotNull(menu.mainMenu);
		assertTrue(menu.splashScreen.isActive());
		assertTrue(menu.pendingList.peek() instanceof MainMenuScene);

		Start.until(() -> !menu.splashScreen.isActive(), 10000);
		assertFalse(menu.splashScreen.isActive());
		Start.run(300);
		Bitmap screen = ShadowScreenSurface.SCREEN;
		int first = screen.getPixel(0, 0);
		boolean drawn = false;
		for (int x = 0; x < screen.getWidth() && !drawn; x += 7) {
			for (int y = 0; y < screen.getHeight() && !drawn; y += 7) {
				drawn = screen.getPixel(x, y) != first;
			}
		}
		assertTrue(drawn);
	}

	@Test
	public void aTapIsTakenThroughTouchInputIntoTheScreen() throws Exception {
		MenuController menu = menuShown();
		Activity activity = Globals.menuActivity;
		// A tap on the splash ends it early; one on the adventure button opens the world list.
		Start.run(600);
		tap(activity, Globals.screen.width / 2f, Globals.screen.height / 2f);
		Start.until(() -> !menu.splashScreen.isActive(), 3000);
		assertFalse(menu.splashScreen.isActive());

		Field field = MainMenuScene.class.getDeclaredField("adventureButton");
		field.setAccessible(true);
		Vector2 at = new Vector2();
		at.copyFrom(((GameObject) field.get(menu.mainMenuScene)).position);
		Globals.camera.transform(at);
		tap(activity, at.x, at.y);

		assertTrue(menu.pendingList.peek() instanceof MainMenu);
	}

	@Test
	public void startGameBringsUpTheGameWhoseLoopRunsFramesWithThePlayer() throws Exception {
		menuShown();
		GrowMenuActivity menuActivity = Globals.menuActivity;
		menuActivity.startGame();
		Intent next = shadowOf(menuActivity).getNextStartedActivity();
		assertEquals(GrowActivity.class.getName(), next.getComponent().getClassName());
		menu.pause().stop();

		played(next);
		assertTrue(GameConfig.loader.levelStarted);
		assertNotNull(GameConfig.stage);
		long before = Globals.updater.totalMillis;
		Start.run(500);
		assertTrue(Globals.updater.totalMillis > before);
		assertTrue(GameConfig.player.alive);
		assertTrue(GameConfig.player.speed.getTotal() > 0);
	}

	@Test
	public void backInTheMenuAndInTheGameDoesWhatOnKeyDownSays() throws Exception {
		MenuController menu = menuShown();
		GrowMenuActivity menuActivity = Globals.menuActivity;
		// Two screens: Back returns to the first; one opaque screen: Back leaves.
		menu.showScreen(6);
		Start.run(300);
		assertEquals(2, menu.pendingList.getSize());
		back(menuActivity);
		assertEquals(1, menu.pendingList.getSize());
		assertFalse(menuActivity.isFinishing());
		back(menuActivity);
		assertTrue(menuActivity.isFinishing());

		// In the game, Back pauses, and Back again resumes.
		GrowActivity game = played(new Intent(menuActivity, GrowActivity.class)
				.putExtra("mode", 0).putExtra("world", 1).putExtra("level", 2).putExtra("difficulty", -1.0f));
		back(game);
		Start.run(300);
		assertTrue(GameConfig.game.isPaused());
		back(game);
		Start.run(300);
		assertFalse(GameConfig.game.isPaused());
		assertFalse(game.isFinishing());
	}
}
