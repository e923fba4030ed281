/*
 * Tests pooled actions on a gem taken from the level's enemy pool, stepping frames by hand. setUp
 * fills the statics the actions read: settings, an object manager loaded for mode 0, world 1,
 * level 1, a frame timer, a camera and a 940 by 250 scene centred at 0,0. frames runs the timer,
 * the gem's behaviors and the due timers in that order each 20 ms. fade builds a 500 ms
 * MoveYAction whose target the tests read back as the gem's scale.
 */
package com.wellelia.GrowFree.actions;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.wellelia.GrowFree.GameObjectManager;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.commands.CounterCommand;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.level.WorldFour;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionTest {

	private Gem gem;

	@Before
	public void setUp() {
		// Settings come first; the pool test below stores a count in them for the same mode, world
		// and level that load is given here.
		GameConfig.settings = new GameData(RuntimeEnvironment.getApplication());
		Globals.gameState = new GameObjectManager();
		Globals.gameState.load(0, 1, 1);
		Globals.updater = new FrameTimer();
		Globals.camera = new Camera();
		WorldFour scene = new WorldFour();
		scene.setSize(940, 250);
		scene.setCenter(0, 0);
		GameConfig.scene = scene;
		gem = (Gem) Globals.gameState.enemies.obtain();
	}

	private void frames(long millis) {
		// The time is stepped in whole 20 ms frames, so 250 ms runs 13 frames (t = 0, 20, ...,
		// 240), 260 ms in all.
		for (long t = 0; t < millis; t += 20) {
			SystemClock.sleep(20);
			Globals.updater.update(false);
			// Behaviors step before checkTimers, so a timer that comes due in this frame fires
			// after the gem's actions have moved.
			gem.updateBehaviors();
			Globals.updater.checkTimers();
		}
	}

	private MoveYAction fade(float to, CounterCommand done) {
		// The action comes from the manager's pool, so each call may hand back a used instance;
		// every setting the tests depend on is set again here.
		MoveYAction fade = (MoveYAction) Globals.gameState.moveYPool.obtain();
		fade.setDuration(500);
		fade.setTargetValue(to);
		fade.setListener(done);
		return fade;
	}

	@Test
	public void anActionRunsToItsEndThenCallsItsListenerOnce() {
		CounterCommand done = new CounterCommand();
		gem.addAction(fade(0f, done));
		frames(250);
		// After 260 ms the scale is near halfway to 0, within 0.15, and the listener has not run
		// yet.
		assertEquals(0.5f, gem.scale, 0.15f);
		assertEquals(0, done.count);
		frames(400);
		assertEquals(0f, gem.scale, 0f);
		assertEquals(1, done.count);
		// The ended action has left the gem, so no behavior remains.
		assertEquals(0, gem.behaviorCount());
	}

	@Test
	public void aShakeTakenAgainFromItsPoolShakesOneCycle() {
		// A pool sized from an earlier session's count of one hands out the same shake again.
		GameConfig.settings.setSuperPoolCount(0, 1, 1, "ShakeAction", 1);
		// init is given the same mode, world and level as the stored count, so the pool is sized
		// from that count; each 600 ms pass must still end with no behavior on the gem.
		Globals.gameState.shakePool.init(0, 1, 1, ShakeAction.class);
		for (int i = 0; i < 2; i++) {
			gem.addAction((ShakeAction) Globals.gameState.shakePool.obtain());
			frames(600);
			assertEquals(0, gem.behaviorCount());
		}
	}

	@Test
	public void aNewActionOfTheSameKindIsRefusedOrReplacesByItsMode() {
		// a shake is refused while another shake runs
		gem.addAction((ShakeAction) Globals.gameState.shakePool.obtain());
		gem.addAction((ShakeAction) Globals.gameState.shakePool.obtain());
		// The second shake is not added: the gem still holds one behavior.
		assertEquals(1, gem.behaviorCount());

		// a fade stops the running fade, whose listener runs, and takes its place
		CounterCommand first = new CounterCommand();
		CounterCommand second = new CounterCommand();
		gem.addAction(fade(0f, first));
		gem.addAction(fade(0.5f, second));
		assertEquals(1, first.count);
		// Two behaviors remain: the shake and the second fade.
		assertEquals(2, gem.behaviorCount());
		frames(800);
		// 800 ms (40 frames) takes the second fade to its target of exactly 0.5, and its listener
		// runs once.
		assertEquals(0.5f, gem.scale, 0f);
		assertEquals(1, second.count);
	}
}
