package com.wellelia.GrowFree.levelend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.data.ScoreClient;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.hud.CounterPanel;
import com.wellelia.GrowFree.hud.TiltKnob;
import com.wellelia.GrowFree.util.BoundedList;
import com.wellelia.GrowFree.util.ListNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.GameServer;

/** The game's leaderboard: the name typed there goes with the habitat's best to the score server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LeaderboardServerTest {

	@After
	public void tearDown() {
		MenuDriver.end();
	}

	@Test
	public void aNameTypedOnTheLeaderboardSubmitsTheHabitatBestAndShowsItRanked() throws Exception {
		GameServer server = GameServer.start();
		try {
			ScoreClient.submitScore("", "Ann", 1, 900);
			MenuDriver menu = MenuDriver.launch().pastSplash();
			GameConfig.settings.updateLevelScoreIfHigher(1, 1, 1, 500);

			menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 1)); // Survival
			menu.waitForTop(HabitatMenu.class);
			menu.tap(MenuDriver.button(Globals.menuController.habitatMenu, -3)); // its high scores
			menu.waitForTop(LeaderboardScreen.class);
			LeaderboardScreen board = Globals.menuController.leaderboardScreen;
			TiltKnob submit = MenuDriver.field(board, "nameSubmitButton");
			menu.waitFor("the name field", () -> menu.activity.nameInput.getVisibility() == View.VISIBLE && submit.enabled);
			menu.activity.nameInput.setText("Bob");
			menu.tap(submit);
			menu.waitFor("the board", () -> MenuDriver.field(board, "scroller") != null
					&& items(MenuDriver.field(board, "scroller")).size() == 5);

			List<Object> rows = items(MenuDriver.field(board, "scroller"));
			assertEquals(2, value(rows.get(0), "leftCount")); // own row: rank and best
			assertEquals(500, value(rows.get(0), "rightCount"));
			assertEquals(1, value(rows.get(2), "leftCount"));
			assertEquals(900, value(rows.get(2), "rightCount"));
			assertEquals(500, value(rows.get(3), "rightCount"));
			// Each row lies below the one before it, as tall as it is drawn, so none covers another.
			for (int i = 1; i < rows.size(); i++) {
				GameObject above = (GameObject) rows.get(i - 1);
				GameObject row = (GameObject) rows.get(i);
				assertEquals(above.position.y - above.getScaledHalfHeight(), row.position.y + row.getScaledHalfHeight(), 0.01f);
			}
			// A finger held on the list and moved 60 pixels up takes the rows 60 pixels with it.
			GameObject first = (GameObject) rows.get(0);
			float y = first.position.y, moved = 60 / Globals.camera.scale3;
			float[] at = { Globals.screen.width / 2f, Globals.screen.height / 2f };
			long down = SystemClock.uptimeMillis();
			menu.touch(MotionEvent.ACTION_DOWN, at, down);
			for (int i = 0; i < 6; i++) {
				MenuDriver.pause(50);
				at[1] -= 10;
				menu.touch(MotionEvent.ACTION_MOVE, at, down);
			}
			menu.waitFor("the rows to follow", () -> Math.abs(first.position.y - y) >= moved - 0.01f);
			assertEquals(moved, Math.abs(first.position.y - y), 0.01f);
			menu.touch(MotionEvent.ACTION_UP, at, down);
			assertEquals("Bob", GameConfig.settings.getPlayerInfo("name"));
			assertFalse(GameConfig.settings.getPlayerInfo("playerID").isEmpty());

			// The board's buttons: edit name opens the name field again, Back returns to the habitat
			// list (share has its own test).
			menu.tap(MenuDriver.field(board, "editNameButton"));
			menu.waitFor("the name field again", () -> menu.activity.nameInput.getVisibility() == View.VISIBLE);
			menu.tap(MenuDriver.field(board, "nameCancelButton"));
			menu.waitFor("the name field closed", () -> menu.activity.nameInput.getVisibility() != View.VISIBLE);
			menu.tap(MenuDriver.field(board, "backButton"));
			menu.waitForTop(HabitatMenu.class);
		} finally {
			server.stop();
		}
	}

	@Test
	public void shareFromAHabitatsBoardPostsThatHabitatAndItsBest() throws Exception {
		GameServer server = GameServer.start();
		try {
			MenuDriver menu = MenuDriver.launch().pastSplash();
			// A returning player with a name and a best of 410 in survival habitat 2.
			GameConfig.settings.createProfile(0, "Bob");
			GameConfig.settings.updateLevelScoreIfHigher(1, 2, 1, 410);

			menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 1)); // Survival
			menu.waitForTop(HabitatMenu.class);
			float w = Globals.screen.width;
			menu.drag(w * 0.9f, w * 0.9f - 330 * Globals.camera.scale3); // habitat 2
			menu.tap(MenuDriver.button(Globals.menuController.habitatMenu, -3)); // its high scores
			menu.waitForTop(LeaderboardScreen.class);
			LeaderboardScreen board = Globals.menuController.leaderboardScreen;
			menu.waitFor("the board", () -> MenuDriver.field(board, "scroller") != null
					&& !items(MenuDriver.field(board, "scroller")).isEmpty());
			TiltKnob share = MenuDriver.field(board, "shareButton");
			if (Globals.screen.height < 480) {
				assertFalse(share.enabled); // offered on displays at least 480 high
				return;
			}
			String[] post = posted(menu.activity);
			menu.tap(share);
			menu.waitFor("the share post", () -> post[0] != null);

			assertTrue(post[0], post[0].startsWith("score=410&") && post[0].contains("&world=2&"));
			// The share page shows until Back closes it.
			View page = MenuDriver.field(menu.activity.webHelper, "webView");
			assertEquals(View.VISIBLE, page.getVisibility());
			menu.back();
			menu.waitFor("the share page closed", () -> page.getVisibility() != View.VISIBLE);
		} finally {
			server.stop();
		}
	}

	/** Keeps what the menu's share page is posted, in place of the web view that posts it. */
	private static String[] posted(GrowMenuActivity activity) throws Exception {
		String[] post = new String[1];
		Field f = activity.webHelper.getClass().getDeclaredField("webView");
		f.setAccessible(true);
		f.set(activity.webHelper, new WebView(activity) {
			@Override
			public void postUrl(String url, byte[] postData) {
				post[0] = new String(postData);
			}
		});
		return post;
	}

	private static List<Object> items(Object group) {
		BoundedList list = MenuDriver.field(group, "items");
		List<Object> out = new ArrayList<>();
		for (ListNode n = list.getHead(); n != null; n = n.prev) { // head first, in the order added
			out.add(n.value);
		}
		return out;
	}

	private static int value(Object panel, String count) {
		return ((Label) MenuDriver.<com.wellelia.GrowFree.game.Sprite>field((CounterPanel) panel, count).getDrawable()).getValue();
	}
}
