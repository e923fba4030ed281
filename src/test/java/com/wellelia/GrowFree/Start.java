package com.wellelia.GrowFree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.levelend.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.ShadowScreenSurface;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host, as Android does:
 *   mvn test -Dtest=Start -Dseconds=5                           the launcher start (the menu)
 *   mvn test -Dtest=Start -Dseconds=5 -Dmode=0 -Dworld=1 -Dlevel=1   the game, as startGame starts it
 * The threads run for the given seconds; it then prints what is on top and writes the menu
 * surface to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Lets the program's threads run for the given time while the UI thread takes its messages. */
	static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The launcher intent of the installed package, resolved through the manifest. */
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent GrowMenuActivity.startGame sends. */
	static Activity game(int mode, int world, int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("world", world);
		intent.putExtra("level", level);
		intent.putExtra("difficulty", -1.0f);
		return Robolectric.buildActivity(GrowActivity.class, intent).setup().get();
	}

	static String top() {
		if (GameConfig.game != null) {
			return "game: load screen " + (GameConfig.loader.levelStarted ? "done" : "showing")
					+ ", player at " + GameConfig.gameTimer.position.x + "," + GameConfig.gameTimer.position.y
					+ ", paused " + GameConfig.game.isPaused();
		}
		if (GameConfig.loader != null) {
			return "game: load screen " + (GameConfig.loader.loadingScreen == null ? "none" : GameConfig.loader.loadingScreen.getClass().getSimpleName());
		}
		MenuScreen screen = Globals.menuController == null ? null : (MenuScreen) Globals.menuController.pendingList.peek();
		return "menu: " + (screen == null ? "none" : screen.getClass().getSimpleName())
				+ (Globals.menuController != null && Globals.menuController.exitButton != null && Globals.menuController.exitButton.isActive() ? " (splash showing)" : "");
	}

	static void save(String name) throws Exception {
		Bitmap screen = ShadowScreenSurface.SCREEN;
		if (screen == null) return;
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getAbsolutePath());
	}

	@Test
	public void start() throws Exception {
		long seconds = Long.getLong("seconds", 5L);
		if (System.getProperty("mode") != null) {
			game(Integer.getInteger("mode"), Integer.getInteger("world", 1), Integer.getInteger("level", 1));
		} else {
			launch();
		}
		run(seconds * 1000L);
		System.out.println(top());
		save("start.png");
	}
}
