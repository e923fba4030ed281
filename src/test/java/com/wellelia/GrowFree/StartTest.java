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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import standin.ShadowScreenSurface;

/** The start as a user meets it: launcher, menu, a tap, the game, and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@After
	public void tearDown() throws Exception {
		// The program keeps its state in statics and its own threads: end them for the next test.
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

	private static MenuController menuShown() throws Exception {
		Start.launch();
		Start.run(1500);
		return Globals.menuController;
	}

	/** A touch at a point of the screen (y up from the bottom), down then up, through the activity. */
	private static void tap(Activity activity, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, Globals.screen.height - y, 0));
		Start.run(300);
		activity.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, Globals.screen.height - y, 0));
		Start.run(500);
	}

	private static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launcherStartShowsTheSplashThenTheMainMenuDrawnByTheMenuThread() throws Exception {
		MenuController menu = menuShown();

		assertNotNull(menu.titleButton);
		assertNotNull(menu.playButton);
		assertNotNull(menu.shopButton);
		assertNotNull(menu.settingsButton);
		assertNotNull(menu.creditsButton);
		assertNotNull(menu.helpButton);
		assertNotNull(menu.bonusButton);
		assertNotNull(menu.rateButton);
		assertTrue(menu.exitButton.isActive());
		assertTrue(menu.pendingList.peek() instanceof MainMenuScene);

		Start.run(4000);
		assertFalse(menu.exitButton.isActive());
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
		tap(activity, Globals.screen.width / 2f, Globals.screen.height / 2f);
		Start.run(1500);
		assertFalse(menu.exitButton.isActive());

		Field field = MainMenuScene.class.getDeclaredField("adventureButton");
		field.setAccessible(true);
		Vector2 at = new Vector2();
		at.copyFrom(((GameObject) field.get(menu.helpButton)).position);
		Globals.tweenManager.transform(at);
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

		org.robolectric.Robolectric.buildActivity(GrowActivity.class, next).setup();
		for (int i = 0; i < 50 && (GameConfig.game == null || GameConfig.loader.loadingScreen.getState() != FadeScreen.STATE_ACTIVE); i++) {
			Start.run(200);
		}
		assertEquals(FadeScreen.STATE_ACTIVE, GameConfig.loader.loadingScreen.getState());
		assertNotNull(GameConfig.assetLoader);

		// Play on the load screen.
		GameConfig.loader.popup.load();
		Start.run(1500);
		assertTrue(GameConfig.loader.levelStarted);
		long before = Globals.updater.totalMillis;
		float clock = GameConfig.gameTimer.clock.getTotal();
		Start.run(500);
		assertTrue(Globals.updater.totalMillis > before);
		assertTrue(GameConfig.gameTimer.alive);
		assertTrue(clock > 0);
	}

	@Test
	public void backInTheGameAndInTheMenuDoesWhatOnKeyDownSays() throws Exception {
		MenuController menu = menuShown();
		GrowMenuActivity menuActivity = Globals.menuActivity;
		menu.showButton(6);
		Start.run(300);
		assertEquals(2, menu.pendingList.getSize());
		back(menuActivity);
		assertEquals(1, menu.pendingList.getSize());
		assertFalse(menuActivity.isFinishing());

		Intent intent = new Intent(menuActivity, GrowActivity.class);
		intent.putExtra("mode", 0).putExtra("world", 1).putExtra("level", 2).putExtra("difficulty", -1.0f);
		GrowActivity game = org.robolectric.Robolectric.buildActivity(GrowActivity.class, intent).setup().get();
		for (int i = 0; i < 50 && GameConfig.game == null; i++) {
			Start.run(200);
		}
		GameConfig.loader.popup.load();
		Start.run(1500);
		back(game);
		Start.run(300);
		assertTrue(GameConfig.game.isPaused());
		back(game);
		Start.run(300);
		assertFalse(GameConfig.game.isPaused());

		back(menuActivity);
		assertTrue(menuActivity.isFinishing());
	}
}
