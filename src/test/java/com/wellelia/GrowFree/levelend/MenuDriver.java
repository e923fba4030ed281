package com.wellelia.GrowFree.levelend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.GrowMainMenu.GrowCanvasView;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.TrailEmitter;
import com.wellelia.GrowFree.hud.TouchButton;
import com.wellelia.GrowFree.input.TouchPoint;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.util.Vector2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ShadowScreenSurface;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the menu as the launcher does (a new process, then GrowMenuActivity with its own render
 * thread) and taps buttons by sending touch events at the spot where the button is drawn.
 */
final class MenuDriver {
	/** The menu activity (null in the game). */
	final GrowMenuActivity activity;
	/** The activity that takes the touches and keys. */
	final Activity host;

	private MenuDriver(Activity host) {
		this.host = host;
		this.activity = host instanceof GrowMenuActivity ? (GrowMenuActivity) host : null;
	}

	/** A new process: the menu's statics are empty, then the launcher starts GrowMenuActivity. */
	static MenuDriver launch() {
		GrowCanvasView.destroyRendering();
		pause(100);
		clearStatics(GrowMenuActivity.class);
		clearStatics(Globals.class);
		// The habitat lists start at the first plaque, as in a new process.
		setStatic(LevelSelectScreen2.class, "selectedLevel", 0);
		setStatic(HabitatMenu.class, "lastHabitatIndex", 0);
		GrowCanvasView.surfaceReady = false;
		GameConfig.settings = null;
		GameConfig.difficulty = 1;
		MenuDriver driver = new MenuDriver(started(Robolectric.buildActivity(GrowMenuActivity.class).setup()));
		driver.waitFor("the main menu and the logo over it", () -> Globals.menuController.mainMenuScene != null
				&& Globals.menuController.mainMenuScene.isActive() && Globals.menuController.splashScreen.isActive());
		return driver;
	}

	/**
	 * The game as GrowMenuActivity.startGame starts it, run until its load screen shows the Play
	 * button, which the user taps.
	 */
	static MenuDriver game(int mode, int world, int level) {
		return game(mode, world, level, true);
	}

