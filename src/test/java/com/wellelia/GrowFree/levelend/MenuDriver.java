package com.wellelia.GrowFree.levelend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.GrowMainMenu.GrowCanvasView;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.Vector2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/**
 * Starts the menu as the launcher does (a new process, then GrowMenuActivity with its own render
 * thread) and taps buttons by sending touch events at the spot where the button is drawn.
 */
final class MenuDriver {
	final GrowMenuActivity activity;

	private MenuDriver(GrowMenuActivity activity) {
		this.activity = activity;
	}

	/** A new process: the menu's statics are empty, then the launcher starts GrowMenuActivity. */
	static MenuDriver launch() {
		GrowCanvasView.destroyRendering();
		pause(100);
		clearStatics(GrowMenuActivity.class);
		clearStatics(Globals.class);
		GrowCanvasView.surfaceReady = false;
		GameConfig.settings = null;
		GameConfig.difficulty = 1;
		MenuDriver driver = new MenuDriver(Robolectric.buildActivity(GrowMenuActivity.class).setup().get());
		driver.waitFor("the main menu", () -> Globals.menuController.helpButton != null
				&& Globals.menuController.helpButton.isActive());
		return driver;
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

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			pause(20);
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

	/** Where on the display the centre of the object is drawn (y measured from the top). */
	static float[] displayPoint(GameObject object) {
		Vector2 p = new Vector2();
		p.x = object.position.x;
		p.y = object.position.y;
		if (!object.visible) {
			Globals.tweenManager.transform(p);
		}
		return new float[] { p.x, Globals.screen.height - p.y };
	}

	private void touch(int action, float[] at, long downTime) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
		activity.onTouchEvent(event);
		event.recycle();
	}

	/** A finger goes down on the object, stays for a few frames and lifts. */
	void tap(GameObject object) {
		pause(250);
		float[] at = displayPoint(object);
		long downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, at, downTime);
		pause(150);
		touch(MotionEvent.ACTION_UP, at, downTime);
		pause(150);
	}

	MenuScreen top() {
		return (MenuScreen) Globals.menuController.pendingList.peek();
	}

	void waitForTop(Class<?> screen) {
		waitFor(screen.getSimpleName(), () -> screen.isInstance(top()) && top().isActive());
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
