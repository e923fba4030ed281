/*
 * Drives MainMenuActivity and the four developer activities it opens under Robolectric, clicking
 * views by id and judging each action by the text in out_text, the next started intent or the
 * values GameData then returns. GameConfig.settings is the shared store: data() creates it on
 * demand, and the activities are set up after it so their changes can be read back through it.
 * setUp puts the static picks back to their defaults before each test, and tearDown stops the
 * local GameServer that the share and server tests start.
 */
package com.wellelia.GrowFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.data.ScoreClient;
import com.wellelia.GrowFree.engine.GameConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** The developer menus: MainMenuActivity and the four activities it opens. */
@RunWith(RobolectricTestRunner.class)
public class DevMenuTest {

	private GameServer server;

	@Before
	public void setUp() {
		// GameConfig and MainMenuActivity statics outlive a test, so they are reset here: settings
		// is nulled so that data() makes a new GameData, and the picked world and level go back to
		// 1.
		GameConfig.settings = null;
		GameConfig.difficulty = 1;
		MainMenuActivity.dummyCounter = 0;
		MainMenuActivity.worldIndex = 1;
		MainMenuActivity.levelIndex = 1;
	}

	@After
	public void tearDown() {
		// Only the tests that start a GameServer set this field, so it is null elsewhere.
		if (server != null) server.stop();
	}

	private static GameData data() {
		// Created on the first call and then reused until the next setUp nulls it.
		if (GameConfig.settings == null) GameConfig.settings = new GameData(RuntimeEnvironment.getApplication());
		return GameConfig.settings;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String out(Activity a) {
		return ((TextView) a.findViewById(R.id.out_text)).getText().toString();
	}

	private static String started(Activity a) {
		// Robolectric hands out each started intent once, so repeated calls see successive starts,
		// and null means that nothing was started since the last call.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void startOpensTheGameWithThePickedModeWorldLevelAndDifficulty() {
		MainMenuActivity a = Robolectric.setupActivity(MainMenuActivity.class);
		click(a, R.id.radio_survival);
		click(a, R.id.world3);
		click(a, R.id.level5);
		type(a, R.id.difficulty_input, "0.5");
		click(a, R.id.startButton);
		// The extras are read with -9 defaults, so a missing extra fails the assertion instead of
		// matching by chance; survival is sent as mode 1.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(GrowActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("mode", -9));
		assertEquals(3, i.getIntExtra("world", -9));
		assertEquals(5, i.getIntExtra("level", -9));
		assertEquals(0.5f, i.getFloatExtra("difficulty", -9f), 0f);
		// The other picks stay as they were, so only the mode changes, and classic is sent as 3.
		click(a, R.id.radio_classic);
		click(a, R.id.startButton);
		assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("mode", -9));
	}

	@Test
	public void anEmptyDifficultyStartsNothing() {
		MainMenuActivity a = Robolectric.setupActivity(MainMenuActivity.class);
		// With no difficulty typed, Start opens nothing.
		type(a, R.id.difficulty_input, "");
		click(a, R.id.startButton);
		assertNull(started(a));
	}

	@Test
	public void theMenuButtonsOpenTheirActivities() {
		MainMenuActivity a = Robolectric.setupActivity(MainMenuActivity.class);
		// Each click's intent is taken by started() before the next click, so each assertion sees
		// only the activity that its own button opened.
		click(a, R.id.menuButton);
		assertEquals(GrowMenuActivity.class.getName(), started(a));
		click(a, R.id.score_button);
		assertEquals(ScoreMenu.class.getName(), started(a));
		click(a, R.id.shop_button);
		assertEquals(ShopMenu.class.getName(), started(a));
		click(a, R.id.server_button);
		assertEquals(ServerMenu.class.getName(), started(a));
		click(a, R.id.player_button);
		assertEquals(PlayerMenu.class.getName(), started(a));
	}

