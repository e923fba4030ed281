package com.wellelia.GrowFree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.levelend.FadeScreen;
import com.wellelia.GrowFree.levelend.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.ShadowScreenSurface;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host, as Android does:
 *   mvn test -Dtest=Start -Dseconds=5                           the launcher start (the menu)
 *   mvn test -Dtest=Start -Dseconds=5 -Dmode=0 -Dworld=1 -Dlevel=1   the game, as startGame starts it
 * The threads run for the given seconds; it then prints what is on top and, for the menu, writes
 * what its surface shows to target/start.png (the game draws through GL, which the host stands in
 * for without pixels).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

	/** Lets the program's threads run for the given time while the UI thread takes its messages. */
	static void run(long millis) throws InterruptedException {
		long last = System.currentTimeMillis();
		long end = last + millis;
		while (last < end) {
			Thread.sleep(20);
			long now = System.currentTimeMillis();
			// The host's uptime clock moves only when told: it follows the real time here.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
	}

	/** The launcher intent of the installed package, resolved through the manifest. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The intent GrowMenuActivity.startGame sends. */
	static GrowActivity game(int mode, int world, int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("world", world);
		intent.putExtra("level", level);
		intent.putExtra("difficulty", -1.0f);
		return Robolectric.buildActivity(GrowActivity.class, intent).setup().get();
	}

	/** Runs until the condition holds, for at most the given time. */
	static void until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 100) {
			run(100);
		}
	}

	static String top() {
		if (GameConfig.game != null) {
			return "game: time " + Globals.updater.totalMillis + " ms, load screen " + (GameConfig.loader.levelStarted ? "done"
					: GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE ? "showing Play" : "loading")
					+ ", player at " + GameConfig.player.position.x + "," + GameConfig.player.position.y
					+ ", paused " + GameConfig.game.isPaused();
		}
		if (GameConfig.loader != null) {
			return "game: load screen " + (GameConfig.loader.loadingScreen == null ? "none" : GameConfig.loader.loadingScreen.getClass().getSimpleName());
		}
		MenuScreen screen = Globals.menuController == null ? null : (MenuScreen) Globals.menuController.pendingList.peek();
		return "menu: " + (screen == null ? "none" : screen.getClass().getSimpleName())
				+ (Globals.menuController != null && Globals.menuController.splashScreen != null && Globals.menuController.splashScreen.isActive() ? " (splash showing)" : "");
	}

	/** Copies the menu's surface under its holder's lock, which the render thread draws under. */
	static void save(Activity activity, String name) throws Exception {
		Bitmap screen = ShadowScreenSurface.SCREEN;
		if (screen == null) return;
		SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.grow_canvas_view)).getHolder();
		synchronized (holder) {
			screen = screen.copy(Bitmap.Config.ARGB_8888, false);
		}
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getAbsolutePath());
	}

	@Test
	public void start() throws Exception {
		// A thread of the program that dies says so.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("thread " + t.getName() + " died:"); e.printStackTrace(System.out); });
		long seconds = Long.getLong("seconds", 5L);
		boolean menu = System.getProperty("mode") == null;
		Activity activity = null;
		if (menu) {
			activity = launch().get();
		} else {
			game(Integer.getInteger("mode"), Integer.getInteger("world", 1), Integer.getInteger("level", 1));
		}
		run(seconds * 1000L);
		System.out.println(top());
		if (menu) {
			save(activity, "start.png");
		}
	}
}