	/** As above; with tutorialSeen the player has kept a control style before (no control tutorial). */
	static MenuDriver game(int mode, int world, int level, boolean tutorialSeen) {
		end();
		GameConfig.difficulty = 1;
		if (tutorialSeen) {
			GameData data = new GameData(RuntimeEnvironment.getApplication());
			data.open();
			data.setPlayerInfo("showTutorialDialog", "2");
			data.close();
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("world", world);
		intent.putExtra("level", level);
		intent.putExtra("difficulty", -1.0f);
		MenuDriver driver = new MenuDriver(started(Robolectric.buildActivity(GrowActivity.class, intent).setup()));
		driver.waitFor("the Play button", () -> GameConfig.game != null && GameConfig.loader.loadingScreen != null
				&& GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE);
		driver.tap(MenuDriver.field(GameConfig.loader.loadingScreen, "buttonGroup"));
		driver.waitFor("the level to start", () -> GameConfig.loader.levelStarted);
		return driver;
	}

	private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

	private static Activity started(ActivityController<? extends Activity> controller) {
		STARTED.add(controller);
		return controller.get();
	}

	/** The program's threads end and its statics go, as when the process ends. */
	static void end() {
		// As on a device, an activity is paused and stopped before it is destroyed: the paused
		// game's GL thread leaves its frame wait and ends once its view is gone.
		for (ActivityController<? extends Activity> controller : STARTED) {
			controller.pause().stop().destroy();
		}
		STARTED.clear();
		FrameStats.reset();
		GrowCanvasView.destroyRendering();
		if (GameConfig.instance != null) {
			GameConfig.instance.pause();
		}
		if (GameConfig.game != null) GameConfig.game.stopLoop();
		pause(1200);
		clearStatics(Globals.class);
		clearStatics(GameConfig.class);
		clearStatics(GrowMenuActivity.class);
		clearStatics(GrowActivity.class);
		SoundManager.instanceCount = 0;
	}

	/** The user taps the logo screen, which slides away and leaves the main menu. */
	MenuDriver pastSplash() {
		SplashScreen splash = Globals.menuController.splashScreen;
		pause(500);
		tap(MenuDriver.<GameObject>field(splash, "tiltKnob"));
		waitFor("the logo screen to go", () -> !splash.isActive());
		return this;
	}

	private static void setStatic(Class<?> type, String name, int value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.setInt(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void clearStatics(Class<?> type) {
		for (Field f : type.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
				try {
					f.setAccessible(true);
					f.set(null, null);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	/**
	 * Lets the render thread run for about ms: the test's clock (which the game's timers read)
	 * moves on with the frames, and the main thread's messages run.
	 */
	static void pause(long ms) {
		long last = System.currentTimeMillis();
		long end = last + ms;
		while (last < end) {
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
	}

	void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 12000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			pause(16);
		}
	}

	/** Reads a field of a screen, to find where its button is drawn. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * Where on the display the user puts a finger to press the object (y measured from the top):
	 * the point of the drawn object nearest its centre that its own touch area holds and no other
	 * button of the open screens also claims, since a touch goes to the first button whose area
	 * holds it.
	 */
	static float[] displayPoint(GameObject object) {
		List<TouchButton> others = new ArrayList<TouchButton>();
		for (String list : new String[] { "actors", "overlays" }) {
			ObjectList screens = field(Globals.actorManager, list);
			for (ListNode n = screens.getHead(); n != null; n = n.prev) {
				// A screen's buttons take touches in the order they were added, so only those
				// added before the object can claim a touch meant for it.
				for (ListNode m = ((MenuScreen) n.value).sprites.items.getHead(); m != null && m.value != object; m = m.prev) {
					if (m.value instanceof TrailEmitter) {
						// A group's members take touches in the order they joined it.
						ObjectList trail = field(m.value, "trail");
						for (ListNode k = trail.getHead(); k != null; k = k.prev) {
							Object member = field(k.value, "target");
							if (member == object) {
								break;
							}
							addButton(others, member);
						}
					}
					addButton(others, m.value);
				}
			}
		}
		float[] steps = { 0, 0.3f, -0.3f, 0.6f, -0.6f, 0.85f, -0.85f };
		float[] best = null;
		for (float fy : steps) {
			for (float fx : steps) {
				Vector2 local = new Vector2();
				local.x = object.position.x + fx * object.getScaledHalfWidth();
				local.y = object.position.y + fy * object.getScaledHalfHeight();
				Vector2 screen = new Vector2();
				screen.x = local.x;
				screen.y = local.y;
				if (!object.visible) {
					Globals.camera.transform(screen);
				}
				// The same point in the camera's world units, where buttons not drawn in screen space
				// test their touches.
				Vector2 world = new Vector2();
				world.x = screen.x;
				world.y = screen.y;
				Globals.camera.unproject(world);
				float[] at = { screen.x, Globals.screen.height - screen.y };
				if (best == null) {
					best = at;
				}
				if (object instanceof TouchButton && !holds((TouchButton) object, screen, world)) {
					continue;
				}
				boolean claimed = false;
				for (TouchButton other : others) {
					if (holds(other, screen, world)) {
						claimed = true;
					}
				}
				if (!claimed) {
					return at;
				}
			}
		}
		return best;
	}

	/** The button's touch area holds the point. */
	private static boolean holds(TouchButton button, Vector2 screen, Vector2 world) {
		Vector2 p = button.visible ? screen : world;
		return p.x >= MenuDriver.<Float>field(button, "hitLeft") && p.x <= MenuDriver.<Float>field(button, "hitRight")
				&& p.y >= MenuDriver.<Float>field(button, "hitBottom") && p.y <= MenuDriver.<Float>field(button, "hitTop");
	}

	private static void addButton(List<TouchButton> buttons, Object o) {
		if (o instanceof TouchButton && ((TouchButton) o).enabled && ((TouchButton) o).scale > 0) {
			buttons.add((TouchButton) o);
		}
	}

	void touch(int action, float[] at, long downTime) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
		host.onTouchEvent(event);
		event.recycle();
	}

	/** A finger goes down on the object, stays until the program has taken it and lifts. */
	void tap(GameObject object) {
		// The finger goes down once the camera and the object have come to rest.
		float[] at = displayPoint(object);
		for (int still = 0; still < 3; ) {
			pause(100);
			float[] now = displayPoint(object);
			still = Math.abs(now[0] - at[0]) < 0.5f && Math.abs(now[1] - at[1]) < 0.5f ? still + 1 : 0;
			at = now;
		}
		assertTrue("tap outside the display at " + at[0] + "," + at[1], at[0] >= 0 && at[0] < Globals.screen.width
				&& at[1] >= 0 && at[1] < Globals.screen.height);
		long downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, at, downTime);
		// Held until a button has taken the finger down in a frame of its own (it marks the touch
		// ended), however long frames take; then the lift is taken the same way.
		waitFor("the finger taken at " + at[0] + "," + at[1], MenuDriver::touchTaken);
		touch(MotionEvent.ACTION_UP, at, downTime);
		waitFor("the lift taken", MenuDriver::touchTaken);
	}

	/** The first touch slot, which a single finger takes, has been handled by a button. */
	private static boolean touchTaken() {
		return ((TouchPoint) Globals.touchInput.pointers.getItems()[0]).ended;
	}

	/** The button of the screen whose tap sends the given action to the screen. */
	static TouchButton button(MenuScreen screen, int action) {
		for (ListNode m = screen.sprites.items.getHead(); m != null; m = m.prev) {
			if (m.value instanceof TouchButton) {
				Object listener;
				try {
					listener = field(m.value, "listener");
				} catch (AssertionError e) {
					continue;
				}
				if (listener instanceof SelectCommand && field(listener, "target") == screen
						&& MenuDriver.<Integer>field(listener, "index") == action) {
					return (TouchButton) m.value;
				}
			}
		}
		throw new AssertionError("no button sends " + action);
	}

	/** A finger drags sideways across the middle of the display, as when scrolling a list. */
	void drag(float fromX, float toX) {
		pause(250);
		float y = Globals.screen.height / 2f;
		long downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, new float[] { fromX, y }, downTime);
		pause(100);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, new float[] { fromX + (toX - fromX) * i / 10f, y }, downTime);
			pause(50);
		}
		touch(MotionEvent.ACTION_UP, new float[] { toX, y }, downTime);
		pause(600);
	}

	/** The Back key, as the device sends it to the menu. */
	void back() {
		host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pause(300);
	}

	MenuScreen top() {
		return (MenuScreen) Globals.menuController.pendingList.peek();
	}

	void waitForTop(Class<?> screen) {
		waitFor(screen.getSimpleName(), () -> screen.isInstance(top()) && top().isActive());
	}

	/** A pixel of the menu's surface, read under the holder's lock that the render thread draws under. */
	int pixel(int x, int y) {
		SurfaceHolder holder = ((SurfaceView) host.findViewById(R.id.grow_canvas_view)).getHolder();
		synchronized (holder) {
			return ShadowScreenSurface.SCREEN.getPixel(x, y);
		}
	}

	/** The intent the menu started last, or null. */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	Intent waitForStart() {
		Intent[] seen = new Intent[1];
		waitFor("an activity start", () -> (seen[0] = started()) != null);
		return seen[0];
	}

	static boolean startsGame(Intent intent) {
		return intent.getComponent() != null && intent.getComponent().getClassName().equals(GrowActivity.class.getName());
	}
}