	@Test
	public void unlockResetUpdateAndShareActOnThePickedLevel() throws Exception {
		server = GameServer.start(); // the share page
		MainMenuActivity a = Robolectric.setupActivity(MainMenuActivity.class);
		click(a, R.id.world2);
		click(a, R.id.level3);
		click(a, R.id.unlock_button);
		// A score of 0 marks an unlocked level and -1 a locked one: unlocking world 2 level 3
		// leaves level 4 locked until Reset.
		assertEquals(0, data().getLevelScore(0, 2, 3, 1));
		assertEquals(-1, data().getLevelScore(0, 2, 4, 1));
		click(a, R.id.reset_button);
		assertEquals(0, data().getLevelScore(0, 2, 4, 1));
		// With slot3 unlocked in the store, Update raises the slots stat to 2.
		data().unlockShopItem("slot3");
		click(a, R.id.update_button);
		assertEquals(2f, data().getPlayerStat("slots"), 0f);
		click(a, R.id.share_button);
		assertEquals(View.VISIBLE, a.findViewById(R.id.webview).getVisibility());
		assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scoreMenuListsEachWorldAndChangesScores() {
		// The store must exist in GameConfig.settings before the activity is created.
		data();
		ScoreMenu a = Robolectric.setupActivity(ScoreMenu.class);
		assertTrue(out(a).contains("Adventure World2: 12 levels\n"));
		type(a, R.id.world_input, "2");
		type(a, R.id.score_input, "700");
		click(a, R.id.update_button);
		// With world 2 and a score of 700 typed, Update writes level 1 of that world, while level
		// 2 stays at -1.
		assertTrue(out(a).contains("Adventure World2: 12 levels\nlevel:1 score:700 stars:0\nlevel:2 score:-1"));
		type(a, R.id.level_input, "2");
		click(a, R.id.unlock_button);
		assertTrue(out(a).contains("level:2 score:0 stars:0"));
		type(a, R.id.world_input, "1");
		type(a, R.id.level_input, "10");
		click(a, R.id.item_unlock_button);
		assertTrue(out(a).contains("Items Unlocked:\ntype:habitat item:1-2-1\ntype:item item:slot3\n"));
		// An empty score makes Update leave the output as it was.
		type(a, R.id.score_input, "");
		String before = out(a);
		click(a, R.id.update_button);
		assertEquals(before, out(a));
	}

	@Test
	public void serverMenuSubmitsAndGetsTheRankedBoard() throws Exception {
		server = GameServer.start();
		// A score of 900 from another player is seeded on the server, so the local score of 500
		// for world 1 level 1 should rank second.
		ScoreClient.submitScore("", "Ann", 1, 900);
		data().updateLevelScoreIfHigher(1, 1, 1, 500);
		// detectNetwork with penaltyDeath would end any network call on this thread; the check
		// below expects the policy mask to read 0 once the activity is set up.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
		ServerMenu a = Robolectric.setupActivity(ServerMenu.class);
		assertTrue(StrictMode.getThreadPolicy().toString().endsWith("mask=0]")); // its calls run on this thread
		type(a, R.id.name_input, "Bob");
		click(a, R.id.submit_button);
		// The message is passed as the assertion text, so a failure shows the whole output.
		assertTrue(out(a), out(a).contains("Rank:2 Name:Bob Score:500\n\nTop Ten\n1. Ann 900\n2. Bob 500\n"));
		String id = data().getPlayerInfo("playerID");
		assertTrue(out(a).startsWith("PlayerID:" + id + "\n"));
		// A second activity fills in the name that the first submit saved.
		ServerMenu b = Robolectric.setupActivity(ServerMenu.class);
		assertEquals("Bob", ((EditText) b.findViewById(R.id.name_input)).getText().toString());
		click(b, R.id.get_button);
		assertTrue(out(b).contains("Rank:2 Name:Bob Score:500"));
		// Clearing the world makes Get leave the output unchanged.
		type(b, R.id.world_input, "");
		String shown = out(b);
		click(b, R.id.get_button);
		assertEquals(shown, out(b));
		// With the client pointed at a port that has no listener, Submit shows the server-trouble
		// message instead of a board.
		ScoreClient.serverUrl = "http://127.0.0.1:1/"; // nothing listens there
		type(b, R.id.world_input, "1");
		click(b, R.id.submit_button);
		assertTrue(out(b).startsWith("We're having trouble talking to our server"));
	}

	@Test
	public void shopMenuBuysAndUnlocksByKey() {
		data();
		ShopMenu a = Robolectric.setupActivity(ShopMenu.class);
		// The shop lists each item as a key, a price, two 0/1 flags, a name and a description; Buy
		// sets the first flag and Unlock the second.
		assertTrue(out(a).startsWith("slot2 500 0 0 Extra slot Carry two power-ups\n"));
		type(a, R.id.item_input, "slot2");
		click(a, R.id.buy_button);
		assertTrue(out(a).startsWith("slot2 500 1 0 "));
		click(a, R.id.unlock_button);
		assertTrue(out(a).startsWith("slot2 500 1 1 "));
		String before = out(a);
		// An unknown key makes Buy change nothing.
		type(a, R.id.item_input, "nothing");
		click(a, R.id.buy_button);
		assertEquals(before, out(a));
	}

	@Test
	public void playerMenuSetsAndGetsAStat() {
		data();
		PlayerMenu a = Robolectric.setupActivity(PlayerMenu.class);
		// A new store starts with 0 coins, 1 slot and an empty name.
		assertTrue(out(a).startsWith("Player Stats:\ncoins: 0.0\nslots: 1.0\n"));
		assertTrue(out(a).contains("\nPlayer Info:\nname: \nisNameSet: 0\n"));
		type(a, R.id.stat_input, "coins");
		type(a, R.id.value_input, "42");
		click(a, R.id.update_button);
		assertTrue(out(a).startsWith("Player Stats:\ncoins: 42.0\n"));
		click(a, R.id.get_button);
		assertTrue(out(a).endsWith("Data Grabbed!\ncoins:42.0"));
		// With the value cleared, Get leaves the output as it was.
		type(a, R.id.value_input, "");
		String before = out(a);
		click(a, R.id.get_button);
		assertEquals(before, out(a));
	}
}
